/*
 * Lists the user's vehicles and, for the chosen plate, looks up the tracking service's data to
 * open either the current-location screen or the route-history screen. The DTO from the login
 * screen holds the token and link and is filled step by step with the chosen plate, the service's
 * vehicle list, the matched vehicle and the reports, then handed to the next screen. Each lookup
 * is asynchronous: a repository call is answered by an event in a @Retorno method, which is only
 * received while the activity is registered between onResume and onPause. A location request
 * chains as list → plate match → open location, while the route chains one step further through a
 * trajectory request.
 */
package br.com.norvolin.modulorastreamentobinsat.controllers;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.objetodominio.ClasseVeiculo;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.Retorno;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.modulorastreamentobinsat.R;
import br.com.norvolin.modulorastreamentobinsat.adapter.AdapterVeiculoBinSat;
import br.com.norvolin.modulorastreamentobinsat.databinding.ActivityPrincipalBinsatBinding;
import br.com.norvolin.modulorastreamentobinsat.dto.ClasseRastreamentoBinSatDTO;
import br.com.norvolin.modulorastreamentobinsat.dto.ClasseRelatorioBinSat;
import br.com.norvolin.modulorastreamentobinsat.dto.ClasseVeiculoBinSat;
import br.com.norvolin.modulorastreamentobinsat.eventos.EventoTrajeto;
import br.com.norvolin.modulorastreamentobinsat.eventos.EventoVeiculos;
import br.com.norvolin.modulorastreamentobinsat.repositorio.RepositorioBinSat;
import br.com.norvolin.modulorastreamentobinsat.utils.GlobalsBinsat;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class PrincipalBinSatActivity extends BaseActivity {

    private ActivityPrincipalBinsatBinding binding;
    private ClasseRastreamentoBinSatDTO classeRastreamentoBinSatDTO;

    private Globals globals;
    private GlobalsBinsat globalsBinsat;
    /**
     * A copy of the general user data's vehicle list, which feeds the adapter and is not changed
     * here.
     */
    private List<ClasseVeiculo> listaPlacasSGA;
    private RepositorioBinSat repositorioBinSat;

    /**
     * Set by obterListaVeiculosBinsat and read in validarPlaca once the list answer arrives; the
     * value LOCALIZACAO selects the location screen, and any other value selects the route
     * history.
     */
    private String telaDestino;

    @Override protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            binding = ActivityPrincipalBinsatBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            getWindow().setStatusBarColor(corPrimaria);

            globalsBinsat = new GlobalsBinsat(this);
            globals = new Globals(this);

            listaPlacasSGA = new ArrayList<>(globals.consultarDadosUsuario().getListaVeiculos());

            if (getIntent().getExtras() != null) {
                classeRastreamentoBinSatDTO = (ClasseRastreamentoBinSatDTO) getIntent().getSerializableExtra("classeRastreamentoBinSatDTO");
            }

            repositorioBinSat = new RepositorioBinSat(this, classeRastreamentoBinSatDTO.getClasseConfiguracaoBinsat().getLink());

            configurarLayout();
            carregarAdapterVeiculos();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // Clears the previous choice so a return from a child screen does not leave a stale
        // vehicle selected before the next lookup.
        classeRastreamentoBinSatDTO.setVeiculoBinSatSelecionado(null);
        BusProvider.registrar(this);
    }

    @Override protected void onPause() {
        super.onPause();
        BusProvider.desRegistrar();
    }

    /**
     * Returns result code 1 only when the module's login and password are both saved. It finishes
     * directly instead of calling super, and the login screen closes on its request code whatever
     * the result.
     */
    @Override public void onBackPressed() {
        try {
            if (!TextUtils.isEmpty(globalsBinsat.consultarLoginBinSat()) && !TextUtils.isEmpty(globalsBinsat.consultarSenhaBinSat())) {
                setResult(1, new Intent());
            }
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void configurarLayout() {
        try {
            Toolbar toolbar = findViewById(R.id.toolbar_modal);
            AppCompatTextView titulo = findViewById(R.id.text_title_activity_modal);
            String nomeTela = "Rastreamento";

            // The title defaults to Rastreamento; if reading the association's module description
            // throws, the finally still sets that default.
            try {
                nomeTela = new Globals(this).consultarDadosAssociacao().getModulosPadroes().getMODULO_RASTREAMENTO().DescricaoApp;
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                titulo.setText(nomeTela);
            }

            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.icone_minimizar, null));
            toolbar.setNavigationOnClickListener(view -> onBackPressed());
            toolbar.setBackgroundColor(corPrimaria);
            binding.include.setBackgroundColor(corPrimaria);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Entry point for one plate choice: records the plate and destination, then asks for the whole
     * vehicle list with a limit of 500. The answer comes to retornoLocalizacao, which matches the
     * plate locally.
     */
    public void obterListaVeiculosBinsat(String placa, String telaDestino) {
        try {
            this.telaDestino = telaDestino;
            classeRastreamentoBinSatDTO.setPlacaSelecionada(placa);
            mostrarProgress(binding.progressPrincipalBinSat.getId());
            HashMap<String, String> parametros = new HashMap<>();
            parametros.put("token", classeRastreamentoBinSatDTO.getToken());
            parametros.put("limite", "500");
            repositorioBinSat.listaVeiculosBinSat(parametros);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Retorno
    public void retornoLocalizacao(EventoVeiculos eventoVeiculos) {
        esconderProgress(binding.progressPrincipalBinSat.getId());
        try {
            if (eventoVeiculos.mensagem == null) {
                if (eventoVeiculos.retornoVeiculos.get("quantidadeTotal").getAsInt() > 0) {
                    if (eventoVeiculos.retornoVeiculos.get("logado").getAsBoolean()) {
                        classeRastreamentoBinSatDTO.setListaVeiculosBinSat(Arrays.asList(new Gson().fromJson(eventoVeiculos.retornoVeiculos.get("lista"), ClasseVeiculoBinSat[].class)));
                        validarPlaca();
                    }
                } else {
                    UtilsMobile.mostrarAlertaComBotao("Atenção", "Não há informações de rastreamento para o veículo", null, this);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Takes the first vehicle whose plate equals the chosen one exactly. A match whose last
     * position has latitude or longitude equal to 0.0 counts as no data; for example, latitude
     * -23.5 with longitude 0.0 still shows the alert.
     */
    private void validarPlaca() {
        try {
            classeRastreamentoBinSatDTO.setVeiculoBinSatSelecionado(null);
            for (ClasseVeiculoBinSat classeVeiculoBinSat : classeRastreamentoBinSatDTO.getListaVeiculosBinSat()) {
                if (classeRastreamentoBinSatDTO.getPlacaSelecionada().equals(classeVeiculoBinSat.getPlaca())) {
                    classeRastreamentoBinSatDTO.setVeiculoBinSatSelecionado(classeVeiculoBinSat);
                    break;
                }
            }
            if (classeRastreamentoBinSatDTO.getVeiculoBinSatSelecionado() != null && classeRastreamentoBinSatDTO.getVeiculoBinSatSelecionado().getUltimaPosicao().getLatitude() != 0.0D && classeRastreamentoBinSatDTO.getVeiculoBinSatSelecionado().getUltimaPosicao().getLongitude() != 0.0D) {
                if (telaDestino.equals("LOCALIZACAO")) {
                    abrirEtapaLocalizacao();
                } else {
                    obterTrajetoVeiculo();
                }
            } else {
                UtilsMobile.mostrarAlertaComBotao("Atenção", "Não há informações de rastreamento para o veículo", null, this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void abrirEtapaLocalizacao() {
        try {
            Intent it = new Intent(this, LocalizacaoBinSatActivity.class);
            it.putExtra("classeRastreamentoBinSatDTO", classeRastreamentoBinSatDTO);
            startActivity(it);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void carregarAdapterVeiculos() {
        try {
            if (listaPlacasSGA.size() > 0) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                binding.recyclerListaVeiculos.setLayoutManager(linearLayoutManager);

                AdapterVeiculoBinSat adapterVeiculoBinSat = new AdapterVeiculoBinSat(this, listaPlacasSGA);
                binding.recyclerListaVeiculos.setAdapter(adapterVeiculoBinSat);
            } else {
                UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_SHORT, "Erro ao carregar a lista de veículo", this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Must run after validarPlaca has set a vehicle, whose id and the login token are the only
     * parameters; the answer comes to retornoDadosVeiculo.
     */
    private void obterTrajetoVeiculo() {
        try {
            mostrarProgress(binding.progressPrincipalBinSat.getId());
            HashMap<String, String> parametros = new HashMap<>();
            parametros.put("veiculoId", classeRastreamentoBinSatDTO.getVeiculoBinSatSelecionado().getId());
            parametros.put("token", classeRastreamentoBinSatDTO.getToken());
            repositorioBinSat.obterTrajetoVeiculo(parametros);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Retorno
    public void retornoDadosVeiculo(EventoTrajeto eventoTrajeto) {
        esconderProgress(binding.progressPrincipalBinSat.getId());
        try {
            if (eventoTrajeto.mensagem == null) {
                classeRastreamentoBinSatDTO.setListaRelatorios(Arrays.asList(new Gson().fromJson(eventoTrajeto.retornoTrajetos.get("relatorio"), ClasseRelatorioBinSat.class)));
                if (classeRastreamentoBinSatDTO.getListaRelatorios().get(0).getPosicoes().size() > 0) {
                    abrirEtapaHistoricoPosicoes();
                } else {
                    UtilsMobile.mostrarAlertaComBotao("Atenção", "Não há informações de rastreamento para o veículo", null, this);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void abrirEtapaHistoricoPosicoes() {
        try {
            Intent it = new Intent(this, HistoricoPosicoesBinSatActivity.class);
            it.putExtra("classeRastreamentoBinSatDTO", classeRastreamentoBinSatDTO);
            startActivity(it);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
