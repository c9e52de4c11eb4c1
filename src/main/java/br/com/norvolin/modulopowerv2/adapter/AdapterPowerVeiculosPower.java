/*
 * Shows one row per vehicle, with the plate in the host's primary colour and the brand and model
 * under it. A tap marks that row grey, rebinds all rows so the old mark clears, and passes the
 * choice to the host activity. PrincipalPowerActivity gets the whole vehicle and
 * HistoricoPowerActivity gets only the plate. The host must be a BaseActivity because the colour
 * is read from it.
 */
package br.com.norvolin.modulopowerv2.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.objetodominio.ClasseVeiculo;
import br.com.norvolin.modulopowerv2.R;
import br.com.norvolin.modulopowerv2.controller.HistoricoPowerActivity;
import br.com.norvolin.modulopowerv2.controller.PrincipalPowerActivity;

import java.util.List;

/**
 * The member's vehicles. A tap hands the vehicle to PrincipalPowerActivity, or the plate to
 * HistoricoPowerActivity, which keeps the picked row marked.
 */
public class AdapterPowerVeiculosPower extends RecyclerView.Adapter<AdapterPowerVeiculosPower.ViewHolder> {

    private final Context _context;
    private final List<ClasseVeiculo> listaVeiculos;
    /**
     * -1 means no row is marked, so no bound position matches it.
     */
    private int posicaoSelecionada = -1;

    public AdapterPowerVeiculosPower(Context context, List<ClasseVeiculo> listaVeiculos) {
        this._context = context;
        this.listaVeiculos = listaVeiculos;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(_context).inflate(R.layout.item_adapter_padrao_veiculos, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ClasseVeiculo veiculo = listaVeiculos.get(position);
        holder.textoPlaca.setText(veiculo.getPlaca());
        // Casts the context, so an adapter built with a context that is not a BaseActivity fails
        // here at bind time.
        holder.textoPlaca.setTextColor(((BaseActivity) _context).corPrimaria);
        holder.textoModelo.setText(String.format("%s - %s", veiculo.getMarca(), veiculo.getModelo()));
        // mutate gives this row its own background, so tinting it does not tint rows that share
        // the drawable. The null tint clears the grey on recycled views that are no longer
        // selected.
        holder.itemView.getBackground().mutate().setTintList(position == posicaoSelecionada ? ColorStateList.valueOf(Color.LTGRAY) : null);

        holder.itemView.setOnClickListener(view -> {
            // Uses the holder's current position rather than the bind-time one, which can be
            // stale. For example, tapping row 3 sets this to 3, and the full rebind then greys row
            // 3 and clears the old row.
            posicaoSelecionada = holder.getAdapterPosition();
            notifyDataSetChanged();
            // Under any other host the tap only moves the grey mark.
            if (_context instanceof PrincipalPowerActivity) {
                ((PrincipalPowerActivity) _context).veiculoSelecionado(veiculo);
            } else if (_context instanceof HistoricoPowerActivity) {
                ((HistoricoPowerActivity) _context).veiculoSelecionado(veiculo.getPlaca());
            }
        });
    }

    @Override
    public int getItemCount() {
        return listaVeiculos.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView textoPlaca;
        private final AppCompatTextView textoModelo;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            textoPlaca = itemView.findViewById(R.id.textoPlacaVeiculoItemAdapterPadrao);
            textoModelo = itemView.findViewById(R.id.textoModeloVeiculoItemAdapterPadrao);
        }
    }
}
