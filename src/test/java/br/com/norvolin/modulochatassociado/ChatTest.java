/*
 * Tests the chat module's web view. abrirChat points the chat module's URL at a page on the local
 * server, logs in and opens the screen from Controlador's Intent. The tests check the URL the
 * WebView loaded and the camera file chooser that the page's WebChromeClient offers.
 */
package br.com.norvolin.modulochatassociado;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.WebView;

import br.com.norvolin.TesteBase;
import br.com.norvolin.controlador.Controlador;
import br.com.norvolin.servidorlocal.Dados;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatTest extends TesteBase {

    private WebViewChatActivity abrirChat() {
        // The query string is expected back unchanged in the loaded URL.
        Dados.modulo("MODULO_CHATONLINE").addProperty("Url", servidor.endereco() + "chat?sala=associados");
        Activity home = logar();
        return abrir(home, new Controlador(home).moduloChatOnline());
    }

    @Test
    public void carregaAPaginaDoChatConfigurada() {
        WebViewChatActivity chat = abrirChat();
        assertEquals(servidor.endereco() + "chat?sala=associados",
                Shadows.shadowOf((WebView) chat.findViewById(R.id.webviewChat)).getLastLoadedUrl());
    }

    @Test
    public void campoDeArquivoDaPaginaOfereceACameraEEntregaAFoto() {
        // On a device the public Pictures folder lies in the external storage; Robolectric keeps them apart.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        WebViewChatActivity chat = abrirChat();
        WebView pagina = chat.findViewById(R.id.webviewChat);
        Uri[][] entregues = new Uri[1][];
        // Calls onShowFileChooser as the page's file field would. The one-element array lets the
        // lambda record the Uris passed to the callback.
        Shadows.shadowOf(pagina).getWebChromeClient().onShowFileChooser(pagina, uris -> entregues[0] = uris, null);

        Intent seletor = Shadows.shadowOf(chat).getNextStartedActivityForResult().intent;
        // The camera intent is the first of the chooser's EXTRA_INITIAL_INTENTS, and its
        // EXTRA_OUTPUT holds the photo's Uri.
        Intent camera = (Intent) seletor.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri foto = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // From Android 7 a file:// address may not leave the app.
        assertEquals("content", foto.getScheme());
        // The result comes back with RESULT_OK and no data Intent, so the callback can only get
        // the Uri it prepared before the camera ran.
        Shadows.shadowOf(chat).receiveResult(seletor, Activity.RESULT_OK, null);
        assertEquals(foto, entregues[0][0]);
    }
}
