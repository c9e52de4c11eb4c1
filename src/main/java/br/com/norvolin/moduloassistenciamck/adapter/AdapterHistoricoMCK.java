/*
 * Binds each ClasseHistoricoAtendimentoMCK in the list to one row of
 * item_adapter_historico_webassist. onCreateViewHolder inflates a row, and ViewHolder looks up its
 * four text views once. onBindViewHolder then copies protocol, opening date, situation and cause
 * into them by list position.
 */
package br.com.norvolin.moduloassistenciamck.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.moduloassistenciamck.R;
import br.com.norvolin.moduloassistenciamck.objetodominio.ClasseHistoricoAtendimentoMCK;

import java.util.List;

/**
 * The MCK requests of one vehicle: protocol, opening date, situation and cause.
 */
public class AdapterHistoricoMCK extends RecyclerView.Adapter<AdapterHistoricoMCK.ViewHolder> {
    private final Context context;
    /**
     * The list is kept by reference, not copied. getItemCount reads it null-safely, so a null list
     * shows no rows, and onBindViewHolder is only asked for positions below that count.
     */
    private final List<ClasseHistoricoAtendimentoMCK> listaHistorico;

    public AdapterHistoricoMCK(Context context, List<ClasseHistoricoAtendimentoMCK> listaHistorico) {
        this.context = context;
        this.listaHistorico = listaHistorico;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that the RecyclerView adds the row itself, while
        // parent still supplies the layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_adapter_historico_webassist, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ClasseHistoricoAtendimentoMCK atendimento = listaHistorico.get(position);
        // Only the protocol gets a label: for protocol 123 the row reads "Protocolo: 123", and a
        // null protocol prints "Protocolo: null".
        holder.txtProtocolo.setText(String.format("Protocolo: %s", atendimento.getProtocolo()));
        holder.txtData.setText(atendimento.getDataAbertura());
        holder.txtSituacao.setText(atendimento.getSituacao());
        holder.txtEvento.setText(atendimento.getCausa());
    }

    @Override
    public int getItemCount() {
        return listaHistorico == null ? 0 : listaHistorico.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView txtProtocolo, txtData, txtSituacao, txtEvento;

        public ViewHolder(View view) {
            super(view);
            txtProtocolo = view.findViewById(R.id.txtProtocoloTitulo);
            txtData = view.findViewById(R.id.txtDataAtendimento);
            txtSituacao = view.findViewById(R.id.txtSituacao);
            txtEvento = view.findViewById(R.id.txtEvento);
        }
    }
}
