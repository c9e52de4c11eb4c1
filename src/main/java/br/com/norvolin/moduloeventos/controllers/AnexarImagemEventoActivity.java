/*
 * Lets the member photograph one document of an event that is already registered, then upload the
 * photos. Each shot is written to a new file in the app's cache through a FileProvider URI handed
 * to the camera app. Files that come back non-empty join listaFotos, which the horizontal list
 * shows. Saving sends one request at a time, and each bus reply triggers the next send.
 * fotoEnviada counts the photos the server has accepted. Any refusal or error stops the chain and
 * shows a message.
 */
package br.com.norvolin.moduloeventos.controllers;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.Retorno;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.moduloeventos.R;
import br.com.norvolin.moduloeventos.adapters.AdapterFotosEvento;
import br.com.norvolin.moduloeventos.databinding.ActivityAnexarImagemEventoBinding;
import br.com.norvolin.moduloeventos.estruturaDTO.ClasseCadastrarDocumento;
import br.com.norvolin.moduloeventos.objetodominio.ClasseDocumentoEventos;
import br.com.norvolin.moduloeventos.objetodominio.EstruturaAuxiliarEvento;
import br.com.norvolin.moduloeventos.repositorio.RepositorioEventos;
import br.com.norvolin.moduloeventos.repositorio.eventos.CadastrarDocumento;

import com.google.gson.Gson;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Photos of one document of the registered event, taken with the device's camera app; Save sends
 * them one by one (Base64) and returns RESULT_OK once all arrived.
 */
public class AnexarImagemEventoActivity extends BaseActivity {
    /**
     * Request codes that route the camera result and the permission answer back to this screen.
     */
    private static final int REQUEST_CODE_CAMERA = 3, REQUEST_CODE_PERMISSAO_CAMERA = 4;
    private ActivityAnexarImagemEventoBinding binding;
    private EstruturaAuxiliarEvento estruturaAuxiliarEvento;
    private ClasseDocumentoEventos documento;
    /**
     * Photos taken and kept, in shooting order. The adapter shows this same list object, so every
     * add must be followed by a notify call.
     */
    private final List<File> listaFotos = new ArrayList<>();
    private AdapterFotosEvento adapterFotos;
    /**
     * The file the camera app was last asked to write; onActivityResult checks it when the camera
     * returns.
     */
    private File fotoAtual;
    /**
     * Number of photos the server has accepted, which is also the index of the next photo to send.
     * With 3 photos and 2 accepted, the next send reads listaFotos.get(2).
     */
    private int fotoEnviada;
    private RepositorioEventos repositorioEventos;
    private Globals globals;
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Failures here are printed and swallowed, so the activity stays open in whatever state it
        // had reached.
        try {
            binding = ActivityAnexarImagemEventoBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            getWindow().setStatusBarColor(corPrimaria);

            // Both extras are needed, because configurarLayout reads the protocol and the
            // document's description from them straight away.
            estruturaAuxiliarEvento = (EstruturaAuxiliarEvento) getIntent().getSerializableExtra("estruturaAuxiliarEvento");
            documento = (ClasseDocumentoEventos) getIntent().getSerializableExtra("documento");
            repositorioEventos = new RepositorioEventos(this);
            globals = new Globals(this);
            gson = new Gson();

            configurarLayout();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with desRegistrar in onStop, so the screen is subscribed to bus replies only
        // between these two calls.
        BusProvider.registrar(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BusProvider.desRegistrar();
    }

    private void configurarLayout() {
        Toolbar toolbar = findViewById(R.id.toolbar_modal);
        AppCompatTextView txtTituloActivity = findViewById(R.id.text_title_activity_modal);
        setSupportActionBar(toolbar);
        txtTituloActivity.setText(documento.getDescricao());
        toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.icone_voltar, null));
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        toolbar.setBackgroundColor(corPrimaria);
        binding.toolbarAnexarImagemEvento.setBackgroundColor(corPrimaria);
        binding.imagemIconeCalendarioAnexoImagemEvento.setColorFilter(corPrimaria);
        binding.imageViewNuvemUparFoto.setColorFilter(corPrimaria);
        // mutate() gives this button its own copy of the background drawable, so the tint does not
        // spread to other views that share the same drawable state.
        binding.botaoSalvarAnexarImagemEvento.getBackground().mutate().setTint(corPrimaria);
        binding.textoSubtituloImagemAnexoEvento.setText(String.format("Protocolo %s: tire as fotos de \"%s\".",
                estruturaAuxiliarEvento.getProtocoloAtual(), documento.getDescricao()));

        adapterFotos = new AdapterFotosEvento(this, listaFotos);
        binding.recyclerViewFotosTiradas.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerViewFotosTiradas.setAdapter(adapterFotos);

