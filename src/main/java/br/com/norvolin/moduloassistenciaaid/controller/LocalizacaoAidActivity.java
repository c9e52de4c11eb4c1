/*
 * Lets the user choose an origin and a destination address for an assistance request, writes them
 * into the shared ClasseAssistenciaAidDTO, and moves on to a checklist or confirmation screen.
 * Once the map is ready, the origin can be prefilled from the device's approximate GPS address.
 * Either side can also come from a search panel that geocodes typed text into suggestions; a
 * chosen suggestion comes back through preencherEndereco, and isEnderecoOrigem decides which side
 * it fills. Each chosen point gets a map marker, and the camera either zooms on it or fits the
 * points placed so far. The next button validates the addresses and sends a checklist query
 * through the repository, and the reply arrives as a bus event that picks the next screen.
 */
package br.com.norvolin.moduloassistenciaaid.controller;

import android.Manifest;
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
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.Localizacao;
import br.com.norvolin.genericos.util.Retorno;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.moduloassistenciaaid.adapter.AdapterEnderecosAid;
import br.com.norvolin.moduloassistenciaaid.controller.databinding.ActivityLocalizacaoAidBinding;
import br.com.norvolin.moduloassistenciaaid.dto.ClasseChecklistAid;
import br.com.norvolin.moduloassistenciaaid.dto.ClasseEnderecoDto;
import br.com.norvolin.moduloassistenciaaid.eventos.ConsultaCheckListEvento;
import br.com.norvolin.moduloassistenciaaid.novoatendimento.ClasseAssistenciaAidDTO;
import br.com.norvolin.moduloassistenciaaid.objetodominio.ClasseConsultaChecklistDTO;
import br.com.norvolin.moduloassistenciaaid.repositorio.AidRepositorio;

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
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own map callback and as the single click listener for both address rows, the next
 * button and both clear icons; onClick tells them apart by view id.
 */
public class LocalizacaoAidActivity extends BaseActivity implements OnMapReadyCallback, View.OnClickListener {

    /**
     * Zoom level used whenever the camera centers on a single marker; when both markers are
     * visible, the camera fits bounds instead.
     */
    private final int zoomCamera = 18;

    private AdapterEnderecosAid adapterEnderecosAid;
    /**
     * Collects every marker position added in configurarLocalizacaoNoMapa and is not reset
     * anywhere in this class, so the bounds it builds cover every point placed so far.
     */
    private LatLngBounds.Builder builder;

    /**
     * Selects which side the next chosen address fills and which marker gets placed: true for
     * origin, false for destination. The row taps in onClick and the GPS prefill set it.
     */
    private boolean isEnderecoOrigem = false;
    /**
     * Gates searches started by typing. It is cleared before a search starts and set again once
     * the lookup is queued or the search panel opens, so onQueryTextChange cannot start another
     * search in between.
     */
    private boolean isBuscaPermitida = true;

    /**
     * Latest geocoder results, or an empty list after an address is chosen or a failed next press;
     * the adapter is refreshed from it.
     */
    private List<Address> listaDeEnderecos;
    /**
     * Empty backing list handed to the adapter when the adapter is first created.
     */
    private List<Address> listaEndereco;

    private Gson _gson;
    private GoogleMap mGoogleMap;
    private Marker markerOrigem;
    private Marker markerDestino;

    private AidRepositorio _repositorioAid;

    /**
     * Location helper started in onStart and stopped in onStop; it also supplies the approximate
     * street address used to prefill the origin.
     */
    private Localizacao localizacao;
    /**
     * Request state read from the launching intent, filled in place with origin and destination,
     * and passed whole to the next screen.
     */
    private ClasseAssistenciaAidDTO classeAssistenciaAidDTO;
    private ActivityLocalizacaoAidBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The DTO must be read before the repository is built, because the repository takes its
        // link from it. Any exception here is only printed.
        try {
            super.onCreate(savedInstanceState);
            binding = ActivityLocalizacaoAidBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());

            getWindow().setStatusBarColor(corPrimaria);
            listaEndereco = new ArrayList<>();
            _gson = new Gson();
            localizacao = new Localizacao(this);
            builder = new LatLngBounds.Builder();

            if (getIntent().hasExtra("classeAssistenciaAidDTO"))
                classeAssistenciaAidDTO = (ClasseAssistenciaAidDTO) getIntent().getSerializableExtra("classeAssistenciaAidDTO");

            _repositorioAid = new AidRepositorio(this, classeAssistenciaAidDTO.getLinkAssistencia24Horas());

            configurarLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        try {
            super.onStart();
            // Location requests restart every time the screen becomes visible. Registering on the
            // bus here pairs with the unregister in onStop, so checklist replies are delivered
            // only while the screen is started.
            localizacao.solicitarLocalizacao();
            localizacao.getLocalizacao();
            BusProvider.registrar(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        try {
            super.onStop();
            // Mirrors onStart: leaves the bus first, then stops GPS and location requests.
            BusProvider.desRegistrar();
            localizacao.stopGPS();
            localizacao.pararSolicitacaoLocalizacao();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Keeps the destination row hidden while origin is reused as destination. The GPS
            // prefill is retried only once the map exists, and configurarEnderecoGPS skips when an
            // origin is already shown, so coming back to this screen does not overwrite a chosen
            // origin.
            if (binding.checkBoxDuplicarEnderecoAid.isChecked()) {
                binding.linearComponenteEnderecoDestino.setVisibility(View.GONE);
            }

            if (mGoogleMap != null)
                configurarEnderecoGPS();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);

            // When a child screen ends with result code 1, this screen closes as well and passes 1
            // on to its own caller; the request code is not checked.
            if (resultCode == 1) {
                setResult(1, new Intent());
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Back first closes the search panel if it is open, and leaves the screen only when
            // the panel is already closed.
            if (binding.constraintPesquisarEnderecosAid.getVisibility() == View.VISIBLE) {
                animarFechamentoLinearEndereco();
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void configurarLayout() {
        try {
            // Sets up the toolbar, colors, listeners, the reuse-origin checkbox and the search
            // box, and only then requests the map, so onMapReady runs after all of these exist.
            final Toolbar toolbar = findViewById(R.id.toolbar_modal);
            final AppCompatTextView textoTitulo = findViewById(R.id.text_title_activity_modal);

            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(AppCompatResources.getDrawable(this, R.drawable.icone_voltar));

            // The title falls back to the string resource. The finally block sets whichever name
            // is available, even when reading the association data throws.
            String nomeModulo = getString(R.string.titulo_activity_assistencia24h);
            try {
                Globals globals = new Globals(this);
                nomeModulo = globals.consultarDadosAssociacao().getModulosPadroes().getMODULO_ASSISTENCIA().DescricaoApp;

            } catch (Exception e) {
                e.printStackTrace();

            } finally {
                textoTitulo.setText(nomeModulo);
            }
            // The navigation arrow goes through onBackPressed, so it also closes the search panel
            // before leaving.
            toolbar.setNavigationOnClickListener(item -> onBackPressed());
            toolbar.setBackgroundColor(corPrimaria);
            binding.toolbar.getRoot().setBackgroundColor(corPrimaria);

            binding.imagemPinsMapa.setColorFilter(corPrimaria);
            binding.textoDigiteEndereco.setTextColor(corPrimaria);

            binding.constraintEnderecoOrigemAid.setOnClickListener(this);
            binding.constraintEnderecoDestinoAid.setOnClickListener(this);
            binding.botaoProximo.setOnClickListener(this);
            binding.iconeApagarOrigem.setOnClickListener(this);
            binding.iconeApagarDestino.setOnClickListener(this);

            binding.iconePontoAAid.setColorFilter(corPrimaria);

            // Checking the box leads to one of three outcomes. If a destination is already shown,
            // the user confirms before origin replaces it. If there is no destination but there is
            // an origin, origin is reused at once and the next button is enabled. If neither is
            // shown, the destination row is only hidden. Unchecking the box shows the row again.
            binding.checkBoxDuplicarEnderecoAid.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    if (!binding.txtEnderecoDestinoAid.getText().toString().isEmpty()) {

                        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                        dialog.setTitle("Atenção");
                        dialog.setMessage("Deseja utilizar o mesmo endereço de origem no destino?");
                        dialog.setPositiveButton("Sim", (dialog12, which) -> {

                            binding.linearComponenteEnderecoDestino.setVisibility(View.GONE);

                            // Each origin field is copied only when it is non-empty, so missing
                            // parts reach the destination as empty strings rather than nulls.
                            String logradouro = "";
                            String numero = "";
                            String bairro = "";
                            String cidade = "";
                            String estado = "";
                            String cep = "";

                            if (!TextUtils.isEmpty(classeAssistenciaAidDTO.getEndereco_origem().getLogradouro_origem()))
                                logradouro = classeAssistenciaAidDTO.getEndereco_origem().getLogradouro_origem();

                            if (!TextUtils.isEmpty(classeAssistenciaAidDTO.getEndereco_origem().getNumero_origem()))
                                numero = classeAssistenciaAidDTO.getEndereco_origem().getNumero_origem();

                            if (!TextUtils.isEmpty(classeAssistenciaAidDTO.getEndereco_origem().getBairro_origem()))
                                bairro = classeAssistenciaAidDTO.getEndereco_origem().getBairro_origem();

                            if (!TextUtils.isEmpty(classeAssistenciaAidDTO.getEndereco_origem().getCidade_origem()))
                                cidade = classeAssistenciaAidDTO.getEndereco_origem().getCidade_origem();

                            if (!TextUtils.isEmpty(classeAssistenciaAidDTO.getEndereco_origem().getEstado_origem()))
                                estado = classeAssistenciaAidDTO.getEndereco_origem().getEstado_origem();

                            if (!TextUtils.isEmpty(classeAssistenciaAidDTO.getEndereco_origem().getCEP_origem()))
                                cep = classeAssistenciaAidDTO.getEndereco_origem().getCEP_origem();

                            ClasseEnderecoDto endereco = new ClasseEnderecoDto();
                            endereco.setLogradouro_destino(logradouro);
                            endereco.setNumero_destino(numero);
                            endereco.setBairro_destino(bairro);
                            endereco.setCidade_destino(cidade);
                            endereco.setEstado_destino(estado);
                            endereco.setCEP_destino(UtilsMobile.converterTextoParaFormatoEscrita(cep));
                            endereco.setComplemento_destino("");

                            classeAssistenciaAidDTO.setEndereco_destino(endereco);
                            // The formatted text and the visible label are copied from origin too,
                            // so the DTO and the screen agree on the destination.
                            classeAssistenciaAidDTO.setEnderecoDestinoFormatado(classeAssistenciaAidDTO.getEnderecoOrigemFormatado());

                            binding.txtEnderecoDestinoAid.setText(binding.txtEnderecoOrigemAid.getText().toString());
                        });
                        // Declining unchecks the box, which runs this listener again with false
                        // and shows the destination row.
                        dialog.setNegativeButton("Não", (dialog1, which) -> binding.checkBoxDuplicarEnderecoAid.setChecked(false));
                        dialog.show();
                    } else {
                        if (!binding.txtEnderecoOrigemAid.getText().toString().isEmpty()) {
                            binding.linearComponenteEnderecoDestino.setVisibility(View.GONE);
                            // Only this branch enables the next button, because a shown origin
                            // exists to reuse.
                            mudarEstadoBotaoProximo(true);

                            binding.iconePontoBAid.setColorFilter(corPrimaria, PorterDuff.Mode.SRC_ATOP);

                            // Here the origin DTO object itself is assigned as destination,
                            // whereas the confirm branch builds new destination fields.
                            classeAssistenciaAidDTO.setEndereco_destino(classeAssistenciaAidDTO.getEndereco_origem());
                            classeAssistenciaAidDTO.setEnderecoDestinoFormatado(classeAssistenciaAidDTO.getEnderecoOrigemFormatado());

                            binding.txtEnderecoDestinoAid.setText(binding.txtEnderecoOrigemAid.getText().toString());
                        } else {
                            binding.linearComponenteEnderecoDestino.setVisibility(View.GONE);
                        }
                    }
                } else {
                    binding.linearComponenteEnderecoDestino.setVisibility(View.VISIBLE);
                }
            });

            binding.searchBuscarEnderecoAid.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    isBuscaPermitida = false;
                    realizarNovaBusca();
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Submitting always searches. Typing searches only once the text is longer
                    // than 3 characters, for example at the fourth letter, and only while no
                    // search is being started. Both handlers return false, so the SearchView keeps
                    // its default handling.
                    if (newText.length() > 3 && isBuscaPermitida) {
                        isBuscaPermitida = false;
                        realizarNovaBusca();
                    }
                    return false;
                }
            });

