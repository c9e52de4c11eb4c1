/*
 * Lists the vehicles passed in by the caller and, when one is picked, fetches that vehicle's
 * positions for the current day and opens InformacoesHistoricoActivity with them. A pick writes
 * the plate and user id into the shared ClasseRastreamentoIterDTO and asks RepositorioIter for the
 * user's vehicle identifiers. The Retorno handler for that reply stores the matching uin and sends
 * the history request. The history reply's own handler parses the positions into the same DTO
 * before passing it on. The handlers are reached through BusProvider, which this activity joins in
 * onResume and leaves in onStop.
 */
package br.com.norvolin.modulorastreamentoiter.controller;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.Retorno;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.modulorastreamentoiter.R;
import br.com.norvolin.modulorastreamentoiter.adapter.AdapterVeiculosIter;
import br.com.norvolin.modulorastreamentoiter.databinding.ActivityHistoricoIterBinding;
import br.com.norvolin.modulorastreamentoiter.dto.ClasseHistorico;
import br.com.norvolin.modulorastreamentoiter.dto.ClasseRastreamentoIterDTO;
import br.com.norvolin.modulorastreamentoiter.dto.ConfiguracaoIter;
import br.com.norvolin.modulorastreamentoiter.dto.Vehicle;
import br.com.norvolin.modulorastreamentoiter.evento.EventoHistoricoIter;
import br.com.norvolin.modulorastreamentoiter.evento.EventoUinIter;
import br.com.norvolin.modulorastreamentoiter.repositorio.RepositorioIter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoricoIterActivity extends BaseActivity {

    private ActivityHistoricoIterBinding binding;
    /**
     * Carries the token, selected plate, user id, uin and date window through both requests, and
     * is the object handed to the next screen.
     */
    private ClasseRastreamentoIterDTO classeRastreamentoIterDTO;
    /**
     * Starts as an empty list and is replaced by the intent's listaPlacas only when extras exist.
     */
    private List<Vehicle> listaPlacas;
    /**
     * Built only when the intent has extras, with its base URL taken from the ConfiguracaoIter
     * extra.
     */
    private RepositorioIter repositorioiter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHistoricoIterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getWindow().setStatusBarColor(corPrimaria);

        listaPlacas = new ArrayList<>();
        // Without extras the repository and DTO stay null, so later requests throw and are only
        // logged by the catch blocks around them.
        if (getIntent().getExtras() != null) {
            ConfiguracaoIter configuracaoIter = (ConfiguracaoIter) getIntent().getSerializableExtra("Configuracoes");
            repositorioiter = new RepositorioIter(this, configuracaoIter.getUrl_Api_Iter());
            listaPlacas = (List<Vehicle>) getIntent().getSerializableExtra("listaPlacas");
            classeRastreamentoIterDTO = (ClasseRastreamentoIterDTO) getIntent().getSerializableExtra("classeRastreamentoIterDTO");
        }

        // The date window is set here, before any selection, because obterHistoricoPosicoes later
        // reads it from the DTO.
        configurarLayout();
        configurarDataHora();
        carregarAdapterVeiculo();
    }

    @Override
    public void onResume() {
        super.onResume();
        BusProvider.registrar(this);
        // Clears any progress indicator still showing when the screen comes back to the front.
        esconderProgress(binding.progressHistoricoIter.getId());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with registrar in onResume, so replies are not handled here while the screen is
        // stopped.
        BusProvider.desRegistrar();
    }


    private void configurarLayout() {
        try {
            Toolbar toolbar = findViewById(R.id.toolbar_modal);
            final AppCompatTextView textoTitle = findViewById(R.id.text_title_activity_modal);

            textoTitle.setText("Histórico");
            setSupportActionBar(toolbar);

            toolbar.setNavigationIcon(AppCompatResources.getDrawable(HistoricoIterActivity.this, R.drawable.icone_voltar));
            toolbar.setNavigationOnClickListener(v -> onBackPressed());

            toolbar.setBackgroundColor(corPrimaria);
            binding.include.setBackgroundColor(corPrimaria);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private void configurarDataHora() {
        try {
            // Gives the eight-digit day; the suffixes below add hours, minutes and seconds, making
            // 14-character begin_at and end_at values.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            Date dt = new Date();

            // Intervalo do dia atual, de 00:00:00 a 23:59:00
            classeRastreamentoIterDTO.setDataInicial(sdf.format(dt) + "000000");
            classeRastreamentoIterDTO.setDataFinal(sdf.format(dt) + "235900");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * First of two chained requests: its result arrives later in retornoDadosUidVeiculo, not as a
     * return value, and that handler hides the spinner shown here.
     */
    private void obterUidVeiculo() {
        repositorioiter.obterUidVeiculo(classeRastreamentoIterDTO.getToken(), classeRastreamentoIterDTO.getIdUsuario());
        mostrarProgress(binding.progressHistoricoIter.getId());
    }


    @Retorno
    public void retornoDadosUidVeiculo(EventoUinIter eventoUinIter) {
        // Hidden before the try, so the spinner goes away even when parsing the reply fails.
        esconderProgress(binding.progressHistoricoIter.getId());
        try {
            // A null result means the lookup failed, and mensagemErro is shown instead.
            if (eventoUinIter.retornoIdVeiculo != null) {

                // Scans every entry of the data array. When several carry the selected plate, the
                // last one wins. When none does, the uin from an earlier selection is left as it
                // was. The history request is sent in both cases.
                for (int i = 0; eventoUinIter.retornoIdVeiculo.get("data").getAsJsonArray().size() > i; i++) {
                    if (eventoUinIter.retornoIdVeiculo.get("data").getAsJsonArray().get(i).getAsJsonObject().get("vehicle").getAsJsonObject().get("plate").getAsString().equals(classeRastreamentoIterDTO.getPlacaSelecionada())) {
                        classeRastreamentoIterDTO.setUinInformacao(eventoUinIter.retornoIdVeiculo.get("data").getAsJsonArray().get(i).getAsJsonObject().get("uin").toString());
                    }
                }
                obterHistoricoPosicoes();

            } else {
                UtilsMobile.mostrarAlertaComBotao("Atenção", eventoUinIter.mensagemErro, null, HistoricoIterActivity.this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Sends the uin and the day window as query options; the reply comes back through
     * retornoHistorico.
     */
    private void obterHistoricoPosicoes() {
        try {
            Map<String, String> options = new HashMap<>();
            options.put("uin", classeRastreamentoIterDTO.getUinInformacao());
            options.put("begin_at", classeRastreamentoIterDTO.getDataInicial());
            options.put("end_at", classeRastreamentoIterDTO.getDataFinal());

            repositorioiter.historicoUltimasPosicoes(classeRastreamentoIterDTO.getToken(), options);
            mostrarProgress(binding.progressHistoricoIter.getId());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Retorno
    public void retornoHistorico(EventoHistoricoIter eventoHistoricoIter) {
        esconderProgress(binding.progressHistoricoIter.getId());
        try {
            // Success is signalled by a null mensagemErro, not by the payload. getAsJsonArray
            // throws if the payload is not an array, and the catch then only logs it.
            if (eventoHistoricoIter.mensagemErro == null) {
                JsonArray resultadoRetornoHistorico = eventoHistoricoIter.retornoHistorico.getAsJsonArray();
                if (resultadoRetornoHistorico != null) {
                    Gson gson = new Gson();
                    // Gson maps each array element onto a ClasseHistorico, and Arrays.asList wraps
                    // the result as a fixed-size list.
                    ClasseHistorico[] classeHistorico = gson.fromJson(resultadoRetornoHistorico, ClasseHistorico[].class);

                    // An empty array still reaches this line and yields an empty list, which the
                    // next screen reports with a toast.
                    classeRastreamentoIterDTO.setListaHistoricoPosicoes(Arrays.asList(classeHistorico));
                    abrirEtapaInformacoesHistorico();

                } else {
                    UtilsMobile.mostrarAlertaComBotao("Atenção", "Não há informações de rastreamento para o veículo", null, HistoricoIterActivity.this);
                }
            } else {
                UtilsMobile.mostrarAlertaComBotao("Atenção", eventoHistoricoIter.mensagemErro, null, HistoricoIterActivity.this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Hands over the DTO, now holding plate, uin, window and positions, as a serializable extra.
     */
    private void abrirEtapaInformacoesHistorico() {
        try {
            Intent intent = new Intent(HistoricoIterActivity.this, InformacoesHistoricoActivity.class);
            intent.putExtra("classeRastreamentoIterDTO", classeRastreamentoIterDTO);
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private void carregarAdapterVeiculo() {
        try {
            esconderProgress(binding.progressHistoricoIter.getId());
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.recyclerVeiculosIter.setLayoutManager(layoutManager);

            AdapterVeiculosIter adapter = new AdapterVeiculosIter(HistoricoIterActivity.this, listaPlacas);
            binding.recyclerVeiculosIter.setAdapter(adapter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Entry point for a chosen vehicle; it is public and not called inside this class. Plate and
     * user id are written into the DTO before the request because the uin lookup reads both from
     * there.
     */
    public void veiculoSelecionado(Vehicle veiculoSelecionado) {
        try {
            classeRastreamentoIterDTO.setPlacaSelecionada(veiculoSelecionado.getPlate());
            classeRastreamentoIterDTO.setIdUsuario(veiculoSelecionado.getUser_id());

            obterUidVeiculo();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
