/*
 * Shows an online chat page inside a WebView and routes the page's file-upload requests to the
 * device's pickers. onCreate colours the status bar, reads views and chat settings, sets up the
 * toolbar, then configures and loads the WebView, in that order because each step uses fields
 * filled by the one before. When the page asks for a file, the chrome client keeps its callback
 * and openImageChooser starts a chooser that also offers the camera. onActivityResult then hands
 * the chosen or captured URI to that callback and clears it.
 */
package br.com.norvolin.modulochatassociado;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import br.com.norvolin.configuracoeschat.ConfiguracoesChat;
import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.util.Globals;

import java.io.File;

public class WebViewChatActivity extends BaseActivity {

    private ValueCallback<Uri> uploadMensagem;
    private ValueCallback<Uri[]> uploadMensagens;
    /**
     * Request code that onActivityResult matches to recognise the chooser's result.
     */
    private final static int FILECHOOSER_RESULTCODE = 1;
    /**
     * Content URI the camera writes to; it is returned to the page when the result comes back
     * without an intent.
     */
    private Uri pathUriImagem = null;
    private WebView webviewChat;
    private String linkChat, codigoAssociacao;
    private ConfiguracoesChat configuracoesChat;
    private ProgressDialog progressDialog;
    private Globals globals;
    private Toolbar toolbar;
    private AppCompatTextView textoTituloActivity;
    private LinearLayoutCompat toolbarChatOnline;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_chat);

        // A failure in any step is only logged, so the activity stays open with whatever was set
        // up before it.
        try {
            getWindow().setStatusBarColor(corPrimaria);
            capturarComponentesTelas();
            setarToolbar();
            configurarDadosChat();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void capturarComponentesTelas() {

        try {

            webviewChat = findViewById(R.id.webviewChat);
            toolbar = findViewById(R.id.toolbar_modal);
            textoTituloActivity = findViewById(R.id.text_title_activity_modal);
            toolbarChatOnline = findViewById(R.id.include);

            globals = new Globals(WebViewChatActivity.this);
            configuracoesChat = new ConfiguracoesChat();
            // The dialog is shown only on the local-page path below and is dismissed in
            // onPageFinished.
            progressDialog = new ProgressDialog(this, 0);
            progressDialog.setMessage("Aguarde\nCarregando chat...");

            Intent intentConfiguracao = getIntent();
            // Without extras, no link is chosen and linkChat stays null.
            if (intentConfiguracao.getExtras() != null) {
                configuracoesChat = (ConfiguracoesChat) intentConfiguracao.getSerializableExtra("configuracao");
                if (configuracoesChat.getLinkChat() == null) {
                    progressDialog.show();
                    codigoAssociacao = String.valueOf(globals.consultarCodigoAssociacaoPadrao());
                    // Throws if the local chat page for this association is missing
                    getResources().getAssets().open("html/index_" + codigoAssociacao + ".html");
                    linkChat = "file:///android_asset/html/index_" + codigoAssociacao + ".html";
                } else {
                    configuracoesChat = (ConfiguracoesChat) intentConfiguracao.getSerializableExtra("configuracao");
                    linkChat = configuracoesChat.getLinkChat();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setarToolbar() {
        try {
            setSupportActionBar(toolbar);

            // Default title used when the association data cannot supply one; the finally block
            // sets the title whether or not the lookup threw.
            String descricaoApp = "Chat Online";
            try {
                descricaoApp = globals.consultarDadosAssociacao().getModulosPadroes().getMODULO_CHATONLINE().DescricaoApp;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                textoTituloActivity.setText(descricaoApp);
            }

            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icone_voltar));
            // The navigation arrow goes through onBackPressed, which closes the activity.
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
            toolbar.setBackgroundColor(corPrimaria);
            toolbarChatOnline.setBackgroundColor(corPrimaria);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void configurarDadosChat() {
        try {
            // The client is set before loadUrl, so link handling and dialog dismissal apply from
            // the first page onward.
            webviewChat.setWebViewClient(new MyWebViewClient());
            webviewChat.getSettings().setJavaScriptEnabled(true);
            webviewChat.getSettings().setDomStorageEnabled(true);
            webviewChat.loadUrl(linkChat);
            webviewChat.forceLayout();
            // Returning true tells the WebView that the stored callback will be answered later, in
            // onActivityResult.
            webviewChat.setWebChromeClient(new WebChromeClient() {
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    uploadMensagens = filePathCallback;
                    openImageChooser();
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // http(s) URLs are loaded inside the WebView; other schemes are sent to an external
            // ACTION_VIEW handler.
            if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                // Loading the URL here and returning true keeps http and https navigation inside
                // this WebView.
                view.loadUrl(url);
                return true;
            }

            // If no app handles the scheme, or the URL is null, the exception is swallowed; true
            // is returned either way, so the WebView never loads these URLs itself.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                view.getContext().startActivity(intent);
            } catch (Exception e) {
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            try {
                // Every finished page, including later navigations, dismisses the dialog if it is
                // still showing.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

            // This runs for each failed resource request, not only the main page, so one page can
            // raise several toasts.
            Toast.makeText(WebViewChatActivity.this, error.toString(),
                    Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onReceivedHttpError(
                WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // This only defers to the default handling, so HTTP error responses produce no
            // message.
            super.onReceivedHttpError(view, request, errorResponse);
        }
    }

    private void openImageChooser() {

        try {
            // The photo file goes in a subfolder of the shared Pictures directory, created on
            // first use.
            File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), "FolderName");
            if (!imageStorageDir.exists()) {
                imageStorageDir.mkdirs();
            }
            // The name is timestamped, e.g. IMG_1700000000000.jpg for that millisecond value.
            // getUriForFile uses the package name as the authority, so a FileProvider with that
            // authority must cover this path.
            File file = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
            // The camera gets a content URI: a plain file URI may not leave the app from Android 7.
            pathUriImagem = FileProvider.getUriForFile(this, getPackageName(), file);
            // EXTRA_OUTPUT makes the camera write its photo to pathUriImagem rather than return it
            // in the result.
            final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, pathUriImagem);

            // The main target accepts any openable file type; the camera intent is added as an
            // initial option, so the user can either pick a file or take a photo.
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");

            Intent chooserIntent = Intent.createChooser(i, "Selecione uma opção:");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{captureIntent});
            startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // A result is handled only while a callback is pending. Each handler answers its
            // callback once and then clears it.
            if (null == uploadMensagem && null == uploadMensagens) return;
            if (uploadMensagem != null) {
                handleUploadMessage(requestCode, resultCode, intent);
            } else if (uploadMensagens != null) {
                handleUploadMessages(requestCode, resultCode, intent);
            }
        }
    }

    /**
     * On RESULT_OK this returns the data URI, or the camera output URI when no intent comes back;
     * any other result code sends null.
     */
    private void handleUploadMessage(int requestCode, int resultCode, Intent intent) {
        Uri result = null;
        if (resultCode == RESULT_OK) {
            try {
                if (intent == null) {
                    result = pathUriImagem;
                } else {
                    result = intent.getData();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        uploadMensagem.onReceiveValue(result);
        uploadMensagem = null;
    }

    private void handleUploadMessages(int requestCode, int resultCode, Intent intent) {
        Uri[] results = null;
        //Check if response is positive
        if (resultCode != RESULT_OK) {
            results = null;
        } else {
            try {
                if (intent == null) {
                    // A null intent is treated as a camera capture and answered with the prepared
                    // output URI.
                    results = new Uri[]{pathUriImagem};
                } else {
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();
                    // Multiple picks arrive as ClipData, e.g. three files give a three-element
                    // array in pick order. When the intent also carries a data string, that single
                    // URI replaces the array.
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The callback is answered on every path through this method and then cleared, so the next
        // file request stores a fresh one.
        uploadMensagens.onReceiveValue(results);
        uploadMensagens = null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
