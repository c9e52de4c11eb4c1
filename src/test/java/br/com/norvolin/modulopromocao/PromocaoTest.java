/*
 * Opens the promotions module through Controlador from the logged-in home and checks that its
 * WebView loads the local server's promocoes page.
 */
package br.com.norvolin.modulopromocao;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.webkit.WebView;

import br.com.norvolin.R;
import br.com.norvolin.TesteBase;
import br.com.norvolin.controlador.Controlador;
import br.com.norvolin.modulopromocao.controller.PromocaoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PromocaoTest extends TesteBase {

    @Test
    public void carregaAPaginaDePromocoesDoModulo() {
        Activity home = logar();
        PromocaoActivity promocao = abrir(home, new Controlador(home).moduloPromocao());
        // Only the last URL loaded is compared, so any earlier load by the screen does not affect
        // the result.
        assertEquals(servidor.endereco() + "promocoes",
                Shadows.shadowOf((WebView) promocao.findViewById(R.id.webViewPromocao)).getLastLoadedUrl());
    }
}
