package br.com.norvolin.moduloprincipal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import br.com.norvolin.TesteBase;
import br.com.norvolin.controlador.Controlador;
import br.com.norvolin.genericos.objetodominio.ClasseDestaque;
import br.com.norvolin.servidorlocal.Dados;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Controlador's routing of a highlight's code, one code per family, against the example
 * association's module settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ControladorTest extends TesteBase {

    private Controlador controlador;

    @Test
    public void rotaDeCadaFamiliaDeCodigos() {
        Dados.modulo("MODULO_WHATSAPP").addProperty("Ativo", true);
        controlador = new Controlador(logar());
        String[][] telas = {
                {"MODULO_BENEFICIO", "modulobeneficios.controllers.BeneficiosActivity"},
                {"MODULO_CHAT_ONLINE", "modulochatassociado.WebViewChatActivity"},
                {"MODULO_ASSISTENCIA_AID", "moduloassistencia.controller.AssistenciaPadraoActivity"},
                {"MODULO_COTACAO", "genericos.controllers.webview.AdesaoOnlineActivity"},
                {"MODULO_DOCUMENTOS", "moduloassociacao.controllers.DocumentosActivity"},
                {"MODULO_FALE_CONOSCO_PADRAO", "modulofaleconosco.controller.FaleConoscoActivity"},
                {"MODULO_FALE_CONOSCO_SOBRE", "modulofaleconosco.controller.SobreAssociacaoActivity"},
                {"MODULO_FALE_CONOSCO_OUVIDORIA", "modulofaleconosco.controller.OuvidoriaActivity"},
                {"MODULO_FALE_CONOSCO_ONDE_ESTAMOS", "modulofaleconosco.controller.OndeEstamosActivity"},
                {"MODULO_FINANCEIRO_SEGUNDA_VIA", "modulofinanceiro.controller.FinanceiroActivity"},
                {"MODULO_CONVIDE_AMIGO", "moduloindicacao.controllers.IndicacaoAmigoActivity"},
                {"MODULO_MEUS_DADOS", "moduloassociado.controllers.DadosAssociadoActivity"},
                {"MODULO_CARTAO_VIRTUAL", "modulocartaovirtual.controllers.CartaoVirtualSelecaoPlacaActivity"},
                {"MODULO_PROMOCAO", "modulopromocao.controller.PromocaoActivity"},
                {"MODULO_RASTREAMENTO_SOFTRUCK", "modulorastreamentosoftruck.controller.LoginSoftruckActivity"},
                {"MODULO_OFICINA", "modulooficina.controllers.OficinasActivity"},
                {"MODULO_CLUBGAS", "moduloclubgas.controller.PrincipalClubGasActivity"},
                {"MODULO_EVENTO_PADRAO", "moduloeventos.controllers.PrincipalEventosActivity"},
                {"MODULO_FURTO_ROUBO", "modulofurtoroubo.controllers.FurtoRouboPadraoActivity"},
        };
        for (String[] tela : telas)
            assertEquals(tela[0], "br.com.norvolin." + tela[1], rota(tela[0]).getComponent().getClassName());

        assertTrue(rota("MODULO_CHATONLINE").hasExtra("configuracao"));
        assertTrue(rota("MODULO_RASTREAMENTO").hasExtra("configuracaoSoftruck"));
        assertEquals(1, rota("MODULO_FINANCEIRO_REVISTORIA").getIntExtra("indiceTabBarInicial", -1));
        assertEquals(2, rota("MODULO_FINANCEIRO_CARTAO").getIntExtra("indiceTabBarInicial", -1));
        assertEquals(Intent.ACTION_SHUTDOWN, rota("MODULO_LOGOUT").getAction());
        assertEquals("https://api.whatsapp.com/send?phone=+5531988887777", rota("MODULO_WHATSAPP").getDataString());
        // a link that no installed app opens counts as not available
        assertEquals(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE, rota("MODULO_INSTAGRAM").getAction());
        // the club's login runs and the Intent only holds its place
        assertTrue((rota("MODULO_CLUBE_DESCONTO").getFlags() & Intent.FLAG_ACTIVITY_NO_USER_ACTION) != 0);

        for (String codigo : new String[]{"MODULO_DESCONHECIDO", null}) {
            Intent vazia = rota(codigo);
            assertNull(vazia.getComponent());
            assertNull(vazia.getAction());
        }
    }

    private Intent rota(String codigo) {
        ClasseDestaque destaque = new ClasseDestaque();
        destaque.setModulo(codigo);
        return controlador.moduloServico(destaque);
    }
}
