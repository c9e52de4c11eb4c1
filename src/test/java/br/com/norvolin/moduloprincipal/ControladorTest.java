/*
 * Checks Controlador.moduloServico, which turns a highlight's module code into an Intent. A table
 * pairs each code with the activity class it must target and, where given, an extra that screen
 * reads. Two financial codes are checked for the tab they open. A link with no app to handle it is
 * checked for its unavailable action, and an unknown or null code for an empty Intent.
 */
package br.com.norvolin.moduloprincipal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import br.com.norvolin.TesteBase;
import br.com.norvolin.controlador.Controlador;
import br.com.norvolin.genericos.objetodominio.ClasseDestaque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Controlador's routing of a highlight's code, one code per family, against the example
 * association's module settings. The codes that the home's tests tap (PrincipalTest: benefits, my
 * data, logout, WhatsApp link, club login, an inactive module) are not repeated here.
 */
@RunWith(RobolectricTestRunner.class)
public class ControladorTest extends TesteBase {

    /**
     * Built from the logged-in home in the test and used by rota.
     */
    private Controlador controlador;

    @Test
    public void rotaDeCadaFamiliaDeCodigos() {
        controlador = new Controlador(logar());
        // code, screen, and an extra that the screen reads
        String[][] telas = {
                {"MODULO_CHATONLINE", "modulochatassociado.WebViewChatActivity", "configuracao"},
                {"MODULO_ASSISTENCIA", "moduloassistencia.controller.AssistenciaPadraoActivity"},
                {"MODULO_COTACAO", "genericos.controllers.webview.AdesaoOnlineActivity"},
                {"MODULO_DOCUMENTOS", "moduloassociacao.controllers.DocumentosActivity"},
                {"MODULO_FALE_CONOSCO_PADRAO", "modulofaleconosco.controller.FaleConoscoActivity"},
                {"MODULO_FALE_CONOSCO_SOBRE", "modulofaleconosco.controller.SobreAssociacaoActivity"},
                {"MODULO_FALE_CONOSCO_OUVIDORIA", "modulofaleconosco.controller.OuvidoriaActivity"},
                {"MODULO_FALE_CONOSCO_ONDE_ESTAMOS", "modulofaleconosco.controller.OndeEstamosActivity"},
                {"MODULO_FINANCEIRO_SEGUNDA_VIA", "modulofinanceiro.controller.FinanceiroActivity"},
                {"MODULO_CONVIDE_AMIGO", "moduloindicacao.controllers.IndicacaoAmigoActivity"},
                {"MODULO_CARTAO_VIRTUAL", "modulocartaovirtual.controllers.CartaoVirtualSelecaoPlacaActivity"},
                {"MODULO_PROMOCAO", "modulopromocao.controller.PromocaoActivity"},
                {"MODULO_RASTREAMENTO", "modulorastreamentosoftruck.controller.LoginSoftruckActivity", "configuracaoSoftruck"},
                {"MODULO_OFICINA", "modulooficina.controllers.OficinasActivity"},
                {"MODULO_CLUBGAS", "moduloclubgas.controller.PrincipalClubGasActivity"},
                {"MODULO_EVENTO_PADRAO", "moduloeventos.controllers.PrincipalEventosActivity"},
                {"MODULO_FURTO_ROUBO", "modulofurtoroubo.controllers.FurtoRouboPadraoActivity"},
        };
        // Each row's code is the assertion message, so a failure names it. The optional third
        // column is an extra the target must carry.
        for (String[] tela : telas) {
            Intent intent = rota(tela[0]);
            // Class names in the table are relative to br.com.norvolin.
            assertEquals(tela[0], "br.com.norvolin." + tela[1], intent.getComponent().getClassName());
            if (tela.length > 2) assertTrue(tela[0], intent.hasExtra(tela[2]));
        }

        // The two financial variants carry the starting tab index, 1 and 2. The -1 default makes a
        // missing extra fail.
        assertEquals(1, rota("MODULO_FINANCEIRO_REVISTORIA").getIntExtra("indiceTabBarInicial", -1));
        assertEquals(2, rota("MODULO_FINANCEIRO_CARTAO").getIntExtra("indiceTabBarInicial", -1));
        // a link that no installed app opens counts as not available
        assertEquals(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE, rota("MODULO_INSTAGRAM").getAction());

        // An unknown code and a null code both come back as an Intent with neither component nor
        // action, not as null.
        for (String codigo : new String[]{"MODULO_DESCONHECIDO", null}) {
            Intent vazia = rota(codigo);
            assertNull(vazia.getComponent());
            assertNull(vazia.getAction());
        }
    }

    /**
     * Wraps the code in a bare ClasseDestaque, setting only its module, and routes it through the
     * shared controlador. The test must therefore assign controlador before the first call.
     */
    private Intent rota(String codigo) {
        ClasseDestaque destaque = new ClasseDestaque();
        destaque.setModulo(codigo);
        return controlador.moduloServico(destaque);
    }
}
