/*
 * Shows the service records for one vehicle, taken from a ClasseAssistenciaAidDTO that arrives as
 * a serializable intent extra. onCreate inflates the view binding and reads the DTO. It then calls
 * configurarLayout, which sets the title, colours and the vehicle's plate and model, and then
 * configurarAdapterAtendimento, which lists the DTO's filtered records newest-first in a
 * RecyclerView. Both steps read the DTO, so it has to be read before them.
 */
package br.com.norvolin.moduloassistenciaaid.controller;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.moduloassistenciaaid.adapter.AdapterListaAtendimentos;
import br.com.norvolin.moduloassistenciaaid.controller.databinding.ActivityDetalhesHistoricoAidBinding;
import br.com.norvolin.moduloassistenciaaid.model.AtendimentoVeiculo;
import br.com.norvolin.moduloassistenciaaid.novoatendimento.ClasseAssistenciaAidDTO;

import java.util.Collections;
import java.util.List;

public class HistoricoAidActivity extends BaseActivity {

    /**
     * Created in onCreate before anything reads it; every later view access goes through it.
     */
    private ActivityDetalhesHistoricoAidBinding binding;
    /**
     * Stays null when the intent has no extras; each configuration method then fails inside its
     * own try block and only prints the stack trace, so that part of the screen stays empty.
     */
    private ClasseAssistenciaAidDTO classeAssistenciaAidDTO;

    public HistoricoAidActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            binding = ActivityDetalhesHistoricoAidBinding.inflate(getLayoutInflater());
            View view = binding.getRoot();
            setContentView(view);
            getWindow().setStatusBarColor(corPrimaria);
            if (getIntent().getExtras() != null) {
                classeAssistenciaAidDTO = (ClasseAssistenciaAidDTO) getIntent().getSerializableExtra("classeAssistenciaAidDTO");
            }
            configurarLayout();
            configurarAdapterAtendimento();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void configurarLayout() {

        try {
            Toolbar toolbar = findViewById(R.id.toolbar_modal);
            AppCompatTextView nomeFuncionalidade = findViewById(R.id.text_title_activity_modal);
            String nomeBarraTitulo = getString(R.string.titulo_activity_assistencia24h);
            // The string resource is the fallback title; the lookup chain below replaces it only
            // if every call succeeds, and the finally block sets whichever value stands.
            try {
                Globals globals = new Globals(this);
                nomeBarraTitulo = globals.consultarDadosAssociacao().getModulosPadroes().getMODULO_ASSISTENCIA().DescricaoApp;
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                nomeFuncionalidade.setText(nomeBarraTitulo);
            }
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(AppCompatResources.getDrawable(this, R.drawable.icone_voltar));
            toolbar.setNavigationOnClickListener(view -> {
                onBackPressed();
            });
            toolbar.setBackgroundColor(corPrimaria);

            binding.toolbar.getRoot().setBackgroundColor(corPrimaria);
            binding.imagemIconeRelogioAid.setColorFilter(corPrimaria);
            binding.textoMeusAtendimentos.setTextColor(corPrimaria);
            // mutate() keeps the tint on this button's drawable instead of sharing it with other
            // views that load the same resource.
            binding.botaoVoltarAid.getBackground().mutate().setTint(corSecundaria);

            // The plate and model both come from the vehicle chosen on the previous screen, so the
            // DTO must already hold veiculoSelecionado.
            binding.textoPlacaAid.setText(String.format("Placa: %s", classeAssistenciaAidDTO.getVeiculoSelecionado().getPlaca()));
            binding.textoVeiculoAid.setText(String.format("Veículo: %s", classeAssistenciaAidDTO.getVeiculoSelecionado().getModelo()));
            binding.botaoVoltarAid.setOnClickListener(view -> onBackPressed());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void configurarAdapterAtendimento() {
        try {

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
            ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
            binding.recyclerAtendimentosAid.setLayoutManager(layoutManager);
            List<AtendimentoVeiculo> listaDeAtendimentosFiltrada = classeAssistenciaAidDTO.getListaDeAtendimentosFiltrada();
            // Collections.reverse works in place on the DTO's own list, so the adapter shows the
            // last element first, e.g. [r1, r2, r3] is shown as r3, r2, r1; running this method
            // again on the same DTO would flip it back.
            Collections.reverse(listaDeAtendimentosFiltrada);
            AdapterListaAtendimentos adapterListaAtendimentos = new AdapterListaAtendimentos(this, listaDeAtendimentosFiltrada);
            binding.recyclerAtendimentosAid.setAdapter(adapterListaAtendimentos);
            binding.recyclerAtendimentosAid.setOnClickListener(v -> {

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
