/*
 * Opens three screens straight from intents on top of the logged-in home. The story web view and
 * the generic web view must both load the local server page passed as url, and the generic one
 * also takes its title from an extra. The pop-up must decode a Base64 PNG fetched from the server
 * into its image view.
 */
package br.com.norvolin.moduloprincipal;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.norvolin.TesteBase;
import br.com.norvolin.genericos.controllers.popup.PopUpActivity;
import br.com.norvolin.genericos.controllers.webview.WebViewGenericaActivity;
import br.com.norvolin.genericos.objetodominio.ClasseImagemPopUp;
import br.com.norvolin.moduloprincipal.controllers.WebViewStoriesActivity;

import com.google.gson.JsonObject;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.InputStream;
import java.net.URL;

/**
 * The story link and generic web views load the page they're given, and
 * the pop-up shows its Base64 image.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewsTest extends TesteBase {

    @Test
    public void webViewsCarregamOLinkEPopUpMostraAImagem() throws Exception {
        Activity home = logar();
        String pagina = servidor.endereco() + "novidades";

        WebViewStoriesActivity stories = abrir(home, new Intent(home, WebViewStoriesActivity.class).putExtra("url", pagina));
        assertEquals(pagina, Shadows.shadowOf((WebView) stories.findViewById(R.id.webViewStories)).getLastLoadedUrl());

        WebViewGenericaActivity generica = abrir(home, new Intent(home, WebViewGenericaActivity.class)
                .putExtra("url", pagina).putExtra("tituloBarraDeNavegacao", "Novidades"));
        assertEquals(pagina, Shadows.shadowOf((WebView) generica.findViewById(R.id.webViewGenerica)).getLastLoadedUrl());
        // The bar title comes from the tituloBarraDeNavegacao extra.
        assertEquals("Novidades", ((TextView) generica.findViewById(R.id.text_title_activity)).getText().toString());

        byte[] png;
        // The real banner bytes are read from the local server, so the pop-up decodes an actual
        // PNG.
        try (InputStream entrada = new URL(servidor.endereco() + "arquivos/banner1.png").openStream()) {
            png = entrada.readAllBytes();
        }
        JsonObject imagem = new JsonObject();
        imagem.addProperty("ImagemBase64", Base64.encodeToString(png, Base64.DEFAULT));
        PopUpActivity popUp = abrir(home, new Intent(home, PopUpActivity.class)
                .putExtra("imagem", new Gson().fromJson(imagem, ClasseImagemPopUp.class)));
        // Reading a width from the displayed bitmap proves the Base64 text was decoded into an
        // image.
        assertEquals(360, ((BitmapDrawable) ((ImageView) popUp.findViewById(R.id.imagemPopUp)).getDrawable()).getBitmap().getWidth());
    }
}
