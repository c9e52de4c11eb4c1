/*
 * Keeps a single selected index. On a tap, the adapter rebinds the old and new rows, pushes the
 * chosen text into the hosting activity, and asks that activity to re-check its send button. Rows
 * are coloured only during binding, so the selected index is the one source of truth for which
 * chip looks selected. The adapter reaches directly into OuvidoriaActivity fields and methods, so
 * it only works inside that screen.
 */
package br.com.norvolin.modulofaleconosco.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.modulofaleconosco.R;
import br.com.norvolin.modulofaleconosco.controller.OuvidoriaActivity;

import java.util.ArrayList;

/**
 * The reasons of an ombudsman message as chips; the tapped one becomes the screen's
 * motivoOuvidoria and is drawn in the primary colour.
 */
public class AdapterMotivos extends RecyclerView.Adapter<AdapterMotivos.ViewHolder> {
    private final OuvidoriaActivity _activity;
    private final ArrayList<String> _listaMotivos;
    /**
     * RecyclerView.NO_POSITION means nothing is chosen yet, so no row matches in onBindViewHolder
     * and every chip starts grey.
     */
    private int posicaoSelecionada = RecyclerView.NO_POSITION;

    public AdapterMotivos(Context context, ArrayList<String> listaMotivos) {
        // The cast makes any context other than OuvidoriaActivity fail here with
        // ClassCastException.
        _activity = (OuvidoriaActivity) context;
        _listaMotivos = listaMotivos;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(_activity).inflate(R.layout.item_motivo_ouvidoria, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        boolean selecionado = position == posicaoSelecionada;
        holder.textoMotivo.setText(_listaMotivos.get(position));
        // mutate() gives this chip its own drawable state, so tinting it does not recolour other
        // chips that share the same background.
        holder.textoMotivo.getBackground().mutate().setTint(selecionado ? _activity.corPrimaria : _activity.getColor(R.color.cor_cinza_baixo));
        holder.textoMotivo.setTextColor(_activity.getColor(selecionado ? R.color.cor_branca : R.color.cor_preta));
        holder.textoMotivo.setOnClickListener(v -> {
            // Example: with index 2 selected and a tap on index 4, rows 2 and 4 are rebound, so
            // row 2 turns grey and row 4 takes the primary colour.
            int anterior = posicaoSelecionada;
            // This reads the holder's current position rather than the bound position, because the
            // listener outlives this bind while the holder is recycled.
            posicaoSelecionada = holder.getBindingAdapterPosition();
            notifyItemChanged(anterior);
            notifyItemChanged(posicaoSelecionada);
            _activity.motivoOuvidoria = _listaMotivos.get(posicaoSelecionada);
            // This is called after motivoOuvidoria is set, so the validation sees the new reason.
            _activity.validarBotaoEnviar();
        });
    }

    @Override
    public int getItemCount() {
        return _listaMotivos.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final AppCompatTextView textoMotivo;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            textoMotivo = itemView.findViewById(R.id.textoMotivoOuvidoria);
        }
    }
}
