/*
 * Shows an invoice PDF whose address arrives as JSON in the "fatura" intent extra, and lets the
 * user share a downloaded copy. onCreate shows the progress indicator, binds and configures the
 * views, and then verificarIntent parses the ClasseBoleto, stores its URL in _urlDestino and
 * starts two AsyncTasks. ObterPDFpelaURL streams the URL into the PDFView and hides the indicator,
 * while DownloadFilesTask copies the same URL to fatura.pdf in the cache directory and stores that
 * file in arquivoPDF. The toolbar share button builds a FileProvider URI from arquivoPDF and sends
 * it with ACTION_SEND.
 */
package br.com.norvolin.modulofinanceiro.controller.fatura;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.objetodominio.ClasseBoleto;
import br.com.norvolin.modulofinanceiro.R;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.apache.commons.io.FileUtils;

public class WebViewSegundaVia extends BaseActivity implements View.OnClickListener {

    private volatile WebViewClient mWebViewClient;
    private volatile WebChromeClient mWebChromeClient;
    private PDFView pdfView;
    private ProgressDialog progressDialog;

    private Toolbar toolbar;
    private AppCompatTextView txtTituloActivity;
    private WebView webViewSegundaVia;

    private AppCompatImageView botaoCompartilharToolbar;

    private ClasseBoleto _fatura;
    private Gson _gson;
    /**
     * Set in verificarIntent before either task starts; both tasks read it from their background
     * threads.
     */
    private String _urlDestino;

    /**
     * Written on a background thread by DownloadFilesTask and read on the UI thread when sharing;
     * it stays null until a download succeeds.
     */
    private File arquivoPDF;

