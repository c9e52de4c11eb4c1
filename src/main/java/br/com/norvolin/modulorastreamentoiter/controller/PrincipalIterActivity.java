/*
 * Runs a vehicle-tracking screen. It logs in to the Iter service with credentials from the
 * launching intent, loads the company's vehicles, keeps those whose plate also appears in the
 * user's own vehicle list, and shows them in a list. Each request goes through RepositorioIter,
 * and its reply arrives at a @Retorno method that starts the next step: login, company vehicles,
 * then, once a vehicle is picked, its uin and the day's positions. One ClasseRastreamentoIterDTO
 * collects the token, company id, day window, plate, user id, uin and positions, and is handed to
 * the location or history screen.
 */
package br.com.norvolin.modulorastreamentoiter.controller;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.objetodominio.ClasseVeiculo;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.Retorno;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.modulorastreamentoiter.R;
import br.com.norvolin.modulorastreamentoiter.adapter.AdapterVeiculosIter;
import br.com.norvolin.modulorastreamentoiter.databinding.ActivityPrincipalIterBinding;
import br.com.norvolin.modulorastreamentoiter.dto.ClasseHistorico;
import br.com.norvolin.modulorastreamentoiter.dto.ClasseRastreamentoIterDTO;
import br.com.norvolin.modulorastreamentoiter.dto.ConfiguracaoIter;
import br.com.norvolin.modulorastreamentoiter.dto.Vehicle;
import br.com.norvolin.modulorastreamentoiter.evento.EventoHistoricoIter;
import br.com.norvolin.modulorastreamentoiter.evento.EventoLoginIter;
import br.com.norvolin.modulorastreamentoiter.evento.EventoUinIter;
import br.com.norvolin.modulorastreamentoiter.evento.EventoVeiculosCompanyIter;
import br.com.norvolin.modulorastreamentoiter.repositorio.RepositorioIter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrincipalIterActivity extends BaseActivity implements View.OnClickListener {
    private ActivityPrincipalIterBinding binding;
    /**
     * Stays null unless the intent carries extras, because configurarLayout builds it from the
     * ConfiguracaoIter in those extras.
     */
    private RepositorioIter repositorioiter;
    private AppCompatImageView botaoHistorico;
    private Globals globals;
    private ConfiguracaoIter configuracaoIter;
    /**
     * Replaced by the fixed-size list from Arrays.asList when the company vehicles arrive, so it
     * must not be added to afterwards.
     */
    private List<Vehicle> listaVeiculoRetornoIter;
    private List<ClasseVeiculo> listaVeiculoSGA;
    /**
     * The vehicles shown in the list and passed to the history screen. This code only appends to
     * it and never clears it.
     */
    private List<Vehicle> listaPlacas;
    /**
     * Shared state filled step by step by the callbacks below. A later step reads what an earlier
     * one stored, such as the token from login or the plate from veiculoSelecionado.
     */
    private ClasseRastreamentoIterDTO classeRastreamentoIterDTO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            binding = ActivityPrincipalIterBinding.inflate(getLayoutInflater());
            View view = binding.getRoot();
            setContentView(view);
            this.getWindow().setStatusBarColor(corPrimaria);

            globals = new Globals(this);
            this.listaVeiculoRetornoIter = new ArrayList<>();
            this.listaPlacas = new ArrayList<>();
            this.listaVeiculoSGA = new ArrayList<>();
            this.classeRastreamentoIterDTO = new ClasseRastreamentoIterDTO();
            // configurarLayout must run before autenticarAssociacao, since it reads the intent
            // extra and creates repositorioiter, which the login call uses.
            configurarLayout();
            autenticarAssociacao();
            // The day window is read only in obterLocalizacaoVeiculo, which runs only after login,
            // vehicle loading and a user selection. Setting it here, after the login request, is
            // still early enough.
            configurarHoraData();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        BusProvider.registrar(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        BusProvider.desRegistrar();
    }

    private void configurarLayout() {
        try {
            AppCompatTextView txtTitulo = findViewById(R.id.text_title_activity_modal);
            Toolbar toolbar = findViewById(R.id.toolbar_modal);
            this.botaoHistorico = findViewById(R.id.botaoCustom);
            botaoHistorico.setVisibility(View.VISIBLE);
            botaoHistorico.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.icone_historico));
            botaoHistorico.setOnClickListener(this);


            // Fallback title. It stays if reading the association's module description throws, and
            // the finally block shows whichever value is present.
            String titulo = "Rastreamento";
            try {
                titulo = globals.consultarDadosAssociacao().getModulosPadroes().getMODULO_RASTREAMENTO().DescricaoApp;
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                txtTitulo.setText(titulo);
            }


            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(AppCompatResources.getDrawable(this, R.drawable.icone_voltar));
            toolbar.setNavigationOnClickListener(view -> onBackPressed());

            toolbar.setBackgroundColor(corPrimaria);
            binding.includeIter.setBackgroundColor(corPrimaria);
            {
                if (getIntent().getExtras() != null) {
                    // The extra key "configuracaoes" must match the one the launching screen uses,
                    // or configuracaoIter and repositorioiter stay null.
                    configuracaoIter = (ConfiguracaoIter) getIntent().getSerializableExtra("configuracaoes");
                    this.repositorioiter = new RepositorioIter(this, configuracaoIter.getUrl_Api_Iter());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void autenticarAssociacao() {
        try {
            // onCreate runs before onStart, so the activity registers here as well, before the
            // login request is sent.
            BusProvider.registrar(this);
            this.repositorioiter.loginUsuarioRastreamento(configuracaoIter.getUsuario(), configuracaoIter.getSenha());
            mostrarProgress(binding.progressPrincipalIter.getId());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Retorno
    public void retornoLogin(EventoLoginIter eventoLoginIter) {
        esconderProgress(binding.progressPrincipalIter.getId());
        try {
            if (eventoLoginIter.mensagemErro == null) {
                // toString on a JSON string keeps its quotes, for example "abc" becomes "\"abc\"".
                // The replace on the next use strips them so the token can be sent as is.
                String token = eventoLoginIter.retornoLogin.get("token").toString();
                String id_company = eventoLoginIter.retornoLogin.getAsJsonObject("company").get("id").toString();
                classeRastreamentoIterDTO.setToken(token.replace("\"", ""));
                classeRastreamentoIterDTO.setId_company(id_company);
                obterListaVeiculosCompany();
            } else {
                Toast.makeText(this, eventoLoginIter.mensagemErro, Toast.LENGTH_LONG).show();
                // A login error ends the flow and closes the screen. Nothing else is requested.
                finish();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void obterListaVeiculosCompany() {
        try {
            BusProvider.registrar(this);
            this.repositorioiter.obterVeiculosCompany(classeRastreamentoIterDTO.getToken(), classeRastreamentoIterDTO.getId_company());
            mostrarProgress(binding.progressPrincipalIter.getId());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Retorno
    public void retornoListaVeiculosCompany(EventoVeiculosCompanyIter eventoVeiculosCompanyIter) {
        try {
            esconderProgress(binding.progressPrincipalIter.getId());
            if (eventoVeiculosCompanyIter.retornoVeiculoscompany == null) {
                Toast.makeText(this, "Falha ao carregar veículos.", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                // Gson turns the JSON array into Vehicle objects. An empty array gives size 0 and
                // the non-cancelable dialog below, whose Ok button leaves the screen through
                // onBackPressed.
                listaVeiculoRetornoIter = Arrays.asList(new Gson().fromJson(eventoVeiculosCompanyIter.retornoVeiculoscompany, Vehicle[].class));
                if (listaVeiculoRetornoIter.size() > 0) configurarDadosVeiculo();
                else {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
                    alertDialog.setCancelable(false);
                    alertDialog.setTitle("Ops...");
                    alertDialog.setMessage("Não foi localizado nenhum veículo com estes dados.");
                    alertDialog.setPositiveButton("Ok", (dialog, which) -> onBackPressed());
                    alertDialog.create();
                    alertDialog.show();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void configurarHoraData() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            Date data = new Date();

            // yyyyMMdd plus "000000" makes a 14-digit yyyyMMddHHmmss value for midnight of the
            // current day. The end value uses "235900", so the window closes at 23:59:00 of the
            // same day.
            classeRastreamentoIterDTO.setDataInicial(sdf.format(data) + "000000");
            classeRastreamentoIterDTO.setDataFinal(sdf.format(data) + "235900");

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void obterUidVeiculo() {
        try {
            // Sends the user id stored by veiculoSelecionado. The reply lists entries for that
            // user, and retornoUid picks the one matching the selected plate.
            this.repositorioiter.obterUidVeiculo(classeRastreamentoIterDTO.getToken(), classeRastreamentoIterDTO.getIdUsuario());
            mostrarProgress(binding.progressPrincipalIter.getId());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Retorno
    public void retornoUid(EventoUinIter eventoUinIter) {
        esconderProgress(binding.progressPrincipalIter.getId());
        try {
            if (eventoUinIter.retornoIdVeiculo != null) {
                // Finds the first entry whose vehicle plate matches the chosen plate exactly. If
                // none matches, an alert is shown and no location request is sent.
                classeRastreamentoIterDTO.setUinInformacao(null);
                // The "data" array is looked up again on each pass. Each element must hold
                // vehicle.plate as a string, or the exception is caught and only printed.
                for (int i = 0; i < eventoUinIter.retornoIdVeiculo.get("data").getAsJsonArray().size(); i++) {
                    String placa = eventoUinIter.retornoIdVeiculo.get("data").getAsJsonArray().get(i)
                            .getAsJsonObject().get("vehicle").getAsJsonObject().get("plate").getAsString();
                    if (placa.equals(classeRastreamentoIterDTO.getPlacaSelecionada())) {
                        classeRastreamentoIterDTO.setUinInformacao(eventoUinIter.retornoIdVeiculo.get("data").getAsJsonArray().get(i)
                                .getAsJsonObject().get("uin").toString());
                        break;
                    }
                }
                // The uin was cleared before the loop, so a value left over from an earlier
                // selection cannot trigger a location request for this plate.
                if (classeRastreamentoIterDTO.getUinInformacao() != null) obterLocalizacaoVeiculo();
                else UtilsMobile.mostrarAlertaComBotao("Atenção", "Não há informações de rastreamento para o veículo", null, this);
            } else UtilsMobile.mostrarAlertaComBotao("Atenção", eventoUinIter.mensagemErro, null, this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void obterLocalizacaoVeiculo() {
        try {
            Map<String, String> param = new HashMap<>();

            // The uin comes from toString on the JSON value, so it is sent in the form it had in
            // the reply.
            param.put("uin", classeRastreamentoIterDTO.getUinInformacao());
            param.put("begin_at", classeRastreamentoIterDTO.getDataInicial());
            param.put("end_at", classeRastreamentoIterDTO.getDataFinal());

            this.repositorioiter.historicoUltimasPosicoes(classeRastreamentoIterDTO.getToken(), param);
            mostrarProgress(binding.progressPrincipalIter.getId());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Retorno
    public void retornoHistorico(EventoHistoricoIter eventoHistoricoIter) {
        esconderProgress(binding.progressPrincipalIter.getId());
        try {
            if (eventoHistoricoIter.mensagemErro == null) {
                // getAsJsonArray throws if the reply is not a JSON array. The exception is caught
                // below, and in that case no alert is shown.
                JsonArray jsonArray = eventoHistoricoIter.retornoHistorico.getAsJsonArray();
                if (jsonArray != null && jsonArray.size() > 0) {
                    // Only a non-empty position list is stored in the DTO and leads to the
                    // location screen. An empty array shows an alert and leaves the user on this
                    // list.
                    classeRastreamentoIterDTO.setListaHistoricoPosicoes(Arrays.asList(new Gson().fromJson(jsonArray, ClasseHistorico[].class)));
                    abrirEtapaLocalizacao();
                } else UtilsMobile.mostrarAlertaComBotao("Atenção", "Não há informações de rastreamento para o veículo", null, this);
            } else UtilsMobile.mostrarAlertaComBotao("Atenção", eventoHistoricoIter.mensagemErro, null, this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void configurarDadosVeiculo() {
        try {
            // Calls validarPlaca once per plate, then checks listaPlacas once: the screen closes
            // only when no plate matched.
            listaVeiculoSGA = globals.consultarDadosUsuario().getListaVeiculos();
            for (ClasseVeiculo classeVeiculo : listaVeiculoSGA) {
                // For example, user plates [A, B] and Iter vehicles [A, C] leave listaPlacas as
                // [A]. If the same plate appears twice in the user list, the matching vehicle is
                // added twice.
                validarPlaca(classeVeiculo.getPlaca());
            }
            if (listaPlacas.size() > 0) carregarAdapterVeiculo();
            else {
                Toast.makeText(this, "Falha ao carregar os dados.", Toast.LENGTH_SHORT).show();
                finish();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adds every Iter vehicle whose plate equals the given one exactly, using a case-sensitive
     * equals. A vehicle with a null plate throws, which stops the scan for this plate only.
     */
    private void validarPlaca(String placa) {
        try {
            for (Vehicle vehicle : listaVeiculoRetornoIter) {
                if (vehicle.getPlate().equals(placa)) {
                    listaPlacas.add(vehicle);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void carregarAdapterVeiculo() {
        try {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.recyclerListaVeiculosIter.setLayoutManager(linearLayoutManager);
            // The adapter receives this activity and the listaPlacas list itself, so later changes
            // to listaPlacas are not automatically shown without a notify call.
            AdapterVeiculosIter adapterVeiculosIter = new AdapterVeiculosIter(PrincipalIterActivity.this, listaPlacas);
            binding.recyclerListaVeiculosIter.setAdapter(adapterVeiculosIter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opened from the toolbar history button. It passes the current DTO, which may still lack a
     * selected plate or uin if no vehicle has been picked yet.
     */
    private void abrirEtapaHistorico() {
        try {
            Intent intent = new Intent(this, HistoricoIterActivity.class);
            intent.putExtra("Configuracoes", configuracaoIter);
            intent.putExtra("classeRastreamentoIterDTO", classeRastreamentoIterDTO);
            // The cast works because listaPlacas is the ArrayList created in onCreate.
            intent.putExtra("listaPlacas", (Serializable) listaPlacas);
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Called only after retornoHistorico has stored a non-empty position list in the DTO. The
     * receiving screen reads the extras under these exact keys.
     */
    private void abrirEtapaLocalizacao() {
        try {
            Intent intent = new Intent(this, LocalizacaoIterActivity.class);
            intent.putExtra("Configuracoes", configuracaoIter);
            intent.putExtra("classeRastreamentoIterDTO", classeRastreamentoIterDTO);
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Entry point for a vehicle chosen in the list. It stores the plate and user id in the DTO and
     * starts the uin request, whose reply is handled by retornoUid.
     */
    public void veiculoSelecionado(Vehicle vehicle) {
        try {
            classeRastreamentoIterDTO.setPlacaSelecionada(vehicle.getPlate());
            classeRastreamentoIterDTO.setIdUsuario(vehicle.getUser_id());
            obterUidVeiculo();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Only the history button is registered with this listener in configurarLayout, so any
            // other view is ignored.
            if (v.getId() == botaoHistorico.getId()) {
                abrirEtapaHistorico();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
