/*
 * Shows branch locations as RecyclerView rows with the branch name, a shortened distance in km and
 * the full address. The location pin is tinted with the host's primary colour. Tapping a row sends
 * the branch id and full address back to the coupons activity. Each row reads its branch from the
 * caller's list by position, both at bind time and at click time.
 */
package br.com.norvolin.modulolecuponbeneficios.adapter;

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
import br.com.norvolin.modulolecuponbeneficios.R;
import br.com.norvolin.modulolecuponbeneficios.controller.MeusCuponsClasseLeCuponActivity;
import br.com.norvolin.modulolecuponbeneficios.objetodominio.ClasseBranches;

import java.util.List;

public class AdapterEnderecos extends RecyclerView.Adapter<AdapterEnderecos.Holder> {

    private ClasseBranches classeBranches;
    private final Context context;
    private final List<ClasseBranches> lista;

    /**
     * The context must be both a BaseActivity, because the pin tint reads corPrimaria from it, and
     * a MeusCuponsClasseLeCuponActivity, because row taps are sent to it.
     */
    public AdapterEnderecos(Context context, List<ClasseBranches> lista) {
        this.context = context;
        this.lista = lista;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        private final AppCompatTextView txtDistanciaBranches;
        private final AppCompatTextView txtEnderecoBranches;
        private final AppCompatTextView txtNomeBranches;
        private final ConstraintLayout layoutEnderecoBranches;
        private final AppCompatImageView imagemPonteiroLocalizacao;

        public Holder(View view) {
            super(view);
            txtDistanciaBranches = view.findViewById(R.id.txtDistanciaBranches);
            txtEnderecoBranches = view.findViewById(R.id.txtEnderecoBranches);
            txtNomeBranches = view.findViewById(R.id.txtNomeBranches);
            layoutEnderecoBranches = view.findViewById(R.id.layoutEnderecoBranches);
            imagemPonteiroLocalizacao = view.findViewById(R.id.imagemPonteiroLocalizacao);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itens_localizacao, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        try {
            classeBranches = lista.get(position);

            // The tint is applied on every bind, so a recycled row always gets the host's current
            // primary colour.
            holder.imagemPonteiroLocalizacao.setColorFilter(((BaseActivity) context).corPrimaria);
            holder.txtNomeBranches.setText(lista.get(position).getName());

            // Keeps the first three characters of the distance, so "12.345" is shown as "12. Km"
            // and "3.7" as "3.7 Km". A value shorter than three characters is shown whole.
            String distanciaValorKilometros = lista.get(position).getDistance_km();
            // A null distance throws at this point, and the catch below then skips the address and
            // the click listener for that row.
            distanciaValorKilometros = distanciaValorKilometros.substring(0, Math.min(3, distanciaValorKilometros.length()));
            holder.txtDistanciaBranches.setText(distanciaValorKilometros+" Km");

            holder.txtEnderecoBranches.setText(lista.get(position).getFull_address());

            // The click listener captures this bind's position and reads the id and address from
            // lista only when tapped.
            holder.layoutEnderecoBranches.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((MeusCuponsClasseLeCuponActivity)context).retornoIdFiliais(lista.get(position).getId(), lista.get(position).getFull_address());
                }
            });
        } catch (Exception ex) {
            // Errors are printed and swallowed, so a failing row keeps whatever fields were set
            // before the error.
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return lista.size();
    }
}
