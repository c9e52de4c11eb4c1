package br.com.norvolin.genericos.controllers.webview;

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

import br.com.norvolin.genericos.R;
import br.com.norvolin.genericos.controllers.BaseActivity;

public class WebViewGenericaActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private WebView webViewGenerica;
    private String url;
    private AppCompatTextView txtTituloActivity;
    private AppCompatImageView botaoCompartilharToolbar;
    private String tituloToolbarLinkExterno;
    /**
     * Set to true in onCreate and overwritten from the Intent, where a missing extra also gives
     * true.
     */
    private Boolean ativarBotaoCompartilhamento;
    /**
     * Read from the isPdf extra; false when the extra is absent.
     */
    private Boolean pdf;

    private AppCompatTextView txtProgress;

    /**
     * Starts empty but is replaced by the extra in verificarIntent, so it becomes null when the
     * caller sends no title.
     */
    private String tituloBarraDeNavegacao = "";
    /**
     * The address actually loaded; it differs from url only when isPdf is set.
     */
    public String newUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            ativarBotaoCompartilhamento = true;

            setContentView(R.layout.activity_web_view_generica);

            getWindow().setStatusBarColor(corPrimaria);

            // Order matters: the views must be bound before configurarComponentesTela and
            // verificarIntent use them. Each of these methods catches and prints its own
            // exceptions, so a failure in one does not stop the next.
            capturarComponentesTela();

            configurarComponentesTela();

            verificarIntent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void capturarComponentesTela() {
        try {
            toolbar = findViewById(R.id.toolbar);
            txtTituloActivity = findViewById(R.id.text_title_activity);
            webViewGenerica = findViewById(R.id.webViewGenerica);
            botaoCompartilharToolbar = findViewById(R.id.botaoCustomizavelToolbarSimples);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void configurarComponentesTela() {
        try {
            tituloToolbarLinkExterno = getIntent().getStringExtra("tituloToolbarLinkExterno");
            ativarBotaoCompartilhamento = getIntent().getBooleanExtra("ativarBotaoCompartilhamento", true);
            //Alterar cor do header
            toolbar.setBackgroundColor(corPrimaria);
            setSupportActionBar(toolbar);

            // verificarIntent runs later and overwrites this text with tituloBarraDeNavegacao,
            // even when that is null. This title therefore stays only if verificarIntent fails
            // before its setText.
            txtTituloActivity.setText(tituloToolbarLinkExterno);
            toolbar.setNavigationIcon(R.drawable.icone_voltar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            // The button is hidden first and shown only when enabled. INVISIBLE still keeps the
            // button's space in the toolbar.
            botaoCompartilharToolbar.setVisibility(View.INVISIBLE);
            if (ativarBotaoCompartilhamento) {
                botaoCompartilharToolbar.setVisibility(View.VISIBLE);
                botaoCompartilharToolbar.setOnClickListener(this);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void verificarIntent() {
        try {
            url = getIntent().getStringExtra("url");
            tituloBarraDeNavegacao = getIntent().getStringExtra("tituloBarraDeNavegacao");

            // This runs after configurarComponentesTela, so this title replaces
            // tituloToolbarLinkExterno; a missing extra shows an empty title.
            txtTituloActivity.setText(tituloBarraDeNavegacao);

            pdf = getIntent().getBooleanExtra("isPdf", false);

            setTitle(tituloBarraDeNavegacao);

            // When "isPdf" is set, the URL is wrapped in the Google Docs viewer; abrirDocumento
            // leaves an already wrapped link as it is.
            if (pdf) {
                newUrl = "http://docs.google.com/gview?embedded=true&url=" + Uri.encode(url);
            } else {
                newUrl = url;
            }

            abrirDocumento(newUrl);

        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(this, "Erro ao abrir link externo.", Toast.LENGTH_SHORT).show();
        }
    }

    private void abrirDocumento(String link) {
        try {
            webViewGenerica.setWebViewClient(new MyWebViewClient());
            webViewGenerica.getSettings().setDomStorageEnabled(true);
            webViewGenerica.getSettings().setJavaScriptEnabled(true);
            // Any link holding ".pdf" that is not already wrapped above is passed through the
            // Google Docs viewer.
            if (link.contains(".pdf") && !link.startsWith("http://docs.google.com/gview")) {
                webViewGenerica.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(link));
            } else {
                // Any other link, for example an https page or an address already wrapped in
                // verificarIntent, is loaded unchanged.
                webViewGenerica.loadUrl(link);
            }
            //forçando novo layout da web view
            webViewGenerica.forceLayout();
            txtProgress.setText(getResources().getString(R.string.progress_carregando));


            mostrarProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void compartilharLinkExterno() {
        try {
            Intent it = new Intent(Intent.ACTION_SEND);
            it.setType("text/plain");
            // Shares the url extra as received, not newUrl, so the recipient gets the direct link
            // rather than the viewer address.
            it.putExtra(Intent.EXTRA_TEXT, url); //Variavel com o link
            startActivity(Intent.createChooser(it, "Escolha um App para compartilhar o link:"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Only the share button is registered with this listener, and only when sharing is
            // enabled; any other id is ignored.
            if (v.getId() == botaoCompartilharToolbar.getId()) {
                compartilharLinkExterno();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // The default back handling runs first, then finish, and the transition makes the
            // screen slide down.
            super.onBackPressed();
            finish();
            overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void mostrarProgress() {
        // This only switches between VISIBLE and INVISIBLE; a progress view set to GONE stays
        // GONE. esconderProgress below does the reverse.
        if (findViewById(R.id.progress_webView).getVisibility() == View.INVISIBLE) {
            findViewById(R.id.progress_webView).setVisibility(View.VISIBLE);
        }
    }

    public void esconderProgress() {
        if (findViewById(R.id.progress_webView).getVisibility() == View.VISIBLE) {
            findViewById(R.id.progress_webView).setVisibility(View.INVISIBLE);
        }
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Here url is the link being followed and shadows the field, so sharing still sends
            // the original extra. The link is loaded in this WebView and true is returned, keeping
            // navigation in the app.
            view.loadUrl(url);

                if (url.startsWith("whatsapp://")) {
                    esconderProgress();

                    try {
                        String numeroCelular = url.split("=")[1].split("&")[0];


                        String linkWhatsapp = "https://api.whatsapp.com/send?phone=" + "+" + numeroCelular;

                        PackageManager pm = getPackageManager();
                        try {
                            // A missing WhatsApp package only prints a stack trace. The intent in
                            // the finally is started whether or not the lookup succeeds.
                            pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        } finally {
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(linkWhatsapp));
                            WebViewGenericaActivity.this.startActivity(i);
                        }

                    } catch (ActivityNotFoundException ex) {
                        // Reached only when no installed app handles the https link.
                        Toast.makeText(WebViewGenericaActivity.this, "WhatsApp não está instalado.", Toast.LENGTH_SHORT).show();
                    } finally {
                        onBackPressed();
                    }
                }

            return true;
        }



        @Override
        public void onPageFinished(WebView view, String url) {
            esconderProgress();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Toast.makeText(WebViewGenericaActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
            // Shows the error text from WebResourceError. An HTTP status error only hides the
            // progress view, with no message.
            esconderProgress();
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            esconderProgress();
        }

    }
}