            configurarMapa();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the adapter on first use, then geocodes the query off the UI thread, one search after
     * another, and asks for at most 5 matches. An empty query, or a geocoder result with no
     * matches, leaves the list as it was.
     */
    private void realizarNovaBusca() {
        try {
            String endereco = binding.searchBuscarEnderecoAid.getQuery().toString();
            // The adapter is built on the first search and wired to listaEndereco and the location
            // helper. The flag is set back here, so the first call never leaves typing blocked.
            // With an empty query and an existing adapter, the flag stays false until the panel
            // opens again.
            if (binding.recyclerEnderecosAid.getAdapter() == null) {

                binding.recyclerEnderecosAid.setHasFixedSize(true);
                binding.recyclerEnderecosAid.setLayoutManager(new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false));

                adapterEnderecosAid = new AdapterEnderecosAid(this, listaEndereco, localizacao);
                binding.recyclerEnderecosAid.setAdapter(adapterEnderecosAid);
                isBuscaPermitida = true;
            }

            if (!endereco.isEmpty()) {
                // The lookup can block, so it runs on the shared serial executor, which queues
                // searches in the order they were made. Results are applied on the UI thread
                // because the adapter and views may only be touched there.
                final Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
                AsyncTask.SERIAL_EXECUTOR.execute(() -> {
                    try {
                        List<Address> enderecos = geocoder.getFromLocationName(endereco, 5);
                        runOnUiThread(() -> {
                            listaDeEnderecos = enderecos;

                            if (listaDeEnderecos.size() > 0)
                                adapterEnderecosAid.atualizarItens(listaDeEnderecos);
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                // The flag is restored as soon as the lookup is queued, not when it finishes.
                // Further typing can therefore queue more lookups, and each non-empty result
                // replaces the shown suggestions when it arrives.
                isBuscaPermitida = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void configurarMapa() {
        try {
            // The map arrives later in onMapReady. Until then mGoogleMap is null, which is why the
            // GPS prefill and marker placement check for it.
            final SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapa);

            if (supportMapFragment != null)
                supportMapFragment.getMapAsync(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            mGoogleMap = googleMap;
            mGoogleMap.setBuildingsEnabled(true);
            mGoogleMap.setIndoorEnabled(true);

            // Returning true consumes the click, so the map's default handling is skipped and the
            // info window is shown here instead.
            mGoogleMap.setOnMarkerClickListener(marker -> {
                marker.showInfoWindow();
                return true;
            });

            // First chance to prefill the origin from GPS, now that a map exists to show its
            // marker.
            configurarEnderecoGPS();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void configurarEnderecoGPS() {
        try {
            // Prefills origin only when no origin is shown yet and all six address parts are
            // present. If a part is missing, a toast names the first missing part and nothing
            // changes.
            if (TextUtils.isEmpty(binding.txtEnderecoOrigemAid.getText()) &&
                    validarCamposEndereco(localizacao.buscarEnderecoAproximadoLatitudeLongitude().getLogradouro(),
                            localizacao.buscarEnderecoAproximadoLatitudeLongitude().getNumero(),
                            localizacao.buscarEnderecoAproximadoLatitudeLongitude().getBairro(),
                            localizacao.buscarEnderecoAproximadoLatitudeLongitude().getCidade(),
                            localizacao.buscarEnderecoAproximadoLatitudeLongitude().getEstado(),
                            localizacao.buscarEnderecoAproximadoLatitudeLongitude().getCep())) {

                // Setting the flag first makes configurarLocalizacaoNoMapa place the Origem
                // marker. Suggestions chosen later also fill origin until the destination row is
                // tapped.
                isEnderecoOrigem = true;
                // The text reads street, number - neighborhood, city - state, country. For
                // example, the parts A, 1, B, C, D, E give "A, 1 - B, C - D, E".
                String enderecoCompleto = String.format("%s, %s - %s, %s - %s, %s", localizacao.buscarEnderecoAproximadoLatitudeLongitude().getLogradouro(), localizacao.buscarEnderecoAproximadoLatitudeLongitude().getNumero(), localizacao.buscarEnderecoAproximadoLatitudeLongitude().getBairro(), localizacao.buscarEnderecoAproximadoLatitudeLongitude().getCidade(), localizacao.buscarEnderecoAproximadoLatitudeLongitude().getEstado(), localizacao.buscarEnderecoAproximadoLatitudeLongitude().getPais());
                classeAssistenciaAidDTO.setEnderecoOrigemFormatado(enderecoCompleto);

                ClasseEnderecoDto endereco = new ClasseEnderecoDto();
                endereco.setLogradouro_origem(localizacao.buscarEnderecoAproximadoLatitudeLongitude().getLogradouro());
                endereco.setNumero_origem(localizacao.buscarEnderecoAproximadoLatitudeLongitude().getNumero());
                endereco.setBairro_origem(localizacao.buscarEnderecoAproximadoLatitudeLongitude().getBairro());
                endereco.setCidade_origem(localizacao.buscarEnderecoAproximadoLatitudeLongitude().getCidade());
                // The stored state is converted to its two-letter form, while the display text
                // keeps the full name from the helper.
                endereco.setEstado_origem(passarEstadoParaSigla(localizacao.buscarEnderecoAproximadoLatitudeLongitude().getEstado()));
                endereco.setCEP_origem(UtilsMobile.converterTextoParaFormatoEscrita(localizacao.buscarEnderecoAproximadoLatitudeLongitude().getCep()));
                endereco.setComplemento_origem("");

                classeAssistenciaAidDTO.setEndereco_origem(endereco);

                binding.txtEnderecoOrigemAid.setText(enderecoCompleto);
                binding.iconePontoBAid.setColorFilter(corPrimaria, PorterDuff.Mode.SRC_ATOP);
                configurarLocalizacaoNoMapa(localizacao.getLatitude(), localizacao.getLongitude());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the parts in a fixed order and stops at the first one that is null or empty, showing
     * a long toast that names it and returning false. If the checks themselves throw, the method
     * still returns true.
     */
    private boolean validarCamposEndereco(String logradouro, String numero, String bairro, String cidade, String estado, String cep) {
        try {
            if (TextUtils.isEmpty(logradouro)) {
                UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_LONG, "Informe a rua do endereço", this);
                return false;
            }

            if (TextUtils.isEmpty(numero)) {
                UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_LONG, "Informe o número do endereço", this);
                return false;
            }

            if (TextUtils.isEmpty(bairro)) {
                UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_LONG, "Informe o bairro do endereço", this);
                return false;
            }

            if (TextUtils.isEmpty(cidade)) {
                UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_LONG, "Informe a cidade do endereço", this);
                return false;
            }

            if (TextUtils.isEmpty(estado)) {
                UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_LONG, "Informe a estado do endereço", this);
                return false;
            }

            if (TextUtils.isEmpty(cep)) {
                UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_LONG, "Informe o CEP do endereço", this);
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    private void animarAberturaLinearEndereco() {
        try {
            isBuscaPermitida = true;

            // Slides the address panel up by the screen height minus the map container height. For
            // example, 2000 - 1200 = 800 px gives translationY -800 over 500 ms.
            float direcao = Resources.getSystem().getDisplayMetrics().heightPixels - binding.constraintMapaAid.getHeight();
            ObjectAnimator animator = ObjectAnimator.ofFloat(binding.linearConfigurarEnderecosAid, "translationY", direcao * -1);
            animator.setDuration(500);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The map is hidden when the animation starts, so it does not show through
                    // while the panel moves.
                    binding.constraintMapaAid.setVisibility(View.INVISIBLE);
                    super.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // When the animation ends, the address panel is swapped for the search panel
                    // and the search box is expanded for typing. The next button is grayed and
                    // hidden until the panel closes.
                    binding.linearConfigurarEnderecosAid.setVisibility(View.INVISIBLE);
                    binding.constraintPesquisarEnderecosAid.setVisibility(View.VISIBLE);

                    binding.searchBuscarEnderecoAid.setIconified(false);

                    binding.botaoProximo.setBackground(AppCompatResources.getDrawable(LocalizacaoAidActivity.this, R.drawable.botao_arredondado_cinza));
                    binding.botaoProximo.setVisibility(View.INVISIBLE);
                }
            });
            animator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void animarFechamentoLinearEndereco() {
        try {
            // Restores the rows that onClick hid before animating back to translationY 0. The
            // destination row comes back only when origin is not reused.
            binding.constraintPesquisarEnderecosAid.setVisibility(View.GONE);
            binding.linearComponenteEnderecoOrigem.setVisibility(View.VISIBLE);
            binding.linearConfigurarEnderecosAid.setVisibility(View.VISIBLE);
            binding.linearSubtituloEndereco.setVisibility(View.VISIBLE);
            binding.checkBoxDuplicarEnderecoAid.setVisibility(View.VISIBLE);
            binding.botaoProximo.setVisibility(View.VISIBLE);

            if (!binding.checkBoxDuplicarEnderecoAid.isChecked())
                binding.linearComponenteEnderecoDestino.setVisibility(View.VISIBLE);

            ObjectAnimator animator = ObjectAnimator.ofFloat(binding.linearConfigurarEnderecosAid, "translationY", 0);
            animator.setDuration(500);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // The next button is enabled when both addresses are shown, or when no
                    // destination is shown but origin is reused; otherwise it is disabled. For
                    // example, origin shown, destination empty and box unchecked gives disabled.
                    if ((!binding.txtEnderecoDestinoAid.getText().toString().isEmpty() &&
                            !binding.txtEnderecoOrigemAid.getText().toString().isEmpty()) ||
                            (binding.txtEnderecoDestinoAid.getText().toString().isEmpty() &&
                                    binding.checkBoxDuplicarEnderecoAid.isChecked()))

                        mudarEstadoBotaoProximo(true);

                    else
                        mudarEstadoBotaoProximo(false);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The map is shown only after the panel is back in place, mirroring the
                    // opening animation.
                    binding.constraintMapaAid.setVisibility(View.VISIBLE);
                }
            });
            animator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void preencherEndereco(String nomeEndereco, Address endereco) {
        try {
            // Takes an Address and its display text, requires street, number, neighborhood, city,
            // state and postal code, and writes them into the side chosen by isEnderecoOrigem.
            // Fields map thoroughfare to street, subThoroughfare to number, subLocality to
            // neighborhood, subAdminArea to city and adminArea to state. If a part is missing,
            // only the toast appears and the search panel stays open.
            if (validarCamposEndereco(endereco.getThoroughfare(),
                    endereco.getSubThoroughfare(),
                    endereco.getSubLocality(),
                    endereco.getSubAdminArea(),
                    endereco.getAdminArea(),
                    endereco.getPostalCode())) {

                // A chosen address clears the suggestions by handing the adapter a fresh empty
                // list.
                listaDeEnderecos = new ArrayList<>();
                ClasseEnderecoDto enderecoDto = new ClasseEnderecoDto();

                if (isEnderecoOrigem) {
                    enderecoDto.setLogradouro_origem(endereco.getThoroughfare());
                    enderecoDto.setNumero_origem(endereco.getSubThoroughfare());
                    enderecoDto.setBairro_origem(endereco.getSubLocality());
                    enderecoDto.setCidade_origem(endereco.getSubAdminArea());
                    // The state is stored as its abbreviation; for example, adminArea "Bahia"
                    // becomes "BA", and a name not in the table stays as given.
                    enderecoDto.setEstado_origem(passarEstadoParaSigla(endereco.getAdminArea()));
                    enderecoDto.setCEP_origem(UtilsMobile.converterTextoParaFormatoEscrita(endereco.getPostalCode()));
                    enderecoDto.setComplemento_origem("");

                    classeAssistenciaAidDTO.setEnderecoOrigemFormatado(nomeEndereco);
                    classeAssistenciaAidDTO.setEndereco_origem(enderecoDto);

                    binding.txtEnderecoOrigemAid.setText(nomeEndereco);
                    binding.iconePontoBAid.setColorFilter(corPrimaria, PorterDuff.Mode.SRC_ATOP);

                } else {
                    enderecoDto.setLogradouro_destino(endereco.getThoroughfare());
                    enderecoDto.setNumero_destino(endereco.getSubThoroughfare());
                    enderecoDto.setBairro_destino(endereco.getSubLocality());
                    enderecoDto.setCidade_destino(endereco.getSubAdminArea());
                    enderecoDto.setEstado_destino(passarEstadoParaSigla(endereco.getAdminArea()));
                    enderecoDto.setCEP_destino(UtilsMobile.converterTextoParaFormatoEscrita(endereco.getPostalCode()));
                    enderecoDto.setComplemento_destino("");

                    classeAssistenciaAidDTO.setEnderecoDestinoFormatado(nomeEndereco);
                    classeAssistenciaAidDTO.setEndereco_destino(enderecoDto);
                    binding.txtEnderecoDestinoAid.setText(nomeEndereco);
                }

                adapterEnderecosAid.atualizarItens(listaDeEnderecos);
                // Marker placement relies on isEnderecoOrigem still holding the side just filled,
                // so it must run before anything changes the flag.
                configurarLocalizacaoNoMapa(endereco.getLatitude(), endereco.getLongitude());

                animarFechamentoLinearEndereco();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a marker for the current side, stores it in that side's field, and adds its position to
     * the shared bounds builder. If the other side's marker exists and is visible, the camera fits
     * every included point with 100 px padding; otherwise it zooms to 18 on the new marker. Does
     * nothing before the map is ready.
     */
    private void configurarLocalizacaoNoMapa(double latitude, double longitude) {
        try {
            if (mGoogleMap != null) {
                LatLng local = new LatLng(latitude, longitude);
                if (isEnderecoOrigem) {
                    markerOrigem = mGoogleMap.addMarker(new MarkerOptions().position(local).title("Origem"));
                    // LatLngBounds.Builder.build needs at least one included point, so a null
                    // marker falls back to (0,0).
                    builder.include(markerOrigem != null ? markerOrigem.getPosition() : new LatLng(0, 0));
                    final LatLngBounds bounds = builder.build();

                    if (markerDestino != null && markerDestino.isVisible()) {
                        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 100);
                        mGoogleMap.animateCamera(cameraUpdate);
                    } else {
                        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(markerOrigem.getPosition(), zoomCamera);
                        mGoogleMap.animateCamera(cameraUpdate);
                    }
                } else {
                    markerDestino = mGoogleMap.addMarker(new MarkerOptions().position(local).title("Destino"));
                    builder.include(markerDestino != null ? markerDestino.getPosition() : new LatLng(0, 0));
                    final LatLngBounds bounds = builder.build();

                    if (markerOrigem != null && markerOrigem.isVisible()) {
                        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 100);
                        mGoogleMap.animateCamera(cameraUpdate);
                    } else {
                        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(markerDestino.getPosition(), zoomCamera);
                        mGoogleMap.animateCamera(cameraUpdate);
                    }
                }

                // Building display is re-enabled only when a location permission is granted.
                // Without either permission, the method returns after the marker and camera move.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                    return;

                mGoogleMap.setBuildingsEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isCamposValidos() {

        // Returns false when no origin is shown. When origin is reused and all origin parts are
        // present, destination is first rebuilt from origin. The result is true when a destination
        // is shown; otherwise it is the checkbox state, so origin shown, destination empty and box
        // unchecked returns false. Any exception gives false.
        try {

            if (TextUtils.isEmpty(binding.txtEnderecoOrigemAid.getText().toString())) {
                return false;
            }

            if (binding.checkBoxDuplicarEnderecoAid.isChecked()) {
                if (validarCamposEndereco(classeAssistenciaAidDTO.getEndereco_origem().getLogradouro_origem(),
                        classeAssistenciaAidDTO.getEndereco_origem().getNumero_origem(),
                        classeAssistenciaAidDTO.getEndereco_origem().getBairro_origem(),
                        classeAssistenciaAidDTO.getEndereco_origem().getCidade_origem(),
                        classeAssistenciaAidDTO.getEndereco_origem().getEstado_origem(),
                        classeAssistenciaAidDTO.getEndereco_origem().getCEP_origem())) {

                    ClasseEnderecoDto mEndereco = new ClasseEnderecoDto();
                    mEndereco.setLogradouro_destino(classeAssistenciaAidDTO.getEndereco_origem().getLogradouro_origem());
                    mEndereco.setNumero_destino(classeAssistenciaAidDTO.getEndereco_origem().getNumero_origem());
                    mEndereco.setBairro_destino(classeAssistenciaAidDTO.getEndereco_origem().getBairro_origem());
                    mEndereco.setCidade_destino(classeAssistenciaAidDTO.getEndereco_origem().getCidade_origem());
                    mEndereco.setEstado_destino(classeAssistenciaAidDTO.getEndereco_origem().getEstado_origem());
                    mEndereco.setCEP_destino(UtilsMobile.converterTextoParaFormatoEscrita(classeAssistenciaAidDTO.getEndereco_origem().getCEP_origem()));
                    mEndereco.setComplemento_destino("");

                    classeAssistenciaAidDTO.setEndereco_destino(mEndereco);
                    classeAssistenciaAidDTO.setEnderecoDestinoFormatado(classeAssistenciaAidDTO.getEnderecoOrigemFormatado());
                    binding.txtEnderecoDestinoAid.setText(binding.txtEnderecoOrigemAid.getText().toString());

                }
            }

            if (TextUtils.isEmpty(binding.txtEnderecoDestinoAid.getText().toString())) {
                return binding.checkBoxDuplicarEnderecoAid.isChecked();
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void consultarCheckList() {
        try {
            // Builds the query from the DTO's participant id, association password, selected
            // vehicle type and reason, shows the progress view and starts the repository call. The
            // reply comes back to retornoConsultaChecklist as a ConsultaCheckListEvento through
            // the bus registered in onStart.
            ClasseConsultaChecklistDTO consultaChecklistDTO = new ClasseConsultaChecklistDTO();
            consultaChecklistDTO.setId_interveniente(classeAssistenciaAidDTO.getIdInterveniente());
            consultaChecklistDTO.setSenha(classeAssistenciaAidDTO.getSenhaAssociacao());
            consultaChecklistDTO.setFuncao(getResources().getString(R.string.funcao_retornar_checklist));
            consultaChecklistDTO.setId_tipo_veiculo(classeAssistenciaAidDTO.getVeiculoSelecionado().getId_tipo_veiculo());
            consultaChecklistDTO.setId_motivo_atendimento(classeAssistenciaAidDTO.getId_motivo());

            mostrarProgress(R.id.progressLocalizacaoAid);
            _repositorioAid.consultarCheckList(consultaChecklistDTO);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Retorno
    public void retornoConsultaChecklist(ConsultaCheckListEvento consultaCheckListEvento) {
        // The progress view is hidden before anything else, so it closes on every outcome.
        esconderProgress(R.id.progressLocalizacaoAid);

        try {
            // An error message is shown as a toast and the screen stays. A reply with success
            // false goes straight to confirmation. A successful reply has the first element of its
            // msg array read as the checklist, and the checklist screen opens only if that
            // checklist has at least one question.
            if (consultaCheckListEvento.mensagemErro == null) {
                if (consultaCheckListEvento.retornoConsultaChecklist.get("success").getAsBoolean()) {
                    final JsonObject assistenciaAid = consultaCheckListEvento.retornoConsultaChecklist.get("msg").getAsJsonArray().get(0).getAsJsonObject();

                    ClasseChecklistAid classeChecklistAid = new ClasseChecklistAid();
                    classeChecklistAid = _gson.fromJson(assistenciaAid, ClasseChecklistAid.class);

                    if (classeChecklistAid.getPerguntas().size() > 0) {
                        classeAssistenciaAidDTO.setChecklistRetornado(classeChecklistAid);
                        chamarTelaCheckList();
                    } else {
                        proximaEtapaConfirmacao();
                    }
                } else {
                    proximaEtapaConfirmacao();
                }
            } else {
                Toast.makeText(this, consultaCheckListEvento.mensagemErro, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Any parsing failure, such as a missing key or an empty msg array, ends here with the
            // generic toast.
            e.printStackTrace();
            Toast.makeText(this, "Não foi possível completar a solicitação. Favor contactar a Associação!", Toast.LENGTH_LONG).show();
        }
    }

    private void proximaEtapaConfirmacao() {
        try {
            // Both next screens receive the whole DTO as a serializable extra and request code 1;
            // onActivityResult closes this screen when the child returns result 1.
            final Intent proximoPasso = new Intent(this, ConfirmacaoAidActivity.class);
            proximoPasso.putExtra("classeAssistenciaAidDTO", classeAssistenciaAidDTO);
            startActivityForResult(proximoPasso, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void chamarTelaCheckList() {
        try {
            // Same hand-off as proximaEtapaConfirmacao, but to the checklist screen, used when the
            // query returned questions.
            final Intent proximoPasso = new Intent(this, CheckListAidActivity.class);
            proximoPasso.putExtra("classeAssistenciaAidDTO", classeAssistenciaAidDTO);
            startActivityForResult(proximoPasso, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String passarEstadoParaSigla(String estado) {
        // Maps a full Brazilian state name, matched exactly with its accents and case, to its
        // two-letter abbreviation in two steps: name to an index from 0 to 26, then index to
        // abbreviation. For example, "Rio Grande do Sul" gives 20, then "RS". Any other name
        // leaves type at -1, matches no case, and is returned unchanged. A null name makes the
        // string switch throw; the exception is caught and null is returned.
        int type = -1;

        try {
            switch (estado) {
                case "Acre":
                    type = 0;
                    break;
                case "Alagoas":
                    type = 1;
                    break;
                case "Amapá":
                    type = 2;
                    break;
                case "Amazonas":
                    type = 3;
                    break;
                case "Bahia":
                    type = 4;
                    break;
                case "Ceará":
                    type = 5;
                    break;
                case "Distrito Federal":
                    type = 6;
                    break;
                case "Espírito Santo":
                    type = 7;
                    break;
                case "Goiás":
                    type = 8;
                    break;
                case "Maranhão":
                    type = 9;
                    break;
                case "Mato Grosso":
                    type = 10;
                    break;
                case "Mato Grosso do Sul":
                    type = 11;
                    break;
                case "Minas Gerais":
                    type = 12;
                    break;
                case "Pará":
                    type = 13;
                    break;
                case "Paraíba":
                    type = 14;
                    break;
                case "Paraná":
                    type = 15;
                    break;
                case "Pernambuco":
                    type = 16;
                    break;
                case "Piauí":
                    type = 17;
                    break;
                case "Rio de Janeiro":
                    type = 18;
                    break;
                case "Rio Grande do Norte":
                    type = 19;
                    break;
                case "Rio Grande do Sul":
                    type = 20;
                    break;
                case "Rondônia":
                    type = 21;
                    break;
                case "Roraima":
                    type = 22;
                    break;
                case "Santa Catarina":
                    type = 23;
                    break;
                case "São Paulo":
                    type = 24;
                    break;
                case "Sergipe":
                    type = 25;
                    break;
                case "Tocantins":
                    type = 26;
                    break;
            }

            // This switch must stay aligned with the first one by index; adding a state means
            // using the same number in both.
            switch (type) {
                case 0:
                    estado = "AC";
                    break;
                case 1:
                    estado = "AL";
                    break;
                case 2:
                    estado = "AP";
                    break;
                case 3:
                    estado = "AM";
                    break;
                case 4:
                    estado = "BA";
                    break;
                case 5:
                    estado = "CE";
                    break;
                case 6:
                    estado = "DF";
                    break;
                case 7:
                    estado = "ES";
                    break;
                case 8:
                    estado = "GO";
                    break;
                case 9:
                    estado = "MA";
                    break;
                case 10:
                    estado = "MT";
                    break;
                case 11:
                    estado = "MS";
                    break;
                case 12:
                    estado = "MG";
                    break;
                case 13:
                    estado = "PA";
                    break;
                case 14:
                    estado = "PB";
                    break;
                case 15:
                    estado = "PR";
                    break;
                case 16:
                    estado = "PE";
                    break;
                case 17:
                    estado = "PI";
                    break;
                case 18:
                    estado = "RJ";
                    break;
                case 19:
                    estado = "RN";
                    break;
                case 20:
                    estado = "RS";
                    break;
                case 21:
                    estado = "RO";
                    break;
                case 22:
                    estado = "RR";
                    break;
                case 23:
                    estado = "SC";
                    break;
                case 24:
                    estado = "SP";
                    break;
                case 25:
                    estado = "SE";
                    break;
                case 26:
                    estado = "TO";
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return estado;
    }

    private void mudarEstadoBotaoProximo(boolean isAtivado) {
        try {
            // Enabling tints the current background after mutate, so the tint stays on this
            // button's drawable rather than on its shared constant state. Disabling swaps in the
            // gray drawable, which the next enable then tints.
            if (isAtivado) {
                binding.botaoProximo.getBackground().mutate().setTint(corPrimaria);
                binding.botaoProximo.setEnabled(true);
            } else {
                binding.botaoProximo.setBackground(AppCompatResources.getDrawable(this, R.drawable.botao_arredondado_cinza));
                binding.botaoProximo.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            if (id == binding.constraintEnderecoOrigemAid.getId()) {
                // Origin row: selects the origin side, clears the query, and hides every row
                // except origin before the search panel opens.
                isEnderecoOrigem = true;
                binding.searchBuscarEnderecoAid.setQuery("", false);
                binding.searchBuscarEnderecoAid.setQueryHint("Onde você está?");
                binding.linearSubtituloEndereco.setVisibility(View.GONE);
                binding.checkBoxDuplicarEnderecoAid.setVisibility(View.GONE);
                binding.linearComponenteEnderecoDestino.setVisibility(View.GONE);

                animarAberturaLinearEndereco();

            } else if (id == binding.constraintEnderecoDestinoAid.getId()) {
                // Destination row: same as the origin row, but the origin row is hidden and the
                // destination row stays visible.
                isEnderecoOrigem = false;
                binding.searchBuscarEnderecoAid.setQuery("", false);
                binding.searchBuscarEnderecoAid.setQueryHint("Qual será seu destino?");

                binding.linearSubtituloEndereco.setVisibility(View.GONE);
                binding.checkBoxDuplicarEnderecoAid.setVisibility(View.GONE);

                binding.linearComponenteEnderecoOrigem.setVisibility(View.GONE);

                animarAberturaLinearEndereco();
            } else if (id == binding.botaoProximo.getId()) {

                // Invalid input gets no message here beyond any toast from validation. Suggestions
                // are cleared and the close routine runs, which restores the rows and recomputes
                // the button state.
                if (isCamposValidos()) {
                    consultarCheckList();
                } else {
                    listaDeEnderecos = new ArrayList<>();

                    if (adapterEnderecosAid != null)
                        adapterEnderecosAid.atualizarItens(listaDeEnderecos);

                    animarFechamentoLinearEndereco();
                }
            } else if (id == binding.iconeApagarOrigem.getId()) {
                // Clearing hides the marker rather than removing it, and recenters on the other
                // marker if that one is visible. Only the label is emptied, so isCamposValidos
                // then fails on the empty origin text.
                if (markerOrigem != null)
                    markerOrigem.setVisible(false);

                if (markerDestino != null && markerDestino.isVisible()) {
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(markerDestino.getPosition(), zoomCamera);
                    mGoogleMap.animateCamera(cameraUpdate);
                }

                binding.txtEnderecoOrigemAid.setText("");
                mudarEstadoBotaoProximo(false);

            } else if (id == binding.iconeApagarDestino.getId()) {
                // Same steps for destination. With the destination label empty, isCamposValidos
                // passes only while origin is reused.
                if (markerDestino != null)
                    markerDestino.setVisible(false);

                if (markerOrigem != null && markerOrigem.isVisible()) {
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(markerOrigem.getPosition(), zoomCamera);
                    mGoogleMap.animateCamera(cameraUpdate);
                }

                binding.txtEnderecoDestinoAid.setText("");
                mudarEstadoBotaoProximo(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
