/*
 * Lists saved payment cards in a RecyclerView. Each row picks a brand icon by matching the card's
 * brand string, then shows the final digits, a date field and the linked vehicle plates. Taps on
 * the remove icon are passed to the listener with that card. atualizarItens swaps in a new list
 * and rebinds every row. A null list gives zero rows.
 */
package br.com.norvolin.modulofinanceiro.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.modulofinanceiro.R;
import br.com.norvolin.modulofinanceiro.dto.ClasseCartao;

import java.util.List;

public class AdapterListaCartoes extends RecyclerView.Adapter<AdapterListaCartoes.ViewHolder> {

    private LayoutInflater layoutInflater;
    private final Context _context;
    private List<ClasseCartao> _listaCartoes;
    /**
     * Final: the remove callback is fixed when the adapter is built and is used by every row.
     */
    private final iListenerCartao<ClasseCartao> _iListenerCartao;
    private View view;


    public AdapterListaCartoes(Context context, List<ClasseCartao> listaCartoes, iListenerCartao<ClasseCartao> iListenerCartao) {
        _context = context;
        _listaCartoes = listaCartoes;
        _iListenerCartao = iListenerCartao;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (_listaCartoes != null) {
            layoutInflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The inflated row is kept in a field shared by all calls; each call overwrites it
            // before building the holder.
            view = layoutInflater.inflate(R.layout.item_lista_cartoes, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterListaCartoes.ViewHolder holder, int position) {
        try {
            if (_listaCartoes != null) {
                layoutInflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The brand is compared with TextUtils.equals, which is exact, case-sensitive and
                // accepts null. A null brand, an unlisted one, or a known one in different letter
                // case gets the generic card icon from the final else.
                String bandeiraCartao = _listaCartoes.get(position).getBandeira_cartao();
                if (TextUtils.equals(bandeiraCartao, "VISA")) {
                    holder.imagemBandeiraCartao.setImageResource(R.drawable.icone_bandeira_visa);
                } else if (TextUtils.equals(bandeiraCartao, "MASTERCARD")) {
                    holder.imagemBandeiraCartao.setImageResource(R.drawable.icone_bandeira_master_card);
                } else if (TextUtils.equals(bandeiraCartao, "ELO")) {
                    holder.imagemBandeiraCartao.setImageResource(R.drawable.icone_bandeira_elo);
                } else if (TextUtils.equals(bandeiraCartao, "American Express")) {
                    holder.imagemBandeiraCartao.setImageResource(R.drawable.icone_bandeira_american_express);
                } else if (TextUtils.equals(bandeiraCartao, "JCB")) {
                    holder.imagemBandeiraCartao.setImageResource(R.drawable.icone_bandeira_jcb);
                } else if (TextUtils.equals(bandeiraCartao, "Hipercard")) {
                    holder.imagemBandeiraCartao.setImageResource(R.drawable.icone_bandeira_hipercard);
                } else {
                    // The fallback icon also clears the brand icon a recycled holder may still
                    // show from an earlier card.
                    holder.imagemBandeiraCartao.setImageResource(R.drawable.icone_cartoes);
                }


                holder.txtNumeroCartao.setText(_listaCartoes.get(position).getNumero_final_cartao());
                // This text view is filled with the card's data_cadastro value exactly as
                // returned, with no formatting.
                holder.txtVencimentoCartao.setText(_listaCartoes.get(position).getData_cadastro());
                holder.placasVinculadas.setText(_listaCartoes.get(position).getVeiculos_vinculados());

                // The lambda keeps the position from bind time and reads the card from the current
                // list when tapped. After atualizarItens, the full rebind recreates it with the
                // new positions.
                holder.botaoRemoverCartao.setOnClickListener(view -> _iListenerCartao.itemClickedCartao(_listaCartoes.get(position)));
            } else {
                holder.txtNenhumRegistro.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            // Any failure while binding is printed, and the row keeps whatever views were already
            // set.
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        if (_listaCartoes != null) {
            return _listaCartoes.size();
        }
        return 0;
    }

    /**
     * Replaces the list reference and redraws every row. Passing null is accepted and results in
     * zero rows.
     */
    public void atualizarItens(List<ClasseCartao> listaAtualizada) {
        try {
            _listaCartoes = listaAtualizada;
            // notifyDataSetChanged rebinds every visible row without per-item animations, which
            // fits because the whole list is replaced at once.
            notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }


    /**
     * Static, so it holds no reference to the adapter. Each child view is looked up once from
     * item_lista_cartoes when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayoutCompat linearCartoes;
        private final AppCompatTextView txtNenhumRegistro;
        private final AppCompatImageView imagemBandeiraCartao;
        private final AppCompatTextView txtNumeroCartao;
        private final AppCompatTextView txtVencimentoCartao;
        private final AppCompatImageView botaoRemoverCartao;
        private final AppCompatTextView placasVinculadas;


        public ViewHolder(View view) {
            super(view);
            linearCartoes = view.findViewById(R.id.linearCartoes);
            txtNenhumRegistro = view.findViewById(R.id.txtNenhumRegistro);
            imagemBandeiraCartao = view.findViewById(R.id.imagemBandeiraCartao);
            txtNumeroCartao = view.findViewById(R.id.txtNumeroCartaoPagamento);
            txtVencimentoCartao = view.findViewById(R.id.txtVencimentoCartao);
            botaoRemoverCartao = view.findViewById(R.id.botaoRemoverCartao);
            placasVinculadas = view.findViewById(R.id.placasVinculadas);


        }

    }
}
