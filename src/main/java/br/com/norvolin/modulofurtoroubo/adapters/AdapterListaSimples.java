/*
 * Binds each String[] to the platform's two-line row layout, android.R.layout.simple_list_item_2,
 * without a view holder class of its own; the listener, if there is one, gets the row's current
 * adapter position.
 */
package br.com.norvolin.modulofurtoroubo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Rows of two lines (title, text) of the theft/robbery screens; a tap hands the row's position on.
 */
public class AdapterListaSimples extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ListenerItem {
        void itemSelecionado(int posicao);
    }

    /**
     * Kept by reference, so changes to the list appear after a notify call; each array needs at
     * least two entries, [0] for text1 and [1] for text2, or binding throws.
     */
    private final List<String[]> _linhas;
    private final ListenerItem _listener;

    public AdapterListaSimples(List<String[]> linhas, ListenerItem listener) {
        _linhas = linhas;
        _listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough, and the
        // views are looked up by id on every bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(_linhas.get(position)[0]);
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(_linhas.get(position)[1]);
        // The position is read at tap time rather than captured, so it stays correct after moves;
        // it is -1 (NO_POSITION) if the row was removed in between.
        if (_listener != null)
            holder.itemView.setOnClickListener(v -> _listener.itemSelecionado(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return _linhas.size();
    }
}
