/*
 * Shows geocoder Address results as one text row each, labelled with the first address line. The
 * list can be replaced through atualizarItens. A tap passes the row's label and Address back
 * through preencherEndereco, so the adapter must be created with a LocalizacaoAidActivity as its
 * context.
 */
package br.com.norvolin.moduloassistenciaaid.adapter;

import android.content.Context;
import android.location.Address;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.util.Localizacao;
import br.com.norvolin.moduloassistenciaaid.controller.LocalizacaoAidActivity;
import br.com.norvolin.moduloassistenciaaid.controller.R;

import java.util.List;

/**
 * The addresses the geocoder found for the search; a tap fills the origin or the destination.
 */
public class AdapterEnderecosAid extends RecyclerView.Adapter<AdapterEnderecosAid.ViewHolder> {
    private final Context context;
    private List<Address> listaEnderecos;

    public AdapterEnderecosAid(Context context, List<Address> listaEnderecos, Localizacao localizacao) {
        this.context = context;
        this.listaEnderecos = listaEnderecos;
    }

    /**
     * Swaps the whole list reference and redraws every row. A null list is accepted, because
     * getItemCount treats it as empty.
     */
    public void atualizarItens(List<Address> itens) {
        listaEnderecos = itens;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder((AppCompatTextView) LayoutInflater.from(context).inflate(R.layout.item_adapter_endereco_assistencia, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Address endereco = listaEnderecos.get(position);
        String texto = endereco.getAddressLine(0);
        holder.texto.setText(texto);
        // The cast requires the context to be a LocalizacaoAidActivity; any other context throws
        // ClassCastException on tap.
        holder.texto.setOnClickListener(v -> ((LocalizacaoAidActivity) context).preencherEndereco(texto, endereco));
    }

    @Override
    public int getItemCount() {
        // Null counts as zero rows, so the adapter can exist before any search has returned.
        return listaEnderecos == null ? 0 : listaEnderecos.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView texto;

        public ViewHolder(AppCompatTextView texto) {
            super(texto);
            this.texto = texto;
        }
    }
}
