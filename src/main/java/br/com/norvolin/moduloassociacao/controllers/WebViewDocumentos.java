/*
 * Shows one ClasseDocumento, received as an intent extra, in a WebView and lets the user share it
 * as a PDF. onCreate finds the views, styles the toolbar and shows the share button.
 * verificarIntent then reads the document's link, loads it in the WebView and starts
 * DownloadFilesTask. That task downloads the same link on a background thread into the cache as
 * documento.pdf and stores the file in arquivoPDF. The share button sends that file with
 * ACTION_SEND, while MyWebViewClient keeps navigation inside the WebView and hides the progress
 * indicator when loading ends or fails.
 */
package br.com.norvolin.moduloassociacao.controllers;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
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
import androidx.core.content.FileProvider;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.objetodominio.ClasseDocumento;
import br.com.norvolin.moduloassociacao.R;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.apache.commons.io.FileUtils;

public class WebViewDocumentos extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private AppCompatTextView txtTituloActivity;
    private WebView webViewDocumentos;
    private ClasseDocumento _documento;
    private String _urlDestino;
    private File arquivoPDF;
    private AppCompatImageView botaoCompartilharToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_documentos);
        getWindow().setStatusBarColor(corPrimaria);
        // Order matters: views must be found before configurarComponentesTela styles them and
        // before verificarIntent loads into the WebView.
        capturarComponentesTela();
        configurarComponentesTela();
        verificarIntent();
    }

    private void capturarComponentesTela() {
        try {
            toolbar = findViewById(R.id.toolbar_documentos);
            txtTituloActivity = findViewById(R.id.text_title_activity);
            webViewDocumentos = findViewById(R.id.webview_documentos);
            // A generic toolbar button is reused as the share action; onClick matches it by id.
            botaoCompartilharToolbar = (AppCompatImageView) findViewById(R.id.botaoCustomizavelToolbarSimples);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void configurarComponentesTela() {
        try {
            setSupportActionBar(toolbar);
            txtTituloActivity.setText("");
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icone_voltar));
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
            toolbar.setBackgroundColor(corPrimaria);
            botaoCompartilharToolbar.setVisibility(View.VISIBLE);
            botaoCompartilharToolbar.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void verificarIntent() {
        if (getIntent().hasExtra("documento")) {
            // The extra is the ClasseDocumento that DocumentosActivity puts under "documento";
            // without it only the error toast is shown.
            _documento = (ClasseDocumento) getIntent().getSerializableExtra("documento");
            // A document without a link cannot be opened, so the error message is shown instead.
            _urlDestino = _documento.getLink();
            if (_urlDestino == null) {
                Toast.makeText(this, "Erro ao abrir documento.", Toast.LENGTH_SHORT).show();
                return;
            }
            abrirDocumento(_urlDestino);
            // The download starts only after _urlDestino is set, because the task reads that field
            // on its background thread.
            new DownloadFilesTask().execute();
        } else {
            Toast.makeText(this, "Erro ao abrir documento.", Toast.LENGTH_SHORT).show();
        }
    }

    private void abrirDocumento(String link) {
        webViewDocumentos.setWebViewClient(new MyWebViewClient());
        // DOM storage and JavaScript are enabled so pages that rely on them, including the
        // embedded viewer, can render.
        webViewDocumentos.getSettings().setDomStorageEnabled(true);
        webViewDocumentos.getSettings().setJavaScriptEnabled(true);
        // Links containing ".pdf" are loaded through the Google Docs viewer, because a WebView
        // does not render PDFs by itself. The link is encoded, so its own parameters stay in it.
        if (link.contains(".pdf")) {
            webViewDocumentos.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(link));
        } else {
            webViewDocumentos.loadUrl(link);
        }
        // The progress is shown after loadUrl because loading runs asynchronously. MyWebViewClient
        // hides it when the page finishes, when a navigation is taken over, or when an error
        // arrives.
        webViewDocumentos.forceLayout();
        mostrarProgress(R.id.progress_documentos);
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every followed link inside this
            // WebView instead of handing it to another app.
            view.loadUrl(url);
            esconderProgress(R.id.progress_documentos);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            esconderProgress(R.id.progress_documentos);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Since this callback also fires for failed subresources, not only the main page, each
            // such failure shows its own toast.
            super.onReceivedError(view, request, error);
            Toast.makeText(WebViewDocumentos.this, error.toString(), Toast.LENGTH_SHORT).show();
            esconderProgress(R.id.progress_documentos);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            esconderProgress(R.id.progress_documentos);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == botaoCompartilharToolbar.getId()) {
                chamarIntentEmail();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void chamarIntentEmail() {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            // The file is always shared as application/pdf, matching the fixed documento.pdf name
            // used by the download.
            share.setType("application/pdf");
            share.putExtra(Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(WebViewDocumentos.this, getApplicationContext().getPackageName(), new File(arquivoPDF.getAbsolutePath())));
            startActivity(share);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Erro ao chamar o aplicativo GMAIL", Toast.LENGTH_SHORT).show();
        }
    }

    public File realizarDownloadArquivoPelaUrl(String enderecoUrl, String nomeArquivo) throws IOException, Exception {
        URL url = new URL(enderecoUrl);
        // The app's cache directory needs no storage permission; mkdir does nothing when the
        // directory already exists.
        String PATH = getApplicationContext().getCacheDir().toString();
        File file = new File(PATH);
        file.mkdir();
        File outputFile = new File(file, nomeArquivo);
        // copyURLToFile overwrites any existing file, so each opened document replaces the
        // previous documento.pdf; it throws IOException on network or write failure.
        FileUtils.copyURLToFile(url, outputFile);
        return outputFile;
    }

    private class DownloadFilesTask extends AsyncTask<Void, Void, Void> {
        File arquivo = null;

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Runs off the main thread, as network access requires. arquivoPDF is written here
                // and later read on the UI thread when sharing. Failures are only logged and leave
                // arquivoPDF as it was, null on the first open.
                arquivoPDF = realizarDownloadArquivoPelaUrl(_urlDestino, "documento.pdf");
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
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
        }

        private void exibirMensagemThreadInterface(final String mensagem) {
            runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        Toast.makeText(WebViewDocumentos.this, mensagem, Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // The slide_down exit matches the slide_up entry used when DocumentosActivity opened this
        // screen.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
    }
}
