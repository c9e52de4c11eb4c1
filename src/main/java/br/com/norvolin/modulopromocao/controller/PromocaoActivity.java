/*
 * Shows the promotion module's page in a WebView under a simple toolbar titled with the module's
 * DescricaoApp. The progress is shown before the load starts and hidden once the page finishes.
 */
package br.com.norvolin.modulopromocao.controller;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.genericos.R;
import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.objetodominio.ClasseConfiguracaoModuloPadraoPainel;
import br.com.norvolin.genericos.util.Globals;

/**
 * The association's promotions: the page at the promotion module's Url.
 */
public class PromocaoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promocao);
        getWindow().setStatusBarColor(corPrimaria);
        // Assumes the stored association has modulosPadroes with MODULO_PROMOCAO set; otherwise
        // this chain throws and the screen fails to open.
        ClasseConfiguracaoModuloPadraoPainel modulo = new Globals(this).consultarDadosAssociacao().getModulosPadroes().getMODULO_PROMOCAO();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ((AppCompatTextView) findViewById(R.id.text_title_activity)).setText(modulo.DescricaoApp);
        // This screen does not use the toolbar's customizable button.
        findViewById(R.id.botaoCustomizavelToolbarSimples).setVisibility(View.GONE);
        toolbar.setNavigationIcon(R.drawable.icone_voltar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        toolbar.setBackgroundColor(corPrimaria);

        WebView webView = findViewById(R.id.webViewPromocao);
        // Lets the promotion page run its own scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Called for each page that finishes loading, including pages the user navigates
                // to inside the WebView.
                esconderProgress(R.id.progressPromocao);
            }
        });
        // Shown before loadUrl so that the progress is already up when onPageFinished hides it.
        mostrarProgress(R.id.progressPromocao);
        webView.loadUrl(modulo.Url);
    }
}
