/*
 * Shows the vehicles currently linked, with plate, make and model on each row, a background tinted
 * with the activity's primary color, and a remove button. The Context must be a BaseActivity, for
 * the tint, and an iAdapterListenerVeiculos, for the constructor's cast. Tapping remove does not
 * change the list here. Instead it hands the listener this adapter's list and the tapped vehicle,
 * and atualizarItens redraws the rows with a new list.
 */
package br.com.norvolin.modulofinanceiro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.objetodominio.ClasseVeiculo;
import br.com.norvolin.modulofinanceiro.R;

import java.util.List;

public class AdapterListaVeiculosVinculados extends RecyclerView.Adapter<AdapterListaVeiculosVinculados.ViewHolder> {

    /**
     * Receives the adapter's own list reference, not a copy, together with the vehicle whose
     * remove button was tapped.
     */
    public interface iAdapterListenerVeiculos {
        void itemClickedVeiculo(List<ClasseVeiculo> listaVeiculo, ClasseVeiculo clickedVeiculo);
    }

    private List<ClasseVeiculo> _listaVeiculos;
    private final iAdapterListenerVeiculos _adapterListenerVeiculos;
    private final Context _context;

    public AdapterListaVeiculosVinculados(Context context, List<ClasseVeiculo> listaVeiculo) {

        this._context = context;
        this._listaVeiculos = listaVeiculo;
        // Throws ClassCastException at construction if the context does not implement the
        // listener.
        this._adapterListenerVeiculos = (iAdapterListenerVeiculos) context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lista_veiculo_vinculado, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        try {
            if (_listaVeiculos != null) {
                // mutate() gives this row its own drawable state, so tinting one background does
                // not tint other views sharing the same drawable. A missing background or a
                // non-BaseActivity context throws, and the catch below prints it.
                holder.frameLayoutRootItemListaVeiculoVinculado.getBackground().mutate().setTint(((BaseActivity) _context).corPrimaria);

                // The position is captured at bind time, but the list field is read at click time,
                // so the tap passes whatever vehicle sits at that index in the current list.
                holder.botaoRemoverVeiculo.setOnClickListener(view -> _adapterListenerVeiculos.itemClickedVeiculo(_listaVeiculos, _listaVeiculos.get(position)));

                holder.txtPlaca.setText(_listaVeiculos.get(position).getPlaca());
                holder.txtModelo.setText(String.format("%s - %s", _listaVeiculos.get(position).getMarca(), _listaVeiculos.get(position).getModelo()));
            } else {
                holder.txtNenhumRegistro.setText("Nenhum veículo encontrado!");
                holder.linearVeiculoVinculado.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        if (_listaVeiculos != null){
            return _listaVeiculos.size();
        } else {
            return 0;
        }
    }

    /**
     * Replaces the list and redraws all rows; null yields no rows.
     */
    public void atualizarItens(List<ClasseVeiculo> listaVeiculo) {
        this._listaVeiculos = listaVeiculo;
        notifyDataSetChanged();
    }

    /**
     * Holds each row's views, looked up once when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatTextView txtNenhumRegistro;
        private final LinearLayoutCompat linearVeiculoVinculado;
        private final AppCompatTextView txtPlaca;
        private final AppCompatTextView txtModelo;
        private final AppCompatImageView botaoRemoverVeiculo;
        private final FrameLayout frameLayoutRootItemListaVeiculoVinculado;

        public ViewHolder(@NonNull View itemView) {

            super(itemView);

            txtNenhumRegistro = itemView.findViewById(R.id.txtNenhumRegistro);
            linearVeiculoVinculado = itemView.findViewById(R.id.linearVeiculoVinculado);
            txtPlaca = itemView.findViewById(R.id.txtPlaca);
            txtModelo = itemView.findViewById(R.id.txtModelo);
            botaoRemoverVeiculo = itemView.findViewById(R.id.botaoRemoverVeiculo);
            frameLayoutRootItemListaVeiculoVinculado = itemView.findViewById(R.id.frameLayoutRootItemListaVeiculoVinculado);
        }
    }
}
