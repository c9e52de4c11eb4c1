/*
 * An Android screen where the user sets an origin and a destination for an assistance request on a
 * Google map, and then moves on to a checklist step or a confirmation step. onCreate finds the
 * views and wires them. When the map is ready, an empty origin is filled from the device's
 * approximate location. Tapping either address slides up a search panel, and typed queries are
 * geocoded off the UI thread into a list. preencherEndereco stores the chosen Address into the
 * shared DTO and moves a marker, with the side picked by isEnderecoOrigem. The "Próximo" button
 * validates both addresses and asks the repository for the checklist. The reply is handled by
 * retornoConsultaListaCheckList, and a result of 1 from either next step closes this screen as
 * well.
 */
package br.com.norvolin.modulowebassist.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.objetodominio.ClasseEndereco;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.Localizacao;
import br.com.norvolin.genericos.util.Retorno;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.modulowebassist.R;
import br.com.norvolin.modulowebassist.adapter.AdapterListaEnderecosWebAssist;
import br.com.norvolin.modulowebassist.dto.ClasseAssistenciaWebAssistDTO;
import br.com.norvolin.modulowebassist.dto.ClasseEnderecoWebAssistDTO;
import br.com.norvolin.modulowebassist.dto.ClassePerguntaWebAssistDTO;
import br.com.norvolin.modulowebassist.repositorio.RepositorioWebAssist;
import br.com.norvolin.modulowebassist.repositorio.eventos.CheckListEventoWebAssist;
import br.com.norvolin.modulowebassist.utils.WebAssistUtils;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class LocalizacaoWebAssistActivity extends BaseActivity implements OnMapReadyCallback, View.OnClickListener {

    /**
     * Zoom level used when only one marker is framed; with both markers visible the camera fits
     * bounds instead.
     */
    private int zoomCamera = 15;
    /**
     * True while the origin is being edited. preencherEndereco and configurarLocalizacaoNoMapa
     * read it to choose which DTO fields, text and marker to update. onClick sets it, and
     * configurarEnderecoGPS sets it to true.
     */
    private boolean isEnderecoOrigem = false;
    /**
     * Gate for search-as-you-type in onQueryTextChange. It is cleared just before
     * realizarNovaBusca and set again at the end of that method.
     */
    private boolean isBuscaPermitida = true;
    /**
     * Last query text read from the SearchView by realizarNovaBusca, whether it is for the origin
     * or the destination.
     */
    private String localizacaoOrigem;
    private WebAssistUtils _webAssistUtils;
    private GoogleMap mGoogleMap;
    /**
     * Created once in configurarComponentesTela and only ever added to. The bounds it builds
     * therefore cover every marker position placed so far, including markers that were later
     * replaced.
     */
    private LatLngBounds.Builder builder;
    private Localizacao localizacao;
    /**
     * Current geocoder results. It is null until a lookup returns or the list is cleared, and it
     * is passed to the adapter in whatever state it is in when the adapter is built.
     */
    private List<Address> listaDeEnderecos;

    private Gson _gson;
    private RepositorioWebAssist _repositorioWebAssist;

    /**
     * Shared request state, read from the "assistenciaDTO" extra. It holds both addresses, the
     * repository link, credentials, vehicle type, service and checklist, and it is passed as the
     * same extra to the next activity.
     */
    private ClasseAssistenciaWebAssistDTO classeAssistenciaWebAssistDTO = null;
    /**
     * Built lazily on the first search, so callers other than realizarNovaBusca null-check it or
     * run only after a search.
     */
    private AdapterListaEnderecosWebAssist adapterListaEnderecos;

    private AppCompatTextView txtTituloToolbar;
    private Toolbar toolbar;
    private LinearLayoutCompat toolbarLocalizacao;
    private ConstraintLayout
            constraintEnderecoOrigem,
            constraintEnderecoDestino,
            constraintPesquisarEnderecos,
            constraintMapa;
    private LinearLayoutCompat
            linearConfigurarEnderecos,
            linearSubtituloEndereco,
            linearComponenteEnderecoOrigem,
            linearComponenteEnderecoDestino;
    private AppCompatTextView textoDigiteEndereco;
    private AppCompatTextView textoEnderecoOrigem;
    private AppCompatTextView textoEnderecoDestino;
    private AppCompatImageView iconePontoAOrigem;
    private AppCompatImageView iconeApagarOrigem;
    private AppCompatImageView iconeApagarDestino;
    private AppCompatImageView iconePontoBDestino;
    private AppCompatImageView imagemPinsMapa;
    private AppCompatCheckBox checkBoxDuplicarEndereco;
    private SearchView searchBuscarEndereco;
    private RecyclerView recyclerEnderecos;
    /**
     * Switches role by its tag: 1010 means "Próximo" (validate and continue), and any other value,
     * set as 1020, means "Fechar" (close the search panel).
     */
    private AppCompatButton botaoDinamicoFecharProximo;
    /**
     * Each marker is null until its first address is placed and is replaced, not moved, on each
     * new address. The clear icons only hide them.
     */
    private Marker marcadorOrigem;
    private Marker marcadorDestino;
    private FrameLayout mapa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // The layout must be set before capturarComponentesTela, and the views captured before
            // configurarComponentesTela uses them. Exceptions are only printed, so a failure
            // leaves the screen partly set up.
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_assistencia24h_webassist_localizacao);
            getWindow().setStatusBarColor(corPrimaria);
            capturarComponentesTela();
            configurarComponentesTela();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Both next steps are started with request code 1, and requestCode is not checked. A
            // resultCode of 1 from either one is passed up as 1 and closes this screen, so the
            // whole flow unwinds.
            if (resultCode == 1) {
                setResult(1, new Intent());
                finish();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // While the search panel is open, back closes the panel instead of leaving. Otherwise it
        // returns result 1, the same code a finished next step passes up.
        if (constraintPesquisarEnderecos.getVisibility() == View.VISIBLE)
            animarFechamentoLinearEndereco();
        else {
            setResult(1, new Intent());
            LocalizacaoWebAssistActivity.this.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Keeps the destination row hidden whenever duplication is checked.
            if (checkBoxDuplicarEndereco.isChecked()) {
                linearComponenteEnderecoDestino.setVisibility(View.GONE);
            }

            // On the first start the map is not ready yet and onMapReady makes this call instead.
            // On later resumes it refills the origin from location only if the origin text was
            // cleared.
            if (mGoogleMap != null) {
                configurarEnderecoGPS();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with desRegistrar in onStop, so bus events, such as the checklist reply, are
        // handled only while the screen is started.
        BusProvider.registrar(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BusProvider.desRegistrar();
    }

    private void capturarComponentesTela() {
        try {
            //Toolbar
            txtTituloToolbar = findViewById(R.id.text_title_activity_modal);
            toolbar = findViewById(R.id.toolbar_modal);
            toolbarLocalizacao = findViewById(R.id.toolbar);
            mapa = findViewById(R.id.mapa);

            linearConfigurarEnderecos = findViewById(R.id.linearConfigurarEnderecos);
            constraintEnderecoOrigem = findViewById(R.id.constraintEnderecoOrigem);
            constraintEnderecoDestino = findViewById(R.id.constraintEnderecoDestino);
            constraintPesquisarEnderecos = findViewById(R.id.constraintPesquisarEnderecos);
            linearSubtituloEndereco = findViewById(R.id.linearSubtituloEndereco);
            linearComponenteEnderecoOrigem = findViewById(R.id.linearComponenteEnderecoOrigem);
            linearComponenteEnderecoDestino = findViewById(R.id.linearComponenteEnderecoDestino);
            textoEnderecoOrigem = findViewById(R.id.txtEnderecoOrigem);
            textoEnderecoDestino = findViewById(R.id.txtEnderecoDestino);
            iconePontoAOrigem = findViewById(R.id.iconePontoAOrigem);
            iconeApagarOrigem = findViewById(R.id.iconeApagarOrigem);
            iconeApagarDestino = findViewById(R.id.iconeApagarDestino);
            iconePontoBDestino = findViewById(R.id.iconePontoBDestino);
            checkBoxDuplicarEndereco = findViewById(R.id.checkBoxDuplicarEndereco);
            searchBuscarEndereco = findViewById(R.id.searchBuscarEndereco);
            recyclerEnderecos = findViewById(R.id.recyclerEnderecos);
            // The view with id botaoFechar serves as both the "Fechar" and the "Próximo" button;
            // its tag tells which.
            botaoDinamicoFecharProximo = findViewById(R.id.botaoFechar);
            constraintMapa = findViewById(R.id.constraintMapaWebAssist);
            imagemPinsMapa = findViewById(R.id.imagemPinsMapa);
            textoDigiteEndereco = findViewById(R.id.textoDigiteEndereco);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void configurarComponentesTela() {
        try {
            // The helpers are created before any listener is attached, because the listeners and
            // the map callbacks use them.
            localizacao = new Localizacao(LocalizacaoWebAssistActivity.this);
            builder = new LatLngBounds.Builder();
            _gson = new Gson();
            _webAssistUtils = new WebAssistUtils(LocalizacaoWebAssistActivity.this);

            if (getIntent().hasExtra("assistenciaDTO"))
                classeAssistenciaWebAssistDTO = (ClasseAssistenciaWebAssistDTO) getIntent().getSerializableExtra("assistenciaDTO");

            // The repository is built from the DTO's assistance link, so the "assistenciaDTO"
            // extra must be present for the screen to work.
            _repositorioWebAssist = new RepositorioWebAssist(LocalizacaoWebAssistActivity.this, classeAssistenciaWebAssistDTO.getLinkAssistencia24Horas());

            // The title defaults to the string resource and is replaced by the association's
            // module description when that lookup succeeds. The finally block sets the title
            // either way.
            String nomeModulo = getString(R.string.titulo_activity_assistencia24h);

            try {
                Globals globals = new Globals(this);
                nomeModulo = globals.consultarDadosAssociacao().getModulosPadroes().getMODULO_ASSISTENCIA().DescricaoApp;
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                txtTituloToolbar.setText(nomeModulo);
            }
            setSupportActionBar(toolbar);

            toolbar.setNavigationIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.icone_voltar));
            // Navigation goes through onBackPressed, so an open search panel is closed before the
            // screen is left.
            toolbar.setNavigationOnClickListener(v -> onBackPressed());

            // corPrimaria comes from BaseActivity and tints the bars, the icons and the search
            // hint text.
            toolbar.setBackgroundColor(corPrimaria);
            toolbarLocalizacao.setBackgroundColor(corPrimaria);
            imagemPinsMapa.setColorFilter(corPrimaria, PorterDuff.Mode.SRC_ATOP);
            textoDigiteEndereco.setTextColor(corPrimaria);
            iconePontoAOrigem.setColorFilter(corPrimaria, PorterDuff.Mode.SRC_ATOP);

            constraintEnderecoOrigem.setOnClickListener(this);
            constraintEnderecoDestino.setOnClickListener(this);
            botaoDinamicoFecharProximo.setOnClickListener(this);
            iconeApagarOrigem.setOnClickListener(this);
            iconeApagarDestino.setOnClickListener(this);

            // Copies the origin into the destination. If a destination already exists it first
            // asks for confirmation. Unchecking only shows the destination row again and leaves
            // any copied destination in place.
            checkBoxDuplicarEndereco.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    if (!textoEnderecoDestino.getText().toString().isEmpty()) {

                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
                        alertDialog.setTitle("Atenção");
                        alertDialog.setMessage("Deseja utilizar o mesmo endereço de Origem no Destino?");
                        // "Sim" overwrites the existing destination, both the structured and the
                        // formatted value, with the origin.
                        alertDialog.setPositiveButton("Sim", (dialog, which) -> {
                            linearComponenteEnderecoDestino.setVisibility(View.GONE);
                            classeAssistenciaWebAssistDTO.setEnderecoDestino(classeAssistenciaWebAssistDTO.getEnderecoOrigem());
                            classeAssistenciaWebAssistDTO.setEnderecoDestinoFormatado(classeAssistenciaWebAssistDTO.getEnderecoOrigemFormatado());
                            textoEnderecoDestino.setText(textoEnderecoOrigem.getText().toString());
                        });
                        // "Não" unchecks the box, which runs this listener again with false and
                        // shows the destination row.
                        alertDialog.setNegativeButton("Não", (dialog, which) -> checkBoxDuplicarEndereco.setChecked(false));
                        alertDialog.show();
                    } else if (!textoEnderecoOrigem.getText().toString().isEmpty()) {
                        linearComponenteEnderecoDestino.setVisibility(View.GONE);
                        botaoDinamicoFecharProximo.setText("Próximo");
                        botaoDinamicoFecharProximo.setTag(1010);
                        botaoDinamicoFecharProximo.setBackground(AppCompatResources.getDrawable(this, R.drawable.botao_arredondado_primario));
                        botaoDinamicoFecharProximo.getBackground().mutate().setTint(corPrimaria);
                        botaoDinamicoFecharProximo.setEnabled(true);
                        iconePontoBDestino.setColorFilter(corPrimaria, PorterDuff.Mode.SRC_ATOP);

                        classeAssistenciaWebAssistDTO.setEnderecoDestino(classeAssistenciaWebAssistDTO.getEnderecoOrigem());
                        classeAssistenciaWebAssistDTO.setEnderecoDestinoFormatado(classeAssistenciaWebAssistDTO.getEnderecoOrigemFormatado());
                        textoEnderecoDestino.setText(textoEnderecoOrigem.getText().toString());
                    } else {
                        // With neither address set, only the row is hidden. isCamposValidos copies
                        // the origin into the destination later, at submit time.
                        linearComponenteEnderecoDestino.setVisibility(View.GONE);
                    }
                } else {
                    linearComponenteEnderecoDestino.setVisibility(View.VISIBLE);
                }
            });

            searchBuscarEndereco.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submitting always searches, whatever the query length, and returning false
                    // lets the SearchView apply its default submit handling.
                    isBuscaPermitida = false;
                    realizarNovaBusca();
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String query) {
                    // Typing only searches once the query has more than 3 characters. For example
                    // "Rua" (3) is ignored and "Rua A" (5) searches. isBuscaPermitida stays false
                    // until realizarNovaBusca has handed its lookup on, and the lookups run one
                    // after another.
                    if (query.length() > 3) {
                        if (isBuscaPermitida) {
                            isBuscaPermitida = false;
                            realizarNovaBusca();
                        }
                    }
                    return false;
                }
            });

            // Called last, so every listener the map callbacks rely on is already wired.
            configurarMapa();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void configurarMapa() {
        try {
            // The map fragment is found by R.id.mapa. If it is absent, onMapReady never runs and
            // markers are never drawn.
            SupportMapFragment mapFrag = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.mapa);
            if (mapFrag != null)
                mapFrag.getMapAsync(LocalizacaoWebAssistActivity.this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            // Storing the map here is what enables configurarLocalizacaoNoMapa and the GPS step in
            // onResume, since both check mGoogleMap for null.
            mGoogleMap = googleMap;
            mGoogleMap.setBuildingsEnabled(true);
            mGoogleMap.setIndoorEnabled(true);

            // Taps on the map itself do nothing; addresses come only from search or location.
            mGoogleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng point) {

                }
            });

            // Returning true consumes the tap, so the map's default marker handling is skipped and
            // only the info window ("Origem"/"Destino") is shown.
            mGoogleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    marker.showInfoWindow();
                    return true;
                }
            });
            configurarEnderecoGPS();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void configurarEnderecoGPS() {
        try {
            // Runs only while the origin text is empty, so a chosen origin is never overwritten.
            // It sets isEnderecoOrigem so the origin marker is the one placed.
            if (TextUtils.isEmpty(textoEnderecoOrigem.getText())) {
                isEnderecoOrigem = true;

                ClasseEndereco enderecoBusca = localizacao.buscarEnderecoAproximadoLatitudeLongitude();
                // For example, Rua A, 10, Centro, Cidade, SP, Brasil formats as "Rua A, 10 -
                // Centro, Cidade - SP, Brasil". A null part is printed as "null" by String.format.
                String endereco = String.format("%s, %s - %s, %s - %s, %s",
                        enderecoBusca.getLogradouro(),
                        enderecoBusca.getNumero(),
                        enderecoBusca.getBairro(),
                        enderecoBusca.getCidade(),
                        enderecoBusca.getEstado(),
                        enderecoBusca.getPais());

                classeAssistenciaWebAssistDTO.setEnderecoOrigemFormatado(endereco);
                ClasseEnderecoWebAssistDTO enderecoWebAssist = new ClasseEnderecoWebAssistDTO();
                enderecoWebAssist.setLogradouro(enderecoBusca.getLogradouro());
                enderecoWebAssist.setNumero(enderecoBusca.getNumero());
                enderecoWebAssist.setReferencia("");
                enderecoWebAssist.setBairro(enderecoBusca.getBairro());
                enderecoWebAssist.setCidade(enderecoBusca.getCidade());
                enderecoWebAssist.setUf(enderecoBusca.getEstado());
                // Coordinates come from the Localizacao getters, not from the looked-up address.
                enderecoWebAssist.setLat(String.valueOf(localizacao.getLatitude()));
                enderecoWebAssist.setLng(String.valueOf(localizacao.getLongitude()));
                classeAssistenciaWebAssistDTO.setEnderecoOrigem(enderecoWebAssist);
                textoEnderecoOrigem.setText(endereco);
                // The destination point icon is tinted once an origin exists.
                iconePontoBDestino.setColorFilter(corPrimaria, PorterDuff.Mode.SRC_ATOP);
                configurarLocalizacaoNoMapa(localizacao.getLatitude(), localizacao.getLongitude());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void animarAberturaLinearEndereco() {
        try {
            // The offset is the full display height minus the map height, negated. For example,
            // 2000 px minus 1200 px gives -800, so the panel slides up by 800 px over 500 ms.
            float alturaDaTela = Resources.getSystem().getDisplayMetrics().heightPixels;
            float alturaMapa = constraintMapa.getHeight();
            float alturaAnimar = (alturaDaTela - alturaMapa) * -1f;

            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat
                    (linearConfigurarEnderecos, "translationY", alturaAnimar);
            objectAnimator.setDuration(500);
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The map is hidden as soon as the slide starts. It becomes visible again only
                    // at the end of animarFechamentoLinearEndereco.
                    constraintMapa.setVisibility(View.INVISIBLE);
                    super.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    linearConfigurarEnderecos.setVisibility(View.INVISIBLE);
                    constraintPesquisarEnderecos.setVisibility(View.VISIBLE);
                    // setIconified(false) opens the search field for typing right away.
                    searchBuscarEndereco.setIconified(false);
                    botaoDinamicoFecharProximo.setBackground(AppCompatResources.getDrawable(LocalizacaoWebAssistActivity.this, R.drawable.botao_arredondado_cinza));
                    botaoDinamicoFecharProximo.setText("Fechar");
                    botaoDinamicoFecharProximo.setEnabled(true);
                    // The button is switched to "Fechar" mode (tag 1020) but left invisible while
                    // the panel is open. animarFechamentoLinearEndereco shows it again.
                    botaoDinamicoFecharProximo.setTag(1020);
                    botaoDinamicoFecharProximo.setVisibility(View.INVISIBLE);
                }
            });
            objectAnimator.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void animarFechamentoLinearEndereco() {
        try {
            // Visibility is restored before the slide back to translation 0, and the destination
            // row is shown only when duplication is off.
            constraintPesquisarEnderecos.setVisibility(View.GONE);
            linearComponenteEnderecoOrigem.setVisibility(View.VISIBLE);
            linearConfigurarEnderecos.setVisibility(View.VISIBLE);
            linearSubtituloEndereco.setVisibility(View.VISIBLE);
            checkBoxDuplicarEndereco.setVisibility(View.VISIBLE);
            botaoDinamicoFecharProximo.setVisibility(View.VISIBLE);
            if (!checkBoxDuplicarEndereco.isChecked()) {
                linearComponenteEnderecoDestino.setVisibility(View.VISIBLE);
            }

            float alturaAnimar = 0;
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat
                    (linearConfigurarEnderecos, "translationY", alturaAnimar);
            objectAnimator.setDuration(500);
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // The button always returns to "Próximo" (tag 1010). It is enabled when both
                    // texts are filled, or when the destination is empty and duplication is on.
                    // For example, an origin with no destination and the box unchecked gives a
                    // grey, disabled button.
                    botaoDinamicoFecharProximo.setText("Próximo");
                    botaoDinamicoFecharProximo.setTag(1010);

                    if ((!textoEnderecoDestino.getText().toString().isEmpty() && !textoEnderecoOrigem.getText().toString().isEmpty()) ||
                            (textoEnderecoDestino.getText().toString().isEmpty() && checkBoxDuplicarEndereco.isChecked())) {

                        botaoDinamicoFecharProximo.setBackground(AppCompatResources.getDrawable(LocalizacaoWebAssistActivity.this, R.drawable.botao_arredondado_primario));
                        botaoDinamicoFecharProximo.getBackground().mutate().setTint(corPrimaria);
                        botaoDinamicoFecharProximo.setEnabled(true);
                    } else {
                        botaoDinamicoFecharProximo.setBackground(AppCompatResources.getDrawable(LocalizacaoWebAssistActivity.this, R.drawable.botao_arredondado_cinza));
                        botaoDinamicoFecharProximo.setEnabled(false);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The map reappears only after the panel has settled.
                    constraintMapa.setVisibility(View.VISIBLE);
                }
            });
            objectAnimator.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void realizarNovaBusca() {
        try {
            // The query is read from the SearchView itself rather than from the listener argument,
            // so the submit and change paths behave the same.
            localizacaoOrigem = searchBuscarEndereco.getQuery().toString();

            // The adapter and the layout manager are built once, on the first search. The adapter
            // is handed the current list, which may still be null, together with the Localizacao
            // helper and the SearchView.
            if (recyclerEnderecos.getAdapter() == null) {
                recyclerEnderecos.setHasFixedSize(true);
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getBaseContext(), RecyclerView.VERTICAL, false);
                recyclerEnderecos.setLayoutManager(mLayoutManager);
                adapterListaEnderecos = new AdapterListaEnderecosWebAssist(LocalizacaoWebAssistActivity.this, listaDeEnderecos, localizacao, searchBuscarEndereco);
                recyclerEnderecos.setAdapter(adapterListaEnderecos);
            }

            if (!localizacaoOrigem.isEmpty()) {
                // At most 5 candidate addresses are asked for, in the device locale, off the UI
                // thread and one search after another. An empty result leaves the list on screen
                // unchanged.
                String busca = localizacaoOrigem;
                // busca is a local copy, so this lookup stays tied to its own query even if a
                // later search overwrites localizacaoOrigem first. Geocoder lookups can block,
                // which is why they run on this executor.
                AsyncTask.SERIAL_EXECUTOR.execute(() -> {
                    try {
                        List<Address> enderecos = new Geocoder(getApplicationContext(), Locale.getDefault()).getFromLocationName(busca, 5);
                        // The list field and the adapter are touched only on the UI thread. A
                        // failed lookup is only printed and leaves the list as it was.
                        runOnUiThread(() -> {
                            listaDeEnderecos = enderecos;
                            if (!listaDeEnderecos.isEmpty()) {
                                adapterListaEnderecos.atualizarItens(listaDeEnderecos);
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                });
            }
            // The search is allowed again once the lookup is handed on.
            isBuscaPermitida = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void preencherEndereco(String enderecoFormatado, Address endereco) {
        try {
            // Choosing an address empties the result list, so the panel is clear the next time it
            // opens.
            listaDeEnderecos = new ArrayList<>();
            ClasseEnderecoWebAssistDTO enderecoWebAssist = new ClasseEnderecoWebAssistDTO();
            enderecoWebAssist.setLogradouro(endereco.getThoroughfare()); //logradouro
            enderecoWebAssist.setNumero(endereco.getSubThoroughfare());  //numero
            enderecoWebAssist.setBairro(endereco.getSubLocality()); // bairro
            enderecoWebAssist.setCidade(endereco.getSubAdminArea()); //cidade
            enderecoWebAssist.setUf(endereco.getAdminArea());    //uf
            enderecoWebAssist.setLat(String.valueOf(endereco.getLatitude()));
            enderecoWebAssist.setLng(String.valueOf(endereco.getLongitude()));
            enderecoWebAssist.setReferencia("");

            adapterListaEnderecos.atualizarItens(listaDeEnderecos);
            // The marker is placed before the DTO is updated. Both steps depend on
            // isEnderecoOrigem, which the last onClick or the GPS step set.
            configurarLocalizacaoNoMapa(endereco.getLatitude(), endereco.getLongitude());

            if (isEnderecoOrigem) {
                classeAssistenciaWebAssistDTO.setEnderecoOrigemFormatado(enderecoFormatado);
                classeAssistenciaWebAssistDTO.setEnderecoOrigem(enderecoWebAssist);
                textoEnderecoOrigem.setText(enderecoFormatado);
                iconePontoBDestino.setColorFilter(corPrimaria, PorterDuff.Mode.SRC_ATOP);
            } else {
                classeAssistenciaWebAssistDTO.setEnderecoDestinoFormatado(enderecoFormatado);
                classeAssistenciaWebAssistDTO.setEnderecoDestino(enderecoWebAssist);
                textoEnderecoDestino.setText(enderecoFormatado);
            }
            // This must follow setText, because the closing animation decides from both texts
            // whether "Próximo" is enabled.
            animarFechamentoLinearEndereco();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void configurarLocalizacaoNoMapa(double latitude, double longitude) {
        try {
            // Before onMapReady this does nothing, so an address chosen earlier gets no marker.
            if (mGoogleMap != null) {
                LatLng endereco = new LatLng(latitude, longitude);
                if (isEnderecoOrigem) {
                    if (marcadorOrigem != null) marcadorOrigem.remove();
                    marcadorOrigem = mGoogleMap.addMarker(new MarkerOptions().position(endereco).title("Origem"));

                    // The new position is added to the shared bounds builder. When the other
                    // marker is visible, the camera fits the bounds with 100 px padding; otherwise
                    // it zooms to zoomCamera on the new marker. A marker hidden by a clear icon
                    // counts as absent here.
                    builder.include(marcadorOrigem != null ? marcadorOrigem.getPosition() : new LatLng(0, 0));
                    LatLngBounds bounds = builder.build();
                    if (marcadorDestino != null && marcadorDestino.isVisible()) {
                        CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds, 100);
                        mGoogleMap.animateCamera(update);
                    } else {
                        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(marcadorOrigem.getPosition(), zoomCamera);
                        mGoogleMap.animateCamera(update);
                    }
                } else {
                    if (marcadorDestino != null) marcadorDestino.remove();
                    marcadorDestino = mGoogleMap.addMarker(new MarkerOptions().position(endereco).title("Destino"));

                    builder.include(marcadorDestino != null ? marcadorDestino.getPosition() : new LatLng(0, 0));
                    LatLngBounds bounds = builder.build();

                    if (marcadorOrigem != null && marcadorOrigem.isVisible()) {
                        CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds, 100);
                        mGoogleMap.animateCamera(update);
                    } else {
                        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(marcadorDestino.getPosition(), zoomCamera);
                        mGoogleMap.animateCamera(update);
                    }
                }
                // This permission check controls only the setBuildingsEnabled call at the end. The
                // markers and the camera have already been updated when it returns early.
                if (ActivityCompat.checkSelfPermission(LocalizacaoWebAssistActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(LocalizacaoWebAssistActivity.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                mGoogleMap.setBuildingsEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isCamposValidos() {
        try {
            // The origin is required and is judged by its text, so clearing the text blocks
            // submission even though the DTO still holds the old origin.
            if (TextUtils.isEmpty(textoEnderecoOrigem.getText().toString())) {
                UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_SHORT, "Favor preencher o campo endereço de Origem.", LocalizacaoWebAssistActivity.this);
                return false;
            }

            // With duplication on, the origin is copied into the destination again at submit time,
            // so the destination matches the latest origin even if the origin changed after the
            // box was ticked.
            if (checkBoxDuplicarEndereco.isChecked()) {
                classeAssistenciaWebAssistDTO.setEnderecoDestino(classeAssistenciaWebAssistDTO.getEnderecoOrigem());
                classeAssistenciaWebAssistDTO.setEnderecoDestinoFormatado(classeAssistenciaWebAssistDTO.getEnderecoOrigemFormatado());
                textoEnderecoDestino.setText(textoEnderecoOrigem.getText().toString());
            }

            // After that copy the destination text equals a non-empty origin, so this check
            // matters only when duplication is off. Any exception also counts as invalid.
            if (TextUtils.isEmpty(textoEnderecoDestino.getText().toString()) && !checkBoxDuplicarEndereco.isChecked()) {
                UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_SHORT, "Favor preencher o campo endereço de Destino.", LocalizacaoWebAssistActivity.this);
                return false;
            }

            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    private void ConsultarListaChecklist() {
        try {
            // The progress shown here is hidden by retornoConsultaListaCheckList, or here if the
            // request throws before it is sent.
            mostrarProgress(R.id.progressPrincipalWebAssist);
            // The request uses the login and password carried in the DTO; its reply is handled in
            // retornoConsultaListaCheckList.
            _repositorioWebAssist.listarChecklist(classeAssistenciaWebAssistDTO.getLoginWebAssist(), classeAssistenciaWebAssistDTO.getSenhaWebAssist());
        } catch (Exception ex) {
            esconderProgress(R.id.progressPrincipalWebAssist);
            ex.printStackTrace();
        }
    }

    @Retorno
    public void retornoConsultaListaCheckList (CheckListEventoWebAssist checkListEventoWebAssist){
        // Progress is hidden first, so every outcome below clears it.
        esconderProgress(R.id.progressPrincipalWebAssist);
        try {
            // A non-null mensagemErro on the event is shown as a toast. Otherwise the JSON reply
            // counts as a success only when codRetorno is 1 and its mensagemErro is empty; any
            // other reply shows that message in an alert.
            if (checkListEventoWebAssist.mensagemErro == null) {
                String mensagemErro = checkListEventoWebAssist.retornoChecklist.get("mensagemErro").getAsString();
                int codRetorno = checkListEventoWebAssist.retornoChecklist.get("codRetorno").getAsInt();

                if (codRetorno == 1 && mensagemErro.equals("")) {
                    // The questions are read from result.perguntas. A missing key or a wrong type
                    // throws, and the catch then shows the generic alert.
                    JsonArray jsonArray = checkListEventoWebAssist.retornoChecklist.get("result").getAsJsonObject().get("perguntas").getAsJsonArray();
                    classeAssistenciaWebAssistDTO.setListaCheckListTodasPerguntas(Arrays.asList(_gson.fromJson(jsonArray, ClassePerguntaWebAssistDTO[].class)));
                    // The full question list is kept in the DTO and stored through WebAssistUtils
                    // before it is filtered.
                    _webAssistUtils.gravarCheckList(jsonArray);

                    filtrarPerguntasCheckList();

                    // The checklist step opens only if some question applies to this vehicle and
                    // service; otherwise the flow goes straight to confirmation.
                    if (!classeAssistenciaWebAssistDTO.getListaCheckListPerguntasFiltradas().isEmpty())
                        abrirEtapaCheckList();
                    else
                        abrirEtapaConfirmacao();
                } else {
                    UtilsMobile.mostrarAlertaComBotao("Oopss..", mensagemErro, (dialog, which) -> {

                    }, this);
                }
            } else {
                Toast.makeText(this, checkListEventoWebAssist.mensagemErro, Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            UtilsMobile.mostrarAlertaComBotao("Oopss..", "Não foi possível consultar o Checklist. Favor contactar a Associação!", (dialog, which) -> {

            }, this);
            ex.printStackTrace();
        }
    }

    private void filtrarPerguntasCheckList() {
        try {
            // A fresh list is set each time, so repeated replies do not pile up questions.
            classeAssistenciaWebAssistDTO.setListaCheckListPerguntasFiltradas(new ArrayList<>());
            for (ClassePerguntaWebAssistDTO pergunta : classeAssistenciaWebAssistDTO.getListaCheckListTodasPerguntas()) {
                // A question is kept when one of its vehicle types equals the DTO's vehicle type
                // id as text and one of its services equals the service id. For example, with
                // vehicle 2 and service "20", a question with types ["1","2"] and services
                // ["10","20"] is added once.
                for (String tipoVeiculo : pergunta.getTiposVeiculo()) {
                    if (tipoVeiculo.equals(String.valueOf(classeAssistenciaWebAssistDTO.getId_Tipo_Veiculo()))) {
                        for (String servico : pergunta.getServicos()) {
                            if (servico.equals(classeAssistenciaWebAssistDTO.getServico().getId())) {
                                classeAssistenciaWebAssistDTO.getListaCheckListPerguntasFiltradas().add(pergunta);
                            }
                        }
                        // The loop stops at the first matching vehicle type, so repeated type
                        // entries do not add the question again.
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void abrirEtapaConfirmacao() {
        try {
            Intent i = new Intent(this, ConfirmacaoWebAssistActivity.class);
            i.putExtra("assistenciaDTO", classeAssistenciaWebAssistDTO);
            // Request code 1 is used for both next steps. Their result is handled in
            // onActivityResult.
            startActivityForResult(i, 1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void abrirEtapaCheckList() {
        try {
            Intent intent = new Intent(this, CheckListWebAssistActivity.class);
            intent.putExtra("assistenciaDTO", classeAssistenciaWebAssistDTO);
            startActivityForResult(intent, 1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            // Opening the origin search sets the side flag, clears the query without submitting
            // it, and hides the subtitle, the checkbox and the other address row before the panel
            // slides up.
            if (id == constraintEnderecoOrigem.getId()) {
                isEnderecoOrigem = true;
                searchBuscarEndereco.setQuery("", false);
                searchBuscarEndereco.setQueryHint("Onde você está?");
                linearSubtituloEndereco.setVisibility(View.GONE);
                checkBoxDuplicarEndereco.setVisibility(View.GONE);
                linearComponenteEnderecoDestino.setVisibility(View.GONE);
                animarAberturaLinearEndereco();

            } else if (id == constraintEnderecoDestino.getId()) {
                // The destination search mirrors the origin search, with isEnderecoOrigem false,
                // so a chosen address fills the destination.
                isEnderecoOrigem = false;
                searchBuscarEndereco.setQuery("", false);
                searchBuscarEndereco.setQueryHint("Qual será seu destino?");
                linearSubtituloEndereco.setVisibility(View.GONE);
                checkBoxDuplicarEndereco.setVisibility(View.GONE);
                linearComponenteEnderecoOrigem.setVisibility(View.GONE);
                animarAberturaLinearEndereco();

            } else if (id == botaoDinamicoFecharProximo.getId()) {
                // setTag(1010) stores a boxed Integer, so equals(1010) matches only "Próximo"
                // mode. Any other tag, 1020, closes the panel instead.
                if (botaoDinamicoFecharProximo.getTag().equals(1010)) {
                    if (isCamposValidos()) {
                        // The map keys "origem" and "destino" are stored in the DTO before the
                        // checklist request, which is sent only if validation passes.
                        HashMap<String, ClasseEnderecoWebAssistDTO> enderecos = new HashMap<>();
                        enderecos.put("origem", classeAssistenciaWebAssistDTO.getEnderecoOrigem());
                        enderecos.put("destino", classeAssistenciaWebAssistDTO.getEnderecoDestino());
                        classeAssistenciaWebAssistDTO.setEnderecos(enderecos);
                        ConsultarListaChecklist();
                    }
                } else {
                    // Closing from "Fechar" mode clears the results and shows the button again
                    // through animarFechamentoLinearEndereco.
                    listaDeEnderecos = new ArrayList<>();
                    if (adapterListaEnderecos != null) {
                        adapterListaEnderecos.atualizarItens(listaDeEnderecos);
                    }
                    animarFechamentoLinearEndereco();
                }
            } else if (id == iconeApagarOrigem.getId()) {
                // The origin marker is hidden, not removed, so configurarLocalizacaoNoMapa stops
                // framing it. With empty text, onResume fills the origin from location again.
                marcadorOrigem.setVisible(false);
                if (marcadorDestino != null && marcadorDestino.isVisible()) {
                    CameraUpdate update = CameraUpdateFactory.newLatLngZoom(marcadorDestino.getPosition(), zoomCamera);
                    mGoogleMap.animateCamera(update);
                }
                textoEnderecoOrigem.setText("");
            } else if (id == iconeApagarDestino.getId()) {
                // Clearing the destination leaves its marker in place and only recenters on the
                // origin, when the origin is visible.
                if (marcadorOrigem != null && marcadorOrigem.isVisible()) {
                    CameraUpdate update = CameraUpdateFactory.newLatLngZoom(marcadorOrigem.getPosition(), zoomCamera);
                    mGoogleMap.animateCamera(update);
                }
                textoEnderecoDestino.setText("");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
