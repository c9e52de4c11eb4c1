/*
 * Shows one vehicle's positions for the current day in a list, newest on top. onCreate reads the
 * plate and configuration from the intent, shows a progress indicator and asks the repository for
 * the history. The reply arrives later on the bus as an EventoHistoricoGetrak, and
 * retornoHistorico hides the progress and fills either the list or an empty-state image. The bus
 * subscription is made in onResume and dropped in onStop, so replies are handled only while the
 * screen is registered.
 */
package br.com.norvolin.modulorastreamentogetrak.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.Retorno;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.modulorastreamentogetrak.R;
import br.com.norvolin.modulorastreamentogetrak.databinding.LayoutHistoricoGetrakBinding;
import br.com.norvolin.modulorastreamentogetrak.eventos.EventoHistoricoGetrak;
import br.com.norvolin.modulorastreamentogetrak.objetodominio.ConfiguracaoGetrak;
import br.com.norvolin.modulorastreamentogetrak.repositorio.RepositorioGetrak;

import com.google.gson.JsonArray;

/**
 * Today's positions of one vehicle, newest first; with none, the picture and a message instead.
 */
public class HistoricoGetrakActivity extends BaseActivity {

    private LayoutHistoricoGetrakBinding binding;
    private String placa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LayoutHistoricoGetrakBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setStatusBarColor(corPrimaria);
        // The plate comes from the "placaSelecionada" extra set by the opening screen and is used
        // both in the title and in the request.
        placa = getIntent().getStringExtra("placaSelecionada");
        PrincipalGetrakActivity.configurarToolbar(this, binding.toolbarPrincipalGetrak, "Histórico");
        binding.txtTituloHistorico.setText("Posições de hoje - " + placa);
        binding.recicleHistoricoGetrak.setLayoutManager(new LinearLayoutManager(this));

        mostrarProgress(R.id.progress_historico_getrak);
        // The date goes in the dd/MM/yyyy form that obterHistorico expects; the reply is posted on
        // the bus rather than returned, so nothing is shown until retornoHistorico runs.
        new RepositorioGetrak(this, (ConfiguracaoGetrak) getIntent().getSerializableExtra(PrincipalGetrakActivity.EXTRA_COMUNICACAO))
                .obterHistorico(placa, UtilsMobile.obterDataAtualFormatada("dd/MM/yyyy"));
    }

    @Retorno
    @SuppressWarnings("unused")
    public void retornoHistorico(EventoHistoricoGetrak evento) {
        esconderProgress(R.id.progress_historico_getrak);
        // A null JSON marks a failed request, and then the event carries only the error message.
        if (evento.retornoHistorico == null) {
            Toast.makeText(this, evento.mensagemErro, Toast.LENGTH_LONG).show();
            return;
        }
        // The reply must contain a "posicoes" array for the size check below.
        JsonArray posicoes = evento.retornoHistorico.getAsJsonArray("posicoes");
        boolean vazio = posicoes.size() == 0;
        binding.imagemAcesso.setVisibility(vazio ? View.VISIBLE : View.GONE);
        binding.layoutRecicleHistorico.setVisibility(vazio ? View.GONE : View.VISIBLE);
        if (vazio) binding.txtTituloHistorico.setText("Nenhuma posição hoje - " + placa);
        binding.recicleHistoricoGetrak.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_posicao_rastreio, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView.findViewById(R.id.textoPosicaoRastreio))
                        .setText(RepositorioGetrak.descreverPosicao(posicoes.get(posicoes.size() - 1 - position).getAsJsonObject()));
            }

            @Override
            public int getItemCount() {
                return posicoes.size();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        BusProvider.registrar(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BusProvider.desRegistrar();
    }
}
