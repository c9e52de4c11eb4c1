/*
 * Shows a web page inside a WebView under a toolbar titled "Recuperar Senha", loading the URL
 * taken from the string resource URL_RECUPERAR_SENHA_MUNDO7. onCreate runs capturaComponentesTela,
 * carregarToolbar and carregarWebVeiew in that order, because the last two use the views, URL and
 * dialog that the first one assigns. The status bar, toolbar and toolbar container are all painted
 * with corPrimaria, which comes from BaseActivity. A single ProgressDialog is shared by the
 * WebView client: it is shown before the first load and on each link followed, and it is dismissed
 * when a page finishes.
 */
package br.com.norvolin.modulomundo7.controller;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.modulomundo7.R;

public class RecuperarSenhaMundo7Activity extends BaseActivity {

    private AppCompatTextView text_title_activity_modal;
    private LinearLayoutCompat toolbarRecuperarSenhaMundo7;
    private Toolbar toolbar;
    private WebView recuperarSenhaWeb;
    private String urlLinkRecSenha;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Each setup step is wrapped in a try block, so a failure only prints a stack trace and
        // leaves the activity open with whatever was set up before it.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.layout_recpuerar_senha_mundo7);

            getWindow().setStatusBarColor(corPrimaria);

            // If this step throws, the remaining fields stay null, and the later steps fail into
            // their own catch blocks.
            capturaComponentesTela();

            carregarToolbar();

            carregarWebVeiew();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void capturaComponentesTela() {
        try {

            recuperarSenhaWeb = findViewById(R.id.recuperarSenhaWeb);
            toolbar = findViewById(R.id.toolbar_modal);
            toolbarRecuperarSenhaMundo7 = findViewById(R.id.toolbarRecuperarSenhaMundo7);
            text_title_activity_modal = findViewById(R.id.text_title_activity_modal);

            urlLinkRecSenha = getString(R.string.URL_RECUPERAR_SENHA_MUNDO7);

            // A theme argument of 0 makes the dialog use the default theme of the context.
            progressDialog = new ProgressDialog(RecuperarSenhaMundo7Activity.this, 0);
            progressDialog.setMessage("Aguarde\n" + "Carregando dados...");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void carregarToolbar() {
        try {

            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(AppCompatResources.getDrawable(this, R.drawable.icone_voltar));

            text_title_activity_modal.setText("Recuperar Senha");

            // The navigation arrow does the same as the system back action.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

            toolbar.setBackgroundColor(corPrimaria);
            toolbarRecuperarSenhaMundo7.setBackgroundColor(corPrimaria);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is shown before loadUrl so it covers the first page until onPageFinished
     * dismisses it. Any failure here closes the activity with finish, so the user is not left on
     * an empty WebView.
     */
    private void carregarWebVeiew() {
        try {

            progressDialog.show();
            recuperarSenhaWeb.setWebViewClient(new MyWebViewClient());
            // JavaScript and DOM storage are turned on before loadUrl, so the first page already
            // has them.
            recuperarSenhaWeb.getSettings().setJavaScriptEnabled(true);
            recuperarSenhaWeb.getSettings().setDomStorageEnabled(true);
            recuperarSenhaWeb.loadUrl(urlLinkRecSenha);
            recuperarSenhaWeb.forceLayout();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Keeps navigation inside this WebView and ties the progress dialog to page loads.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The link is loaded in the same view. Returning true stops the system from handing
            // the URL to another app, and the dialog is shown again for the new page.
            view.loadUrl(url);
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            try {
                // The isShowing check means a second finish callback, for example after a
                // redirect, does not dismiss the dialog twice.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
