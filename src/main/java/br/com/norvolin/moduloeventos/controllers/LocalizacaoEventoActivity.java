/*
 * Collects where an event happened, either from the device's current position or from a geocoder
 * search of typed text, and writes the chosen address into the event DTO received through the
 * intent. The Next button then opens a checklist screen, opens the form screen
 * InformacoesBoletimOcorenciaEventoActivity, or registers the event at once through
 * RepositorioEventos. A successful registration starts a query of the vehicle's events, and that
 * list supplies the protocol shown in a success dialog. Repository results are handled by the two
 * methods marked @Retorno, while the activity is registered with BusProvider between onStart and
 * onStop. Every child screen uses request code 1, and its return closes this screen too.
 */
package br.com.norvolin.moduloeventos.controllers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.objetodominio.ClasseEndereco;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.Localizacao;
import br.com.norvolin.genericos.util.Retorno;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.moduloeventos.R;
import br.com.norvolin.moduloeventos.adapters.AdapterListaEnderecosEvento;
import br.com.norvolin.moduloeventos.adapters.ListenerEnderecoSelecionado;
import br.com.norvolin.moduloeventos.databinding.ActivityLocalizacaoEventoBinding;
import br.com.norvolin.moduloeventos.estruturaDTO.ClasseCadastrarDocumento;
import br.com.norvolin.moduloeventos.estruturaDTO.ClasseCadastrarEventoDTO;
import br.com.norvolin.moduloeventos.estruturaDTO.ClasseListarHistoricoDTO;
import br.com.norvolin.moduloeventos.estruturaDTO.ClasseRetornoCadastro;
import br.com.norvolin.moduloeventos.objetodominio.ClasseDocumentoEventos;
import br.com.norvolin.moduloeventos.objetodominio.ClasseEventoHistorico;
import br.com.norvolin.moduloeventos.objetodominio.EstruturaAuxiliarEvento;
import br.com.norvolin.moduloeventos.repositorio.RepositorioEventos;
import br.com.norvolin.moduloeventos.repositorio.eventos.CadastrarEvento;
import br.com.norvolin.moduloeventos.repositorio.eventos.ListarEventos;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class LocalizacaoEventoActivity extends BaseActivity implements View.OnClickListener, ListenerEnderecoSelecionado, Localizacao.LocalizacaoListener, View.OnTouchListener, ListenerAlertaSucessoFechado {
    private ActivityLocalizacaoEventoBinding binding;
    private Toolbar toolbar;
    private AppCompatTextView txtTituloActivity;
    /**
     * Holds the geocoder matches shown in the list. It is replaced, not changed in place, by each
     * search result and by a selection, so the adapter is given the new list through
     * atualizarItens each time.
     */
    private List<Address> listaEnderecosResultadoBuscaGeocoder;
    /**
     * Starts as a blank instance and is replaced by the intent extra. It supplies the vehicle, the
     * checklist questions and the motive details, and later receives id_evento, the protocol list
     * and the current protocol before it is passed to the next screens.
     */
    private EstruturaAuxiliarEvento estruturaAuxiliarEvento;
    /**
     * Set only from the intent. If either extra is missing it stays null, and every method that
     * writes into it ends in its catch block.
     */
    private ClasseCadastrarEventoDTO classeCadastrarEventoDTO;
    private Localizacao localizacao;
    /**
     * Only a permission result carrying this code makes onRequestPermissionsResult start location
     * again.
     */
    private static final int REQUEST_CODE_LOCALIZACAO = 3;
    /**
     * isBuscaPermitida keeps a text change from starting a search while one is being set up.
     * isBuscaAutomaticaPermitida turns true only when the grant button of the GPS modal is
     * pressed, and until then AtualizarLocalizacao ignores position updates.
     */
    private boolean isBuscaPermitida = true, isBuscaAutomaticaPermitida = false;
    private AdapterListaEnderecosEvento adapterListaEnderecosEvento;
    private RepositorioEventos repositorioEventos;
    private Globals globals;
    private Gson gson;
    /**
     * Receives the new event id after registration. obterProtocolo matches the vehicle's event
     * list against that id.
     */
    private ClasseCadastrarDocumento classeCadastrarDocumento;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            binding = ActivityLocalizacaoEventoBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            getWindow().setStatusBarColor(corPrimaria);

            listaEnderecosResultadoBuscaGeocoder = new ArrayList<>();
            estruturaAuxiliarEvento = new EstruturaAuxiliarEvento();

            gson = new Gson();
            classeCadastrarDocumento = new ClasseCadastrarDocumento();
            localizacao = new Localizacao(this);
            repositorioEventos = new RepositorioEventos(this);
            globals = new Globals(this);

            // Both extras must be present before either is read. Otherwise the blank auxiliary
            // structure from above stays in place.
            if (getIntent().hasExtra("estruturaAuxiliarEvento") && getIntent().hasExtra("classeCadastrarEventoDTO")) {
                estruturaAuxiliarEvento = (EstruturaAuxiliarEvento) getIntent().getSerializableExtra("estruturaAuxiliarEvento");
                classeCadastrarEventoDTO = (ClasseCadastrarEventoDTO) getIntent().getSerializableExtra("classeCadastrarEventoDTO");
            }

            // Runs after binding is set, because configurarLayout reaches every view through it.
            configurarLayout();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        try {
            super.onStart();
            // Paired with BusProvider.desRegistrar in onStop.
            BusProvider.registrar(this);
            // onStart runs each time the screen becomes visible, so the modal appears again after
            // the user comes back from the location settings.
            exibirModalPermissaoGps();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            if (localizacao != null) {
                // Asks the location helper again on every resume, including the return from the
                // system location settings.
                localizacao.getLocalizacao();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        try {
            super.onStop();
            BusProvider.desRegistrar();
            // Stops location work while the screen is hidden; onResume asks again.
            localizacao.stopGPS();
            localizacao.pararSolicitacaoLocalizacao();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent dados) {
        try {
            super.onActivityResult(requestCode, resultCode, dados);

            // All three startActivityForResult calls use code 1. Any return, whatever its
            // resultCode, closes this screen with result 1, so the whole chain of screens closes
            // back to the caller.
            if (requestCode == 1) {
                setResult(1, new Intent());
                finish();
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void configurarLayout() {
        try {
            toolbar = findViewById(R.id.toolbar_modal);
            txtTituloActivity = findViewById(R.id.text_title_activity_modal);
            setSupportActionBar(toolbar);
            // The toolbar views come from the included modal toolbar layout, not from the binding.
            txtTituloActivity.setText("Localização");

            toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.icone_voltar, null));
            toolbar.setNavigationOnClickListener(view -> onBackPressed());
            toolbar.setBackgroundColor(corPrimaria);

            binding.toolbarLocalizacaoEvento.setBackgroundColor(corPrimaria);
            binding.cardIconeLocalizacaoEvento.setCardBackgroundColor(corPrimaria);
            binding.textoOndeAconteceuLocalizacaoEvento.setTextColor(corPrimaria);
            binding.imagemPinsEnderecoLocalizacaoEvento.setColorFilter(corPrimaria);
            // mutate() gives this button its own copy of the background drawable, so the tint does
            // not reach other views that share it.
            binding.botaoProximoLocalizacaoEvento.getBackground().mutate().setTint(corPrimaria);

            binding.editEnderecoOrigemEvento.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        // A search starts only when the text has more than three characters. For
                        // example "Rua" does not search and "Rua " does. Because
                        // realizarNovaBuscaEndereco sets the flag back to true right after
                        // scheduling its background search, each later keystroke queues another
                        // search.
                        if (s.length() > 3) {
                            if (isBuscaPermitida) {
                                isBuscaPermitida = false;
                                realizarNovaBuscaEndereco();
                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            binding.editEnderecoOrigemEvento.setOnClickListener(this);
            binding.botaoProximoLocalizacaoEvento.setOnClickListener(this);
            binding.iconeApagarOrigemEvento.setOnClickListener(this);

            binding.editEnderecoOrigemEvento.setOnClickListener(this);
            // The touch listener opens the address panel and the click listener handles the Next
            // and clear views. Both are routed to this activity.
            binding.editEnderecoOrigemEvento.setOnTouchListener(this);
            // Next stays disabled until an address has been filled in.
            mudarEstadoBotaoProximo(false);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void mudarEstadoBotaoProximo(boolean estaHabilitado) {
        try {
            // Disabled uses the gray color and enabled uses the primary color, so the button's
            // look always matches its state.
            binding.botaoProximoLocalizacaoEvento.getBackground().mutate().setTint(estaHabilitado ? corPrimaria : getColor(R.color.cor_cinza_baixo));
            binding.botaoProximoLocalizacaoEvento.setEnabled(estaHabilitado);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    //region BUSCA ENDEREÇO
    //

    /**
     * Método responsável por exibir o modal de Permissão GPS do Aplicativo.
     */
    private void exibirModalPermissaoGps() {
        try {
            AlertDialog.Builder alertaPermissaoLocalizacao = new AlertDialog.Builder(this, R.style.AlertAcessoGpsLocalizacao);
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View viewModal = inflater.inflate(R.layout.modal_acesso_gps_localizacao, null);

            AppCompatButton botaoDarAcesso = viewModal.findViewById(R.id.botaoDarAcessoGps),
                    botaoNegarAcesso = viewModal.findViewById(R.id.botaoNegarAcessoGps);

            botaoNegarAcesso.setTextColor(corPrimaria);
            botaoDarAcesso.getBackground().mutate().setTint(corPrimaria);

            alertaPermissaoLocalizacao.setView(viewModal);

            AlertDialog alerta = alertaPermissaoLocalizacao.create();


            // Checks run in order. If GPS is off the system settings open; if permission is
            // missing it is requested and the answer arrives in onRequestPermissionsResult; if
            // both are fine, location is requested and a search runs now.
            botaoDarAcesso.setOnClickListener(view1 -> {
                try {
                    // Set before the checks, so even in the settings or permission path later
                    // position updates may fill the empty field.
                    isBuscaAutomaticaPermitida = true;
                    if (!localizacao.verificarGpsAtivo()) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        alerta.dismiss();
                    } else {
                        if (!localizacao.verificarPermissaoDeLocalizacaoFinal(this)) {
                            localizacao.obterPermissaoDeLocalizacaoFinal(this);
                            alerta.dismiss();
                        } else {
                            localizacao.solicitarLocalizacao();

                            realizarNovaBuscaEndereco();
                            alerta.dismiss();
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            });

            // Declining only closes the dialog and leaves the automatic fill flag as it was.
            botaoNegarAcesso.setOnClickListener(view12 -> alerta.dismiss());
            alerta.show();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void realizarNovaBuscaEndereco() {
        try {
            // The list, layout manager and adapter are built once, on the first search. Later
            // searches reuse the adapter.
            if (binding.recyclerEnderecosEvento.getAdapter() == null) {
                binding.recyclerEnderecosEvento.setHasFixedSize(true);
                binding.recyclerEnderecosEvento.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                adapterListaEnderecosEvento = new AdapterListaEnderecosEvento(this, listaEnderecosResultadoBuscaGeocoder, this);
                binding.recyclerEnderecosEvento.setAdapter(adapterListaEnderecosEvento);
            }

            String busca = binding.editEnderecoOrigemEvento.getText().toString();
            // Empty text means a reverse lookup of the current position through Localizacao. Any
            // other text means a forward search by name with the Android Geocoder.
            if (busca.isEmpty()) {
                ClasseEndereco enderecoEncontrado = localizacao.buscarEnderecoAproximadoLatitudeLongitude();
                String logradouro = enderecoEncontrado.getLogradouro(),
                        numero = enderecoEncontrado.getNumero(),
                        bairro = enderecoEncontrado.getBairro(),
                        cidade = enderecoEncontrado.getCidade(),
                        estado = enderecoEncontrado.getEstado(),
                        pais = enderecoEncontrado.getPais(),
                        codigoPostal = enderecoEncontrado.getCep();
                // Clear the flag before setText so the text written below does not start a
                // geocoder search for the same address. The end of this method sets it back to
                // true, and so does the catch when no address was found.
                isBuscaPermitida = false;
                // For example "Rua X", "12", "Centro", "Campinas", "SP", "Brasil" gives "Rua X 12,
                // Centro - Campinas SP - Brasil". A null part shows up as the word null.
                binding.editEnderecoOrigemEvento.setText(String.format("%s %s, %s - %s %s - %s", logradouro, numero, bairro, cidade, estado, pais));
                // The country is shown but not stored. Only the six event fields receive values.
                configurarEnderecoSelecionado(codigoPostal, logradouro, numero, bairro, cidade, estado);
                // The formatted text always contains its separators, so it is never empty and Next
                // is enabled here.
                mudarEstadoBotaoProximo(!binding.editEnderecoOrigemEvento.getText().toString().isEmpty());
            } else {
                Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                // The geocoder returns at most five matches. It waits on the network, so it runs
                // off the UI thread, one search after another. This assignment replaces the list
                // reference, so the adapter is refreshed explicitly below.
                AsyncTask.SERIAL_EXECUTOR.execute(() -> {
                    try {
                        // A network or service failure throws here. The catch only logs it, and
                        // the list on screen stays unchanged.
                        List<Address> enderecos = geocoder.getFromLocationName(busca, 5);
                        // The field and the adapter are touched only on the UI thread.
                        runOnUiThread(() -> {
                            listaEnderecosResultadoBuscaGeocoder = enderecos;
                            // An empty result keeps the previous matches on screen instead of
                            // clearing them.
                            if (!listaEnderecosResultadoBuscaGeocoder.isEmpty()) {
                                adapterListaEnderecosEvento.atualizarItens(listaEnderecosResultadoBuscaGeocoder);
                            }
                        });
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                });
            }
            // Searches are allowed again on both branches.
            isBuscaPermitida = true;
        } catch (Exception exception) {
            exception.printStackTrace();
            // No address was found (no position yet, or the geocoder failed): typing may search.
            isBuscaPermitida = true;
        }
    }

    /**
     * Hides Next and the subtitle so the match list has room. beginDelayedTransition animates the
     * visibility changes made after it.
     */
    private void animarAberturaLinearEndereco() {
        try {
            binding.botaoProximoLocalizacaoEvento.setVisibility(View.GONE);
            TransitionManager.beginDelayedTransition(binding.getRoot());
            Thread.sleep(100);
            binding.linearSubtituloEnderecoEvento.setVisibility(View.GONE);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The reverse of the opening animation. It also enables Next, because it runs after an address
     * has been chosen.
     */
    private void animarFechamentoLinearEndereco() {
        try {
            binding.editEnderecoOrigemEvento.clearFocus();
            TransitionManager.beginDelayedTransition(binding.getRoot());
            Thread.sleep(100);
            binding.linearSubtituloEnderecoEvento.setVisibility(View.VISIBLE);
            binding.botaoProximoLocalizacaoEvento.setVisibility(View.VISIBLE);
            mudarEstadoBotaoProximo(true);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    //endregion

    //region CADASTRAR EVENTO
    //

    private void cadastrarEvento() {
        try {
            // Both stamps are taken once, so the registration and the notice fields carry the same
            // date and time.
            String dataAtualFormatada = UtilsMobile.obterDataAtualFormatada("yyyy-MM-dd");
            String horaAtualFormatada = UtilsMobile.obterHoraAtualFormatada("HH:mm:ss");

            // The CPF comes from the stored user and the plate from the vehicle chosen on earlier
            // screens.
            classeCadastrarEventoDTO.getEvento().setCpf(globals.consultarDadosUsuario().getCpf());
            classeCadastrarEventoDTO.getEvento().setPlaca(estruturaAuxiliarEvento.getVeiculoSelecionado().getPlaca());
            classeCadastrarEventoDTO.getEvento().setData_cadastro(dataAtualFormatada);
            classeCadastrarEventoDTO.getEvento().setData_comunicado_evento(dataAtualFormatada);
            classeCadastrarEventoDTO.getEvento().setHora_cadastro(horaAtualFormatada);
            classeCadastrarEventoDTO.getEvento().setHora_comunicado_evento(horaAtualFormatada);
            // Sent empty, because this path skips the form screen.
            classeCadastrarEventoDTO.getEvento().setDescricao_bo("");
            classeCadastrarEventoDTO.getEvento().setComplemento("");
            classeCadastrarEventoDTO.setCodigoAssociacao(globals.consultarCodigoAssociacaoLoginUsuario());
            classeCadastrarEventoDTO.setSessaoAplicativo(globals.consultarEntradaSessaoAplicativo());

            // The progress indicator is hidden in retornoCadastrarEvento, or in the catch if the
            // request fails to start.
            mostrarProgress(binding.progressLocalizacaoEvento.getId());
            repositorioEventos.cadastrarEvento(gson.toJson(classeCadastrarEventoDTO));
        } catch (Exception exception) {
            esconderProgress(binding.progressLocalizacaoEvento.getId());
            exception.printStackTrace();
        }
    }

    /**
     * Handles three outcomes. A non-null mensagemErro shows that message. A Sucesso of false shows
     * RetornoErro. Otherwise the new id is read from RetornoCadastro.
     */
    @Retorno
    public void retornoCadastrarEvento(CadastrarEvento retornoCadastrarEvento) {
        // Hidden first, so the indicator goes away whatever the outcome.
        esconderProgress(binding.progressLocalizacaoEvento.getId());
        try {
            if (retornoCadastrarEvento.mensagemErro == null) {
                if (retornoCadastrarEvento.retornoCadastro.get("Sucesso").getAsBoolean()) {
                    ClasseRetornoCadastro classeRetornoCadastro = gson.fromJson(retornoCadastrarEvento.retornoCadastro.get("RetornoCadastro"), ClasseRetornoCadastro.class);
                    ClasseDocumentoEventos classeDocumentoEventos = new ClasseDocumentoEventos();
                    classeDocumentoEventos.setId_evento(classeRetornoCadastro.getId());
                    classeCadastrarDocumento.setDocumento(classeDocumentoEventos);
                    // The id is stored in two places: the document DTO, which obterProtocolo
                    // compares against, and the auxiliary structure passed to the next screens.
                    estruturaAuxiliarEvento.setId_evento(classeRetornoCadastro.getId());
                    // The success dialog waits for this second request, because the protocol comes
                    // only from the event list.
                    consultarListaEventosVeiculo();
                } else {
                    UtilsMobile.mostrarAlertaComBotao("Oops..", retornoCadastrarEvento.retornoCadastro.get("RetornoErro").getAsString(), null, this);
                }
            } else {
                UtilsMobile.mostrarAlertaComBotao("Oops..", retornoCadastrarEvento.mensagemErro, null, this);
            }
        } catch (Exception exception) {
            // Also reached when a key is missing or the JSON does not parse. A fixed message is
            // shown then.
            UtilsMobile.mostrarAlertaComBotao("Oops..", "Não foi possível cadastrar o evento", null, this);
            exception.printStackTrace();
        }
    }

    //endregion

    //region OBTER PROTOCOLO
    //

    private void consultarListaEventosVeiculo() {
        try {
            ClasseListarHistoricoDTO classeListarHistoricoDTO = new ClasseListarHistoricoDTO();
            classeListarHistoricoDTO.setCodigoAssociacao(globals.consultarCodigoAssociacaoLoginUsuario());
            // The vehicle id is held as text. Non-numeric text throws NumberFormatException, which
            // the catch turns into a hidden progress indicator and no request.
            classeListarHistoricoDTO.setId_Veiculo(Integer.parseInt(estruturaAuxiliarEvento.getVeiculoSelecionado().getId_Veiculo()));
            classeListarHistoricoDTO.setSessaoAplicativo(globals.consultarEntradaSessaoAplicativo());

            mostrarProgress(binding.progressLocalizacaoEvento.getId());
            repositorioEventos.consultarListaEventoPorIdVeiculo(gson.toJson(classeListarHistoricoDTO));
        } catch (Exception exception) {
            esconderProgress(binding.progressLocalizacaoEvento.getId());
            exception.printStackTrace();
        }
    }

    /**
     * Uses the same error pattern as retornoCadastrarEvento: transport message, server
     * RetornoErro, or a fixed message on a parse failure.
     */
    @Retorno
    public void retornoConsultaListaEventosVeiculo(ListarEventos retornoListarEventos) {
        esconderProgress(binding.progressLocalizacaoEvento.getId());
        try {
            if (retornoListarEventos.mensagemErro == null) {
                if (retornoListarEventos.retornoListaEventos.get("Sucesso").getAsBoolean()) {
                    ClasseEventoHistorico[] retornoListaEventos = gson.fromJson(retornoListarEventos.retornoListaEventos.get("RetornoLista"), ClasseEventoHistorico[].class);
                    // Arrays.asList gives a fixed-size list backed by the parsed array.
                    estruturaAuxiliarEvento.setListaProtocolos(Arrays.asList(retornoListaEventos));

                    // The protocol must be found before the dialog formats its text.
                    obterProtocolo();
                    exibirModalSucessoEvento();
                } else {
                    UtilsMobile.mostrarAlertaComBotao("Oops..", retornoListarEventos.retornoListaEventos.get("RetornoErro").getAsString(), null, this);
                }
            } else {
                UtilsMobile.mostrarAlertaComBotao("Oops..", retornoListarEventos.mensagemErro, null, this);
            }
        } catch (Exception exception) {
            UtilsMobile.mostrarAlertaComBotao("Oops..", "Não foi possível obter os dados do evento", null, this);
            exception.printStackTrace();
        }
    }

    /**
     * A linear scan that stops at the first event whose id equals the new event id. With no match,
     * protocoloAtual keeps whatever value it had.
     */
    private void obterProtocolo() {
        try {
            for (ClasseEventoHistorico classeEventoHistorico : estruturaAuxiliarEvento.getListaProtocolos()) {
                if (classeEventoHistorico.getId().equals(classeCadastrarDocumento.getDocumento().getId_evento())) {
                    estruturaAuxiliarEvento.setProtocoloAtual(classeEventoHistorico.getProtocolo());
                    break;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    //endregion

    //region MODAL SUCESSO EVENTO
    //

    private void exibirModalSucessoEvento() {
        try {
            // For example a protocol of 1234 gives "Seu protocolo é 1234".
            String textoSucessoEvento = String.format("Seu protocolo é %s", estruturaAuxiliarEvento.getProtocoloAtual());
            // The activity is passed as the dialog's listener, which leads to
            // botaoContinuarPressionado.
            AlertDialogPadraoEvento alertDialog = new AlertDialogPadraoEvento(this, R.style.AlertAcessoGpsLocalizacao, textoSucessoEvento, getResources().getString(R.string.descricao_evento_registrado), "Continuar", this);
            alertDialog.show();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    //endregion

    private void abrirTelaInformacoesBoletim() {
        try {
            Intent intent = new Intent(this, InformacoesBoletimOcorenciaEventoActivity.class);
            intent.putExtra("estruturaAuxiliarEvento", estruturaAuxiliarEvento);
            intent.putExtra("classeCadastrarEventoDTO", classeCadastrarEventoDTO);
            // Code 1 makes this screen close when the form screen returns.
            startActivityForResult(intent, 1);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void abrirTelaChecklistEvento() {
        try {
            Intent intent = new Intent(this, ChecklistEventosActivity.class);
            intent.putExtra("estruturaAuxiliarEvento", estruturaAuxiliarEvento);
            intent.putExtra("classeCadastrarEventoDTO", classeCadastrarEventoDTO);
            // Uses the same code 1 and the same extras as the form screen.
            startActivityForResult(intent, 1);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            int viewId = view.getId();

            // Next picks one route. A non-empty checklist opens the checklist screen. Otherwise a
            // flag of exactly "Y" opens the form screen. Any other value registers the event at
            // once.
            if (viewId == binding.botaoProximoLocalizacaoEvento.getId()) {
                if (!estruturaAuxiliarEvento.getListaPerguntasChecklist().isEmpty()) {
                    abrirTelaChecklistEvento();
                } else {
                    if (estruturaAuxiliarEvento.getDetalhesMotivoEvento().getTornar_obrigatorio_dados_bo().equals("Y")) {
                        abrirTelaInformacoesBoletim();
                    } else {
                        cadastrarEvento();
                    }
                }
            } else if (viewId == binding.iconeApagarOrigemEvento.getId()) {
                // The empty text is under the watcher's length limit, so clearing starts no
                // search.
                binding.editEnderecoOrigemEvento.setText("");
                mudarEstadoBotaoProximo(false);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onEnderecoSelecionado(String endereco, Address dadosEndereco) {
        // Maps the Address into the DTO: thoroughfare to street, subThoroughfare to number,
        // subLocality to bairro, subAdminArea to city, and adminArea converted to a state
        // abbreviation.
        try {
            binding.editEnderecoOrigemEvento.clearFocus();
            // An empty new list, pushed to the adapter below, hides the matches once one is
            // chosen.
            listaEnderecosResultadoBuscaGeocoder = new ArrayList<>();

            configurarEnderecoSelecionado(dadosEndereco.getPostalCode(), dadosEndereco.getThoroughfare(), dadosEndereco.getSubThoroughfare(),
                    dadosEndereco.getSubLocality(), dadosEndereco.getSubAdminArea(), converterEstadoParaSigla(dadosEndereco.getAdminArea()));

            adapterListaEnderecosEvento.atualizarItens(listaEnderecosResultadoBuscaGeocoder);
            binding.editEnderecoOrigemEvento.setText(endereco);
            fecharTeclado();

            animarFechamentoLinearEndereco();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Copies the values as given, nulls included. With no DTO from the intent the first setter
     * throws into the catch.
     */
    private void configurarEnderecoSelecionado(String codigoPostal, String logradouro, String numero, String bairro, String cidade, String estado) {
        try {
            classeCadastrarEventoDTO.getEvento().setCep(codigoPostal);
            classeCadastrarEventoDTO.getEvento().setLogradouro(logradouro);
            classeCadastrarEventoDTO.getEvento().setNumero(numero);
            classeCadastrarEventoDTO.getEvento().setBairro(bairro);
            classeCadastrarEventoDTO.getEvento().setCidade(cidade);
            classeCadastrarEventoDTO.getEvento().setEstado(estado);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The parameter receives a full state name. The first switch maps it to an index and the
     * second maps the index to the abbreviation, for example "São Paulo" becomes 24 and then "SP".
     * Matching is exact, accents and case included.
     */
    private static String converterEstadoParaSigla(String siglaEstado) {
        // Any name that matches no case, such as "Sao Paulo" without the accent, keeps -1, and the
        // input is returned unchanged.
        int codigoEstado = -1;
        try {
            // A null name makes the switch throw NullPointerException. The catch logs it and null
            // is returned.
            switch (siglaEstado) {
                case "Alagoas":
                    codigoEstado = 1;
                    break;
                case "Acre":
                    codigoEstado = 0;
                    break;
                case "Amapá":
                    codigoEstado = 2;
                    break;
                case "Amazonas":
                    codigoEstado = 3;
                    break;
                case "Bahia":
                    codigoEstado = 4;
                    break;
                case "Ceará":
                    codigoEstado = 5;
                    break;
                case "Distrito Federal":
                    codigoEstado = 6;
                    break;
                case "Espírito Santo":
                    codigoEstado = 7;
                    break;
                case "Goiás":
                    codigoEstado = 8;
                    break;
                case "Maranhão":
                    codigoEstado = 9;
                    break;
                case "Mato Grosso":
                    codigoEstado = 10;
                    break;
                case "Mato Grosso do Sul":
                    codigoEstado = 11;
                    break;
                case "Minas Gerais":
                    codigoEstado = 12;
                    break;
                case "Pará":
                    codigoEstado = 13;
                    break;
                case "Paraíba":
                    codigoEstado = 14;
                    break;
                case "Paraná":
                    codigoEstado = 15;
                    break;
                case "Pernambuco":
                    codigoEstado = 16;
                    break;
                case "Piauí":
                    codigoEstado = 17;
                    break;
                case "Rio de Janeiro":
                    codigoEstado = 18;
                    break;
                case "Rio Grande do Norte":
                    codigoEstado = 19;
                    break;
                case "Rio Grande do Sul":
                    codigoEstado = 20;
                    break;
                case "Rondônia":
                    codigoEstado = 21;
                    break;
                case "Roraima":
                    codigoEstado = 22;
                    break;
                case "Santa Catarina":
                    codigoEstado = 23;
                    break;
                case "São Paulo":
                    codigoEstado = 24;
                    break;
                case "Sergipe":
                    codigoEstado = 25;
                    break;
                case "Tocantins":
                    codigoEstado = 26;
                    break;
            }

            // Acre is index 0 and Alagoas index 1 in both switches, so the pairs agree even though
            // the case order differs.
            switch (codigoEstado) {
                case 1:
                    siglaEstado = "AL";
                    break;
                case 0:
                    siglaEstado = "AC";
                    break;
                case 2:
                    siglaEstado = "AP";
                    break;
                case 3:
                    siglaEstado = "AM";
                    break;
                case 4:
                    siglaEstado = "BA";
                    break;
                case 5:
                    siglaEstado = "CE";
                    break;
                case 6:
                    siglaEstado = "DF";
                    break;
                case 7:
                    siglaEstado = "ES";
                    break;
                case 8:
                    siglaEstado = "GO";
                    break;
                case 9:
                    siglaEstado = "MA";
                    break;
                case 10:
                    siglaEstado = "MT";
                    break;
                case 11:
                    siglaEstado = "MS";
                    break;
                case 12:
                    siglaEstado = "MG";
                    break;
                case 13:
                    siglaEstado = "PA";
                    break;
                case 14:
                    siglaEstado = "PB";
                    break;
                case 15:
                    siglaEstado = "PR";
                    break;
                case 16:
                    siglaEstado = "PE";
                    break;
                case 17:
                    siglaEstado = "PI";
                    break;
                case 18:
                    siglaEstado = "RJ";
                    break;
                case 19:
                    siglaEstado = "RN";
                    break;
                case 20:
                    siglaEstado = "RS";
                    break;
                case 21:
                    siglaEstado = "RO";
                    break;
                case 22:
                    siglaEstado = "RR";
                    break;
                case 23:
                    siglaEstado = "SC";
                    break;
                case 24:
                    siglaEstado = "SP";
                    break;
                case 25:
                    siglaEstado = "SE";
                    break;
                case 26:
                    siglaEstado = "TO";
                    break;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return siglaEstado;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);

            // Acts only on this request code, with exactly one result, and only when that
            // permission was granted. A denial changes nothing.
            if (requestCode == REQUEST_CODE_LOCALIZACAO) {
                if (grantResults.length == 1) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // A new Localizacao is created after the grant before location is
                        // requested and the position is searched.
                        localizacao = new Localizacao(this);
                        localizacao.solicitarLocalizacao();
                        realizarNovaBuscaEndereco();
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void AtualizarLocalizacao(ClasseEndereco enderecoEncontrado) {
        try {
            // Fills the field only after the grant button was pressed and only while the field is
            // empty, so typed text is never overwritten.
            if (isBuscaAutomaticaPermitida) {
                if (TextUtils.isEmpty(binding.editEnderecoOrigemEvento.getText())) {
                    realizarNovaBuscaEndereco();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            // Only the finger going down opens the panel, not each move of a touch.
            if (view.getId() == binding.editEnderecoOrigemEvento.getId() && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                animarAberturaLinearEndereco();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // Returning false leaves the touch unconsumed, so the field still takes focus, moves its
        // cursor and gets its click.
        return false;
    }

    @Override
    public void botaoContinuarPressionado() {
        try {
            // Only the auxiliary structure is passed, now carrying the new id_evento and protocol.
            // Code 1 again closes this screen when that screen returns.
            Intent intent = new Intent(this, OpcoesAnexarImagemDocumentoEventoActivity.class);
            intent.putExtra("estruturaAuxiliarEvento", estruturaAuxiliarEvento);
            startActivityForResult(intent, 1);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
