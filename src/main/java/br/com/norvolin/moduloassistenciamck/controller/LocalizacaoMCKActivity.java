/*
 * Lets the user pick a pickup (origin) and a destination address on a map, then sends a request to
 * open a new assistance call and moves on to a follow-up screen. onCreate reads the shared
 * DadosAtendimentoMCK from the intent and wires the views. onMapReady and onResume fill the origin
 * from GPS when it is empty. Tapping an address row slides up a search panel whose SearchView
 * feeds Geocoder suggestions, and preencherEndereco turns a chosen Address into map markers and
 * request data. The bottom button validates the addresses, confirms with the user and posts a JSON
 * check through RepositorioMCK. The reply arrives on retornoNovoAtendimento through BusProvider,
 * and that method opens the checklist or the history screen.
 */
package br.com.norvolin.moduloassistenciamck.controller;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.objetodominio.ClasseEndereco;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.Localizacao;
import br.com.norvolin.genericos.util.Retorno;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.moduloassistenciamck.R;
import br.com.norvolin.moduloassistenciamck.adapter.AdapterListaEnderecosMCK;
import br.com.norvolin.moduloassistenciamck.databinding.ActivityLocalizacaoMckBinding;
import br.com.norvolin.moduloassistenciamck.dto.ClasseRetornoNovoAtendimentoMCKDTO;
import br.com.norvolin.moduloassistenciamck.dto.DadosAtendimentoMCK;
import br.com.norvolin.moduloassistenciamck.eventos.EventoNovoAtendimento;
import br.com.norvolin.moduloassistenciamck.objetodominio.ClasseCausaAtendimentoMCK;
import br.com.norvolin.moduloassistenciamck.objetodominio.ClasseEnderecoMCK;
import br.com.norvolin.moduloassistenciamck.objetodominio.ClasseVerificaAtendimentoMCK;
import br.com.norvolin.moduloassistenciamck.repositorio.RepositorioMCK;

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
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own map callback and as the click listener for five views, and onClick tells them
 * apart by view id.
 */
