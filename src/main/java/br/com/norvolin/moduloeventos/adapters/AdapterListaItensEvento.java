/*
 * Shows plain strings in rows and reports taps by position only, so the caller maps the position
 * back to its own data. When no listener is given, the rows have no click handler at all.
 */
package br.com.norvolin.moduloeventos.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.moduloeventos.R;

import java.util.List;

/**
 * A list of texts of the event's screens (vehicles, checklist questions, documents); a tap hands
 * on the item's position.
 */
public class AdapterListaItensEvento extends RecyclerView.Adapter<AdapterListaItensEvento.ViewHolder> {

    /**
     * Callers receive the index into the list they supplied, not the text of the item.
     */
    public interface ListenerItemSelecionado {
        void onItemSelecionado(int posicao);
    }

    private final Context mContext;
    private final List<String> listaItens;
    private final ListenerItemSelecionado listener;

    public AdapterListaItensEvento(Context context, List<String> listaItens, ListenerItemSelecionado listener) {
        this.mContext = context;
        this.listaItens = listaItens;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_texto_evento, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.textoItem.setText(listaItens.get(position));
        // Passing null instead of a lambda clears any click handler left over from recycling when
        // there is no listener. The position is read from the holder at click time, not captured
        // at bind time, so it follows the item if the list shifted after binding.
        // getAdapterPosition can return NO_POSITION (-1) while a row is being removed.
        holder.itemView.setOnClickListener(listener == null ? null : view -> listener.onItemSelecionado(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return listaItens.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final AppCompatTextView textoItem;

        ViewHolder(View itemView) {
            super(itemView);
            textoItem = itemView.findViewById(R.id.textoItemEvento);
        }
    }
}
