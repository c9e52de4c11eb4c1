/*
 * Binds a list of stores into the rows of a RecyclerView, showing each store's name, category,
 * distance, best-discount badge and background image. onBindViewHolder puts the row's store in the
 * shared loja field, and configurarLayoutItem then reads that field to fill the views, so the
 * field must be set before the layout call. Tapping a row hands its store to the highlights
 * listener. Binding the last row of a list of 15 or more notifies the paging listener.
 */
package br.com.norvolin.modulolecuponbeneficios.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.modulolecuponbeneficios.R;
import br.com.norvolin.modulolecuponbeneficios.fragmentos.HomeFragment;
import br.com.norvolin.modulolecuponbeneficios.objetodominio.ClasseLojas;

import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterLojasFiltros extends RecyclerView.Adapter<AdapterLojasFiltros.Holder> implements Filterable {

    /**
     * Kept by reference, so the rows follow the caller's list; the caller must notify the adapter
     * after changing it.
     */
    private final List<ClasseLojas> lista;
    /**
     * Store of the row being bound; written by onBindViewHolder and read by configurarLayoutItem.
     */
    private ClasseLojas loja;

    private final iListenerLojasDestaques<ClasseLojas> adapterListener;
    private final iListenerPaginacaoLojas<String> adapterListenerPaginacao;


    /**
     * The HomeFragment argument is stored as the store-tap listener, so HomeFragment has to
     * implement iListenerLojasDestaques.
     */
    public AdapterLojasFiltros(List<ClasseLojas> lista, HomeFragment adapterListener, iListenerPaginacaoLojas<String> adapterListenerPaginacao) {
        this.lista = lista;

        this.adapterListener = adapterListener;
        this.adapterListenerPaginacao = adapterListenerPaginacao;

    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itens_lojas_lista_beneficios, parent, false);
        return new Holder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        try {
            loja = lista.get(position);

            for (int i = 0; lista.size() > i; i++) {

                configurarLayoutItem(holder);

            }

            // Paging fires only for lists of at least 15 items and only on the last position: with
            // 15 stores, binding position 14 calls ultimaLojaAlcancada(false), while a list of 14
            // never triggers it.
            if (lista.size() >= 15) {
                if (position == lista.size() - 1) {
                    adapterListenerPaginacao.ultimaLojaAlcancada(false);
                }
            }
            // The handler captures this position and reads the store again from the list at click
            // time.
            holder.layoutAdapterFisica.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chamaTelaCupons(lista.get(position));
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void configurarLayoutItem(Holder holder) {
        try {

            holder.txtNome.setText(loja.getName());
            holder.txtTipo.setText(loja.getCategory_name());

            String imagemFundo = loja.getBackground_picture();
            String distancia = loja.getDistance_km();
            String melhorDesconto = loja.getBest_discount_percent();

            // The badge background is tinted with the hosting activity's primary colour, and
            // mutate keeps that tint off other views sharing the drawable. The cast needs a
            // BaseActivity context; otherwise the exception is caught below and the remaining
            // fields are not set.
            holder.textViewPorcentagemDesconto.getBackground().mutate().setTint(((BaseActivity) holder.itemView.getContext()).corPrimaria);

            // A null or empty distance hides the label; "2.5" is shown as "2.5 Km".
            if (distancia != null && !distancia.isEmpty()) {
                holder.txtDistancia.setText(String.format("%s Km", loja.getDistance_km()));
                holder.txtDistancia.setVisibility(View.VISIBLE);
            } else {
                holder.txtDistancia.setVisibility(View.GONE);
            }

            // A discount of exactly "0" or null hides the badge; "30" is shown as "30%", since %%
            // prints a literal percent sign.
            if (melhorDesconto != null && !melhorDesconto.equals("0")) {
                holder.textViewPorcentagemDesconto.setText(String.format("%s%%", loja.getBest_discount_percent()));
                holder.textViewPorcentagemDesconto.setVisibility(View.VISIBLE);
            } else {
                holder.textViewPorcentagemDesconto.setVisibility(View.GONE);
            }

            // Picasso loads the background only when the URL is non-null and non-empty.
            if (imagemFundo != null) {
                if (!imagemFundo.equals("")) {
                    Picasso.get().load(imagemFundo).into(holder.imagem_loja_Fisica);
                }

            }

        } catch (Exception e) {

            e.printStackTrace();

        }
    }

    /**
     * Exceptions thrown by the listener are caught and printed, so a failing tap does not crash
     * the list.
     */
    private void chamaTelaCupons(ClasseLojas lojas) {

        try {
            adapterListener.itemLojasDestaquesPressionado(lojas);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return lista.size();
    }

    Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {

            return null;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

        }
    };

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * Looks up the row's views once when the row is inflated, so binding reuses them without
     * further searches.
     */
    public static class Holder extends RecyclerView.ViewHolder {

        private final AppCompatTextView txtDistancia;
        private final AppCompatTextView txtNome;
        private final AppCompatTextView txtTipo;
        private final AppCompatImageView imagem_loja_Fisica;
        private final AppCompatTextView textViewPorcentagemDesconto;
        private final LinearLayoutCompat layoutAdapterFisica;

        public Holder(@NonNull View itemView) {
            super(itemView);

            txtDistancia = itemView.findViewById(R.id.txtDistancia);
            txtNome = itemView.findViewById(R.id.txtNome);
            txtTipo = itemView.findViewById(R.id.txtTipo);
            imagem_loja_Fisica = itemView.findViewById(R.id.imagem_loja_Fisica);
            textViewPorcentagemDesconto = itemView.findViewById(R.id.textViewPorcentagemDesconto);
            layoutAdapterFisica = itemView.findViewById(R.id.layoutAdapterFisica);


        }
    }

}
