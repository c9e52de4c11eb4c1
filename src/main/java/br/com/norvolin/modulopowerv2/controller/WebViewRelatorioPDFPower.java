/*
 * Shows a report, passed in as HTML through the intent, in a WebView and lets the user send it to
 * the Android print framework to be printed or saved. onCreate binds the toolbar and its share
 * menu, configures the WebView and then reads the PATH_PDF and HTML_PDF extras, loading the HTML
 * into the page. The share item prints the WebView's current content through printPDF, while
 * gerarRelatorioPDF prints the file at PATH_PDF through PdfDocumentAdapter instead.
 * ObterPDFpelaURL fetches a document over HTTPS in the background and hands the stream to the
 * PDFView.
 */
package br.com.norvolin.modulopowerv2.controller;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.util.PdfDocumentAdapter;
import br.com.norvolin.modulopowerv2.R;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class WebViewRelatorioPDFPower extends BaseActivity {
    private Toolbar toolbar;
    private WebView webView;
    private PDFView pdfView;

    private AppCompatTextView txtTituloActivity;

    private File arquivoPDF;
    /**
     * File path and HTML text of the report, taken from the intent extras of the same names.
     */
    private String PATH_PDF;
    private String HTML_PDF;
    private String _urlDestino;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_webview_relatorio_pdf);

            getWindow().setStatusBarColor(this.corPrimaria);

            capturarComponentesTela();
            configurarComponentesTela();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void capturarComponentesTela() {
        try {
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            webView = (WebView) findViewById(R.id.webviewPDF);
            txtTituloActivity = findViewById(R.id.text_title_activity);

            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icone_voltar));
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewRelatorioPDFPower.this.onBackPressed();
                }
            });

            toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // The share item prints rather than shares; a failure while starting the print
                    // job shows a download-failure toast.
                    if (item.getItemId() == R.id.item_menu_share) {
                        try {
                            printPDF(webView, "relatorioPDF");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Toast.makeText(WebViewRelatorioPDFPower.this, "Falha ao realizar download do relatório.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Returning false reports the click as not consumed, for every item including
                    // share.
                    return false;
                }
            });
            toolbar.setBackgroundColor(this.corPrimaria);
            toolbar.inflateMenu(R.menu.menu_share);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void gerarRelatorioPDF() {
        try {
            // Prints the stored file rather than the page, so PATH_PDF must already have been set
            // by configurarDadosPower; any failure, such as a missing print service, is only
            // logged.
            PrintManager printManager = (PrintManager) webView.getContext().getSystemService(Context.PRINT_SERVICE);

            PrintDocumentAdapter printAdapter = new PdfDocumentAdapter(this, PATH_PDF);

            printManager.print("Document", printAdapter, new PrintAttributes.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void configurarComponentesTela() {
        try {
            txtTituloActivity.setText("Relatório");

            // Set before any content loads so that link clicks stay inside this WebView.
            webView.setWebViewClient(new MyWebViewClient());

            WebSettings webSettings = webView.getSettings();
            webSettings.setDomStorageEnabled(true);
            // DOM storage and JavaScript are enabled for the loaded report HTML; zoom works by
            // pinch only, because the on-screen controls are hidden.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);

            configurarDadosPower();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the WebView's current rendering in a print adapter named after jobName and submits it
     * with default attributes; returns null when no PrintManager is available, otherwise the job
     * the framework created.
     */
    public PrintJob printPDF(WebView webViewPrint, String jobName) {
        PrintJob printJob = null;
        // Create a PrintManager instance
        PrintManager printManager = (PrintManager) webViewPrint.getContext().getSystemService(Context.PRINT_SERVICE);
        PrintDocumentAdapter printAdapter = webViewPrint.createPrintDocumentAdapter(jobName);
        if (printManager != null) {
            PrintAttributes.Builder builder = new PrintAttributes.Builder();
            printJob = printManager.print(jobName, printAdapter, builder.build());
        }
        return printJob;
    }

    public void configurarDadosPower() {
        try {
            // Each extra is checked on its own, so each missing one shows its own toast; with both
            // absent the user sees two.
            if (getIntent().hasExtra("PATH_PDF")) {
                PATH_PDF = getIntent().getStringExtra("PATH_PDF");
                webView.loadDataWithBaseURL(null, HTML_PDF, "text/html", "UTF-8", null);
            } else {
                Toast.makeText(this, "Falha ao acessar relatório.", Toast.LENGTH_LONG).show();
            }
            if (getIntent().hasExtra("HTML_PDF")) {
                HTML_PDF = getIntent().getStringExtra("HTML_PDF");
                // The HTML is loaded with a null base URL, so relative links and resources inside
                // it have no base to resolve against.
                webView.loadDataWithBaseURL(null, HTML_PDF, "text/html", "UTF-8", null);
            } else {
                Toast.makeText(this, "Falha ao acessar relatório.", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class DownloadFilesTask extends AsyncTask<Void, Void, Void> {
        File arquivo = null;

        public DownloadFilesTask() {
            super();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        /**
         * Posts the toast to the UI thread so it can be called from doInBackground, where showing
         * a toast directly is not allowed.
         */
        private void exibirMensagemThreadInterface(final String msg) {
            WebViewRelatorioPDFPower.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Toast.makeText(WebViewRelatorioPDFPower.this, msg, Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation, including links inside the report, is loaded in this same view;
            // returning true tells the WebView the load was handled here.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError erro) {
            super.onReceivedError(view, request, erro);
            // Shows the error's string form in a toast for each failed resource request, not only
            // for the main page.
            Toast.makeText(WebViewRelatorioPDFPower.this, erro.toString(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }
    }

    class ObterPDFpelaURL extends AsyncTask<String, Void, InputStream> {
        @Override
        protected InputStream doInBackground(String... strings) {
            InputStream inputStream = null;
            HttpsURLConnection urlConnection;
            try {
                // Only the first argument is used, as the document's address.
                URL url = new URL(strings[0]);
                urlConnection = (HttpsURLConnection) url.openConnection();
                // Any status other than 200 leaves inputStream null, as does an IOException, so
                // onPostExecute can receive null.
                if (urlConnection.getResponseCode() == HttpsURLConnection.HTTP_OK) {
                    // The connection is left open because the returned stream reads from it later.
                    inputStream = new BufferedInputStream(urlConnection.getInputStream());
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            return inputStream;
        }

        @Override
        protected void onPostExecute(InputStream inputStream) {
            // Runs on the UI thread and loads whatever stream doInBackground returned into the PDF
            // viewer.
            WebViewRelatorioPDFPower.this.pdfView.fromStream(inputStream).load();
        }
    }
}
