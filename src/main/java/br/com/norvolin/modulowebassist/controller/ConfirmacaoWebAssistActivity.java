/*
 * Shows the summary of the request built on the earlier screens, lets the member add photos, and
 * then sends the request. Each photo is taken by the camera into a cache file and added to
 * listaFotos marked as sending. It is uploaded at once through RepositorioWebAssist, and
 * retornoFoto later marks it as sent or failed and stores the file name the server gave it. On
 * confirmation, enviarAtendimento builds one JSON body from the request object plus the names of
 * the uploaded photos, and retornoAtendimento shows the protocol. Registration with BusProvider is
 * held only from onResume to onPause.
 */
package br.com.norvolin.modulowebassist.controller;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.Retorno;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.modulowebassist.R;
import br.com.norvolin.modulowebassist.adapter.AdapterFotosWebAssist;
import br.com.norvolin.modulowebassist.adapter.interfaceFotosWebAssist;
import br.com.norvolin.modulowebassist.dto.ClasseAssistenciaWebAssistDTO;
import br.com.norvolin.modulowebassist.objetodominio.ClasseImagemWebAssist;
import br.com.norvolin.modulowebassist.repositorio.RepositorioWebAssist;
import br.com.norvolin.modulowebassist.repositorio.eventos.AtendimentoEventoWebAssist;
import br.com.norvolin.modulowebassist.repositorio.eventos.FotoEventoWebAssist;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Last step of a new WebAssist request: the summary and the photos of the scene (each one sent as
 * soon as it is taken). On confirmation the request goes to WebAssist with the names of the photos
 * sent; the protocol it gets closes the flow.
 */
public class ConfirmacaoWebAssistActivity extends BaseActivity implements interfaceFotosWebAssist<ClasseImagemWebAssist> {

    /**
     * Request code shared by the camera permission request and the camera intent; each callback
     * checks it before acting.
     */
    private static final int CODIGO_CAMERA = 2;
    /**
     * Request object from the extra "assistenciaDTO". It must be present, because onCreate
     * dereferences it at once. Its fields feed the summary, the upload credentials and the final
     * JSON.
     */
    private ClasseAssistenciaWebAssistDTO classeAssistenciaWebAssistDTO;
    /**
     * Built from the request's service link; it uploads each photo and sends the final request.
     */
    private RepositorioWebAssist _repositorioWebAssist;
    /**
     * Photos shown in the grid, in the order they were taken; after any change the grid is
     * refreshed with notifyDataSetChanged.
     */
    private final List<ClasseImagemWebAssist> listaFotos = new ArrayList<>();
    private RecyclerView recyclerFotos;
    /**
     * File the camera writes the current shot into. It is kept across recreation through
     * onSaveInstanceState, since the activity may be destroyed while the camera app runs.
     */
    private File arquivoFoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending photo path saved by onSaveInstanceState, so onActivityResult can
        // still find the file after a recreation.
        if (savedInstanceState != null && savedInstanceState.getString("arquivoFoto") != null)
            arquivoFoto = new File(savedInstanceState.getString("arquivoFoto"));
        setContentView(R.layout.activity_confirmacao_webassist);
        getWindow().setStatusBarColor(corPrimaria);
        classeAssistenciaWebAssistDTO = (ClasseAssistenciaWebAssistDTO) getIntent().getSerializableExtra("assistenciaDTO");
        _repositorioWebAssist = new RepositorioWebAssist(this, classeAssistenciaWebAssistDTO.getLinkAssistencia24Horas());

        Toolbar toolbar = findViewById(R.id.toolbar_modal);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(AppCompatResources.getDrawable(this, R.drawable.icone_voltar));
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        findViewById(R.id.toolbar).setBackgroundColor(corPrimaria);
        ((AppCompatTextView) findViewById(R.id.text_title_activity_modal)).setText(R.string.titulo_activity_assistencia24h);

        ((AppCompatTextView) findViewById(R.id.textoResumoConfirmacaoWebAssist)).setText(String.format(
                "Solicitante: %s / %s\nVeículo: %s / %s\nServiço: %s\nEvento: %s\nOrigem: %s\nDestino: %s",
                classeAssistenciaWebAssistDTO.getNomeSolicitante(), classeAssistenciaWebAssistDTO.getTelefoneSolicitante(),
                classeAssistenciaWebAssistDTO.getPlaca(), classeAssistenciaWebAssistDTO.getModelo(),
                classeAssistenciaWebAssistDTO.getServico(), classeAssistenciaWebAssistDTO.getEvento(),
                classeAssistenciaWebAssistDTO.getEnderecoOrigemFormatado(), classeAssistenciaWebAssistDTO.getEnderecoDestinoFormatado()));

