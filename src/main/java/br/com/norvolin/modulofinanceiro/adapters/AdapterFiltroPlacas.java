/*
 * Shows one selectable chip per vehicle plate in a RecyclerView used as a filter, and keeps the
 * set of selected plates inside the adapter. Each bind paints its row from that set. A tap flips
 * the plate in or out of the set, repaints the row and passes the plate to the callback. The
 * callback gets the plate both on selecting and on deselecting, so it receives a toggle rather
 * than the final state.
 */
package br.com.norvolin.modulofinanceiro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.objetodominio.ClasseVeiculo;
import br.com.norvolin.modulofinanceiro.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdapterFiltroPlacas
        extends RecyclerView.Adapter<AdapterFiltroPlacas.ViewHolder> {
    private LayoutInflater layoutInflater;
    private Context _context;
    private List<ClasseVeiculo> _listaVeiculos;
    private View view;
    private InterfacePlacaSelecionada<String> _interfacePlacasSelecionadas;
    /**
     * Plates selected so far, keyed by the plate string, so two vehicles with the same plate share
     * one entry and one selection state. Because the set lives in the adapter and not in the
     * holders, selection survives scrolling.
     */
    private final Set<String> _placasSelecionadas = new HashSet<>();

    /**
     * The list reference is stored as given, and nothing here replaces it, so any later change to
     * its contents needs a notify call from the caller.
     */
    public AdapterFiltroPlacas(Context context, List<ClasseVeiculo> listaVeiculos, InterfacePlacaSelecionada<String> interfacePlacasSelecionadas) {
        _context = context;
        _listaVeiculos = listaVeiculos;
        _interfacePlacasSelecionadas = interfacePlacasSelecionadas;
    }


    @Override
    public AdapterFiltroPlacas.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the stored context, not from the parent, so that context must be
        // able to supply the layout inflater service.
        layoutInflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = layoutInflater.inflate(R.layout.item_filtro, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterFiltroPlacas.ViewHolder holder, int position) {
        ClasseVeiculo classeVeiculo = _listaVeiculos.get(position);

        holder.txtPlacaFiltro.setText(classeVeiculo.getPlaca());
        // Selection state is kept per plate in the adapter and restored on every bind, so a
        // recycled or rebound row shows the state of the plate it now holds.
        final int[] selecionadaOuNao = {_placasSelecionadas.contains(classeVeiculo.getPlaca()) ? 1 : 0};
        holder.linearPlacaFiltro.setBackground(AppCompatResources.getDrawable(_context, selecionadaOuNao[0] == 1 ? R.drawable.borda_colorida_card_veiculo_primaria : R.drawable.borda_colorida_card_veiculo_cinza));
        holder.txtPlacaFiltro.setTextColor(_context.getResources().getColor(selecionadaOuNao[0] == 1 ? R.color.cor_branca : R.color.cor_preta));
        // The tint is applied only when the context is a BaseActivity; otherwise the primary
        // drawable keeps its own colour. mutate() gives this row's drawable its own state, so
        // tinting it does not recolour other rows that use the same resource.
        if (selecionadaOuNao[0] == 1 && _context instanceof BaseActivity) {
            holder.linearPlacaFiltro.getBackground().mutate().setTint(((BaseActivity) _context).corPrimaria);
        }

        // The listener is replaced on every bind, so it always points at this bind's vehicle and
        // flag, never at those of a holder's earlier position.
        holder.linearPlacaFiltro.setOnClickListener(view -> {
            try {
                if (selecionadaOuNao[0] == 1) {
                    holder.linearPlacaFiltro.setBackground(AppCompatResources.getDrawable(_context, R.drawable.borda_colorida_card_veiculo_cinza));
                    holder.txtPlacaFiltro.setTextColor(_context.getResources().getColor(R.color.cor_preta));
                    selecionadaOuNao[0] = 0;
                    _placasSelecionadas.remove(classeVeiculo.getPlaca());
                } else {
                    holder.linearPlacaFiltro.setBackground(AppCompatResources.getDrawable(_context, R.drawable.borda_colorida_card_veiculo_primaria));
                    // Here the context is cast without a type check. If it is not a BaseActivity
                    // the cast throws, the catch below prints it, and the plate is neither added
                    // to the set nor reported.
                    holder.linearPlacaFiltro.getBackground().mutate().setTint(((BaseActivity) _context).corPrimaria);
                    holder.txtPlacaFiltro.setTextColor(_context.getResources().getColor(R.color.cor_branca));
                    selecionadaOuNao[0] = 1;
                    _placasSelecionadas.add(classeVeiculo.getPlaca());
                }
                // Reached only when nothing above threw, and after the set and the flag have been
                // updated.
                _interfacePlacasSelecionadas.placaSelecionada(classeVeiculo.getPlaca());
            } catch (Exception ex) {
                ex.printStackTrace();
            }


        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before data arrives.
        if (_listaVeiculos != null) {
            return _listaVeiculos.size();
        }
        return 0;
    }

    /**
     * Looks up the row container and the plate text once, when the holder is created, instead of
     * on every bind.
     */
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
