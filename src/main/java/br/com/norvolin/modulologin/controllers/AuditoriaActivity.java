/*
 * Shows the audit documents a user must accept, one at a time, and posts each acceptance to the
 * server. The audit list arrives as JSON in the launching intent, and the head of that list is
 * always the document on screen. ObterPDFpelaURL streams the head document into the PDF viewer
 * while DownloadFilesTask saves a copy to the cache for sharing. Accepting needs the switch
 * checked, a nonzero location and an IP address; a missing IP is fetched through a bus round trip
 * first. Server replies come back as events to the @Retorno methods, which the activity registers
 * for in onStart and drops in onStop. After each success the head is dropped and the next document
 * loads, and whatever remains is handed back to the caller on close.
 */
package br.com.norvolin.modulologin.controllers;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.FileProvider;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.controllers.webview.WebViewTermoRegulamento;
import br.com.norvolin.genericos.dto.ClasseEntradaAuditoriaDTO;
import br.com.norvolin.genericos.objetodominio.ClasseAuditoria;
import br.com.norvolin.genericos.repositorio.RepositorioGenerico;
import br.com.norvolin.genericos.repositorio.evento.EventoRetornoEnderecoIP;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.Localizacao;
import br.com.norvolin.genericos.util.Retorno;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.modulologin.R;
import br.com.norvolin.modulologin.databinding.ActivityAuditoriaBinding;
import br.com.norvolin.modulologin.repositorio.LoginRepositorio;
import br.com.norvolin.modulologin.repositorio.evento.AuditoriaEvento;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.apache.commons.io.FileUtils;

public class AuditoriaActivity extends BaseActivity implements View.OnClickListener {
    /**
     * First audit of the list as read in onCreate and never reassigned. After the first send it
     * still holds the IP that enviarAceiteAuditoria set, so later audits skip the IP lookup.
     */
    private ClasseAuditoria classeAuditoria;
    private ActivityAuditoriaBinding binding;
    private Localizacao localizacao;
    private String emailTemporario;
    private String loginTemporario;
    private LoginRepositorio loginRepositorio;
    private Globals globals;
    private Gson gson;
    private RepositorioGenerico repositorioGenerico;
    /**
     * Pending audits, head first. Arrays.asList makes it fixed-size, so it is narrowed with
     * subList or replaced instead of having items removed.
     */
    private List<ClasseAuditoria> listaAuditorias;
    private PDFView pdfView;
    /**
     * Cached copy of the current document, written by DownloadFilesTask and shared by
     * abrirAcaoCompartilhar; null until a download succeeds.
     */
    private File arquivoPDF;
    /**
     * Sent back as the result code in fecharAuditoria; this class starts no activity for a result
     * with it.
     */
    private static final int REQUEST_CODE_AUDITORIA = 45;
    /**
     * First number of the "x de y" label, raised once per finished download. With 3 audits it
     * reads 1 de 3 after the first load and 2 de 3 after the next.
     */
    private int auditoriaCorrente = 0;
    /**
     * Fixed at the size of the list received, so it still counts audits already accepted.
     */
    private int totalAuditorias = 0;
    private AppCompatImageView botaoCompartilharToolbar;

