/*
 * Collects photos of a vehicle and submits them, with owner and vehicle data, as a revistoria
 * request. The user captures photos one after another through CameraActivity and can enlarge or
 * delete them in a three-column grid. After accepting the terms, the activity uploads the photos
 * one at a time through RepositorioFinanceiro and then sends the final request. The vehicle and
 * its type arrive as intent extras, and the type supplies the per-photo guide and the minimum and
 * maximum photo counts. Results come back in the two @Retorno handlers while the activity is
 * registered on BusProvider, between onResume and onPause. The shared counter totalImagens steers
 * camera limits, upload order and the exit confirmation.
 */
package br.com.norvolin.modulofinanceiro.controller.revistoria;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.controllers.webview.WebViewTermoRegulamento;
import br.com.norvolin.genericos.objetodominio.ClasseAssociacao;
import br.com.norvolin.genericos.objetodominio.ClasseAssociado;
import br.com.norvolin.genericos.objetodominio.ClasseFotosGuiaRevistoria;
import br.com.norvolin.genericos.objetodominio.ClasseTipoVeiculoBaseSGA;
import br.com.norvolin.genericos.objetodominio.ClasseVeiculo;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.Localizacao;
import br.com.norvolin.genericos.util.Retorno;
import br.com.norvolin.modulofinanceiro.R;
import br.com.norvolin.modulofinanceiro.adapters.AdapterFotos;
import br.com.norvolin.modulofinanceiro.adapters.iAdapterListenerFoto;
import br.com.norvolin.modulofinanceiro.dto.ClasseImagemDTO;
import br.com.norvolin.modulofinanceiro.dto.ClasseSolicitarRevistoriaDTO;
import br.com.norvolin.modulofinanceiro.objetodominio.ClasseImagem;
import br.com.norvolin.modulofinanceiro.objetodominio.ClasseRevistoria;
import br.com.norvolin.modulofinanceiro.repositorio.RepositorioFinanceiro;
import br.com.norvolin.modulofinanceiro.repositorio.eventos.EnviarImagemRevistoriaEvento;
import br.com.norvolin.modulofinanceiro.repositorio.eventos.EnvioEmailRevistoriaEvento;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Acts as the photo adapter's listener for delete and enlarge clicks and as the click listener for
 * both buttons.
 */
public class RevistoriaActivity extends BaseActivity implements iAdapterListenerFoto<ClasseImagem>, View.OnClickListener {

    /**
     * Request code for CameraActivity; onActivityResult only handles results that carry this code.
     */
    private static final int CAMERA_PREVIEW = 12;
    private Context _context;
    private File _fotoFile;
    private AlertDialog.Builder _alert;
    private boolean _refazerRequisicao = false;
    private LinearLayoutCompat toolbarRevistoria;
    private Gson _gson;
    private ProgressDialog _progress;
    /**
     * Association code of the logged-in user, sent with every image upload and, as a string, in
     * the final request.
     */
    private int _codigoAssociacaoUsuario;
    private Globals _globals;
    private LinearLayoutCompat layoutRevistoria;
    /**
     * Last photo deserialized from preferences in onActivityResult; this same object is appended
     * to mVeiculoImagensList.
     */
    private ClasseImagem _imagemShared;
    private AppCompatTextView text_title_activity_modal;
    private RepositorioFinanceiro _repositorioFinanceiro;
    private Toolbar toolbar;
    private AppCompatTextView txtPlacaVeiculo;
    private AppCompatTextView txtModeloVeiculo;
    private AppCompatTextView txtMarcaVeiculo;
    private AppCompatTextView txtStatusVeiculo;
    private AppCompatTextView txtChassiVeiculo;
    private AppCompatButton botaoEnviarRevistoria;
    private AppCompatButton botaoAddFoto;
    private AppCompatEditText txtEmailDestino;
    private AppCompatTextView txtFotosdaRevistoria;
    private ClasseVeiculo _veiculo;
    private ClasseAssociado _associado;
    private ClasseAssociacao _associacao;
    private SharedPreferences.Editor editor;
    /**
     * Preferences file "MyPref", opened in onCreate; onActivityResult reads its "imagem" key after
     * the camera returns and then clears every key in the file.
     */
    private SharedPreferences pref;
    /**
     * Has two roles. While capturing it equals mVeiculoImagensList.size(): it is set in
     * onActivityResult, decremented on delete, and selects the next guide entry. During sending it
     * is one more than the index of the next photo to upload and drops after each successful
     * upload, so with 3 photos it goes 3, 2, 1, 0 as indices 2, 1 and 0 are sent.
     */
    private int totalImagens = 0;
    /**
     * One guide object reused for every capture; atualizarDadosGuiaFoto overwrites its fields
     * before each CameraActivity launch.
     */
    private ClasseDadosGuiaFotos dadosGuiaFotos;
    private ClasseTipoVeiculoBaseSGA tipoVeiculoBaseSga;
    /**
     * Guide entries from the vehicle type; entry n describes the photo taken when n photos already
     * exist. It stays null when the type has no guide, which switches capture to free mode.
     */
    private List<ClasseFotosGuiaRevistoria> _listaFotosGuia;
    /**
     * Both limits are derived at the end of configurarDadosGuiaFotos and stay 0 if that method
     * fails before reaching that point.
     */
    private int _quantidadeMinimaFotos;
    private int _quantidadeMaximaFotos;
    /**
     * Replaced by a new Localizacao on every location permission check; onPause stops GPS on
     * whichever instance is current.
     */
    private Localizacao _localizacao;
    private RecyclerView mImagensCarroRecycler;
    private Picasso picasso;
    /**
     * Requested together by checkPermissions; location is not in this list and goes through
     * Localizacao instead.
     */
    private static final String[] REQUIRED_SDK_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Codigo de requisicao de permissao
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 1;
    /**
     * Permissao para escrita no disco
     */
    private static final int WRITE_STORAGE = 3;
    /**
     * Photos in capture order; the upload chain walks this list from the end toward index 0.
     */
    private List<ClasseImagem> mVeiculoImagensList;
    private Set<ClasseImagem> mSuccessoSet;
    private Set<ClasseImagem> mFalhaSet;

