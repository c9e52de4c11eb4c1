package br.com.norvolin.modulochatassociado;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.webkit.WebView;

import br.com.norvolin.TesteBase;
import br.com.norvolin.controlador.Controlador;
import br.com.norvolin.servidorlocal.Dados;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ChatTest extends TesteBase {

    @Test
    public void carregaAPaginaDoChatConfigurada() {
        // The configured URL, query string included, must reach the WebView unchanged.
        Dados.modulo("MODULO_CHATONLINE").addProperty("Url", servidor.endereco() + "chat?sala=associados");
        Activity home = logar();
        WebViewChatActivity chat = abrir(home, new Controlador(home).moduloChatOnline());
        assertEquals(servidor.endereco() + "chat?sala=associados",
                Shadows.shadowOf((WebView) chat.findViewById(R.id.webviewChat)).getLastLoadedUrl());
    }
}
