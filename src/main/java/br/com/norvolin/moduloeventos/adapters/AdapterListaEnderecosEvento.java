/*
 * Lists Geocoder addresses by their first address line. On a tap, it passes that line together
 * with the full Address object to the listener. The list can be replaced as a whole through
 * atualizarItens, which swaps the reference and redraws every row. This lets a search screen reuse
 * one adapter as its suggestions change.
 */
package br.com.norvolin.moduloeventos.adapters;

import android.content.Context;
import android.location.Address;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.moduloeventos.R;

import java.util.List;

/**
 * The addresses that the Geocoder found for the typed text; a tap hands the address on.
 */
public class AdapterListaEnderecosEvento extends RecyclerView.Adapter<AdapterListaEnderecosEvento.ViewHolder> {
    private final Context mContext;
    private List<Address> listaEnderecos;
    private final ListenerEnderecoSelecionado listener;

    public AdapterListaEnderecosEvento(Context context, List<Address> listaEnderecos, ListenerEnderecoSelecionado listener) {
        this.mContext = context;
        this.listaEnderecos = listaEnderecos;
        this.listener = listener;
    }

    /**
     * Replaces the list reference instead of copying into it. notifyDataSetChanged then redraws
     * all rows, because no per-item difference is computed.
     */
    public void atualizarItens(List<Address> listaEnderecos) {
        this.listaEnderecos = listaEnderecos;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_texto_evento, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Address endereco = listaEnderecos.get(position);
        String texto = endereco.getAddressLine(0);
        holder.textoItem.setText(texto);
        // The click lambda captures this row's Address and text at bind time. Rebinding the holder
        // replaces the lambda, so a recycled row reports the address it is currently showing.
        holder.itemView.setOnClickListener(view -> listener.onEnderecoSelecionado(texto, endereco));
    }

    @Override
    public int getItemCount() {
        return listaEnderecos.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final AppCompatTextView textoItem;

        ViewHolder(View itemView) {
            super(itemView);
            textoItem = itemView.findViewById(R.id.textoItemEvento);
        }
    }
}
