/*
 * Shows the side menu as a list: each ClasseDestaque entry becomes a row with its icon, tinted
 * with the hosting activity's secondary color, and its description. A tap on a row hands that
 * entry back to the hosting MenuLateralActivity through abrirOpcaoMenuLateral. atualizarItens can
 * swap the list later and redraws every row, and a null list is shown as empty.
 */
package br.com.norvolin.moduloprincipal.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.objetodominio.ClasseDestaque;
import br.com.norvolin.moduloprincipal.R;
import br.com.norvolin.moduloprincipal.controllers.MenuLateralActivity;

import java.util.List;

public class AdapterMenuLateral extends RecyclerView.Adapter<AdapterMenuLateral.ViewHolder> {

    /**
     * The context must be both a BaseActivity, for the tint color, and a MenuLateralActivity, for
     * clicks, because onBindViewHolder casts it to each.
     */
    private final Context _context;
    /**
     * Not final so that atualizarItens can replace it. It may be null, which getItemCount treats
     * as zero rows.
     */
    private List<ClasseDestaque> _listaMenuLateral;

    public AdapterMenuLateral(List<ClasseDestaque> lista, Context context) {
        _listaMenuLateral = lista;
        _context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so that the row's XML layout params are kept.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_menu_lateral, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        try {
            final ClasseDestaque servico = _listaMenuLateral.get(position);
            holder.iconeMenuLateral.setImageResource(servico.getIdIcone());
            // mutate() gives this drawable its own state, so the tint does not spread to other
            // views that share the same icon resource.
            holder.iconeMenuLateral.getDrawable().mutate().setTint(((BaseActivity)_context).corSecundaria);
            holder.descricaoMenuLaretal.setText(servico.getDescricao());
            // The listener captures the entry bound here, so a recycled holder gets a new listener
            // pointing at its new entry on each bind.
            holder.constraintIconeDescricao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MenuLateralActivity) _context).abrirOpcaoMenuLateral(servico);
                }
            });
        } catch (Exception ex) {
            // Any failure, such as a context of the wrong type or a missing view, is only logged,
            // and the row stays partly bound.
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        if (_listaMenuLateral != null) {
            return _listaMenuLateral.size();
        }
        return 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView descricaoMenuLaretal;
        private final ConstraintLayout constraintIconeDescricao;
        private final AppCompatImageView iconeMenuLateral;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iconeMenuLateral = (AppCompatImageView) itemView.findViewById(R.id.imagemIconeMenuLateral);
            descricaoMenuLaretal = (AppCompatTextView) itemView.findViewById(R.id.descricaopMenuLateral);
            constraintIconeDescricao = (ConstraintLayout) itemView.findViewById(R.id.constraintIconeDescricao);
        }
    }

    public void atualizarItens(List<ClasseDestaque> lista) {
        try {
            _listaMenuLateral = lista;
            // Every visible row is rebound, since no per-item change is computed.
            notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
