/*
 * Shows featured stores as cards with a name, a category, a distance and a cover image loaded with
 * Picasso, and paints two sections of each card in the host's secondary colour. Binding the last
 * card of a list of at least 15 stores tells the pagination listener to load more. Tapping a
 * card's image passes that store to the home fragment's listener. The adapter reads the caller's
 * list by position both at bind time and at click time.
 */
package br.com.norvolin.modulolecuponbeneficios.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public class AdapterLojasDestaques  extends RecyclerView.Adapter<AdapterLojasDestaques.Holder> {

    private final Context context;
    private final List<ClasseLojas> lista;
    private final iListenerLojasDestaques<ClasseLojas> adapterListener;
    private final iListenerPaginacaoLojas<String> adapterListenerPaginacao;
    /**
     * Overwritten on every bind and on every tap, so it holds whichever store was touched last.
     */
    private ClasseLojas loja;

    /**
     * The listener parameter is declared as HomeFragment and stored as iListenerLojasDestaques, so
     * HomeFragment must implement that interface. The context must be a BaseActivity, because
     * binding reads corSecundaria from it.
     */
    public AdapterLojasDestaques(Context context, List<ClasseLojas> lista, HomeFragment adapterListener, iListenerPaginacaoLojas<String> adapterListenerPaginacao) {
        this.context = context;
        this.lista = lista;
        this.adapterListener = adapterListener;
        this.adapterListenerPaginacao = adapterListenerPaginacao;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        private final AppCompatImageView imagem_loja;
        private final AppCompatTextView txtNome;
        private final AppCompatTextView labelCategoria;
        private final AppCompatTextView labelDistancia;
        private final LinearLayoutCompat linearLayoutEmpresa;
        private final LinearLayoutCompat linearLayoutCategoria;

        public Holder(View view) {
            super(view);
            imagem_loja = view.findViewById(R.id.imagem_loja_online);
            txtNome = view.findViewById(R.id.txtNome);
            labelCategoria = view.findViewById(R.id.labelCategoria);
            labelDistancia = view.findViewById(R.id.labelDistancia);
            linearLayoutEmpresa = view.findViewById(R.id.linearLayoutEmpresa);
            linearLayoutCategoria = view.findViewById(R.id.linearLayoutCategoria);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itens_lojas_destaque_beneficios, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        try {
            loja = lista.get(position);

            holder.linearLayoutEmpresa.setBackgroundColor(((BaseActivity) context).corSecundaria);
            holder.linearLayoutCategoria.setBackgroundColor(((BaseActivity) context).corSecundaria);
            holder.txtNome.setText(lista.get(position).getName());
            holder.labelCategoria.setText(lista.get(position).getCategory_name());
            // The distance string is shown exactly as received, with no truncation.
            holder.labelDistancia.setText(lista.get(position).getDistance_km());
            String valorBanner = lista.get(position).getCover_picture();
            // The image is loaded only for a non-null, non-empty URL. Otherwise no load starts and
            // the view keeps the drawable it already has.
            if (valorBanner != null && !valorBanner.isEmpty()) {
                Picasso.get().load(valorBanner).into(holder.imagem_loja);
            }

            // The listener gets true only when the list holds at least 15 stores and the last
            // index is bound. For example, with 30 stores that is position 29. It fires again each
            // time that card is rebound.
            if ( lista.size() >= 15) {
                if (position == lista.size()-1) {
                    adapterListenerPaginacao.ultimaLojaAlcancada(true);
                }
            }

            holder.imagem_loja.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The store is read again at click time using the position captured at bind
                    // time.
                    loja = lista.get(position);
                    chamarTelaCupons(loja);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Hands the chosen store to the listener given in the constructor.
     */
    private void chamarTelaCupons(ClasseLojas loja) {
        adapterListener.itemLojasDestaquesPressionado(loja);
    }

    @Override
    public int getItemCount() {
        return lista.size();
    }
}
