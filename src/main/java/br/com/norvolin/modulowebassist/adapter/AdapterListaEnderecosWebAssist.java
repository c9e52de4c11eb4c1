/*
 * Shows each geocoder Address as its first address line. The owning activity replaces the results
 * through atualizarItens, and a tap hands the row's text and Address back through
 * preencherEndereco. The context must be the LocalizacaoWebAssistActivity itself, because the
 * click handler casts it to that class.
 */
package br.com.norvolin.modulowebassist.adapter;

import android.content.Context;
import android.location.Address;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.util.Localizacao;
import br.com.norvolin.modulowebassist.controller.LocalizacaoWebAssistActivity;
import br.com.norvolin.modulowebassist.R;

import java.util.List;

/**
 * The addresses the geocoder found for the search; a tap fills the origin or the destination
 * and takes the focus (and the keyboard) off the search field.
 */
public class AdapterListaEnderecosWebAssist extends RecyclerView.Adapter<AdapterListaEnderecosWebAssist.ViewHolder> {
    private final Context context;
    private final SearchView searchView;
    private List<Address> listaEnderecos;

    public AdapterListaEnderecosWebAssist(Context context, List<Address> listaEnderecos, Localizacao localizacao,
                                          SearchView searchView) {
        this.context = context;
        this.searchView = searchView;
        this.listaEnderecos = listaEnderecos;
    }

    /**
     * Swaps the list reference and redraws every row. A null list is allowed and shows no rows.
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
        // Only the first address line is shown, and the same text is passed back to the activity
        // on a tap.
        String texto = endereco.getAddressLine(0);
        holder.texto.setText(texto);
        // texto and endereco are captured when the row is bound, so a tap reports exactly what the
        // row displays.
        holder.texto.setOnClickListener(v -> {
            searchView.clearFocus();
            ((LocalizacaoWebAssistActivity) context).preencherEndereco(texto, endereco);
        });
    }

    @Override
    public int getItemCount() {
        // The list can be null before the first search, and it then counts as zero rows.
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
