/*
 * Shows a list of vehicles in a RecyclerView, one row per entry with plate and model text and an
 * icon tinted with the host activity's primary color. The context passed in is also the host: it
 * is cast to BaseActivity for the color and, when a row is tapped, to HistoricoMCKActivity or
 * PrincipalMCKActivity. That activity receives the row's plate, chassis and model. The list is
 * read by index, so its size and order set the row count and content.
 */
package br.com.norvolin.moduloassistenciamck.adapter;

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
import br.com.norvolin.genericos.objetodominio.ClasseVeiculo;
import br.com.norvolin.moduloassistenciamck.R;
import br.com.norvolin.moduloassistenciamck.controller.HistoricoMCKActivity;
import br.com.norvolin.moduloassistenciamck.controller.PrincipalMCKActivity;

import java.util.List;

public class AdapterVeiculosMCK extends RecyclerView.Adapter<AdapterVeiculosMCK.MyHolder> {

    private final Context context;
    /**
     * Kept by reference, so rows show whatever this list holds at the time they are bound.
     */
    private final List<ClasseVeiculo> listaVeiculos;

    public AdapterVeiculosMCK(Context context, List<ClasseVeiculo> listaVeiculos) {
        this.context = context;
        this.listaVeiculos = listaVeiculos;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, but parent is still
        // passed so the layout params from the XML apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_adapter_veiculos_mck, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        try {
            // mutate() gives this drawable its own state, so the tint does not spread to other
            // drawables loaded from the same resource. If context is not a BaseActivity, the cast
            // throws and the catch below skips the rest of this row's binding.
            holder.imageViewVeiculoItemVeiculoMCK.getDrawable().mutate().setTint(((BaseActivity)context).corPrimaria);

            holder.textViewPlacatemVeiculoMCK.setText(listaVeiculos.get(position).getPlaca());
            holder.textViewVeiculotemVeiculoMCK.setText(listaVeiculos.get(position).getModelo());

            // The listener reads the list using the position given at this bind. Any context that
            // is not a HistoricoMCKActivity is cast to PrincipalMCKActivity.
            holder.constraintItemVeiculoMCK.setOnClickListener(view -> {
                if (context instanceof HistoricoMCKActivity) {
                    ((HistoricoMCKActivity) context).itemAtendimentoSelecionado(listaVeiculos.get(position).getPlaca(),
                            listaVeiculos.get(position).getChassi(),
                            listaVeiculos.get(position).getModelo());
                } else {
                    ((PrincipalMCKActivity) context).abrirTelaDadosUsuario(
                            listaVeiculos.get(position).getPlaca(),
                            listaVeiculos.get(position).getChassi(),
                            listaVeiculos.get(position).getModelo());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return listaVeiculos.size();
    }

    public static class MyHolder extends RecyclerView.ViewHolder {

        private final ConstraintLayout constraintItemVeiculoMCK;
        private final AppCompatTextView textViewVeiculotemVeiculoMCK;
        private final AppCompatTextView textViewPlacatemVeiculoMCK;
        private final AppCompatImageView imageViewVeiculoItemVeiculoMCK;

        public MyHolder(View view) {
            super(view);

            constraintItemVeiculoMCK = view.findViewById(R.id.constraintItemVeiculoMCK);
            // Model text is bound to this field and plate text to the next.
            textViewVeiculotemVeiculoMCK = view.findViewById(R.id.textViewModeloItemVeiculoMCK);
            textViewPlacatemVeiculoMCK = view.findViewById(R.id.textViewPlacaItemVeiculoMCK);
            imageViewVeiculoItemVeiculoMCK = view.findViewById(R.id.imageViewVeiculoItemVeiculoMCK);
        }
    }
}
