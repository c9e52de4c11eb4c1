/*
 * Binds each AtendimentoVeiculo of the given list to one row of the history layout. The protocol
 * gets a fixed label, and the registration date, situation, motive description and service
 * description are written as plain text. The list reference given to the constructor is kept
 * unchanged, and rows have no click handling.
 */
package br.com.norvolin.moduloassistenciaaid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.moduloassistenciaaid.controller.R;
import br.com.norvolin.moduloassistenciaaid.model.AtendimentoVeiculo;

import java.util.List;

/**
 * The AID service requests of one vehicle: protocol, date, situation, motive and service.
 */
public class AdapterListaAtendimentos extends RecyclerView.Adapter<AdapterListaAtendimentos.ViewHolder> {
    private final Context context;
    private final List<AtendimentoVeiculo> listaAtendimentos;

    public AdapterListaAtendimentos(Context context, List<AtendimentoVeiculo> listaAtendimentos) {
        this.context = context;
        this.listaAtendimentos = listaAtendimentos;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_adapter_historico_webassist, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AtendimentoVeiculo atendimento = listaAtendimentos.get(position);
        // A protocol of 123 is shown as "Protocolo: 123"; String.format prints a null protocol as
        // the text "null".
        holder.txtProtocolo.setText(String.format("Protocolo: %s", atendimento.getProtocolo()));
        holder.txtData.setText(atendimento.getData_cadastro());
        holder.txtSituacao.setText(atendimento.getSituacao());
        holder.txtEvento.setText(atendimento.getDescricao_motivo());
        holder.txtServico.setText(atendimento.getDescricao_servico());
    }

    @Override
    public int getItemCount() {
        // Unlike the address adapter, size() is called directly here, so the list passed in must
        // not be null.
        return listaAtendimentos.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView txtProtocolo, txtData, txtSituacao, txtEvento, txtServico;

        /**
         * Views are looked up once per holder; txtEvento receives the motive description on bind.
         */
        public ViewHolder(View view) {
            super(view);
            txtProtocolo = view.findViewById(R.id.txtProtocoloTitulo);
            txtData = view.findViewById(R.id.txtDataAtendimento);
            txtSituacao = view.findViewById(R.id.txtSituacao);
            txtEvento = view.findViewById(R.id.txtEvento);
            txtServico = view.findViewById(R.id.txtServico);
        }
    }
}