        recyclerFotos = findViewById(R.id.recyclerFotosWebAssist);
        // Four photos per row.
        recyclerFotos.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerFotos.setAdapter(new AdapterFotosWebAssist(this, listaFotos, Picasso.get(), this, null, null));
        findViewById(R.id.botaoAdicionarFotoWebAssist).setOnClickListener(v -> tirarFoto());
        AppCompatButton botaoConfirmar = findViewById(R.id.botaoConfirmarWebAssist);
        botaoConfirmar.getBackground().mutate().setTint(corPrimaria);
        // Asks for confirmation first; only the "Sim" button sends the request.
        botaoConfirmar.setOnClickListener(v -> UtilsMobile.mostrarAlertaComDoisBotoes("Atendimento",
                "Deseja confirmar a solicitação?", "Não", "Sim", null, (dialog, which) -> enviarAtendimento(), this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with desRegistrar in onPause, so registration lasts only while the screen is in
        // the foreground.
        BusProvider.registrar(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.desRegistrar();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only while a photo path exists; the key matches the one read in onCreate.
        if (arquivoFoto != null) outState.putString("arquivoFoto", arquivoFoto.getAbsolutePath());
    }

    /** The camera writes the photo into a file of the app's cache, shared through the FileProvider. */
    private void tirarFoto() {
        // Without the camera permission, it is requested and the method stops.
        // onRequestPermissionsResult calls it again once the permission is granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CODIGO_CAMERA);
            return;
        }
        // The file name carries the current time in milliseconds, so successive shots get distinct
        // files and do not overwrite photos already in the list.
        arquivoFoto = new File(getCacheDir(), "webassist_" + System.currentTimeMillis() + ".jpg");
        // The FileProvider authority used here is the package name, so the provider must be
        // declared with that same authority.
        Uri uri = FileProvider.getUriForFile(this, getPackageName(), arquivoFoto);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write into the content URI it is given.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, CODIGO_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Retries the shot only when the first permission in the result was granted; a denial does
        // nothing.
        if (requestCode == CODIGO_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            tirarFoto();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes and cancelled shots. It also ignores an empty file, which is
        // what remains when the camera wrote nothing.
        if (requestCode != CODIGO_CAMERA || resultCode != RESULT_OK || arquivoFoto.length() == 0) return;
        ClasseImagemWebAssist foto = new ClasseImagemWebAssist(arquivoFoto.getAbsolutePath());
        // Shown as sending, with a progress indicator, until retornoFoto or the catch below clears
        // both flags.
        foto.setEnviando(true);
        foto.setExibirProgress(true);
        listaFotos.add(foto);
        recyclerFotos.getAdapter().notifyDataSetChanged();
        try {
            // The outcome of the upload comes back as a FotoEventoWebAssist to retornoFoto; only
            // an exception thrown while starting it is handled here.
            _repositorioWebAssist.enviarFoto(classeAssistenciaWebAssistDTO.getLoginWebAssist(), classeAssistenciaWebAssistDTO.getSenhaWebAssist(), foto);
        } catch (Exception e) {
            // If the upload could not even start, the sending flags are cleared so the grid stops
            // showing progress for this photo.
            foto.setEnviando(false);
            foto.setExibirProgress(false);
            recyclerFotos.getAdapter().notifyDataSetChanged();
        }
    }

    @Retorno
    public void retornoFoto(FotoEventoWebAssist evento) {
        evento.imagem.setEnviando(false);
        evento.imagem.setExibirProgress(false);
        // Success needs both no transport error and codRetorno 1. The error test comes first, so
        // retornoFoto is not read when mensagemErro is set.
        evento.imagem.setSucessoAoEnviar(evento.mensagemErro == null && evento.retornoFoto.get("codRetorno").getAsInt() == 1);
        // Only a successful upload gets the server's file name, which enviarAtendimento sends. A
        // failed photo stays in the grid but is left out of the request.
        if (evento.imagem.isSucessoAoEnviar())
            evento.imagem.setNomeArquivo(evento.retornoFoto.get("result").getAsJsonObject().get("nomeArquivo").getAsString());
        else
            Toast.makeText(this, "Não foi possível enviar a foto. Tente novamente.", Toast.LENGTH_LONG).show();
        recyclerFotos.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void itemClickedFotoDelete(ClasseImagemWebAssist foto) {
        // Dropping the photo from the list is enough to leave it out of the request; no server
        // call is made here.
        listaFotos.remove(foto);
        recyclerFotos.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void itemClickedFotoPopUp(ClasseImagemWebAssist foto) {
        AppCompatImageView imagem = new AppCompatImageView(this);
        // Loads the local file, not the uploaded copy, into an image shown in a dialog.
        Picasso.get().load(new File(foto.getCaminhoArquivo())).into(imagem);
        new AlertDialog.Builder(this, R.style.CustomAlertDialog).setView(imagem).setPositiveButton("Fechar", null).show();
    }

    /**
     * Builds the request body from the credentials, plate, requester, the ids of service and
     * event, and the address map and checklist answers serialized by Gson. It adds the array of
     * uploaded file names. Photos still sending or failed when the member confirms are skipped.
     * The progress shown here is hidden in retornoAtendimento.
     */
    private void enviarAtendimento() {
        Gson gson = new Gson();
        JsonObject json = new JsonObject();
        json.addProperty("login", classeAssistenciaWebAssistDTO.getLoginWebAssist());
        json.addProperty("senha", classeAssistenciaWebAssistDTO.getSenhaWebAssist());
        json.addProperty("placa", classeAssistenciaWebAssistDTO.getPlaca());
        json.addProperty("nome", classeAssistenciaWebAssistDTO.getNomeSolicitante());
        json.addProperty("telefone", classeAssistenciaWebAssistDTO.getTelefoneSolicitante());
        // Service and event must have been set by the contact step, since their ids are read here.
        json.addProperty("servico", classeAssistenciaWebAssistDTO.getServico().getId());
        json.addProperty("evento", classeAssistenciaWebAssistDTO.getEvento().getId());
        json.add("enderecos", gson.toJsonTree(classeAssistenciaWebAssistDTO.getEnderecos()));
        json.add("respostas", gson.toJsonTree(classeAssistenciaWebAssistDTO.getRespostasCheckList()));
        JsonArray fotos = new JsonArray();
        // Example: three photos with one failed upload give an array holding the two names the
        // server returned.
        for (ClasseImagemWebAssist foto : listaFotos)
            if (foto.isSucessoAoEnviar()) fotos.add(foto.getNomeArquivo());
        json.add("fotos", fotos);
        mostrarProgress(R.id.progressConfirmacaoWebAssist);
        _repositorioWebAssist.enviarAtendimento(json.toString());
    }

    @Retorno
    public void retornoAtendimento(AtendimentoEventoWebAssist evento) {
        // Hidden first, whatever the outcome.
        esconderProgress(R.id.progressConfirmacaoWebAssist);
        try {
            // Three outcomes: a transport error becomes a toast, codRetorno 1 shows the protocol,
            // and any other code shows the server's mensagemErro.
            if (evento.mensagemErro != null) {
                Toast.makeText(this, evento.mensagemErro, Toast.LENGTH_LONG).show();
            } else if (evento.retornoAtendimento.get("codRetorno").getAsInt() == 1) {
                String protocolo = evento.retornoAtendimento.get("result").getAsJsonObject().get("protocolo").getAsString();
                UtilsMobile.mostrarAlertaComBotao("Solicitação", "Solicitação enviada. Seu protocolo de atendimento: " + protocolo,
                        (dialog, which) -> {
                            // Result 1 tells the screen that opened this one to close as well.
                            // Both setResult and finish happen only when the dialog button is
                            // pressed.
                            setResult(1, new Intent());
                            finish();
                        }, this);
            } else {
                UtilsMobile.mostrarAlertaComBotao("Oopss..", evento.retornoAtendimento.get("mensagemErro").getAsString(), null, this);
            }
        } catch (Exception e) {
            // Reached when a field of the response is missing or has another type.
            Toast.makeText(this, "Não foi possível enviar a solicitação. Favor contactar a Associação!", Toast.LENGTH_LONG).show();
        }
    }
}
