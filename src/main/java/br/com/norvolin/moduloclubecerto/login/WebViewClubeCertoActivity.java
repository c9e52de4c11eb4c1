/*
 * Shows an external page in a WebView. onCreate reads the address from the "LinkExterno" intent
 * extra, loads it and nudges the scroll position, and any failure along the way is logged and
 * reported with a short toast.
 */
package br.com.norvolin.moduloclubecerto.login;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.moduloclubecerto.R;

public class WebViewClubeCertoActivity extends BaseActivity {
    WebView webView;
    String url;

    @Override
    protected void onCreate(
            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_view_clubecerto);

        try {
            webView = findViewById(R.id.webview);
            // The drawer's external-link item puts this extra on the intent; if the extra is
            // absent the value is null.
            url = getIntent().getStringExtra("LinkExterno");

            webView.loadUrl(url);

            webView.setScrollY(50);

            webView.forceLayout();

        } catch (
                Exception e) {
            e.printStackTrace();

            Toast.makeText(this, "Erro ao criar tela de Visualização Web.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();

            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
