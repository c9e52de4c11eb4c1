/*
 * Displays the association's terms-of-use document in a WebView through the Google Docs viewer,
 * and lets the user share it as a PDF file. onCreate reads the stored association data through
 * Globals, binds and configures the toolbar, then calls verificarDocumentoTermoUso. That method
 * shows an alert which closes the screen when no link exists. Otherwise it loads the viewer and
 * starts DownloadFilesTask. The task downloads the same link into the app cache on a background
 * thread and stores the File in arquivoPDF, which the share button later reads through a
 * FileProvider URI.
 */
package br.com.norvolin.genericos.controllers.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import br.com.norvolin.genericos.R;
import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.UtilsMobile;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.apache.commons.io.FileUtils;

public class WebViewTermoRegulamento extends BaseActivity implements View.OnClickListener {

    private String linkRegulamentoTermoUso;
    private File arquivoPDF;

    private Toolbar toolbar;
    private WebView webVieTermoRegulamento;
    private AppCompatTextView txtTituloActivity;
    private AppCompatImageView botaoCompartilharToolbar;
    private Globals globals;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_webview_termoregulamento);
            getWindow().setStatusBarColor(corPrimaria);

            // Created before verificarDocumentoTermoUso, which reads the association data through
            // it.
            globals = new Globals(WebViewTermoRegulamento.this);


            capturarComponentesTela();
            configurarComponentesTela();
            // Must follow the two setup calls because it loads the document into the bound
            // WebView.
            verificarDocumentoTermoUso();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void capturarComponentesTela() {
        try {
            toolbar = findViewById(R.id.toolbar);
            txtTituloActivity = findViewById(R.id.text_title_activity);
            webVieTermoRegulamento = findViewById(R.id.webViewTermoRegulamento);
            botaoCompartilharToolbar = findViewById(R.id.botaoCustomizavelToolbarSimples);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void configurarComponentesTela() {
        try {

            setSupportActionBar(toolbar);
            txtTituloActivity.setText("Termos do Regulamento");

            botaoCompartilharToolbar.setVisibility(View.VISIBLE);
            toolbar.setNavigationIcon(AppCompatResources.getDrawable(WebViewTermoRegulamento.this, R.drawable.icone_minimizar));
            toolbar.setNavigationOnClickListener(view -> onBackPressed());
            botaoCompartilharToolbar.setOnClickListener(this);
            toolbar.setBackgroundColor(corPrimaria);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void verificarDocumentoTermoUso() {
        try {
            // If the association data or its document object is null, this chain throws and the
            // catch below leaves the screen empty. A null or empty link instead takes the alert
            // branch.
            linkRegulamentoTermoUso = globals.consultarDadosAssociacao().getDocumentoTermoDeUso().getLink();

            if (TextUtils.isEmpty(linkRegulamentoTermoUso)) {
                // With nothing to show, the alert's button closes the screen.
                UtilsMobile.mostrarAlertaComBotao("Ops...", "Não foi encontrado termos de regulamento, contate sua associação!", (dialog, which) -> {
                    try {
                        onBackPressed();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, WebViewTermoRegulamento.this);
            } else {
                // The viewer load and the download use the same link and run independently. The
                // file is available for sharing only after the background task has finished.
                abrirUrlTermoDeUsoRegulamento();
                new DownloadFilesTask().execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void abrirUrlTermoDeUsoRegulamento() {
        try {
            //exibindo o progress do aplicativo
            mostrarProgress(R.id.progress_webview_termoregulamento);

            webVieTermoRegulamento.setWebViewClient(new MyWebViewClient());
            webVieTermoRegulamento.getSettings().setDomStorageEnabled(true);
            webVieTermoRegulamento.getSettings().setJavaScriptEnabled(true);
            // The link is always wrapped in the Google Docs viewer. Uri.encode escapes its ':' and
            // '/' so the whole link travels as the single url query parameter.
            webVieTermoRegulamento.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(linkRegulamentoTermoUso));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the blocking download off the main thread. doInBackground assigns the outer arquivoPDF,
     * and a failure only prints the stack trace, leaving the field null.
     */
    private class DownloadFilesTask extends AsyncTask<Void, Void, Void> {

        File arquivo = null;

        @Override
        protected Void doInBackground(Void... params) {

            try {
                arquivoPDF = realizarDownloadArquivoPelaUrl(linkRegulamentoTermoUso, "termodeuso.pdf");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

        }
    }

    @Override
    public void onClick(View v) {
        try {
            // The share button is the only view registered with this listener.
            if (v.getId() == botaoCompartilharToolbar.getId()) {
                compartilharLinkExterno();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void compartilharLinkExterno() {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("application/pdf");
            // If the download failed or is still running, arquivoPDF is null; the access throws
            // and the catch below prints it, so nothing is shared. getUriForFile uses the package
            // name as the authority, so a FileProvider with that authority and a path covering the
            // cache directory must be declared.
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(WebViewTermoRegulamento.this, getApplicationContext().getPackageName(), new File(arquivoPDF.getAbsolutePath())));

            startActivity(share);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public File realizarDownloadArquivoPelaUrl(String linkPagina, String nomeArquivo) throws IOException, Exception {

        URL url = new URL(linkPagina);

        // The file is stored in the app's cache directory; mkdir does nothing when the directory
        // already exists.
        String str_temp_path = getApplicationContext().getCacheDir() + "";
        File temp_path = new File(str_temp_path);
        temp_path.mkdir();

        // Because the name is fixed, each download overwrites the previous termodeuso.pdf.
        File file = new File(temp_path, nomeArquivo);

        // Blocking network read that writes the whole response into the file. A bad or unreachable
        // URL throws to the caller, which catches it in doInBackground.
        FileUtils.copyURLToFile(url, file);

        return file;
    }

    @Override
    public void onBackPressed() {

        // The default back handling runs first, then finish, and the transition replaces the exit
        // animation with a slide down.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.no_animation, R.anim.slide_down);

    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Follows tapped links in the same WebView and hides the progress view at once instead
            // of waiting for onPageFinished.
            view.loadUrl(url);
            esconderProgress(R.id.progress_webview_termoregulamento);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            try {
                esconderProgress(R.id.progress_webview_termoregulamento);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            try {
                super.onReceivedError(view, request, error);
                Toast.makeText(WebViewTermoRegulamento.this, error.toString(), Toast.LENGTH_SHORT).show();
                // Each error callback hides the progress view so it does not keep spinning after a
                // failed load.
                esconderProgress(R.id.progress_webview_termoregulamento);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            try {
                super.onReceivedHttpError(view, request, errorResponse);
                esconderProgress(R.id.progress_webview_termoregulamento);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }
}
