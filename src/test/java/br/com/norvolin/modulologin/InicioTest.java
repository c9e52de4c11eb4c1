/*
 * Drives the app's start screens under Robolectric: the splash, the welcome pages shown on first
 * access, and the links from the splash to login and online membership. Each test builds the
 * splash and waits on its asynchronous work with aguardar. It then follows each screen the app
 * starts with proxima, checking the first-access flag kept in Globals and the association data
 * that Dados supplies. The last two tests set the flag to false first, so the splash skips the
 * welcome pages.
 */
package br.com.norvolin.modulologin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.R;
import br.com.norvolin.TesteBase;
import br.com.norvolin.genericos.controllers.webview.AdesaoOnlineActivity;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.modulologin.controllers.BoasVindasActivity;
import br.com.norvolin.modulologin.controllers.LoginActivity;
import br.com.norvolin.modulologin.controllers.SplashLoginActivity;
import br.com.norvolin.servidorlocal.Dados;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InicioTest extends TesteBase {

    @Test
    public void primeiroAcessoAbreAsBoasVindasCujaUltimaPaginaGravaOAcessoEVoltaAoSplash() {
        Activity splash = Robolectric.buildActivity(SplashLoginActivity.class).setup().get();
        // The splash starts the next screen only after asynchronous work, so the test waits for a
        // started intent before checking that the splash finishes itself.
        aguardar(() -> Shadows.shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(splash.isFinishing());
        BoasVindasActivity boasVindas = proxima(splash);
        RecyclerView paginas = boasVindas.findViewById(R.id.recyclerBoasVindas);
        assertEquals(6, paginas.getAdapter().getItemCount());
        View proximo = boasVindas.findViewById(R.id.botaoProximo);
        // There are six pages and the pager starts on page 0, so five clicks reach page 5, the
        // last one, where the label becomes Continuar. The two-second idle lets each scroll
        // settle.
        for (int i = 0; i < 5; i++) {
            if (i == 2) {
                // Page 2 is checked on the pass where i is 2, before that click moves past it,
                // while its view is still laid out.
                TextView mensagem = paginas.getLayoutManager().findViewByPosition(2).findViewById(R.id.textoMensagemBoasVindas);
                assertTrue(mensagem.getText().toString().contains("“Fale Conosco”"));
            }
            proximo.performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        assertEquals("Continuar", ((TextView) proximo).getText().toString());
        // The flag stays true while paging, so swiping through the pages alone does not count as
        // having seen them.
        assertTrue(new Globals(contexto).consultarPrimeiroAcesso());

        // Only the click on Continuar clears the flag and sends the app back to a fresh splash,
        // which then shows the login entry.
        proximo.performClick();
        assertFalse(new Globals(contexto).consultarPrimeiroAcesso());
        Activity depois = proxima(boasVindas);
        assertTrue(depois instanceof SplashLoginActivity);
        aguardar(() -> depois.findViewById(R.id.constraintLayoutCampoEntrarLogin).getVisibility() == View.VISIBLE);
    }

    @Test
    public void splashCarregaAAssociacaoELevaAoLoginEAAdesao() {
        // Clearing first access keeps the splash from opening the welcome pages.
        new Globals(contexto).gravarPrimeiroAcesso(false);
        Activity splash = Robolectric.buildActivity(SplashLoginActivity.class).setup().get();
        aguardar(() -> splash.findViewById(R.id.constraintLayoutCampoEntrarLogin).getVisibility() == View.VISIBLE);
        assertEquals(101, new Globals(contexto).consultarDadosAssociacao().getCodigo());

        splash.findViewById(R.id.textoAdesaoOnline).performClick();
        AdesaoOnlineActivity adesao = proxima(splash);
        ShadowWebView web = Shadows.shadowOf((android.webkit.WebView) adesao.findViewById(R.id.webView));
        // The membership page loads the association's link with a tokenDispositivo parameter
        // appended, which is empty here.
        assertEquals(Dados.associacao.get("LinkAdesaoOnline").getAsString() + "&tokenDispositivo=", web.getLastLoadedUrl());

        splash.findViewById(R.id.botaoEntrarSplashLogin).performClick();
        assertTrue(proxima(splash) instanceof LoginActivity);
    }

    @Test
    public void splashMostraOErroQuandoAAssociacaoNaoCarrega() {
        // Renumbering the seeded association to 999 makes the splash's lookup fail, so it shows
        // the not-found alert instead of the login entry.
        Dados.associacao.addProperty("Codigo", 999);
        new Globals(contexto).gravarPrimeiroAcesso(false);
        Robolectric.buildActivity(SplashLoginActivity.class).setup();
        aguardar(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alerta = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Associação não encontrada.", Shadows.shadowOf(alerta).getMessage().toString());
        assertNotNull(alerta);
    }
}