    /**
     * Builds the screen in a fixed order: views are captured before configurarComponentesTela uses
     * them, and the vehicle extras are read before both configuration methods dereference them.
     * Any exception is caught and printed, so a failure part-way leaves the later steps undone
     * without closing the activity.
     */
    @SuppressLint({"ResourceAsColor", "LogConditional", "CommitPrefEdits"})
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_revistoria);

            getWindow().setStatusBarColor(corPrimaria);

            // The same builder is reused by every call to mostrarTermos, which replaces its view
            // each time.
            _alert = new AlertDialog.Builder(this, R.style.CustomAlertDialog);

            _gson = new Gson();

            _context = getApplicationContext();

            _globals = new Globals(this);

            _progress = new ProgressDialog(this);
            String loading_auth = getResources().getString(R.string.progress_autenticando);
            _progress.setMessage(loading_auth);

            _repositorioFinanceiro = new RepositorioFinanceiro(getApplicationContext());

            pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);

            // Asks for location up front; if it is missing, a dialog appears whose negative answer
            // finishes the activity.
            solicitarPermissaoLocalizacao();

            capturarComponentesTela();

            // Without extras, _veiculo and tipoVeiculoBaseSga stay null, and the configuration
            // methods below then fail inside their own try blocks.
            if (getIntent().getExtras() != null) {
                _veiculo = (ClasseVeiculo) getIntent().getSerializableExtra("Veiculo");
                tipoVeiculoBaseSga = (ClasseTipoVeiculoBaseSGA) getIntent().getSerializableExtra("classeTipoVeiculoBaseSGA");
            }

            _associado = _globals.consultarDadosUsuario();

            _associacao = _globals.consultarDadosAssociacao();

            _codigoAssociacaoUsuario = _globals.consultarCodigoAssociacaoLoginUsuario();


            mVeiculoImagensList = new ArrayList<>();
            mSuccessoSet = new HashSet<>();
            mFalhaSet = new HashSet<>();

            for (final ClasseImagem imagem : mVeiculoImagensList) {
                imagem.setArquivoImagem(new File(imagem.getCaminhoArquivo()));
                if (imagem.isSucessoAoEnviar()) {
                    mSuccessoSet.add(imagem);
                }
            }

            // The listener only prints load failures.
            picasso = new Picasso.Builder(this)
                    .listener(new Picasso.Listener() {
                        @Override
                        public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
                            exception.printStackTrace();
                        }
                    })
                    .build();

            // Three photos per grid row.
            mImagensCarroRecycler.setLayoutManager(new GridLayoutManager(this, 3));
            mImagensCarroRecycler.setAdapter(new AdapterFotos(this, mVeiculoImagensList, picasso, this, mSuccessoSet, mFalhaSet));

            // Rebuilds _fotoFile with Gson from the JSON string stored under "arquivo" in the
            // saved state.
            if (savedInstanceState != null) {
                String arquivo = savedInstanceState.getString("arquivo");

                Gson gson = new Gson();
                _fotoFile = gson.fromJson(arquivo, File.class);
            }

            // Must run after the extras are read. configurarDadosGuiaFotos also computes the min
            // and max photo limits that onResume and onClick rely on.
            configurarComponentesTela();
            configurarDadosGuiaFotos();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        try {
            super.onStart();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recomputes the count-dependent state each time the screen returns, including after
     * CameraActivity, whose result is delivered before this runs. The empty-list hint shows only
     * with zero photos. The send button is tinted and clickable only once the count reaches
     * _quantidadeMinimaFotos: with a minimum of 3, two photos leave it grey and unclickable and
     * three enable it.
     */
    @Override
    protected void onResume() {
        try {
            super.onResume();

            // Registration lets the two @Retorno handlers receive repository results; onPause
            // undoes it.
            BusProvider.registrar(this);

            if (mVeiculoImagensList.size() > 0) {
                txtFotosdaRevistoria.setVisibility(View.GONE);
            } else {
                txtFotosdaRevistoria.setVisibility(View.VISIBLE);
            }

            if (mVeiculoImagensList.size() >= _quantidadeMinimaFotos) {
                // PorterDuff SRC paints the background entirely in the filter color.
                botaoEnviarRevistoria.getBackground().setColorFilter(corSecundaria, PorterDuff.Mode.SRC);
                botaoEnviarRevistoria.setClickable(true);
            } else {
                botaoEnviarRevistoria.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.cor_cinza_baixo), PorterDuff.Mode.SRC);
                botaoEnviarRevistoria.setClickable(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        try {
            super.onPause();

            BusProvider.desRegistrar();
            // Stops GPS on the Localizacao created by the most recent permission check.
            _localizacao.stopGPS();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Releases the Picasso instance built in onCreate; the null check covers a failure in onCreate
     * before it was built.
     */
    @Override
    protected void onDestroy() {
        if (picasso != null) {
            picasso.shutdown();
            picasso = null;
        }
        super.onDestroy();
    }

    /**
     * Binds every view field. It must run before configurarComponentesTela and before the recycler
     * is set up in onCreate. The failure toast uses _context, which onCreate sets first.
     */
    public void capturarComponentesTela() {
        try {
            toolbar = findViewById(R.id.toolbar_modal);
            toolbarRevistoria = (LinearLayoutCompat) findViewById(R.id.toolbarRevistoria);
            text_title_activity_modal = findViewById(R.id.text_title_activity_modal);
            layoutRevistoria = findViewById(R.id.layout_revistoria);
            txtPlacaVeiculo = findViewById(R.id.txtPlacaVeiculo);
            txtModeloVeiculo = findViewById(R.id.txtModeloVeiculo);
            txtMarcaVeiculo = findViewById(R.id.txtMarcaVeiculo);
            txtStatusVeiculo = findViewById(R.id.txtStatusVeiculo);
            txtChassiVeiculo = findViewById(R.id.txtChassiVeiculo);
            txtFotosdaRevistoria = findViewById(R.id.txtFotosdaRevistoria);
            txtEmailDestino = findViewById(R.id.txtEmailDestino);
            botaoEnviarRevistoria = findViewById(R.id.botaoEnviarRevistoria);
            mImagensCarroRecycler = findViewById(R.id.registra_imagens_carro_recycler);
            botaoAddFoto = findViewById(R.id.btn_adiciona_imagem_veiculo);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(_context, "Não foi possivel montar a tela de revistoria, favor tentar novamente!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Applies the theme colors, fills the vehicle card from _veiculo and prefills the destination
     * e-mail with the member's e-mail. A null _veiculo or _associado throws, the error is caught
     * and a toast is shown, and the steps after the failure, including the button listeners, are
     * never run.
     */
    private void configurarComponentesTela() {
        try {
            setSupportActionBar(toolbar);
            text_title_activity_modal.setText(R.string.titulo_activity_detalhes_vistoria);

            toolbar.setNavigationIcon(AppCompatResources.getDrawable(this, R.drawable.icone_minimizar));
            // The toolbar icon goes through onBackPressed, so it gets the same unsent-photo
            // confirmation as the back key.
            toolbar.setNavigationOnClickListener(view -> onBackPressed());

            toolbar.setBackgroundColor(corPrimaria);
            toolbarRevistoria.setBackgroundColor(corPrimaria);

            // mutate() gives this view its own drawable state, so the tint does not spread to
            // other users of the same drawable.
            botaoAddFoto.getBackground().mutate().setTint(corPrimaria);

            txtEmailDestino.setCompoundDrawableTintList(ColorStateList.valueOf(corTerciaria));

            txtModeloVeiculo.setText(_veiculo.getModelo());
            txtMarcaVeiculo.setText(_veiculo.getMarca());
            txtStatusVeiculo.setText(_veiculo.getSituacao());
            txtPlacaVeiculo.setText(_veiculo.getPlaca());
            txtChassiVeiculo.setText(_veiculo.getChassi());


            // Maps the vehicle status text to a color. Any status not listed, including null, gets
            // the same warning color as PENDENTE and INADIMPLENTE.
            if (TextUtils.equals(_veiculo.getSituacao(), "INATIVO")) {
                txtStatusVeiculo.setTextColor(getResources().getColor(R.color.cor_erro_baixo));
            } else if (TextUtils.equals(_veiculo.getSituacao(), "ATIVO")) {
                txtStatusVeiculo.setTextColor(getResources().getColor(R.color.cor_sucesso_baixo));
            } else if (TextUtils.equals(_veiculo.getSituacao(), "ANALISE REVISTORIA")) {
                txtStatusVeiculo.setTextColor(getResources().getColor(R.color.cor_aviso_alto));
            } else if (TextUtils.equals(_veiculo.getSituacao(), "PENDENTE")) {
                txtStatusVeiculo.setTextColor(getResources().getColor(R.color.cor_aviso_baixo));
            } else if (TextUtils.equals(_veiculo.getSituacao(), "INADIMPLENTE")) {
                txtStatusVeiculo.setTextColor(getResources().getColor(R.color.cor_aviso_baixo));
            } else if (TextUtils.equals(_veiculo.getSituacao(), "NEGADO")) {
                txtStatusVeiculo.setTextColor(Color.BLACK);
            } else if (TextUtils.equals(_veiculo.getSituacao(), "EXCLUIDO")) {
                txtStatusVeiculo.setTextColor(Color.GRAY);
            } else {
                txtStatusVeiculo.setTextColor(getResources().getColor(R.color.cor_aviso_baixo));
            }

            txtEmailDestino.setText(_associado.getEmail());

            botaoAddFoto.setOnClickListener(this);
            botaoEnviarRevistoria.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(_context, "Ocorreu uma falha ao configurar Revistoria", Toast.LENGTH_SHORT).show();
        }
    }

    // Pega os dados para mostrar no overlay que estara em cima da camera para preenchimento no click da CameraActivity
    private void configurarDadosGuiaFotos() {
        // Prepares the first guide entry. With totalImagens still 0 it takes index 0 of the
        // vehicle type's guide list. When that list is null or empty it falls back to free mode:
        // caption "Foto Livre", no frame and no selfie.
        try {
            dadosGuiaFotos = new ClasseDadosGuiaFotos();
            dadosGuiaFotos.setVeiculoLib(_veiculo);

            // informacoes sobre nao tiradas / limites
            dadosGuiaFotos.setMinFotos(_quantidadeMinimaFotos);
            // The limits copied here are the field values from before they are computed at the end
            // of this method, which is 0 on the first call; atualizarDadosGuiaFoto copies the
            // computed values before each launch.
            dadosGuiaFotos.setMaxFotos(_quantidadeMaximaFotos);
            dadosGuiaFotos.setTotalFotos(totalImagens);

            // informacoes sobre cadas foto
            if (tipoVeiculoBaseSga.getFotoGuiaRevistoria() != null && !tipoVeiculoBaseSga.getFotoGuiaRevistoria().isEmpty()) {
                // _listaFotosGuia is only assigned here, so with an empty guide it remains null
                // and atualizarDadosGuiaFoto uses free mode.
                _listaFotosGuia = tipoVeiculoBaseSga.getFotoGuiaRevistoria();
                dadosGuiaFotos.setLegenda(_listaFotosGuia.get(totalImagens).getLegenda());
                dadosGuiaFotos.setMolduraFoto(_listaFotosGuia.get(totalImagens).getFotoMoldura());
                dadosGuiaFotos.setSelfie(_listaFotosGuia.get(totalImagens).isSelfie());
            } else {
                // modo o usuario pode tirar as fotos que quiser, sem informacoes
                dadosGuiaFotos.setLegenda("Foto Livre");
                dadosGuiaFotos.setMolduraFoto("");
                dadosGuiaFotos.setSelfie(false);
            }

            /*
             * Teste para pegar a quantidade min fotos
             */
            int quantidadeMinimadaTeste = tipoVeiculoBaseSga.getQuantidadeMinimaFotoRevistoria();
            int quantidadeMaximadaTeste = tipoVeiculoBaseSga.getQuantidadeMaximaFotoRevistoria();
            // A value of 0 is replaced by a minimum of 1 or a maximum of 20. For example, min 0
            // and max 8 give 1 and 8, and min 4 and max 0 give 4 and 20.
            _quantidadeMinimaFotos = (quantidadeMinimadaTeste == 0) ? 1 : quantidadeMinimadaTeste;
            _quantidadeMaximaFotos = (quantidadeMaximadaTeste == 0) ? 20 : quantidadeMaximadaTeste;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // atualiza oos itens na hora se add foto
    private ClasseDadosGuiaFotos atualizarDadosGuiaFoto(){
        // Rebuilds the guide for the next photo from totalImagens. It uses entry n of the guide
        // list while n is inside the list, and free mode once the list is used up or absent. With
        // 3 guide entries and 3 photos taken, 3 is not below 3, so the fourth capture is a free
        // photo. It returns the shared dadosGuiaFotos even when filling it failed.
        try {
            String legenda;
            String imgMoldura;
            if ((_listaFotosGuia != null) &&  (totalImagens < _listaFotosGuia.size()) ){
                legenda = _listaFotosGuia.get(totalImagens).getLegenda();
                imgMoldura = _listaFotosGuia.get(totalImagens).getFotoMoldura();
                dadosGuiaFotos.setSelfie(_listaFotosGuia.get(totalImagens).isSelfie());
            } else {
                legenda = "Foto Livre";
                imgMoldura = "";
                dadosGuiaFotos.setSelfie(false);
            }
            dadosGuiaFotos.setMinFotos(_quantidadeMinimaFotos);
            dadosGuiaFotos.setMaxFotos(_quantidadeMaximaFotos);
            dadosGuiaFotos.setTotalFotos(totalImagens);
            dadosGuiaFotos.setLegenda(legenda);
            dadosGuiaFotos.setMolduraFoto(imgMoldura);
        } catch (Exception e){
            e.printStackTrace();
        }

        return dadosGuiaFotos;
    }

    /**
     * Opens CameraActivity with the guide data under "dadosGuia"; the result returns to
     * onActivityResult under CAMERA_PREVIEW. Any open progress dialog is closed first.
     */
    protected void adicionarFoto(ClasseDadosGuiaFotos dadosFoto) {
        try {
            if (_progress.isShowing())
                _progress.dismiss();

            Intent intent = new Intent(this, CameraActivity.class);
            intent.putExtra("dadosGuia", dadosFoto);
            startActivityForResult(intent, CAMERA_PREVIEW);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only RESULT_OK from the camera is handled, so cancelling the camera ends the capture loop
     * with nothing added.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent i) {
        super.onActivityResult(requestCode, resultCode, i);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CAMERA_PREVIEW:

                    try {
                        // The photo is read from preferences, not from the result intent. clear()
                        // removes every key in "MyPref", not only "imagem", so a later result
                        // cannot reread the same photo.
                        editor = pref.edit();
                        String imagemJson = pref.getString("imagem", null);
                        _imagemShared = _gson.fromJson(imagemJson, ClasseImagem.class);
                        editor.clear();
                        editor.apply();

                        mVeiculoImagensList.add(_imagemShared);
                        // Keeps the counter equal to the list size, so it also indexes the next
                        // guide entry.
                        totalImagens = mVeiculoImagensList.size();
                        mImagensCarroRecycler.getAdapter().notifyDataSetChanged();

                        // Simulates a tap on the add button to open the camera again for the next
                        // photo. The loop stops when the user cancels, a permission is missing or
                        // the maximum is reached. With a maximum of 5, the fifth returned photo
                        // triggers the click, 5 is not below 5, and a toast appears instead.
                        botaoAddFoto.performClick();

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(_context, "Falha ao recuperar imagem. Tente novamente! " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }

                    break;
            }
        }
    }

    /**
     * Uploads one photo per call, the one at index totalImagens - 1. retornoEnvioImagem calls this
     * again after each success, so photos go out from last to first. When totalImagens is 0, or
     * the photo at that index is already marked as sent, it moves on to the final request instead.
     * Photos at indices 0 to 2 therefore upload as 2, 1, 0, followed by
     * enviarSolicitacaoRevistoria.
     */
    public void enviarImagensRevistoria() {
        try {
            if (totalImagens > 0 && !mVeiculoImagensList.get(totalImagens - 1).isSucessoAoEnviar()) {
                mVeiculoImagensList.get(totalImagens - 1).setExibirProgress(true);

                // Every photo is flagged as sending with progress shown, not only the one being
                // uploaded; the success path clears progress only on the photo just sent.
                for (int i = 0; i < mVeiculoImagensList.size(); i++) {
                    mVeiculoImagensList.get(i).setEnviando(true);
                    mVeiculoImagensList.get(i).setExibirProgress(true);
                }

                mImagensCarroRecycler.getAdapter().notifyDataSetChanged();

                ClasseImagemDTO classeImagemDTO = new ClasseImagemDTO();
                classeImagemDTO.setCodigoAssociacao(_codigoAssociacaoUsuario);
                classeImagemDTO.setCodigo_Veiculo(_veiculo.getId_Veiculo());
                classeImagemDTO.setArquivo_Nome(mVeiculoImagensList.get(totalImagens - 1).getArquivoNome());
                classeImagemDTO.setArquivo_Conteudo(mVeiculoImagensList.get(totalImagens - 1).getImagemBase64());

                classeImagemDTO.setSessaoAplicativo(_globals.consultarEntradaSessaoAplicativo());

                // Returns without waiting; the outcome is handled in retornoEnvioImagem.
                _repositorioFinanceiro.enviarImagemRevistoria(classeImagemDTO);
            } else {
                enviarSolicitacaoRevistoria();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles one upload result, always addressing the photo at totalImagens - 1, the one just
     * sent. On success that photo is marked as sent, the counter drops and the next upload starts.
     * A server refusal ("Sucesso" false, with the text in "RetornoErro"), a transport error in
     * mensagemErro or an exception leaves the counter unchanged and re-enables the send button, so
     * the next send resumes with the same photo.
     */
    @Retorno
    public void retornoEnvioImagem(EnviarImagemRevistoriaEvento evento) {
        _refazerRequisicao = false;

        try {
            if (evento.mensagemErro == null) {
                // A reply without a "Sucesso" field throws here and lands in the catch block.
                if (evento.retornoEnvioImagemRevistoria.get("Sucesso").getAsBoolean()) {
                    mVeiculoImagensList.get(totalImagens - 1).setSucessoAoEnviar(true);
                    mVeiculoImagensList.get(totalImagens - 1).setExibirProgress(false);
                    mImagensCarroRecycler.getAdapter().notifyDataSetChanged();
                    totalImagens--;
                    enviarImagensRevistoria();
                } else {
                    mVeiculoImagensList.get(totalImagens - 1).setExibirProgress(false);
                    mImagensCarroRecycler.getAdapter().notifyDataSetChanged();
                    Toast.makeText(_context, evento.retornoEnvioImagemRevistoria.get("RetornoErro").getAsString(), Toast.LENGTH_LONG).show();
                    botaoEnviarRevistoria.setEnabled(true);
                }
            } else {
                mVeiculoImagensList.get(totalImagens - 1).setExibirProgress(false);
                mImagensCarroRecycler.getAdapter().notifyDataSetChanged();
                Toast.makeText(_context, evento.mensagemErro, Toast.LENGTH_LONG).show();
                botaoEnviarRevistoria.setEnabled(true);
            }

        } catch (Exception e) {
            mVeiculoImagensList.get(totalImagens - 1).setExibirProgress(false);
            mImagensCarroRecycler.getAdapter().notifyDataSetChanged();
            Toast.makeText(_context, "Falha no aplicativo. Favor contactar a Associação!", Toast.LENGTH_LONG).show();
            botaoEnviarRevistoria.setEnabled(true);
        }
    }

    /**
     * Sends the final request once every photo has been uploaded. It needs cached member and
     * association data and a non-empty destination e-mail; otherwise it only shows a toast.
     */
    private void enviarSolicitacaoRevistoria() {
        try {
            String emailDestino = txtEmailDestino.getText().toString();

            if (_associado == null || _associacao == null) {
                // aqui acontece algum problema com os dados do usuario / associacao em cache
                Toast.makeText(_context, "Alguns dados não foram carregados corretamente, faça um novo login na área do associado", Toast.LENGTH_SHORT).show();
            } else {
                if (!TextUtils.isEmpty(emailDestino)) {
                    // The sender is the association's revistoria e-mail when that is non-empty,
                    // otherwise its main e-mail; both are read fresh from Globals rather than from
                    // _associacao. For example, an empty revistoria e-mail with a main e-mail set
                    // sends from the main one.
                    String emailRemetente = TextUtils.isEmpty(_globals.consultarDadosAssociacao().getEmailRevistoria()) ?
                            _globals.consultarDadosAssociacao().getEmailPrincipal() :
                            _globals.consultarDadosAssociacao().getEmailRevistoria();

                    ClasseRevistoria revistoria = new ClasseRevistoria();
                    revistoria.setCodigoAssociacao(String.valueOf(_codigoAssociacaoUsuario));
                    revistoria.setNomeAssociado(_associado.getNome());
                    revistoria.setCpfAssociado(_associado.getCpf());
                    // The e-mail typed in the field, not the cached one, is sent as the member's
                    // e-mail.
                    revistoria.setEmailAssociado(emailDestino);
                    revistoria.setTelefoneAssociado(_associado.getTelefone());
                    revistoria.setPlacaVeiculoAssociado(_veiculo.getPlaca());
                    revistoria.setChassi(_veiculo.getChassi());
                    revistoria.setMarcaVeiculo(_veiculo.getMarca());
                    revistoria.setModeloVeiculo(_veiculo.getModelo());
                    revistoria.setAnoVeiculo(_veiculo.getAno_modelo());
                    revistoria.setIdVeiculo(_veiculo.getId_Veiculo());
                    // Counts every captured photo in the list, regardless of upload state.
                    revistoria.setQuantidadeFotos(String.valueOf(
                            mVeiculoImagensList.size()));
                    revistoria.setToken(_globals.consultarDeviceToken());
                    revistoria.setObservacao("");

                    // The copy list always holds exactly one entry, the association's revistoria
                    // e-mail.
                    final String[] copias = {_associacao.getEmailRevistoria()};

                    ClasseSolicitarRevistoriaDTO classeSolicitarRevistoriaDTO = new ClasseSolicitarRevistoriaDTO();
                    classeSolicitarRevistoriaDTO.setRevistoria(revistoria);
                    classeSolicitarRevistoriaDTO.setRemetente(emailRemetente);
                    classeSolicitarRevistoriaDTO.setCopias(copias);
                    classeSolicitarRevistoriaDTO.setSessaoAplicativo(_globals.consultarEntradaSessaoAplicativo());

                    // The progress dialog stays up until retornoEmailRevistoria dismisses it.
                    _progress.setMessage("Finalizando, aguarde...");
                    _progress.show();


                    // The DTO is serialized to JSON here, while the image upload passes its DTO
                    // object directly.
                    _repositorioFinanceiro.solicitarRevistoria(_gson.toJson(classeSolicitarRevistoriaDTO));
                } else {
                    //aqui ocorre erro porque o e-mail de destino não foi informado
                    Toast.makeText(_context, "Favor informar um email de destino", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the request result. On success a message appears whose Ok button finishes the
     * activity. On a server failure the dialog offers a retry that calls enviarImagensRevistoria;
     * successful uploads have already brought totalImagens to 0, so the retry goes straight to
     * enviarSolicitacaoRevistoria without resending photos. Cancel or a transport error re-enables
     * the send button.
     */
    @Retorno
    public void retornoEmailRevistoria(EnvioEmailRevistoriaEvento evento) {
        try {
            _progress.dismiss();
            if (evento.mensagemErro == null) {
                boolean isSucesso = evento.retornoEnvioEmailRevistoria.get("Sucesso").getAsBoolean();
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.CustomAlertDialog);

                if (isSucesso) {
                    alertDialog.setMessage(getResources().getString(R.string.MENSAGEM_REGULAMENTO_REVISTORIA_ENVIADA))
                            .setTitle("Sucesso")
                            .setPositiveButton("Ok",
                                    (dialog, id) -> finish());
                } else {
                    final String retornoErro = evento.retornoEnvioEmailRevistoria.get("RetornoErro").getAsString();
                    // Not cancelable, so the user must choose between retrying and cancelling.
                    alertDialog.setMessage(retornoErro)
                            .setTitle("Oops..")
                            .setCancelable(false)
                            .setPositiveButton("Tentar novamente", (dialog, which) -> enviarImagensRevistoria())
                            .setNegativeButton("Cancelar", (dialog, which) -> {
                                botaoEnviarRevistoria.setEnabled(true);
                            });

                }
                alertDialog.show();
            } else {
                Toast.makeText(_context, evento.mensagemErro, Toast.LENGTH_LONG).show();
                botaoEnviarRevistoria.setEnabled(true);
            }
        } catch (Exception e) {
            Toast.makeText(_context, "Não foi possivel enviar o email da revistoria, favor tentar novamente!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Removes a photo tapped for deletion and decrements totalImagens to keep it equal to the list
     * size; images not in the list are ignored. When the last photo goes, the hint reappears and
     * the send button turns grey. onResume recomputes both the tint and the clickable state from
     * the count.
     */
    @Override
    public void itemClickedFotoDelete(ClasseImagem imagem) {
        try {
            if (mVeiculoImagensList.contains(imagem)) {
                mVeiculoImagensList.remove(imagem);
                mImagensCarroRecycler.getAdapter().notifyDataSetChanged();
                totalImagens--;

                if (mVeiculoImagensList.size() == 0) {
                    txtFotosdaRevistoria.setVisibility(View.VISIBLE);
                    botaoEnviarRevistoria.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.cor_cinza_baixo), PorterDuff.Mode.SRC);
                }
            }
        } catch (Exception e) {
            Toast.makeText(_context, "Erro no  itemClickedFotoDelete " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the photo enlarged. The Base64 content is decoded to a bitmap and shown in a focusable
     * popup sized to 80% of the screen in each direction, so a 1080 x 2340 pixel display gives an
     * 864 x 1872 popup. Any touch on the popup closes it.
     */
    @Override
    public void itemClickedFotoPopUp(ClasseImagem imagem) {
        try {
            byte[] bytesImagem = Base64.decode(imagem.getImagemBase64(), Base64.DEFAULT);

            final Bitmap decodedByte = BitmapFactory.decodeByteArray(bytesImagem, 0, bytesImagem.length);

            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);

            // Obtendo o tamanho da tela do aparelho, nos metodos é possivel pegar width and height
            // separadamente
            int width = Math.round(dm.widthPixels * 0.8f);
            int height = Math.round(dm.heightPixels * 0.8f);

            // Aqui ta buscando o nosso layout de pop_up, precisa converter em view
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View popuView = inflater.inflate(R.layout.activity_pop_up, null);

            // Nos buscamos o image_view dentro da view que nos inflamos, parecida outra vez com
            // o proceso anterior
            ImageView popup_view = (ImageView) popuView.findViewById(R.id.popup_view);
            popup_view.setImageBitmap(decodedByte);
            popup_view.setMaxWidth(width);
            popup_view.setMaxHeight(height);


            final PopupWindow popupWindow = new PopupWindow(popuView, width, height, true);
            // Centered over the root layout of the screen.
            popupWindow.showAtLocation(layoutRevistoria, Gravity.CENTER, 0, 0);
            popuView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    popupWindow.dismiss();
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for confirmation before leaving while totalImagens is above 0. Before sending, that is
     * the number of photos taken; it reaches 0 only after all uploads succeed, so leaving after a
     * finished upload needs no confirmation. With nothing pending, the activity closes with a
     * slide-down transition.
     */
    public void verificarFotosNaoEnviadas() {
        if (totalImagens > 0) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
            alert.setMessage("Ainda existem fotos que não foram enviadas!  \nTem certeza que deseja sair?")
                    .setTitle("Fotos Pendentes")
                    .setPositiveButton("Sair", (dialog, which) -> {
                        // Sair finishes without the slide-down transition used in the else branch.
                        finish();
                    })
                    .setNegativeButton("Voltar", (dialog, which) -> {
                        alert.show().dismiss();
                    });

            alert.show();
        } else {
            finish();
            overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
        }
    }

    /**
     * The hardware back key and the toolbar icon both go through the unsent-photo check.
     */
    @Override
    public void onBackPressed() {
        verificarFotosNaoEnviadas();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true without inflating a menu, so the toolbar shows no option items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }


    /**
     * Dispatches both buttons by view id. Add checks permissions, then the maximum, before opening
     * the camera with fresh guide data. Send checks the minimum count and a non-empty e-mail
     * before showing the terms; with a minimum of 3 and 2 photos, the toast asks for at least 3.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == botaoAddFoto.getId()) {
            if (verificarPermissoes()) {
                // The comparison is strictly below the maximum, so with a maximum of 20 the 20th
                // capture is allowed and the 21st is refused.
                if (totalImagens < _quantidadeMaximaFotos) {
                    adicionarFoto(atualizarDadosGuiaFoto());
                } else {
                    Toast.makeText(_context, "Quantidade máxima de fotos atingida!", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(_context, "O aplicativo não conseguiu obter as permissões necessárias para realizar a revistoria!", Toast.LENGTH_LONG).show();
            }
        } else if (id == botaoEnviarRevistoria.getId()) {
            if (mVeiculoImagensList.size() >= _quantidadeMinimaFotos) {
                if (!TextUtils.isEmpty(txtEmailDestino.getText().toString())) {
                    mostrarTermos();
                } else {
                    //aqui ocorre erro porque o e-mail de destino não foi informado
                    Toast.makeText(_context, "Favor informar um email de destino", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(_context, "Favor enviar no mínimo " + _quantidadeMinimaFotos + " fotos!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shows the terms in the shared _alert builder. The accept button proceeds only when the
     * switch is on. It then closes the dialog, hides the add button, disables the send button and
     * starts the upload chain, so no further photos can be captured while sending.
     */
    private void mostrarTermos() {
        try {
            final View termos = getLayoutInflater().inflate(R.layout.activity_termo_uso, null);
            _alert.setView(termos);

            @SuppressLint("UseSwitchCompatOrMaterialCode") final SwitchCompat switchAceite = termos.findViewById(R.id.switchAceite);
            final AppCompatButton botaoCancelarTermos = termos.findViewById(R.id.botaoCancelarTermos);
            final AppCompatButton botaoAceitarTermos = termos.findViewById(R.id.botaoAceitarTermos);
            final AppCompatTextView txtTermoDeUso = termos.findViewById(R.id.txtTermoDeUso);
            final AppCompatTextView txtTituloModal = this.findViewById(R.id.text_title_activity_modal);
            final AppCompatTextView txtRegulamentoInterno = termos.findViewById(R.id.txtRegulamentoInterno);
            final LinearLayoutCompat linearLayoutTermoUso = termos.findViewById(R.id.linearLayoutTitulo);

            linearLayoutTermoUso.setBackgroundColor(corPrimaria);

            String appName = getResources().getString(R.string.app_name);
            String textTermoDeUso = getResources().getString(R.string.termo_aceite_revistoria);
            // The terms text is a format string filled in with the app name.
            txtTermoDeUso.setText(String.format(textTermoDeUso, appName));

            txtRegulamentoInterno.setOnClickListener(show -> {
                Intent intent;
                try {
                    intent = new Intent(this, WebViewTermoRegulamento.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Alerta: Link do Termo de Uso / Regulamento com formato incorreto.", Toast.LENGTH_SHORT).show();
                }
            });

            // Any tap on the switch enables the accept button. The tint shows whether the switch
            // is on, and the accept handler checks the state again before proceeding.
            switchAceite.setOnClickListener(view -> {
                SwitchCompat switchCompat = (SwitchCompat) view;
                botaoAceitarTermos.setEnabled(true);

                if (switchCompat.isChecked()) {
                    botaoAceitarTermos.getBackground().mutate().setTint(corPrimaria);
                } else {
                    botaoAceitarTermos.getBackground().mutate().setTint(getResources().getColor(R.color.cor_cinza_baixo));
                }
            });

            // Created after the views are wired so the cancel and accept handlers can close this
            // exact dialog instance.
            final AlertDialog dialog = _alert.create();

            botaoCancelarTermos.setOnClickListener(view -> {
                dialog.dismiss();
            });

            botaoAceitarTermos.setOnClickListener(view -> {
                try {
                    if (switchAceite.isChecked()) {
                        dialog.dismiss();
                        botaoAddFoto.setVisibility(View.INVISIBLE);
                        botaoEnviarRevistoria.setEnabled(false);
                        enviarImagensRevistoria();
                    } else {
                        Toast.makeText(getBaseContext(), "Para continuar é necessário concordar com os termos de uso.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            });
            dialog.show();
        } catch (Exception e) {
            Toast.makeText(this, "Erro ao montar tela de aceite" + e, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true only when storage read, camera and location permissions are all granted.
     * Otherwise it fires the requests and returns false without waiting for the answers, so the
     * user must tap add again after granting. An exception also yields false.
     */
    public boolean verificarPermissoes() {
        try {
            if (verificarPermissaoParaLerArmazenamento() && verificarPermissaoParaCamera() &&
                    verificarPermissaoParaLocalizacao()) {
                return true;
            } else {
                // checkPermissions requests every missing permission from
                // REQUIRED_SDK_PERMISSIONS, and each check below may then issue another request
                // for the same permission.
                checkPermissions();
                if (!verificarPermissaoParaLerArmazenamento())
                    solicitarPermissaoParaLerArmazenamento();
                if (!verificarPermissaoParaCamera())
                    solicitarPermissaoCamera();
                if (!verificarPermissaoParaLocalizacao())
                    solicitarPermissaoLocalizacao();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Collects the required permissions not yet granted and requests them in one batch with
     * REQUEST_CODE_ASK_PERMISSIONS. When none is missing, it calls onRequestPermissionsResult
     * directly with every result granted. That handler acts only on request code 0, so this call
     * reaches only the superclass.
     */
    protected void checkPermissions() {
        try {
            final List<String> missingPermissions = new ArrayList<String>();
            // check all required dynamic permissions
            for (final String permission : REQUIRED_SDK_PERMISSIONS) {
                final int result = ContextCompat.checkSelfPermission(this, permission);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    missingPermissions.add(permission);
                }
            }
            if (!missingPermissions.isEmpty()) {
                ActivityCompat.requestPermissions(this,
                        missingPermissions.toArray(new String[missingPermissions.size()]),
                        REQUEST_CODE_ASK_PERMISSIONS);
            } else {
                final int[] grantResults = new int[REQUIRED_SDK_PERMISSIONS.length];
                Arrays.fill(grantResults, PackageManager.PERMISSION_GRANTED);
                onRequestPermissionsResult(REQUEST_CODE_ASK_PERMISSIONS, REQUIRED_SDK_PERMISSIONS, grantResults);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Creates a new Localizacao on every call and replaces _localizacao, which onPause later
     * stops.
     */
    public boolean verificarPermissaoParaLocalizacao() throws Exception {
        _localizacao = new Localizacao(this);

        return _localizacao.verificarPermissaoDeLocalizacaoFinal(this);
    }

    public boolean verificarPermissaoParaCamera() throws Exception {
        return getApplicationContext().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean verificarPermissaoParaLerArmazenamento() throws Exception {
        return getApplicationContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Uses REQUEST_CODE_ASK_PERMISSIONS, which onRequestPermissionsResult does not act on, so a
     * denial here produces no dialog.
     */
    public void solicitarPermissaoParaLerArmazenamento() throws Exception {

        try {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_CODE_ASK_PERMISSIONS);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Requests the camera with request code 0, the only code onRequestPermissionsResult reacts to;
     * does nothing when the permission is already granted.
     */
    public void solicitarPermissaoCamera() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            //Permissão concedida
        } else {
            // Solicitamos permissão ao usuário
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.CAMERA
                    },
                    0);
        }
    }

    /**
     * Explains why location is needed before asking, and shows nothing when permission is already
     * granted. Sim requests it through Localizacao and then runs checkPermissions for the other
     * permissions; Não finishes the activity.
     */
    public void solicitarPermissaoLocalizacao() {
        try {
            _localizacao = new Localizacao(this);

            // se não possui a permissão de acesso ao gps
            if (!_localizacao.verificarPermissaoDeLocalizacaoFinal(this)) {

                final AlertDialog.Builder dlg = new AlertDialog.Builder(this, R.style.CustomAlertDialog);

                dlg.setMessage("O Aplicativo precisa do acesso a sua Localização para realizar a Revistoria. \nPermitir?")

                        .setTitle("Permissão de Localização")
                        .setPositiveButton("Sim",
                                (dialog, id) -> {
                                    // solicita a permissão de localização ao usuário
                                    _localizacao.obterPermissaoDeLocalizacaoFinal(this);
                                    checkPermissions();
                                })
                        .setNegativeButton("Não",
                                (dialog, id) -> finish());

                dlg.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reacts only to the camera request with code 0. A denied or empty result, as with an
     * interrupted request, re-offers the request in a dialog: Sim asks again and Não finishes the
     * activity. Results for code 1 reach only the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            //Validar as permissões e obter resultado
            if (requestCode == 0) {
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    final AlertDialog.Builder dlg = new AlertDialog.Builder(this, R.style.CustomAlertDialog);

                    dlg.setMessage("O Aplicativo precisa do acesso a Câmera para realizar a Revistoria. \nPermitir?")

                            .setTitle("Permissão de Câmera")
                            .setPositiveButton("Sim",
                                    (dialog, id) -> {
                                        // solicita a permissão de acesso a câmera ao usuário
                                        solicitarPermissaoCamera();
                                    })
                            .setNegativeButton("Não",
                                    (dialog, id) -> finish());

                    dlg.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