public class LocalizacaoMCKActivity extends BaseActivity implements OnMapReadyCallback,
        View.OnClickListener {


    private RepositorioMCK repositorioMCK;
    private DadosAtendimentoMCK dadosAtendimentoMCK;
    private AdapterListaEnderecosMCK adapterListaEnderecosMCK;
    /**
     * Holds the current Geocoder suggestions. Searches replace the whole list, and choosing or
     * closing swaps in a new empty list.
     */
    private List<Address> listaEndereco;
    /**
     * These two objects only ever have their complement cleared. The addresses that are sent are
     * built fresh and stored on dadosAtendimentoMCK.
     */
    private ClasseEnderecoMCK enderecoDestino, enderecoOrigem;
    /**
     * Filled from the reply's "listaCausa" through Arrays.asList, so the list is fixed-size.
     */
    private List<ClasseCausaAtendimentoMCK> listaCausas;


    private ActivityLocalizacaoMckBinding binding;
    private Localizacao localizacao;
    private ClasseRetornoNovoAtendimentoMCKDTO novoAtendimentoDTO;
    /**
     * isEnderecoOrigem decides whether a picked address and its marker go to the origin (true) or
     * the destination (false). isBuscaPermitida gates the type-ahead search.
     */
    private boolean isEnderecoOrigem = false, isBuscaPermitida = true;

    /**
     * Created once and never reset, so the bounds keep every position ever included. This covers
     * markers that were later hidden or added again.
     */
    private LatLngBounds.Builder builder;
    private static final int ACCESS_LOCATION = 1;

    private GoogleMap mGoogleMap;
    /**
     * Each selection calls addMarker again, so these fields point only at the latest marker for
     * each end.
     */
    private Marker markerOrigem, markerDestino;

    private Globals _globals;

    /**
     * Zoom level used when only one end has a visible marker.
     */
    private final int zoomCamera = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            binding = ActivityLocalizacaoMckBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());

            // corPrimaria is not declared here, so it comes from BaseActivity. It tints the status
            // bar, toolbars, icons and the button.
            getWindow().setStatusBarColor(corPrimaria);
            getSystemService(Context.INPUT_METHOD_SERVICE);

            listaEndereco = new ArrayList<>();
            enderecoDestino = new ClasseEnderecoMCK();
            enderecoOrigem = new ClasseEnderecoMCK();

            localizacao = new Localizacao(this);

            listaCausas = new ArrayList<>();

            builder = new LatLngBounds.Builder();

            _globals = new Globals(this);

            // The caller must pass this extra. Without it, the dereference below throws, the catch
            // swallows the error, and configurarLayout never runs, so no listener is attached.
            if (getIntent().hasExtra("dadosAtendimentoMCK")) {
                dadosAtendimentoMCK = (DadosAtendimentoMCK) getIntent().
                        getSerializableExtra("dadosAtendimentoMCK");
            }

            // The repository is built with the request's own link. Its replies are read in
            // retornoNovoAtendimento.
            repositorioMCK = new RepositorioMCK(this, dadosAtendimentoMCK.getLinkAssistencia24Horas());

            configurarLayout();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);

            // Both child screens are started with request code 1, but only the result code is
            // checked. RESULT_FIRST_USER is passed on to this activity's caller and the activity
            // closes, so the whole flow unwinds.
            if (resultCode == AppCompatActivity.RESULT_FIRST_USER) {
                setResult(AppCompatActivity.RESULT_FIRST_USER, new Intent());
                finish();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers on every resume and unregisters in onStop, so replies are only handled while
        // the screen is started.
        BusProvider.registrar(this);
        try {
            // Keeps the destination block hidden when it mirrors the origin, since other paths
            // change its visibility.
            if (binding.checkBoxDuplicarEnderecoMCK.isChecked()) {
                binding.linearComponenteEnderecoDestinoMCK.setVisibility(View.GONE);
            }
            // The map is usually not ready on the first resume, and onMapReady covers that case.
            // Later resumes refill the origin only if its text is empty.
            if (mGoogleMap != null) {
                configurarEnderecoGPS();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        try {
            super.onStop();
            BusProvider.desRegistrar();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        try {
            super.onPause();

            // localizacao may have been replaced in onRequestPermissionsResult, and the instance
            // it holds now is the one stopped.
            if (localizacao != null) {
                localizacao.stopGPS();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // While the search panel is open, back (also the toolbar arrow) closes the panel
            // instead of leaving the screen.
            if (binding.constraintPesquisarEnderecosMCK.getVisibility() == View.VISIBLE) {
                animarFechamentoLinearEnderecoMCK();
            } else {
                super.onBackPressed();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void configurarLayout() {
        try {
            AppCompatTextView title = findViewById(R.id.text_title_activity_modal);
            String titulo = getString(R.string.titulo_activity_assistencia24h);
            // Any exception along this chain keeps the string resource as the title, and finally
            // sets whichever value was reached.
            try {
                titulo = _globals.consultarDadosAssociacao().getModulosPadroes()
                        .getMODULO_ASSISTENCIA().DescricaoApp;
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                title.setText(titulo);
            }

            Toolbar toolbar = findViewById(R.id.toolbar_modal);
            toolbar.setNavigationIcon(AppCompatResources.getDrawable(this, R.drawable.icone_voltar));
            toolbar.setNavigationOnClickListener(clickedView -> onBackPressed());
            toolbar.setBackgroundColor(corPrimaria);

            binding.toolbar.setBackgroundColor(corPrimaria);
            // mutate() gives this view its own drawable state, so the tint does not spread to
            // other users of the same resource.
            binding.imagemPinsMapa.getDrawable().mutate().setTint(corPrimaria);

            binding.imageViewPontoAMCK.getDrawable().mutate().setTint(corPrimaria);
            binding.textoDigiteEndereco.setTextColor(corPrimaria);

            // When checked, the destination copies the origin. If a destination is already shown,
            // the user must confirm, and "Não" unchecks the box again. If only the origin is
            // filled, it copies at once and enables the button. If both are empty, it only hides
            // the destination block. Unchecking just shows the block again and keeps any copied
            // data.
            binding.checkBoxDuplicarEnderecoMCK.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                if (isChecked) {
                    if (!binding.textViewEnderecoDestinoMCK.getText().toString().isEmpty()) {
                        UtilsMobile.mostrarAlertaComDoisBotoes("Atenção",
                                "Deseja utilizar o mesmo endereço de Origem no Destino?",
                                "Não", "Sim",
                                (dialogInterface, i) -> binding.checkBoxDuplicarEnderecoMCK.setChecked(false),
                                (dialogInterface, i) -> {
                                    binding.linearComponenteEnderecoDestinoMCK.setVisibility(View.GONE);
                                    dadosAtendimentoMCK.setEnderecoDestino(dadosAtendimentoMCK.getEnderecoLocal());
                                    binding.textViewEnderecoDestinoMCK.setText(binding.textViewEnderecoOrigemMCK.getText().toString());
                                }, this);
                    } else if (!binding.textViewEnderecoOrigemMCK.getText().toString().isEmpty()) {
                        binding.linearComponenteEnderecoDestinoMCK.setVisibility(View.GONE);
                        binding.botaoProximaTelaLocalizacaoMCK.setText("Próximo");
                        // Tag 1010 makes onClick treat the button as the request action. The open
                        // panel sets 1020, which makes a click close the panel instead.
                        binding.botaoProximaTelaLocalizacaoMCK.setTag(1010);
                        binding.botaoProximaTelaLocalizacaoMCK.getBackground().mutate().setTint(corPrimaria);
                        binding.botaoProximaTelaLocalizacaoMCK.setEnabled(true);
                        binding.imageViewPontoBMCK.getDrawable().mutate().setTint(corPrimaria);
                        dadosAtendimentoMCK.setEnderecoDestino(dadosAtendimentoMCK.getEnderecoLocal());
                        binding.textViewEnderecoDestinoMCK.setText(binding.textViewEnderecoOrigemMCK.getText().toString());
                    } else {
                        binding.linearComponenteEnderecoDestinoMCK.setVisibility(View.GONE);
                    }
                } else {
                    binding.linearComponenteEnderecoDestinoMCK.setVisibility(View.VISIBLE);
                }
            });

            binding.searchBuscarEnderecoMCK.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    // Submit searches whatever the length. Returning false leaves SearchView's own
                    // submit handling in place.
                    isBuscaPermitida = false;
                    realizarNovaBusca();
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    // Auto-search only fires after more than three characters and only when no
                    // search is being started. isBuscaPermitida is cleared here and set back to
                    // true at the end of realizarNovaBusca, once the lookup is handed on.
                    if (s.length() > 3 && isBuscaPermitida) {
                        isBuscaPermitida = false;
                        realizarNovaBusca();
                    }
                    return false;
                }
            });

            configurarMapa();
            // All five views share this activity as listener, and onClick dispatches by id.
            binding.constraintEnderecoOrigemMCK.setOnClickListener(this);
            binding.constraintEnderecoDestinoMCK.setOnClickListener(this);
            binding.imageViewApagarOrigemMCK.setOnClickListener(this);
            binding.imageViewApagarDestinoMCK.setOnClickListener(this);

            binding.botaoProximaTelaLocalizacaoMCK.setOnClickListener(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void configurarMapa() {
        try {
            SupportMapFragment mapFragment = (SupportMapFragment)
                    getSupportFragmentManager().findFragmentById(R.id.fragmentMapaMCK);

            if (mapFragment != null) {
                // The map arrives later in onMapReady. Until then mGoogleMap is null and marker
                // drawing is skipped.
                mapFragment.getMapAsync(this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void realizarNovaBusca() {
        try {
            String query = binding.searchBuscarEnderecoMCK.getQuery().toString();

            // The adapter is created on the first search, so adapterListaEnderecosMCK stays null
            // until then. onClick checks for this before it clears the list.
            if (binding.recyclerEnderecosMCK.getAdapter() == null) {
                binding.recyclerEnderecosMCK.setHasFixedSize(true);
                binding.recyclerEnderecosMCK.setLayoutManager(
                        new LinearLayoutManager(
                                this.getBaseContext(),
                                LinearLayoutManager.VERTICAL,
                                false));
                adapterListaEnderecosMCK = new AdapterListaEnderecosMCK(this, listaEndereco);
                binding.recyclerEnderecosMCK.setAdapter(adapterListaEnderecosMCK);
            }

            // An empty query leaves the current list untouched and performs no lookup.
            if (!query.isEmpty()) {
                Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
                // The Geocoder call, capped at 5 results, waits on the network, so it runs off the
                // UI thread, one search after another, and its result comes back on the UI thread.
                // listaEndereco is replaced by the returned list, not filled in place. The adapter
                // only gets the new list when it is non-empty, so a search with no match leaves
                // the previous suggestions on screen.
                AsyncTask.SERIAL_EXECUTOR.execute(() -> {
                    try {
                        List<Address> enderecos = geocoder.getFromLocationName(query, 5);
                        runOnUiThread(() -> {
                            listaEndereco = enderecos;

                            if (listaEndereco.size() > 0) {
                                adapterListaEnderecosMCK.atualizarItens(listaEndereco);
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                });
            }

            // Because the flag comes back right after queuing, every further keystroke past three
            // characters queues another lookup. For example, typing "Rua A" then "Rua AB" runs
            // both in order. The second result replaces the first only if it is non-empty.
            isBuscaPermitida = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void solicitarAtendimento() {
        try {
            // Invalid fields end here with no message. The confirmation dialog is the only path to
            // verificarAtendimento.
            if (isCamposValidos()) {
                UtilsMobile.mostrarAlertaComDoisBotoes("Novo atendimento",
                        "Será iniciado um processo de novo atendimento. Deseja confirmar?",
                        "Não", "Sim", null,
                        (dialogInterface, i) -> verificarAtendimento(),
                        this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void verificarAtendimento() {
        try {
            // The spinner stays up until retornoNovoAtendimento hides it.
            mostrarProgress(R.id.progressLocalizacaoMCK);

            ClasseVerificaAtendimentoMCK classeVerificaAtendimentoMCK = new ClasseVerificaAtendimentoMCK();
            // Only the origin (setLocal) goes into this payload. The destination stays in
            // dadosAtendimentoMCK, which travels to the next screen. The same phone number fills
            // both the requester and the on-site contact.
            classeVerificaAtendimentoMCK.setToken(dadosAtendimentoMCK.getTokenAssistencia());
            classeVerificaAtendimentoMCK.setResponsavel(dadosAtendimentoMCK.getCnpjAssociacao());
            classeVerificaAtendimentoMCK.setItem(dadosAtendimentoMCK.getChassiVeiculo());
            classeVerificaAtendimentoMCK.setTelefoneToken(_globals.consultarDeviceToken());
            classeVerificaAtendimentoMCK.setTelefoneSolicitante(dadosAtendimentoMCK.getTelefoneAssistencia());
            classeVerificaAtendimentoMCK.setPessoaNoLocalTelefone(dadosAtendimentoMCK.getTelefoneAssistencia());
            classeVerificaAtendimentoMCK.setPessoaNoLocalNome(dadosAtendimentoMCK.getNomeResponsavel());
            classeVerificaAtendimentoMCK.setLocal(dadosAtendimentoMCK.getEnderecoLocal());

            enderecoOrigem.setComplemento("");
            enderecoDestino.setComplemento("");

            // The repository's reply is read in retornoNovoAtendimento, which only gets it while
            // the activity is registered on the bus.
            String json = new Gson().toJson(classeVerificaAtendimentoMCK);
            repositorioMCK.verificarAtendimento(json);
        } catch (Exception ex) {
            ex.printStackTrace();
            // The exception text is appended to the user message.
            UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_LONG, "Falha ao abrir a solicitação. Caso o problema persistir favor contactar o nosso telefone! " + ex, this);

        }
    }

    @Retorno
    public void retornoNovoAtendimento(EventoNovoAtendimento retornoNovoAtendimento) {
        // The spinner is hidden before any branch, so it also clears on error.
        esconderProgress(R.id.progressLocalizacaoMCK);

        try {
            // An error message on the event means there is no JSON to read, so the method shows
            // the message and stops.
            if (retornoNovoAtendimento.mensagemErro != null) {
                UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_LONG, retornoNovoAtendimento.mensagemErro, this);
                return;
            }
            // "erroMensagem" is read before "erro" is checked; a success may leave it null or out.
            JsonElement erroMensagem = retornoNovoAtendimento.retornoNovoAtendimento.get("erroMensagem");
            String mensagem = erroMensagem == null || erroMensagem.isJsonNull() ? null : erroMensagem.getAsString();

            // "erro" must be present. If it is missing, the null dereference lands in the catch
            // and shows the generic failure.
            if (retornoNovoAtendimento.retornoNovoAtendimento.get("erro").getAsBoolean() == false) {
                novoAtendimentoDTO = new Gson().fromJson(retornoNovoAtendimento.retornoNovoAtendimento,
                        ClasseRetornoNovoAtendimentoMCKDTO.class
                );

                // The causes are parsed apart from the DTO. A missing or null "listaCausa" makes
                // Gson yield null, Arrays.asList then throws, and the catch shows the generic
                // failure.
                JsonElement listaCausaRetornoNovoAtendimento =
                        retornoNovoAtendimento.retornoNovoAtendimento.get("listaCausa");

                ClasseCausaAtendimentoMCK[] arrayCausas = new Gson().fromJson(listaCausaRetornoNovoAtendimento,
                        ClasseCausaAtendimentoMCK[].class);

                listaCausas = Arrays.asList(arrayCausas);

                // When causes are listed, the flow goes to the checklist with the protocol
                // attached. An empty list ends at the protocol alert, which leads to the history
                // screen.
                if (listaCausas.size() > 0) {
                    abrirTelaCheckList();
                } else {
                    mostrarAlertaFinalizarAtendimento(novoAtendimentoDTO.getProtocolo());
                }
            } else {
                // Shows the server's "erroMensagem", which can be null when absent.
                Toast.makeText(this, mensagem, Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_LONG, "Falha ao abrir a solicitação. Caso o problema persistir favor contactar o nosso telefone!", this);
        }
    }


    private void mostrarAlertaFinalizarAtendimento(String protocolo) {
        try {
            UtilsMobile.mostrarAlertaComBotao("Solicitação",
                    "Solicitação enviada com sucesso. Seu novo protocolo de atendimento: "
                            + protocolo,
                    (dialog, which) -> {
                        // The history screen opens only after the user taps the alert's button.
                        // Its result returns to onActivityResult with code 1.
                        Intent intent = new Intent(this, HistoricoMCKActivity.class);
                        intent.putExtra("dadosAtendimentoMCK", dadosAtendimentoMCK);
                        startActivityForResult(intent, 1);
                    }, this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Decides from the shown texts, not from the data objects, so a cleared origin fails even
     * though enderecoLocal keeps its old value.
     */
    private boolean isCamposValidos() {
        try {
            if (TextUtils.isEmpty(binding.textViewEnderecoOrigemMCK.getText().toString())) {
                return false;
            }

            // Validation has a side effect: a checked box copies the origin data and text into the
            // destination.
            if (binding.checkBoxDuplicarEnderecoMCK.isChecked()) {
                dadosAtendimentoMCK.setEnderecoDestino(dadosAtendimentoMCK.getEnderecoLocal());
                binding.textViewEnderecoDestinoMCK.setText(binding.textViewEnderecoOrigemMCK.getText().toString());
            }

            // A checked box always has a non-empty destination by this point, because the origin
            // passed above and was copied. So this branch runs only when the box is unchecked and
            // returns false.
            if (TextUtils.isEmpty(binding.textViewEnderecoDestinoMCK.getText().toString())) {
                return binding.checkBoxDuplicarEnderecoMCK.isChecked();
            }

            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    private void abrirTelaCheckList() {
        try {
            Intent intent = new Intent(this, CheckListMCKActivity.class);
            // Protocol and causes are set on the shared object before it is put into the intent,
            // so the checklist receives them.
            dadosAtendimentoMCK.setProtocolo(novoAtendimentoDTO.getProtocolo());
            dadosAtendimentoMCK.setListaCausas(listaCausas);
            intent.putExtra("dadosAtendimentoMCK", dadosAtendimentoMCK);
            startActivityForResult(intent, 1);

        } catch (Exception ex) {
            ex.printStackTrace();
            UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_LONG, "Falha ao abrir a solicitação. Caso o problema persistir favor contactar o nosso telefone!", this);
        }
    }

    /**
     * endereco is the display text. address supplies the structured fields and coordinates for the
     * end chosen by isEnderecoOrigem.
     */
    public void preencherEndereco(String endereco, Address address) {
        try {
            listaEndereco = new ArrayList<>();
            ClasseEnderecoMCK classeEnderecoMCK = new ClasseEnderecoMCK();
            classeEnderecoMCK.setEndereco(address.getThoroughfare());
            classeEnderecoMCK.setNumero(address.getSubThoroughfare());
            classeEnderecoMCK.setBairro(address.getSubLocality());
            // City comes from getSubAdminArea and state from getAdminArea. The street number comes
            // from getSubThoroughfare. Any of these can be null.
            classeEnderecoMCK.setCidade(address.getSubAdminArea());
            classeEnderecoMCK.setEstado(address.getAdminArea());
            classeEnderecoMCK.setLatitude(String.valueOf(address.getLatitude()));
            classeEnderecoMCK.setLongitude(String.valueOf(address.getLongitude()));
            classeEnderecoMCK.setComplemento("");

            // Giving the adapter a new empty list clears the suggestions after a pick.
            adapterListaEnderecosMCK.atualizarItens(listaEndereco);

            // The marker is drawn before the data is stored. Both follow the same isEnderecoOrigem
            // value.
            configurarLocalizacaoNoMapa(address.getLatitude(), address.getLongitude());

            if (isEnderecoOrigem) {
                dadosAtendimentoMCK.setEnderecoLocal(classeEnderecoMCK);
                binding.textViewEnderecoOrigemMCK.setText(endereco);
                binding.imageViewPontoBMCK.getDrawable().mutate().setTint(corPrimaria);
            } else {
                dadosAtendimentoMCK.setEnderecoDestino(classeEnderecoMCK);
                binding.textViewEnderecoDestinoMCK.setText(endereco);
            }

            // Closing the panel re-evaluates whether the button is enabled, using the text just
            // set.
            animarFechamentoLinearEnderecoMCK();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void configurarLocalizacaoNoMapa(double lat, double lng) {
        try {
            // Before the map is ready nothing is drawn, but the caller still stores the address.
            if (mGoogleMap != null) {
                LatLng latLng = new LatLng(lat, lng);

                if (isEnderecoOrigem) {
                    markerOrigem = mGoogleMap.addMarker(new MarkerOptions()
                            .position(latLng).title("Origem"));
                    // Falls back to (0, 0) if addMarker returned null, so build() always has at
                    // least one point.
                    builder.include(markerOrigem != null ? markerOrigem.getPosition() : new LatLng(0, 0));

                    // The bounds span every point included so far. For example, an origin at
                    // (-23.5, -46.6) and a destination at (-22.9, -43.2) give a southwest corner
                    // of (-23.5, -46.6) and a northeast corner of (-22.9, -43.2), which the camera
                    // fits with 100 px padding.
                    LatLngBounds bounds = builder.build();

                    // The camera fits both ends only when the other marker exists and is visible.
                    // Otherwise it zooms to level 15 on this point.
                    if (markerDestino != null && markerDestino.isVisible()) {
                        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 100);
                        mGoogleMap.animateCamera(cameraUpdate);
                    } else {
                        CameraUpdate cameraUpdate = CameraUpdateFactory
                                .newLatLngZoom(markerOrigem.getPosition(), zoomCamera);
                        mGoogleMap.animateCamera(cameraUpdate);
                    }
                } else {
                    markerDestino = mGoogleMap.addMarker(new MarkerOptions()
                            .position(latLng).title("Destino"));
                    builder.include(markerDestino != null ? markerDestino.getPosition() : new LatLng(0, 0));

                    LatLngBounds bounds = builder.build();

                    if (markerOrigem != null && markerOrigem.isVisible()) {
                        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 100);
                        mGoogleMap.animateCamera(cameraUpdate);
                    } else {
                        CameraUpdate cameraUpdate = CameraUpdateFactory
                                .newLatLngZoom(markerDestino.getPosition(), zoomCamera);
                        mGoogleMap.animateCamera(cameraUpdate);
                    }
                }

                // Without both location permissions, the method returns before enabling buildings.
                // The markers and camera are already updated by then.
                if (ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                mGoogleMap.setBuildingsEnabled(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            mGoogleMap = googleMap;

            mGoogleMap.setBuildingsEnabled(true);
            mGoogleMap.setIndoorEnabled(true);
            // Returning true consumes the click, so the map's default camera move is skipped and
            // only the info window opens.
            mGoogleMap.setOnMarkerClickListener(marker -> {
                marker.showInfoWindow();
                return true;
            });
            // This is the first point where the map exists, so the GPS origin can be drawn.
            configurarEnderecoGPS();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void configurarEnderecoGPS() {
        try {
            // Runs only while the origin text is empty. An origin cleared by the user is therefore
            // refilled from GPS on the next resume.
            if (TextUtils.isEmpty(binding.textViewEnderecoOrigemMCK.getText())) {
                // Forces origin mode so the marker and data go to the origin. The flag stays true
                // afterward.
                isEnderecoOrigem = true;
                ClasseEndereco classeEndereco = localizacao.buscarEnderecoAproximadoLatitudeLongitude();

                // Six parts joined with fixed separators. Parts "Rua A", "10", "B", "C", "E", "P"
                // give "Rua A, 10 - B, C - E, P". A null part prints as "null".
                String endereco = String.format("%s, %s - %s, %s - %s, %s",
                        classeEndereco.getLogradouro(),
                        classeEndereco.getNumero(),
                        classeEndereco.getBairro(),
                        classeEndereco.getCidade(),
                        classeEndereco.getEstado(),
                        classeEndereco.getPais()

                );
                ClasseEnderecoMCK classeEnderecoMCK = new ClasseEnderecoMCK();
                classeEnderecoMCK.setEndereco(classeEndereco.getLogradouro());
                classeEnderecoMCK.setNumero(classeEndereco.getNumero());
                classeEnderecoMCK.setComplemento("");
                classeEnderecoMCK.setBairro(classeEndereco.getBairro());
                classeEnderecoMCK.setCidade(classeEndereco.getCidade());
                classeEnderecoMCK.setEstado(classeEndereco.getEstado());
                // Coordinates come straight from localizacao, not from the looked-up address.
                classeEnderecoMCK.setLatitude(String.valueOf(localizacao.getLatitude()));
                classeEnderecoMCK.setLongitude(String.valueOf(localizacao.getLongitude()));

                binding.textViewEnderecoOrigemMCK.setText(endereco);
                binding.imageViewPontoBMCK.getDrawable().mutate().setTint(corPrimaria);

                configurarLocalizacaoNoMapa(localizacao.getLatitude(), localizacao.getLongitude());
                dadosAtendimentoMCK.setEnderecoLocal(classeEnderecoMCK);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode == ACCESS_LOCATION) {
                // The request counts as granted only when exactly one result comes back and it is
                // granted. Anything else shows the notice and closes the screen.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    localizacao = new Localizacao(this);
                } else {
                    UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_LONG, "Para utilizar esta funcionalidade," +
                            " é necessário permitir que o aplicativo acesse a sua localização", this);
                    finish();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void animarAberturaLinearEnderecoMCK() {
        try {
            DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
            // The slide distance is the full screen height minus the map block. For a 2000 px
            // screen and a 1200 px map, the panel moves up 800 px (translationY -800).
            float alturaTela = displayMetrics.heightPixels - binding.constraintMapaMCK.getHeight();

            ObjectAnimator animator = ObjectAnimator.ofFloat(
                    binding.linearConfigurarEnderecosMCK, "translationY", (alturaTela * -1f));
            animator.setDuration(500);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The map is hidden as the slide begins and comes back only when the closing
                    // animation ends.
                    binding.constraintMapaMCK.setVisibility(View.INVISIBLE);
                    super.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    binding.linearConfigurarEnderecosMCK.setVisibility(View.INVISIBLE);
                    binding.constraintPesquisarEnderecosMCK.setVisibility(View.VISIBLE);
                    binding.searchBuscarEnderecoMCK.setIconified(false);
                    binding.botaoProximaTelaLocalizacaoMCK.setBackground(AppCompatResources
                            .getDrawable(LocalizacaoMCKActivity.this, R.drawable.botao_arredondado_cinza));
                    binding.botaoProximaTelaLocalizacaoMCK.setText("Fechar");
                    binding.botaoProximaTelaLocalizacaoMCK.setEnabled(true);
                    // Tag 1020 routes a click to the close branch of onClick. The button is made
                    // invisible here and shows again when the panel closes.
                    binding.botaoProximaTelaLocalizacaoMCK.setTag(1020);
                    binding.botaoProximaTelaLocalizacaoMCK.setVisibility(View.INVISIBLE);
                }
            });
            animator.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void animarFechamentoLinearEnderecoMCK() {
        try {

            // Visibility is restored at once, before the slide back. The destination block returns
            // only when it is not mirroring the origin.
            binding.constraintPesquisarEnderecosMCK.setVisibility(View.GONE);
            binding.linearComponenteEnderecoOrigemMCK.setVisibility(View.VISIBLE);
            binding.linearConfigurarEnderecosMCK.setVisibility(View.VISIBLE);
            binding.linearSubtituloEnderecoMCK.setVisibility(View.VISIBLE);
            binding.checkBoxDuplicarEnderecoMCK.setVisibility(View.VISIBLE);
            binding.botaoProximaTelaLocalizacaoMCK.setVisibility(View.VISIBLE);

            if (!binding.checkBoxDuplicarEnderecoMCK.isChecked()) {
                binding.linearComponenteEnderecoDestinoMCK.setVisibility(View.VISIBLE);
            }

            ObjectAnimator animator = ObjectAnimator.ofFloat(
                    binding.linearConfigurarEnderecosMCK, "translationY", 0f);
            animator.setDuration(500);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    binding.botaoProximaTelaLocalizacaoMCK.setText("Próximo");
                    binding.botaoProximaTelaLocalizacaoMCK.setTag(1010);
                    // The button is enabled when both addresses are shown, or when the destination
                    // is empty but the box is checked. For example, origin filled, destination
                    // empty, box checked: the first clause is true and the second is false, so it
                    // is enabled. Origin empty with a destination filled is disabled.
                    if ((binding.textViewEnderecoDestinoMCK.getText().toString().isEmpty()
                            || binding.textViewEnderecoOrigemMCK.getText().toString().isEmpty())
                            && (!binding.textViewEnderecoDestinoMCK.getText().toString().isEmpty()
                            || !binding.checkBoxDuplicarEnderecoMCK.isChecked())) {
                        binding.botaoProximaTelaLocalizacaoMCK.setBackground(AppCompatResources
                                .getDrawable(LocalizacaoMCKActivity.this, R.drawable.botao_arredondado_cinza));
                        binding.botaoProximaTelaLocalizacaoMCK.setEnabled(false);
                    } else {
                        binding.botaoProximaTelaLocalizacaoMCK.getBackground().mutate().setTint(corPrimaria);
                        binding.botaoProximaTelaLocalizacaoMCK.setEnabled(true);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    binding.constraintMapaMCK.setVisibility(View.VISIBLE);
                }
            });
            animator.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onClick(View view) {
        try {
            int viewId = view.getId();

            if (viewId == binding.constraintEnderecoOrigemMCK.getId()) {
                // setQuery with submit false fires onQueryTextChange with "". That is shorter than
                // four characters, so it starts no search.
                isEnderecoOrigem = true;
                binding.searchBuscarEnderecoMCK.setQuery("", false);
                binding.searchBuscarEnderecoMCK.setQueryHint("Onde você está?");

                binding.linearSubtituloEnderecoMCK.setVisibility(View.GONE);
                binding.checkBoxDuplicarEnderecoMCK.setVisibility(View.GONE);
                binding.linearComponenteEnderecoDestinoMCK.setVisibility(View.GONE);

                animarAberturaLinearEnderecoMCK();
            } else if (viewId == binding.constraintEnderecoDestinoMCK.getId()) {
                isEnderecoOrigem = false;
                binding.searchBuscarEnderecoMCK.setQuery("", false);
                binding.searchBuscarEnderecoMCK.setQueryHint("Qual será seu destino?");

                binding.linearSubtituloEnderecoMCK.setVisibility(View.GONE);
                binding.checkBoxDuplicarEnderecoMCK.setVisibility(View.GONE);
                binding.linearComponenteEnderecoOrigemMCK.setVisibility(View.GONE);

                animarAberturaLinearEnderecoMCK();
            } else if (viewId == binding.botaoProximaTelaLocalizacaoMCK.getId()) {
                // The tag is compared as a boxed Integer, so only 1010 leads to the request. Any
                // other tag closes the panel.
                if (binding.botaoProximaTelaLocalizacaoMCK.getTag().equals(1010)) {
                    solicitarAtendimento();
                } else {
                    listaEndereco = new ArrayList<>();
                    if (adapterListaEnderecosMCK != null) {
                        adapterListaEnderecosMCK.atualizarItens(listaEndereco);
                    }
                    animarFechamentoLinearEnderecoMCK();
                }
            } else if (viewId == binding.imageViewApagarOrigemMCK.getId()) {
                // The origin marker is hidden, not removed, so builder still includes its
                // position. enderecoLocal on the shared data is kept, and only the text is emptied
                // for validation.
                markerOrigem.setVisible(false);
                if (markerDestino != null && markerDestino.isVisible()) {
                    CameraUpdate cameraUpdate = CameraUpdateFactory
                            .newLatLngZoom(markerDestino.getPosition(), zoomCamera);
                    mGoogleMap.animateCamera(cameraUpdate);
                }

                binding.textViewEnderecoOrigemMCK.setText("");

            } else if (viewId == binding.imageViewApagarDestinoMCK.getId()) {
                if (markerOrigem != null && markerOrigem.isVisible()) {
                    CameraUpdate cameraUpdate = CameraUpdateFactory
                            .newLatLngZoom(markerOrigem.getPosition(), zoomCamera);
                    mGoogleMap.animateCamera(cameraUpdate);
                }
                // Only the text is emptied, and that text is what isCamposValidos checks for the
                // destination.
                binding.textViewEnderecoDestinoMCK.setText("");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
