/*
 * Binds a list of physical coupons into RecyclerView rows that show a title and a description.
 * Binding the last row of a list of at least 15 coupons asks the pagination listener for more
 * physical coupons. Tapping a row passes that coupon's id, description, title and template to the
 * hosting coupons activity, which opens its details. The adapter keeps the caller's list objects
 * rather than copies, so the item count follows any change made to them.
 */
package br.com.norvolin.modulolecuponbeneficios.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.modulolecuponbeneficios.EnumsLeCupon;
import br.com.norvolin.modulolecuponbeneficios.R;
import br.com.norvolin.modulolecuponbeneficios.controller.MeusCuponsClasseLeCuponActivity;
import br.com.norvolin.modulolecuponbeneficios.objetodominio.ClasseBranches;
import br.com.norvolin.modulolecuponbeneficios.objetodominio.ClasseCupons;

import java.util.List;

public class AdapterCuponsFisicos extends RecyclerView.Adapter<AdapterCuponsFisicos.Holder> {

    private final Context context;
    private final List<ClasseCupons> lista;
    private final List<ClasseBranches> listaFiliais;
    private final iListenerPaginacaoCupons<String> adapterListenerPaginacao;

    /**
     * The context must be a MeusCuponsClasseLeCuponActivity, because each row tap casts it to that
     * type.
     */
    public AdapterCuponsFisicos(Context context, List<ClasseCupons> lista, List<ClasseBranches> listaFiliais, iListenerPaginacaoCupons<String> adapterListenerPaginacao) {
        this.adapterListenerPaginacao = adapterListenerPaginacao;
        this.context = context;
        this.lista = lista;
        this.listaFiliais = listaFiliais;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        private final AppCompatTextView txtDesconto;
        private final AppCompatTextView txtDescricao;
        private final ConstraintLayout layoutDesconto;

        public Holder(View view) {
            super(view);
            txtDesconto = view.findViewById(R.id.txtDesconto);
            txtDescricao = view.findViewById(R.id.txtDescricao);
            layoutDesconto = view.findViewById(R.id.layoutDesconto);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itens_vouch_fisico, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        try {
            holder.txtDesconto.setText(lista.get(position).getTitle());
            holder.txtDescricao.setText(lista.get(position).getDescription());

            // Pagination fires only when the list holds at least 15 coupons and the last index is
            // being bound. With 15 coupons, binding position 14 calls the listener, while a list
            // of 14 never does. It fires again each time that last row is rebound.
            if (lista.size() >= 15) {
                if (position == lista.size() - 1) {
                    adapterListenerPaginacao.ultimoCupomAlcancado(EnumsLeCupon.TipoCupom.Fisico);
                }
            }

            // The listener captures the position of this bind and reads the coupon from lista only
            // when the row is clicked.
            holder.layoutDesconto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((MeusCuponsClasseLeCuponActivity)context).abrirTelaDetalhesCupom(lista.get(position).getId(),
                            lista.get(position).getDescription(),
                            lista.get(position).getTitle(),
                            lista.get(position).getTemplate());
                }
            });
        } catch (Exception ex) {
            // A failure while binding is only printed, so the row may be left partly bound.
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return lista.size();
    }
}