    private AppCompatTextView txtProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_segundavia);

        getWindow().setStatusBarColor( corPrimaria );

        // mostrarProgress calls findViewById, so it must come after setContentView.
        mostrarProgress();
        capturarComponentesTela();
        configurarComponentesTela();
        verificarIntent();
    }

    /**
     * Captura todos os componentes da tela
     * */
    private void capturarComponentesTela() {
        try {
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            txtTituloActivity = findViewById(R.id.text_title_activity);

            pdfView = (PDFView) findViewById(R.id.idPDFView);

            botaoCompartilharToolbar = findViewById(R.id.botaoCustomizavelToolbarSimples);

            progressDialog = new ProgressDialog(this, 0);

            _gson = new Gson();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Configura os componentes da tela
     * */
    private void configurarComponentesTela() {
        try {
            setSupportActionBar(toolbar);
            txtTituloActivity.setText("Fatura");
            toolbar.setNavigationIcon(R.drawable.icone_minimizar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });


            toolbar.setBackgroundColor(corPrimaria);

            botaoCompartilharToolbar.setVisibility(View.VISIBLE);
            botaoCompartilharToolbar.setOnClickListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Verifica o intent, exibe o PDF da fatura pela URL e baixa o arquivo para compartilhamento
     * */
    public void verificarIntent() {
        try {
            // Without the extra, only a toast is shown; no task starts, so the progress indicator
            // stays visible.
            if (getIntent().hasExtra("fatura")) {

                String jsonFatura = getIntent().getStringExtra("fatura");

                _fatura = _gson.fromJson(jsonFatura, ClasseBoleto.class);

                txtTituloActivity.setText("Fatura");

                _urlDestino = _fatura.getUrl();

                // By default, execute() queues tasks on AsyncTask's serial executor, so the
                // download to the cache begins only after ObterPDFpelaURL's doInBackground has
                // returned.
                new ObterPDFpelaURL().execute(_urlDestino);
                new DownloadFilesTask().execute();

            } else
                Toast.makeText(this, "Erro ao abrir documento.", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * FileUtils.copyURLToFile writes the whole URL body to the file, creating missing parent
     * folders and overwriting any existing file, so each call with the same name replaces the
     * previous copy. mkdir just returns false when the cache directory already exists. A malformed
     * URL or any I/O failure is thrown to the caller.
     */
    public File realizarDownloadArquivoPelaUrl(String urlStringArquivo, String nomeArquivo) throws IOException, Exception {
        URL url = new URL(urlStringArquivo);

        String dir = getApplicationContext().getCacheDir().toString();

        File pasta = new File(dir);
        pasta.mkdir();

        File arquivoDestino = new File(pasta, nomeArquivo);

        FileUtils.copyURLToFile(url, arquivoDestino);

        return arquivoDestino;
    }

    public void compartilharLinkExterno() {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);

            //set the type
            intent.setType("application/pdf");

            // EXTRA_STREAM is given the file's absolute path as a String; if arquivoPDF is still
            // null, this line throws and the exception is only printed.
            intent.putExtra(Intent.EXTRA_STREAM, arquivoPDF.getAbsolutePath());

            //start the chooser for sharing
            startActivity(Intent.createChooser(intent, "Escolha um App para compartilhar o arquivo: "));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Compares against the id of the bound share button, so only that view triggers
            // sharing.
            if (v.getId() == botaoCompartilharToolbar.getId()) {
                chamarIntentEmail();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void chamarIntentEmail() {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);

            intent.setType("application/pdf");

            // getUriForFile uses the package name as authority, so a FileProvider with that
            // authority whose paths cover the cache directory must be declared, or it throws
            // IllegalArgumentException. Before the download finishes, arquivoPDF is null; both
            // cases end in the catch and its error toast.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getApplicationContext()
                    .getPackageName(), new File(arquivoPDF.getAbsolutePath())));
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();

            Toast.makeText(this, "Erro ao chamar o aplicativo GMAIL", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Chama a função que é executada quando o botão do telefone voltar é pressionado
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
    }

    /**
     * Mostra o progressBar
     */
    public void mostrarProgress() {
        // Only an INVISIBLE indicator is switched to VISIBLE; a GONE one is left as it is.
        if (findViewById(R.id.progress_webview_termoregulamento).getVisibility() == View.INVISIBLE) {
            findViewById(R.id.progress_webview_termoregulamento).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Esconde o progressBar
     */
    public void esconderProgress() {
        // Mirrors mostrarProgress: only a VISIBLE indicator is set to INVISIBLE.
        if (findViewById(R.id.progress_webview_termoregulamento).getVisibility() == View.VISIBLE) {
            findViewById(R.id.progress_webview_termoregulamento).setVisibility((View.INVISIBLE));
        }
    }

    class ObterPDFpelaURL extends AsyncTask<String, Void, InputStream> {

        @Override
        protected InputStream doInBackground(String... strings) {
            InputStream inputStream = null;
            try {
                URL url = new URL(strings[0]);
                HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();

                // getResponseCode sends the request. Only status 200 yields a buffered stream; any
                // other status returns null, as does an IOException. The cast requires an https
                // URL.
                if (urlConnection.getResponseCode() == 200) {
                    inputStream = new BufferedInputStream(urlConnection.getInputStream());

                    return inputStream;
                }

                return inputStream;

            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(InputStream inputStream) {
            // Runs on the UI thread. The indicator is hidden whether or not a stream arrived, and
            // the stream, possibly null, is handed to PDFView to load.
            esconderProgress();
            pdfView.fromStream(inputStream).load();
        }
    }

    private class DownloadFilesTask extends AsyncTask<Void, Void, Void> {

        File arquivo = null;

        @Override
        protected Void doInBackground(Void... strings) {
            try {

                // Failures are only printed and leave arquivoPDF unchanged, so a later share
                // attempt ends in chamarIntentEmail's catch.
                arquivoPDF = realizarDownloadArquivoPelaUrl(_urlDestino, "fatura.pdf");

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

        /**
         * Executa um runnable na thread de interface
         * @param msg - Mensagem que será exibida em um Toast
         * */
        private void exibirMensagemThreadInterface(final String msg) {
            // Posts the Toast to the UI thread, because doInBackground must not touch views; the
            // Toast is tied to the outer activity.
            runOnUiThread( new Runnable() {
                @Override
                public void run() {
                    try {
                        Toast.makeText( WebViewSegundaVia.this, msg, Toast.LENGTH_LONG ).show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } );
        }
    }
}
