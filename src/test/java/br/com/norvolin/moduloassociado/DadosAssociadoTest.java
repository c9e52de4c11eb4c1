/*
 * Checks the fields on the member's data screen, then changes the password through a form that
 * also asks for the registered CEP. The test tries a wrong CEP first and the right one after.
 */
package br.com.norvolin.moduloassociado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import br.com.norvolin.TesteBase;
import br.com.norvolin.controlador.Controlador;
import br.com.norvolin.moduloassociado.controllers.AlterarSenhaActivity;
import br.com.norvolin.moduloassociado.controllers.DadosAssociadoActivity;
import br.com.norvolin.servidorlocal.Dados;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DadosAssociadoTest extends TesteBase {

    @Test
    public void mostraOAssociadoETrocaASenhaConfirmadaPeloCep() {
        // Set before login; with extra_id at 3 the extra field is compared with the member's CEP,
        // as the dialog text below shows.
        Dados.associado(Dados.CPF_EXEMPLO).getAsJsonObject("Autenticacao_extra").addProperty("extra_id", "3");
        Activity home = logar();
        DadosAssociadoActivity dados = abrir(home, new Controlador(home).moduloAssociadoDados());
        // The text list doubles as the failure message, so a missing value shows everything that
        // was on screen.
        assertTrue(Telas.textos(dados).toString(), Telas.textos(dados).containsAll(java.util.List.of("Maria da silva", "529.982.247-25",
                "maria.silva@email.example", "(31) 987654321", "(31) 33334444", "30130-000", "Avenida Afonso Pena", "1500", "Centro", "Belo Horizonte")));
        dados.findViewById(R.id.botaoAlterarSenha).performClick();
        AlterarSenhaActivity alterar = proxima(dados);
        preencher(alterar, R.id.editSenhaAntiga, Dados.SENHA_EXEMPLO);
        preencher(alterar, R.id.editNovaSenha, "nova1234");
        preencher(alterar, R.id.editRepetirSenha, "nova1234");
        // 30130001 differs from the registered 30130-000, so the change is refused with a dialog.
        preencher(alterar, R.id.editAutenticacaoExtra, "30130001");
        alterar.findViewById(R.id.botaoAlterarSenha).performClick();
        assertEquals("CEP informado diferente do cadastro.",
                Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        preencher(alterar, R.id.editAutenticacaoExtra, "30130000");
        alterar.findViewById(R.id.botaoAlterarSenha).performClick();
        // With the matching CEP the screen closes, and the stored member record now holds the new
        // password.
        aguardar(alterar::isFinishing);
        assertEquals("nova1234", Dados.associado(Dados.CPF_EXEMPLO).get("Senha").getAsString());
    }
}
