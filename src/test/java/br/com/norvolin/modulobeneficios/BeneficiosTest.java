/*
 * Walks the benefits module from the partner list to a QR code read, through the partner's
 * details. A code from another establishment is refused. The matching code reaches the success
 * screen and records one use in RotasAssociacao.utilizacoes.
 */
package br.com.norvolin.modulobeneficios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import br.com.norvolin.TesteBase;
import br.com.norvolin.controlador.Controlador;
import br.com.norvolin.moduloassociado.Telas;
import br.com.norvolin.modulobeneficios.controllers.BeneficiosActivity;
import br.com.norvolin.modulobeneficios.controllers.DetalhesBeneficioActivity;
import br.com.norvolin.modulobeneficios.controllers.LeituraQrcodeActivity;
import br.com.norvolin.modulobeneficios.controllers.SucessoLeituraQrcodeActivity;
import br.com.norvolin.servidorlocal.RotasAssociacao;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BeneficiosTest extends TesteBase {

    @Test
    public void qrCodeDoEstabelecimentoLidoChegaAoSucesso() {
        // Camera permission is granted up front so the QR reader screen can open in the test.
        Shadows.shadowOf((Application) contexto).grantPermissions(Manifest.permission.CAMERA);
        Activity home = logar();
        BeneficiosActivity beneficios = abrir(home, new Controlador(home).moduloBeneficios());
        aguardar(() -> Telas.textos(beneficios).contains("Farmácia Bem Estar"));
        Telas.tocarItem(beneficios.findViewById(R.id.recyclerBeneficios), 0);
        DetalhesBeneficioActivity detalhes = proxima(beneficios);
        assertTrue(Telas.textos(detalhes).containsAll(java.util.List.of("Farmácia Bem Estar", "Saúde", "(31) 3333-0010")));
        // The details screen fetches the partner image from the local server; the wait confirms
        // that request was made.
        aguardar(() -> !servidor.recebidas("/arquivos/parceiro1.png").isEmpty());
        detalhes.findViewById(R.id.botaoUtilizarCupom).performClick();
        LeituraQrcodeActivity leitura = proxima(detalhes);

        // onDecoded is called directly in place of the camera; another establishment's code gets a
        // toast and records no use.
        leitura.onDecoded("LAVAJATO-BRILHO-002");
        aguardar(() -> "QR Code inválido para este estabelecimento.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(RotasAssociacao.utilizacoes.isEmpty());

        // The matching code starts the success screen, records exactly one use and finishes the
        // reader.
        leitura.onDecoded("FARMACIA-BEM-ESTAR-001");
        aguardar(() -> Shadows.shadowOf(leitura).peekNextStartedActivity() != null);
        SucessoLeituraQrcodeActivity sucesso = proxima(leitura);
        assertTrue(Telas.textos(sucesso).containsAll(java.util.List.of("Farmácia Bem Estar", "Maria da Silva", "Associação Norvolin")));
        assertEquals(1, RotasAssociacao.utilizacoes.size());
        assertTrue(leitura.isFinishing());
    }
}
