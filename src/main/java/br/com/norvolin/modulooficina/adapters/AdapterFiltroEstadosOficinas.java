/*
 * Lists strings, each one shown as the uf label of a button, as a single-choice filter inside a
 * RecyclerView. One selected position is kept. On binding, each row is first reset to the
 * unselected look (black text, plain background) and then, if it is the selected row, given white
 * text and a background tinted with the host BaseActivity's corPrimaria. A tap moves the
 * selection, rebinds the old and new rows, and passes the tapped string to the
 * InterfaceSelecaoEstado listener. atualizarItens swaps the list and clears the selection. The
 * context passed in must be a BaseActivity, because binding casts it.
 */
package br.com.norvolin.modulooficina.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.modulooficina.R;

import com.google.gson.Gson;

import java.util.ArrayList;

public class AdapterFiltroEstadosOficinas extends RecyclerView.Adapter<AdapterFiltroEstadosOficinas.FiltroOficinaViewHolder> {
    private Context _context;
    private ArrayList<String> _listaEstados;
    private InterfaceSelecaoEstado<String> _interfaceSelecaoEstado;
    /**
     * A value of -1 means no row is selected. It is set by a tap and reset by atualizarItens.
     */
    private int posicaoSelecionada = -1;
    private Gson _gson;

    public AdapterFiltroEstadosOficinas(Context context, ArrayList<String> listaEstados, InterfaceSelecaoEstado<String> listener) {
        _context = context;
        _listaEstados = listaEstados;
        _gson = new Gson();
        _interfaceSelecaoEstado = listener;
    }

    @NonNull
    @Override
    public FiltroOficinaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(_context).inflate(R.layout.item_filtro_estado, parent, false);
        return new FiltroOficinaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final FiltroOficinaViewHolder holder, final int position) {
        try {

            // Holders are recycled, so every row is reset to the unselected style first; otherwise
            // a previous row's selected look could stay on it.
            final String uf = _listaEstados.get(position);
            holder.textViewFiltroEstadoOficina.setText(uf);
            holder.textViewFiltroEstadoOficina.setTextColor(_context.getResources().getColor(R.color.cor_preta));
            holder.cardViewFiltroOficina.setBackground(_context.getResources().getDrawable(R.drawable.layout_deselecionado_filtros));
            holder.botao_filtro_estado_oficina.setSelected(false);

            if (posicaoSelecionada == position) {
                holder.textViewFiltroEstadoOficina.setTextColor(_context.getResources().getColor(R.color.cor_branca));
                holder.cardViewFiltroOficina.setBackground(_context.getResources().getDrawable(R.drawable.layout_selecionado_filtro_estados));
                // mutate() gives this row's background drawable its own state, so the tint does
                // not spread to other rows using the same drawable. If _context is not a
                // BaseActivity, the cast throws, the catch swallows it, and the row is left partly
                // styled.
                holder.cardViewFiltroOficina.getBackground().mutate().setTint(((BaseActivity) _context).corPrimaria);
                holder.botao_filtro_estado_oficina.setSelected(true);
            } else {
                holder.textViewFiltroEstadoOficina.setTextColor(_context.getResources().getColor(R.color.cor_preta));
                holder.cardViewFiltroOficina.setBackground(_context.getResources().getDrawable(R.drawable.layout_deselecionado_filtros));
                holder.botao_filtro_estado_oficina.setSelected(false);
            }
            // Example: if row 2 is selected and row 5 is tapped, row 2 is redrawn unselected,
            // posicaoSelecionada becomes 5, row 5 is redrawn selected, and the listener receives
            // row 5's string. Tapping the selected row again just reports it again; there is no
            // way to deselect.
            holder.botao_filtro_estado_oficina.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (posicaoSelecionada > -1) {
                        notifyItemChanged(posicaoSelecionada);
                    }
                    posicaoSelecionada = position;
                    notifyItemChanged(posicaoSelecionada);
                    _interfaceSelecaoEstado.estadoSelecionado(uf);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return _listaEstados != null ? _listaEstados.size() : 0;
    }

    /**
     * The selection is cleared because the old index could point to a different string in the new
     * list. The whole list is redrawn.
     */
    public void atualizarItens(ArrayList<String> listaNovosEstados) {
        _listaEstados = listaNovosEstados;
        posicaoSelecionada = -1;
        notifyDataSetChanged();
    }

    public static class FiltroOficinaViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView textViewFiltroEstadoOficina;
        private CardView cardViewFiltroOficina;
        private AppCompatButton botao_filtro_estado_oficina;

        public FiltroOficinaViewHolder(@NonNull View itemView) {
            super(itemView);

            textViewFiltroEstadoOficina = itemView.findViewById(R.id.textoEstadoItemFiltro);
            cardViewFiltroOficina = itemView.findViewById(R.id.cardViewFiltroEstado);
            botao_filtro_estado_oficina = itemView.findViewById(R.id.botaoFiltroEstadoOficina);
        }
    }
}
