/*
 * Binds a list of ClasseHistorico entries to rows showing the same plate, each entry's date, its
 * ignition state and its speed. A tap passes the entry's latitude and longitude to
 * atualizarPosicao on the context, so the adapter must be created with an
 * InformacoesHistoricoActivity as its context.
 */
package br.com.norvolin.modulorastreamentoiter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.modulorastreamentoiter.R;
import br.com.norvolin.modulorastreamentoiter.controller.InformacoesHistoricoActivity;
import br.com.norvolin.modulorastreamentoiter.dto.ClasseHistorico;

import java.util.List;

/**
 * One page per recorded position of the vehicle (plate, time, ignition, speed); a tap shows that
 * position on the host's map.
 */
public class AdapterHistoricoIter extends RecyclerView.Adapter<AdapterHistoricoIter.ViewHolder> {
    private final Context _context;
    private final List<ClasseHistorico> listaHistorico;
    private final String placa;

    public AdapterHistoricoIter(Context context, List<ClasseHistorico> listaHistorico, String placa) {
        _context = context;
        this.listaHistorico = listaHistorico;
        this.placa = placa;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(_context).inflate(R.layout.item_historico_iter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ClasseHistorico posicao = listaHistorico.get(position);
        // The plate is the same for every row, given once to the constructor.
        holder.textoPlaca.setText(placa);
        holder.textoData.setText(posicao.getDate());
        // Only the exact string "false" reads as off; "true", null, "False" or any other value
        // shows "Ignição: Ligada".
        holder.textoIgnicao.setText("false".equals(posicao.getIgnition()) ? "Ignição: Desligada" : "Ignição: Ligada");
        holder.textoVelocidade.setText("Velocidade: " + posicao.getSpeed());
        // The cast holds only when the context is an InformacoesHistoricoActivity; with any other
        // context a ClassCastException is thrown on tap, not at bind.
        holder.itemView.setOnClickListener(view ->
                ((InformacoesHistoricoActivity) _context).atualizarPosicao(posicao.getLat(), posicao.getLng()));
    }

    @Override
    public int getItemCount() {
        // The list must be non-null whenever the adapter is attached.
        return listaHistorico.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView textoPlaca;
        private final AppCompatTextView textoData;
        private final AppCompatTextView textoIgnicao;
        private final AppCompatTextView textoVelocidade;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            textoPlaca = itemView.findViewById(R.id.textoPlacaHistoricoIter);
            textoData = itemView.findViewById(R.id.textoDataHistoricoIter);
            textoIgnicao = itemView.findViewById(R.id.textoIgnicaoHistoricoIter);
            textoVelocidade = itemView.findViewById(R.id.textoVelocidadeHistoricoIter);
        }
    }
}
