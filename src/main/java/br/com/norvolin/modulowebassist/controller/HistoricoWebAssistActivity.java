/*
 * Lists the past requests of one vehicle and shows the details of a tapped one. onCreate fills the
 * header from the extra "assistenciaDTO", shows a progress bar, and asks RepositorioWebAssist for
 * the history by login, password and plate. retornoHistorico receives the answer, keeps the list
 * of situations, and hands it with the requests to the adapter. A tap calls onClickAtOKButton,
 * which turns the request's situation code into its text using that saved list. Bus registration
 * is held only from onResume to onPause.
 */
package br.com.norvolin.modulowebassist.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.Retorno;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.modulowebassist.R;
import br.com.norvolin.modulowebassist.adapter.AdapterListaHistoricoWebAssist;
import br.com.norvolin.modulowebassist.databinding.ActivityAssistencia24hWebassistHistoricoBinding;
import br.com.norvolin.modulowebassist.dto.ClasseAssistenciaWebAssistDTO;
import br.com.norvolin.modulowebassist.dto.ClasseSituacaoAtendimentoWebAssistDTO;
import br.com.norvolin.modulowebassist.objetodominio.ClasseHistoricoWebAssist;
import br.com.norvolin.modulowebassist.repositorio.RepositorioWebAssist;
import br.com.norvolin.modulowebassist.repositorio.eventos.HistoricoEventoWebAssist;
import br.com.norvolin.modulowebassist.utils.WebAssistUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

/**
 * The WebAssist requests of the chosen vehicle; a tap on one shows its details.
 */
public class HistoricoWebAssistActivity extends BaseActivity implements AdapterListaHistoricoWebAssist.ListaAdapterEventoListener {

    private ActivityAssistencia24hWebassistHistoricoBinding binding;
    /**
     * Situations from the last successful answer. It is set in the same step as the adapter, so it
     * is present whenever a row can be tapped.
     */
    private List<ClasseSituacaoAtendimentoWebAssistDTO> listaSituacoes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAssistencia24hWebassistHistoricoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setStatusBarColor(corPrimaria);
        // Only the plate, model, service link and credentials of this object are used here.
        ClasseAssistenciaWebAssistDTO assistencia = (ClasseAssistenciaWebAssistDTO) getIntent().getSerializableExtra("assistenciaDTO");

        Toolbar toolbar = findViewById(R.id.toolbar_modal);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(AppCompatResources.getDrawable(this, R.drawable.icone_voltar));
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.toolbar.setBackgroundColor(corPrimaria);
        ((AppCompatTextView) findViewById(R.id.text_title_activity_modal)).setText(R.string.titulo_activity_assistencia24h);
        binding.imagemIconeRelogio.setColorFilter(corPrimaria);
        binding.textoMeusAtendimentos.setTextColor(corPrimaria);
        binding.botaoVoltar.getBackground().mutate().setTint(corSecundaria);
        binding.botaoVoltar.setOnClickListener(v -> onBackPressed());
        binding.txtPlaca.setText(String.format("Placa: %s", assistencia.getPlaca()));
        binding.txtVeiculo.setText(String.format("Veículo: %s", assistencia.getModelo()));
        binding.recyclerAtendimentos.setLayoutManager(new LinearLayoutManager(this));

        // Stays visible until retornoHistorico hides it.
        binding.progressMeusAtendimentos.setVisibility(View.VISIBLE);
        // The repository is not kept in a field; its answer comes back as a
        // HistoricoEventoWebAssist.
        new RepositorioWebAssist(this, assistencia.getLinkAssistencia24Horas())
                .listarHistorico(assistencia.getLoginWebAssist(), assistencia.getSenhaWebAssist(), assistencia.getPlaca());
    }

    @Override
    protected void onResume() {
        super.onResume();
        BusProvider.registrar(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.desRegistrar();
    }

    @Retorno
    public void retornoHistorico(HistoricoEventoWebAssist evento) {
        // Hidden on every outcome, before the answer is examined.
        binding.progressMeusAtendimentos.setVisibility(View.GONE);
        try {
            if (evento.mensagemErro != null) {
                Toast.makeText(this, evento.mensagemErro, Toast.LENGTH_LONG).show();
            } else if (evento.retornoHistorico.get("codRetorno").getAsInt() == 1) {
                JsonObject resultado = evento.retornoHistorico.get("result").getAsJsonObject();
                Gson gson = new Gson();
                // Both arrays come from "result"; Arrays.asList wraps them as fixed-size lists.
                listaSituacoes = Arrays.asList(gson.fromJson(resultado.get("situacoes"), ClasseSituacaoAtendimentoWebAssistDTO[].class));
                List<ClasseHistoricoWebAssist> atendimentos = Arrays.asList(gson.fromJson(resultado.get("atendimentos"), ClasseHistoricoWebAssist[].class));
                // An empty history still gets an adapter, so the list shows nothing and the alert
                // explains why.
                if (atendimentos.isEmpty())
                    UtilsMobile.mostrarAlertaComBotao("Oops...", "Nenhum atendimento para esta placa", null, this);
                binding.recyclerAtendimentos.setAdapter(new AdapterListaHistoricoWebAssist(this, atendimentos, listaSituacoes, this));
            } else {
                UtilsMobile.mostrarAlertaComBotao("Oopss..", evento.retornoHistorico.get("mensagemErro").getAsString(), null, this);
            }
        } catch (Exception e) {
            // Any missing or mistyped field, or a parse failure of the arrays, ends in this
            // generic alert.
            UtilsMobile.mostrarAlertaComBotao("Oopss..", "Não foi possível consultar os atendimentos. Favor contactar a Associação!", null, this);
        }
    }

    @Override
    public void onClickAtOKButton(ClasseHistoricoWebAssist atendimento) {
        // Details go in an alert: the date formatted by UtilsMobile, the situation text looked up
        // in listaSituacoes, motivo shown as the event, and the service.
        UtilsMobile.mostrarAlertaComBotao(String.format("Protocolo %s", atendimento.getProtocolo()), String.format(
                "Data: %s\nSituação: %s\nEvento: %s\nServiço: %s", UtilsMobile.formataData(atendimento.getDataHoraCadastro()),
                WebAssistUtils.consultarDescricaoSituacao(atendimento.getSituacao(), listaSituacoes),
                atendimento.getMotivo(), atendimento.getServico()), null, this);
    }
}
