/*
 * Lists vehicles in a RecyclerView by their status text, using the same item layout and view ids
 * as the plate filter. Tapping a row switches it between a grey look and a primary-coloured look.
 * The selection lives only in a local flag made for each bind and is not passed to any listener,
 * so nothing outside the row learns of a tap.
 */
package br.com.norvolin.modulofinanceiro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.objetodominio.ClasseVeiculo;
import br.com.norvolin.modulofinanceiro.R;

import java.util.List;

public class AdapterFiltroSituacao extends RecyclerView.Adapter<AdapterFiltroSituacao.ViewHolder> {
    private LayoutInflater layoutInflater;
    private Context _context;
    private List<ClasseVeiculo> _listaVeiculos;
    private View view;

    public AdapterFiltroSituacao(Context context, List<ClasseVeiculo> listaVeiculos) {
        _context = context;
        _listaVeiculos = listaVeiculos;
    }


    @Override
    public AdapterFiltroSituacao.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        layoutInflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = layoutInflater.inflate(R.layout.item_filtro, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterFiltroSituacao.ViewHolder holder, int position) {
        ClasseVeiculo classeVeiculo = _listaVeiculos.get(position);

        // The status text goes into the view named for plates because the layout and its ids are
        // shared with the plate filter.
        holder.txtPlacaFiltro.setText(classeVeiculo.getSituacao());
        // The flag starts at 0 (not selected) on every bind. It sits in a one-element array so the
        // click listener can change it.
        final int[] selecionadaOuNao = {0};
        holder.linearPlacaFiltro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap after a bind always takes the else branch and paints the row
                // selected, with white text on the primary border. The next tap restores the grey
                // border and black text.
                if (selecionadaOuNao[0] == 1) {
                    holder.linearPlacaFiltro.setBackground(_context.getResources().getDrawable(R.drawable.borda_colorida_card_veiculo_cinza));
                    holder.txtPlacaFiltro.setTextColor(_context.getResources().getColor(R.color.cor_preta));
                    selecionadaOuNao[0] = 0;
                } else {
                    // No tint is applied here, so the selected look is the drawable's own colour.
                    holder.linearPlacaFiltro.setBackground(_context.getResources().getDrawable(R.drawable.borda_colorida_card_veiculo_primaria));
                    holder.txtPlacaFiltro.setTextColor(_context.getResources().getColor(R.color.cor_branca));
                    selecionadaOuNao[0] = 1;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        if(_listaVeiculos!=null){
            return _listaVeiculos.size();
        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayoutCompat linearPlacaFiltro;
        private AppCompatTextView txtPlacaFiltro;

        public ViewHolder(View itemView) {
            super(itemView);
            linearPlacaFiltro = itemView.findViewById(R.id.linearFiltroPlaca);
            txtPlacaFiltro = itemView.findViewById(R.id.txtPlacaFiltro);
        }

    }

}