    /**
     * Reads the login, email and JSON audit list from the intent, builds the screen, then fills
     * the head audit's data. configurarLayout starts the download tasks before totalAuditorias is
     * set. Their onPostExecute runs on this same main thread only after onCreate returns, so the
     * total is in place by then. Any failure is only printed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            binding = ActivityAuditoriaBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            getWindow().setStatusBarColor(corPrimaria);
            repositorioGenerico = new RepositorioGenerico(this);
            loginRepositorio = new LoginRepositorio(this);
            globals = new Globals(this);
            gson = new Gson();
            loginTemporario = getIntent().getStringExtra("loginTemporario");
            emailTemporario = getIntent().getStringExtra("emailAssociado");
            String jsonListaAuditoria = getIntent().getStringExtra("listaAuditoria");
            listaAuditorias = Arrays.asList(gson.fromJson(jsonListaAuditoria, ClasseAuditoria[].class));
            configurarLayout();
            configurarDadosAuditoria();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Location is requested only with permission granted and GPS on; otherwise
     * isPermissoesValidasEGpsAtivo has just asked for permission.
     */
    @Override
    protected void onResume() {
        try {
            super.onResume();
            if (isPermissoesValidasEGpsAtivo())
                localizacao.solicitarLocalizacao();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        BusProvider.registrar(this);
    }

    /**
     * Mirrors onStart and onResume: location updates stop and the bus registration is dropped
     * while the screen is not visible.
     */
    @Override
    protected void onStop() {
        try {
            super.onStop();
            localizacao.pararSolicitacaoLocalizacao();
            BusProvider.desRegistrar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the progress bar, which stays up until ObterPDFpelaURL finishes. Then it wires the
     * listeners, creates the Localizacao that all later location reads use, and loads the first
     * document.
     */
    private void configurarLayout() {
        try {
            mostrarProgress(binding.progressAuditoria.getId());
            binding.toolbarAuditoria.setBackgroundColor(corPrimaria);
            binding.botaoSairDaAuditoria.getBackground().mutate().setTint(corSecundaria);
            binding.botaoAceitarAuditoria.getBackground().mutate().setTint(corPrimaria);
            botaoCompartilharToolbar = findViewById(R.id.botaoCustomizavelToolbarSimples);
            localizacao = new Localizacao(this);
            binding.textoTotalAuditorias.setText("0 de 0");
            binding.botaoAceitarAuditoria.setOnClickListener(this);
            binding.botaoSairDaAuditoria.setOnClickListener(this);
            botaoCompartilharToolbar.setVisibility(View.VISIBLE);
            botaoCompartilharToolbar.setOnClickListener(this);
            binding.textoRegulamentoInternoAuditoria.setOnClickListener(this);
            carregarAuditoria();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stamps location, device name and email on the head audit. A failure here is swallowed;
     * enviarAceiteAuditoria writes these fields again from current values before sending.
     */
    private void configurarDadosAuditoria() {
        try {
            totalAuditorias = listaAuditorias.size();
            classeAuditoria = listaAuditorias.get(0);
            classeAuditoria.setLatitudeAceite(String.valueOf(localizacao.getLocalizacao().getLatitude()));
            classeAuditoria.setLongitudeAceite(String.valueOf(localizacao.getLocalizacao().getLongitude()));
            classeAuditoria.setPlataformaAceite(globals.consultarNomeDispositivo());
            classeAuditoria.setEmail(emailTemporario);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the consent switch so each document needs its own acceptance. Then it starts two
     * fetches of the head URL: one streamed into the viewer, and one saved to the cache that also
     * advances the counter.
     */
    private void carregarAuditoria() {
        try {
            binding.switchAceiteTermoAuditoria.setChecked(false);
            new ObterPDFpelaURL().execute(listaAuditorias.get(0).getUrlDocumentoSGA());
            new DownloadFilesTask().execute();
        } catch (Exception e) {
            mostrarAlertaTemporario(binding.getRoot(), "Não foi possível abrir o documento.");
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when fine location permission is held and GPS is on. In any other case,
     * including a check that throws, it asks for permission and returns false.
     */
    private boolean isPermissoesValidasEGpsAtivo() {
        try {
            if (localizacao.verificarPermissaoDeLocalizacaoFinal(this) && localizacao.verificarGpsAtivo()) {
                return true;
            }
            localizacao.obterPermissaoDeLocalizacaoFinal(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void atualizarTela() {
        try {
            auditoriaCorrente++;
            binding.textoTotalAuditorias.setText(String.format("%d de %d", auditoriaCorrente, totalAuditorias));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The lookup answer arrives in retornoObterEnderecoIP; the progress shown here stays up
     * through the send.
     */
    private void obterEnderecoIP() {
        try {
            mostrarProgress(binding.progressAuditoria.getId());
            repositorioGenerico.obterEnderecoIP();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bus callback for the IP lookup. Only a non-empty IP continues to the send; a success with a
     * null or empty IP stops here.
     */
    @Retorno
    public void retornoObterEnderecoIP(EventoRetornoEnderecoIP enderecoIP) {
        try {
            if (enderecoIP.mensagemErro == null) {
                if (enderecoIP.retornoIP != null && !enderecoIP.retornoIP.isEmpty()) {
                    enviarAceiteAuditoria(enderecoIP.retornoIP);
                }
            } else {
                esconderProgress(binding.progressAuditoria.getId());
                mostrarAlertaTemporario(binding.getRoot(), "Favor verificar sua conexão com a internet.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in a fixed order for the accept button: the consent switch first, then a nonzero
     * latitude and longitude. A zero coordinate counts as no fix and triggers a permission
     * request. Last comes the IP, reused from classeAuditoria when already known.
     */
    private void validarDadosAuditoria() {
        try {
            if (binding.switchAceiteTermoAuditoria.isChecked()) {
                if (localizacao.getLatitude() != 0 && localizacao.getLongitude() != 0) {
                    if (classeAuditoria.getIPOrigem().isEmpty()) {
                        obterEnderecoIP();
                    } else {
                        enviarAceiteAuditoria(classeAuditoria.getIPOrigem());
                    }
                } else {
                    localizacao.obterPermissaoDeLocalizacaoFinal(this);
                }
            } else {
                mostrarAlertaTemporario(binding.getRoot(), "Para continuar, favor aceitar os termos!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the head audit with the IP, OS, current coordinates, device name and email, then
     * posts it. It goes out with the app session, a sender and an empty copy list, and the reply
     * arrives in retornoAceiteAuditoria.
     */
    private void enviarAceiteAuditoria(String enderecoIP) {
        try {
            mostrarProgress(binding.progressAuditoria.getId());
            listaAuditorias.get(0).setIPOrigem(enderecoIP);
            listaAuditorias.get(0).setPlataformaOrigem(globals.consultarSistemaOperacional());
            listaAuditorias.get(0).setLatitudeAceite(String.valueOf(localizacao.getLatitude()));
            listaAuditorias.get(0).setLongitudeAceite(String.valueOf(localizacao.getLongitude()));
            listaAuditorias.get(0).setPlataformaAceite(globals.consultarNomeDispositivo());
            listaAuditorias.get(0).setEmail(emailTemporario);
            // Sender is the association's audit email when set, otherwise its main email.
            String remetente = !TextUtils.isEmpty(globals.consultarDadosAssociacao().getEmailAuditoria()) ? globals.consultarDadosAssociacao().getEmailAuditoria() : globals.consultarDadosAssociacao().getEmailPrincipal();
            ClasseEntradaAuditoriaDTO entradaAuditoriaDTO = new ClasseEntradaAuditoriaDTO();
            entradaAuditoriaDTO.setAuditoria(listaAuditorias.get(0));
            entradaAuditoriaDTO.setSessaoAplicativo(globals.consultarEntradaSessaoAplicativo());
            // The session login is replaced by the temporary login passed in the intent.
            entradaAuditoriaDTO.getSessaoAplicativo().setLogin(loginTemporario);
            entradaAuditoriaDTO.setRemetente(remetente);
            entradaAuditoriaDTO.setCopias(new String[0]);
            loginRepositorio.enviarAceiteAuditoria(entradaAuditoriaDTO);
        } catch (Exception e) {
            e.printStackTrace();
            esconderProgress(binding.progressAuditoria.getId());
        }
    }

    /**
     * Bus callback for the send. On success the head is dropped: with one audit left the list
     * becomes empty and the screen closes. Otherwise subList(1, size) keeps the rest, so three
     * audits become two, and the new head loads if its URL starts with http. A server refusal
     * shows its RetornoErro in a dialog that closes the screen. A transport error only shows its
     * message and keeps the screen open.
     */
    @Retorno
    public void retornoAceiteAuditoria(AuditoriaEvento auditoriaEvento) {
        esconderProgress(binding.progressAuditoria.getId());
        try {
            if (auditoriaEvento.mensagemErro == null) {
                if (auditoriaEvento.retornoAuditoriaEvento.get("Sucesso").getAsBoolean()) {
                    mostrarAlertaTemporario(binding.getRoot(), "Auditoria enviada com sucesso!");
                    // Shown again to cover the close or the next document load; ObterPDFpelaURL
                    // hides it.
                    mostrarProgress(binding.progressAuditoria.getId());
                    if (listaAuditorias.size() < 2) {
                        listaAuditorias = new ArrayList<>();
                        fecharAuditoria();
                    } else {
                        listaAuditorias = listaAuditorias.subList(1, listaAuditorias.size());
                        if (listaAuditorias.get(0).getUrlDocumentoSGA().startsWith("http")) {
                            carregarAuditoria();
                        } else {
                            // A head without an http URL cannot be displayed, so the dialog leaves
                            // through onBackPressed and sets no result here.
                            UtilsMobile.mostrarAlertaComBotao(null, "Não foi possível obter o documento de auditoria. Favor entrar em contato com a associação.", (dialog, which) -> onBackPressed(), this);
                        }
                    }

                } else {
                    String mensagemErro = auditoriaEvento.retornoAuditoriaEvento.get("RetornoErro").getAsString();
                    if (mensagemErro != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
                        builder.setMessage(mensagemErro);
                        builder.setCancelable(false);
                        builder.setPositiveButton("Entendi", (dialog, which) -> {
                            fecharAuditoria();
                        });
                        builder.show();
                    } else {
                        mostrarAlertaTemporario(binding.getRoot(),
                                "Não foi possível enviar aceite de Auditoria.");
                        fecharAuditoria();
                    }
                }
            } else {
                mostrarAlertaTemporario(binding.getRoot(), auditoriaEvento.mensagemErro);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns whatever is still pending as JSON. Leaving early hands back the full remaining list;
     * a finished run hands back an empty one.
     */
    private void fecharAuditoria() {
        try {
            Intent data = new Intent();
            data.putExtra("listaAuditoria", gson.toJson(listaAuditorias));
            setResult(REQUEST_CODE_AUDITORIA, data);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void abrirRegulamentoTermosDeUso() {
        try {
            startActivity(new Intent(this, WebViewTermoRegulamento.class));
        } catch (Exception e) {
            e.printStackTrace();
            mostrarAlertaTemporario(binding.getRoot(), "Não foi possível acessar o Termo de Uso e Regulamentos.");
        }
    }

    @Override
    public void onClick(View v) {
        try {
            int idViewClicada = v.getId();
            if (idViewClicada == binding.botaoAceitarAuditoria.getId())
                validarDadosAuditoria();
            else if (idViewClicada == binding.botaoSairDaAuditoria.getId())
                fecharAuditoria();
            else if (idViewClicada == binding.textoRegulamentoInternoAuditoria.getId())
                abrirRegulamentoTermosDeUso();
            else if (idViewClicada == botaoCompartilharToolbar.getId()) {
                abrirAcaoCompartilhar();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the URL's content into the app cache under the given name, replacing any earlier file
     * of that name. Errors propagate to the caller.
     */
    private File realizarDownloadArquivoPelaUrl(String urlAuditoria, String nomeArquivo) throws Exception {
        URL downloadUrl = new URL(urlAuditoria);

        final String pathCache = getApplicationContext().getCacheDir().toString();

        File fileStorage = new File(pathCache);
        // getCacheDir already creates the directory, so mkdir normally just returns false.
        fileStorage.mkdir();

        File filePdf = new File(fileStorage, nomeArquivo);

        FileUtils.copyURLToFile(downloadUrl, filePdf);

        return filePdf;
    }

    /**
     * Background copy of the head document. The fixed file name means each new audit overwrites
     * the previous copy. The counter advances in onPostExecute even when the download failed, and
     * arquivoPDF then keeps its earlier value.
     */
    private class DownloadFilesTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                arquivoPDF = realizarDownloadArquivoPelaUrl(listaAuditorias.get(0).getUrlDocumentoSGA(), "auditoriaAplicativoAssociado.pdf");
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
            atualizarTela();
        }

        private void exibirMensagemThreadInterface(final String mensagem) {
            AuditoriaActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        mostrarAlertaTemporario(binding.getRoot(), mensagem);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Opens the given URL and returns a buffered stream for the viewer. It returns null when the
     * response is not 200 or the connection fails. The https branch changes only the cast; both
     * use the same openConnection.
     */
    class ObterPDFpelaURL extends AsyncTask<String, Void, InputStream> {

        @Override
        protected InputStream doInBackground(String... strings) {
            BufferedInputStream bufferedInputStream = null;

            try {
                URL url = new URL(strings[0]);
                HttpURLConnection urlConnection;

                if (url.toString().startsWith("https")) {
                    urlConnection = (HttpsURLConnection) url.openConnection();
                } else {
                    urlConnection = (HttpURLConnection) url.openConnection();
                }

                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    bufferedInputStream = new BufferedInputStream(urlConnection.getInputStream());

                }


            } catch (Exception error) {
                error.printStackTrace();
                return null;
            }

            return bufferedInputStream;
        }

        @Override
        protected void onPostExecute(InputStream inputStream) {
            esconderProgress(binding.progressAuditoria.getId());
            binding.PDFViewAuditoria.fromStream(inputStream).load();
        }
    }
    /**
     * Shares the cached PDF through a FileProvider whose authority is the package name. Before any
     * download completes arquivoPDF is null, so building the URI throws and the catch shows the
     * toast.
     */
    private void abrirAcaoCompartilhar() {
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("application/pdf");
            sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                    this,
                    getApplicationContext().getPackageName(),
                    new File(arquivoPDF.getAbsolutePath())));
            startActivity(sendIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Erro ao chamar o aplicativo GMAIL", Toast.LENGTH_SHORT).show();
        }
    }

}