        // A tap on the photo area starts a capture; the save button starts the upload chain.
        binding.constraintAnexarImagens.setOnClickListener(view -> tirarFoto());
        binding.botaoSalvarAnexarImagemEvento.setOnClickListener(view -> enviarFotos());
    }

    private void tirarFoto() {
        // Without the camera permission, the permission is requested and this call ends.
        // onRequestPermissionsResult calls tirarFoto again once the permission is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_PERMISSAO_CAMERA);
            return;
        }
        // Each shot gets its own cache file named from the event id and the current milliseconds,
        // such as evento_57_<millis>.jpg, so an earlier photo is not overwritten.
        fotoAtual = new File(getCacheDir(), String.format("evento_%s_%d.jpg", estruturaAuxiliarEvento.getId_evento(), System.currentTimeMillis()));
        // The authority passed here is the package name, so a FileProvider must be declared with
        // that authority and must expose the cache directory; otherwise getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName(), fotoAtual);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The write grant lets the camera app store the picture in this app's private file through
        // the URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a granted answer to this screen's own request retries the capture; a denial leads
        // to nothing more.
        if (requestCode == REQUEST_CODE_PERMISSAO_CAMERA && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            tirarFoto();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent dados) {
        super.onActivityResult(requestCode, resultCode, dados);
        // File.length() is 0 when the camera wrote nothing or the file does not exist, so such a
        // result is ignored even when the result code is RESULT_OK.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK && fotoAtual.length() > 0) {
            listaFotos.add(fotoAtual);
            // Notifying only the new last position updates just that item instead of redrawing the
            // whole list.
            adapterFotos.notifyItemInserted(listaFotos.size() - 1);
        }
    }

    private void enviarFotos() {
        // With no photos there is nothing to send, so the member is asked to take one and the
        // chain never starts.
        if (listaFotos.isEmpty()) {
            UtilsMobile.mostrarAlertaComBotao("Oops..", "Tire ao menos uma foto para enviar.", null, this);
            return;
        }
        // A retry after a failure goes on from the first photo not sent.
        enviarFoto();
    }

    private void enviarFoto() {
        try {
            // fotoEnviada picks the photo, so the chain moves forward only in
            // retornoCadastrarDocumento, after the server accepts a photo.
            File foto = listaFotos.get(fotoEnviada);
            ClasseDocumentoEventos documentoEnviado = new ClasseDocumentoEventos();
            documentoEnviado.setId_evento(estruturaAuxiliarEvento.getId_evento());
            documentoEnviado.setId_tipo_documento(documento.getId_tipo_documento());
            documentoEnviado.setNome_arquivo(foto.getName());
            // The whole file is read into memory and Base64-encoded with NO_WRAP, which gives a
            // single line with no line breaks inside the JSON string.
            documentoEnviado.setArquivo(Base64.encodeToString(FileUtils.readFileToByteArray(foto), Base64.NO_WRAP));

            ClasseCadastrarDocumento classeCadastrarDocumento = new ClasseCadastrarDocumento();
            classeCadastrarDocumento.setDocumento(documentoEnviado);
            // Each request carries the association code and app session of the logged-in member,
            // read at the moment of sending.
            classeCadastrarDocumento.setCodigoAssociacao(globals.consultarCodigoAssociacaoLoginUsuario());
            classeCadastrarDocumento.setSessaoAplicativo(globals.consultarEntradaSessaoAplicativo());

            mostrarProgress(binding.progressAnexarImagemEvento.getId());
            repositorioEventos.cadastrarDocumento(gson.toJson(classeCadastrarDocumento));
        } catch (Exception exception) {
            // An exception here means the file read or the request building failed before anything
            // was sent. Hiding a progress view that was never shown does no harm, and fotoEnviada
            // is left unchanged.
            esconderProgress(binding.progressAnexarImagemEvento.getId());
            UtilsMobile.mostrarAlertaComBotao("Oops..", "Não foi possível ler a foto", null, this);
            exception.printStackTrace();
        }
    }

    /**
     * Handles the reply for the photo at index fotoEnviada. When Sucesso is true, the count goes
     * up and the next photo is sent, or, once the count reaches the list size, the screen finishes
     * with RESULT_OK. For example, with 2 photos the first success sends index 1 and the second
     * success closes the screen. A refusal, a transport error or an unreadable reply shows a
     * message and leaves the count as it was.
     */
    @Retorno
    public void retornoCadastrarDocumento(CadastrarDocumento retornoDocumento) {
        esconderProgress(binding.progressAnexarImagemEvento.getId());
        try {
            if (retornoDocumento.mensagemErro == null) {
                if (retornoDocumento.retornoDocumento.get("Sucesso").getAsBoolean()) {
                    fotoEnviada++;
                    if (fotoEnviada < listaFotos.size()) {
                        enviarFoto();
                    } else {
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }
                } else {
                    UtilsMobile.mostrarAlertaComBotao("Oops..", retornoDocumento.retornoDocumento.get("RetornoErro").getAsString(), null, this);
                }
            } else {
                UtilsMobile.mostrarAlertaComBotao("Oops..", retornoDocumento.mensagemErro, null, this);
            }
        } catch (Exception exception) {
            UtilsMobile.mostrarAlertaComBotao("Oops..", "Não foi possível enviar a foto", null, this);
            exception.printStackTrace();
        }
    }
}
