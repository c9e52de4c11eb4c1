/*
 * Binds the vehicle list to rows showing each plate and an action label, both tinted with the
 * host's primary colour. The host context decides the behaviour: on HistoricoIterActivity the
 * label reads Histórico and a tap calls its veiculoSelecionado, while on PrincipalIterActivity the
 * label reads Rastrear and a tap calls that screen's method. The context must be a BaseActivity,
 * since it is cast to read corPrimaria.
 */
package br.com.norvolin.modulorastreamentoiter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.modulorastreamentoiter.R;
import br.com.norvolin.modulorastreamentoiter.controller.HistoricoIterActivity;
import br.com.norvolin.modulorastreamentoiter.controller.PrincipalIterActivity;
import br.com.norvolin.modulorastreamentoiter.dto.Vehicle;

import java.util.List;

/**
 * Lists the member's tracked vehicles by plate; a tap hands the vehicle to the host screen, the
 * vehicle list (location) or the history's list.
 */
public class AdapterVeiculosIter extends RecyclerView.Adapter<AdapterVeiculosIter.ViewHolder> {
    private final Context _context;
    private final List<Vehicle> listaVeiculos;

    public AdapterVeiculosIter(Context context, List<Vehicle> listaVeiculos) {
        _context = context;
        this.listaVeiculos = listaVeiculos;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(_context).inflate(R.layout.item_adapter_padrao_veiculos, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Vehicle vehicle = listaVeiculos.get(position);
        holder.textoPlaca.setText(vehicle.getPlate());
        // Any context other than HistoricoIterActivity, including PrincipalIterActivity, gets the
        // "Rastrear" label.
        holder.textoSelecionar.setText(_context instanceof HistoricoIterActivity ? "Histórico" : "Rastrear");
        holder.textoSelecionar.setTextColor(((BaseActivity) _context).corPrimaria);
        // mutate() gives this row's background its own drawable state, so tinting it does not
        // change other views sharing the same drawable.
        holder.itemView.findViewById(R.id.imagemVeiculoPadrao).getBackground().mutate().setTint(((BaseActivity) _context).corPrimaria);
        holder.itemView.findViewById(R.id.constraintLayoutDadosVeiculoPadrao).setOnClickListener(view -> {
            // With any other kind of context, the tap does nothing.
            if (_context instanceof PrincipalIterActivity)
                ((PrincipalIterActivity) _context).veiculoSelecionado(vehicle);
            else if (_context instanceof HistoricoIterActivity)
                ((HistoricoIterActivity) _context).veiculoSelecionado(vehicle);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before the vehicles are loaded.
        return listaVeiculos == null ? 0 : listaVeiculos.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView textoPlaca;
        private final AppCompatTextView textoSelecionar;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            textoPlaca = itemView.findViewById(R.id.textoPlacaVeiculoItemAdapterPadrao);
            textoSelecionar = itemView.findViewById(R.id.textoSelecionarItem);
        }
    }
}
