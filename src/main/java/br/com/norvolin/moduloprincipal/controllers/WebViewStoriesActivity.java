package br.com.norvolin.moduloprincipal.controllers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.moduloprincipal.R;

public class WebViewStoriesActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private AppCompatTextView txtTituloActivity;
    private String tituloToolbarLinkExterno;
    private Boolean pdf;
    private WebView webViewGenerica;
    private AppCompatImageView botaoCompartilharToolbar;
    private String url;
    public String newUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_webview_stories);
            // corPrimaria is inherited from BaseActivity and also colors the toolbar, so status
            // bar and toolbar match.
            getWindow().setStatusBarColor(this.corPrimaria);

            capturarComponentesTela();
            configurarComponentesTela();
            verificarIntent();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void capturarComponentesTela() {
        try {
            toolbar = findViewById(R.id.toolbar);
            txtTituloActivity = findViewById(R.id.text_title_activity);
            webViewGenerica = findViewById(R.id.webViewStories);
            botaoCompartilharToolbar = findViewById(R.id.botaoCustomizavelToolbarSimples);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void configurarComponentesTela() {
        try {
            setSupportActionBar(toolbar);
            txtTituloActivity.setText("Link Stories");
            toolbar.setNavigationIcon(R.drawable.icone_voltar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            toolbar.setBackgroundColor(this.corPrimaria);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void verificarIntent() {
        try {
            // A missing extra gives null; the exception that follows in abrirDocumento is caught
            // and logged there, so the Toast below is not shown for it.
            url = getIntent().getStringExtra("url");
            pdf = getIntent().getBooleanExtra("isPdf", false);
            newUrl = url;
            if (pdf) {
                // Uri.encode escapes the whole address so its own separators stay inside the url
                // parameter, for example "a.com/x.pdf?v=1" becomes "a.com%2Fx.pdf%3Fv%3D1".
                newUrl = "http://docs.google.com/gview?embedded=true&url=" + Uri.encode(url);
            }
            abrirDocumento(newUrl);
        } catch (Exception ex) {
            Toast.makeText(this, "Erro ao abrir link externo.", Toast.LENGTH_SHORT).show();
        }
    }
    private void abrirDocumento(String url) {
        try {
            mostrarProgress(R.id.progress_webView_stories);
            webViewGenerica.setWebViewClient(new WebViewStoriesActivity.MyWebViewClient());
            // Both settings are applied before loadUrl so the first page already loads with them.
            webViewGenerica.getSettings().setDomStorageEnabled(true);
            webViewGenerica.getSettings().setJavaScriptEnabled(true);
            // Any URL containing ".pdf" that is not already wrapped by verificarIntent is
            // wrapped in the viewer URL.
            if (url.contains(".pdf") && !url.startsWith("http://docs.google.com/gview")) {
                webViewGenerica.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url));
            } else {
                webViewGenerica.loadUrl(url);
            }
            webViewGenerica.forceLayout();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void compartilharLinkExterno() {
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            // Shares the address as received in the intent, not the viewer-wrapped newUrl.
            sendIntent.putExtra(Intent.EXTRA_TEXT, url);
            startActivity(Intent.createChooser(sendIntent, "Escolha um App para compartilhar o link:"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        try {
            v.getId();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
            finish();
            overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urlCarregada) {
            if (urlCarregada.startsWith("whatsapp://")) {
                esconderProgress(R.id.progress_webView_stories);
                // For a link ending in "?phone=123&text=x", splitting on "=" gives "123&text" at
                // index 1 and splitting that on "&" gives "123", which is sent with a leading "+".
                String phoneNumberWithCountryCode = urlCarregada.split("=")[1].split("&")[0];
                String uri = "https://api.whatsapp.com/send?phone=" + "+" + phoneNumberWithCountryCode;
                try {
                    // Lança NameNotFoundException se o WhatsApp não estiver instalado
                    getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                    Intent whatsappIntent = new Intent(Intent.ACTION_VIEW);
                    whatsappIntent.setData(Uri.parse(uri));
                    startActivity(whatsappIntent);
                    // After handing the link to the outside app this screen closes; returning
                    // false leaves the original load to the WebView.
                    onBackPressed();
                    return false;
                } catch (ActivityNotFoundException ex) {
                    // Reached when startActivity finds no app to handle the send link; returning
                    // true cancels the WebView's own load.
                    Toast.makeText(WebViewStoriesActivity.this, "WhatsApp não está instalado.", Toast.LENGTH_SHORT).show();
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    // Returns true with no message, so the page stays as it is.
                    return true;
                }
            }
            // Every other link is loaded again in this same WebView, and true cancels the original
            // request, so navigation never leaves the screen.
            view.loadUrl(urlCarregada);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            esconderProgress(R.id.progress_webView_stories);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // This overload also reports failed subresources such as images or scripts, so one
            // page can show several toasts.
            Toast.makeText(WebViewStoriesActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
            esconderProgress(R.id.progress_webView_stories);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // HTTP error statuses also end the wait, so the indicator does not stay up on a 404 or
            // 500 page.
            esconderProgress(R.id.progress_webView_stories);
        }
    }
}
