/*
 * Inflates the statement row layout but reports zero items and binds nothing, so a RecyclerView
 * that uses it shows no rows.
 */
package br.com.norvolin.modulolecuponbeneficios.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.modulolecuponbeneficios.R;

public class AdapterExtrato extends RecyclerView.Adapter<AdapterExtrato.Holder> {

    /**
     * The holder is an inner, non-static class, so each holder keeps a reference to its adapter.
     * It looks up no child views.
     */
    public class Holder extends RecyclerView.ViewHolder {

        public Holder(View view) {
            super(view);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itens_extrato, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
