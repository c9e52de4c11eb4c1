/*
 * Binds a list of online coupons into RecyclerView rows that show a title and a description.
 * Binding the last row of a list of at least 15 coupons asks the pagination listener for more
 * online coupons. Tapping a row passes that coupon's id, description, title and template to the
 * coupons activity, which opens its details. The adapter keeps the caller's list object, so the
 * item count follows any change made to it.
 */
package br.com.norvolin.modulolecuponbeneficios.adapter;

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
import br.com.norvolin.modulolecuponbeneficios.objetodominio.ClasseCupons;

import java.util.List;

public class AdapterCuponsOnline extends RecyclerView.Adapter<AdapterCuponsOnline.Holder> {

    /**
     * This field is typed as the activity itself, so the click handler calls it without a cast.
     */
    private final MeusCuponsClasseLeCuponActivity context;
    private final List<ClasseCupons> lista;
    private final iListenerPaginacaoCupons<String> adapterListenerPaginacao;

    public AdapterCuponsOnline(MeusCuponsClasseLeCuponActivity context, List<ClasseCupons> lista, iListenerPaginacaoCupons<String> adapterListenerPaginacao) {
            this.context = context;
            this.lista = lista;
            this.adapterListenerPaginacao = adapterListenerPaginacao;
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itens_vouchs_online, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        try {
            for (int i=0; i<lista.size(); i++) {
                holder.txtDesconto.setText(lista.get(position).getTitle());
                holder.txtDescricao.setText(lista.get(position).getDescription());
            }

            // The listener is called with Online only when there are at least 15 coupons and the
            // last index is bound. With 20 coupons that is position 19. It is called again
            // whenever that row is rebound.
            if (lista.size() >= 15) {
                if (position == lista.size() - 1) {
                    adapterListenerPaginacao.ultimoCupomAlcancado(EnumsLeCupon.TipoCupom.Online);
                }
            }

            holder.layoutDesconto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position captured at bind time picks which coupon's data is read from
                    // lista at click time.
                    context.abrirTelaDetalhesCupom(lista.get(position).getId(),
                            lista.get(position).getDescription(),
                            lista.get(position).getTitle(),
                            lista.get(position).getTemplate());

                }
            });
        } catch (Exception ex) {
            // Exceptions are printed and then swallowed, so one bad item does not stop the list
            // from binding.
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return lista.size();
    }
}
