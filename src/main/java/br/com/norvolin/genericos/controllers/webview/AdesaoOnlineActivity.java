package br.com.norvolin.genericos.controllers.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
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

import androidx.appcompat.widget.AppCompatImageButton;

import br.com.norvolin.genericos.R;
import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.util.Globals;

public class AdesaoOnlineActivity extends BaseActivity {

    private WebView minhaWebView;
    private Context _context;
    private String _urlDestino;
    private Globals _globals;
    private AppCompatImageButton btnFechar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adesao_online);
        getWindow().setStatusBarColor(corPrimaria);

        try {
            //pegar o contexto do APP
            _context = getApplicationContext();

            //instancionado objeto da global
            _globals = new Globals(AdesaoOnlineActivity.this);

            //atribuindo a url para a variavel que vai ser em aberta em uma WEbview
            _urlDestino = (_globals.consultarDadosAssociacao().getLinkAdesaoOnline()).trim() + "&tokenDispositivo=" + _globals.consultarDeviceToken();

            // Runs only after the address is built. A null link from consultarDadosAssociacao
            // makes trim throw first, which ends in the Toast below and leaves the WebView without
            // a page.
            capturarComponentesTela();

            // Needs the views bound just above, since it sets listeners and loads _urlDestino into
            // them.
            configurarComponentesTela();
        } catch (Exception e) {
            Toast.makeText(_context, "Falha ao carregar conteúdo. Verifique a Intensidade da Internet e tente novamente!", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    private void capturarComponentesTela() {
        try {
            //componentes da tela
            minhaWebView = findViewById(R.id.webView);
            btnFechar = findViewById(R.id.btnFechar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void configurarComponentesTela() {
        try {
            //exibindo o progress
            mostrarProgress(R.id.progress_adesao);

            //fechando a tela
            btnFechar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

            // The client is set before loadUrl so that links tapped on the page go through
            // MyWebViewClient instead of leaving the app.
            minhaWebView.setWebViewClient(new MyWebViewClient());
            minhaWebView.getSettings().setJavaScriptEnabled(true);
            minhaWebView.getSettings().setDomStorageEnabled(true);
            minhaWebView.loadUrl(_urlDestino);
            minhaWebView.forceLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then finish, and overridePendingTransition
        // replaces the exit animation with a slide down.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);

            if (url.startsWith("whatsapp://")) {
                esconderProgress(R.id.progress_adesao);

                try {
                    String numeroCelular = url.split("=")[1].split("&")[0];


                    String linkWhatsapp = "https://api.whatsapp.com/send?phone=" + "+" + numeroCelular;

                    PackageManager pm = getPackageManager();
                    try {
                        // When WhatsApp is missing, the lookup only prints a stack trace. The
                        // finally starts the ACTION_VIEW intent either way, so the web link opens
                        // in whatever app handles it.
                        pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(linkWhatsapp));
                        AdesaoOnlineActivity.this.startActivity(i);
                    }

                } catch (ActivityNotFoundException ex) {
                    // Reached only when no installed app can handle the https link.
                    Toast.makeText(AdesaoOnlineActivity.this, "WhatsApp não está instalado." , Toast.LENGTH_SHORT).show();
                } finally {
                    onBackPressed();
                }
            }

            return true;
        }


        public void onPageFinished(WebView view, String url) {
            // Hides the indicator shown in configurarComponentesTela once any page finishes,
            // including redirect targets.
            esconderProgress(R.id.progress_adesao);
        }

        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Toast.makeText(AdesaoOnlineActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
            esconderProgress(R.id.progress_adesao);
        }

        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            esconderProgress(R.id.progress_adesao);
        }

    }
}
