/*
 * Lists vehicles; each row shows the plate and "brand - model", with its icon and labels tinted in
 * the host activity's primary colour. Both row buttons call back into
 * PrincipalBinSatActivity.obterListaVeiculosBinsat with the row's plate. They differ only in the
 * mode string: "LOCALIZACAO" for a new tracking and "HISTORICO" for the history. The context must
 * therefore be that activity as well as a BaseActivity. A null list is shown as empty.
 */
package br.com.norvolin.modulorastreamentobinsat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.objetodominio.ClasseVeiculo;
import br.com.norvolin.modulorastreamentobinsat.R;
import br.com.norvolin.modulorastreamentobinsat.controllers.PrincipalBinSatActivity;

import java.util.List;

public class AdapterVeiculoBinSat extends RecyclerView.Adapter<AdapterVeiculoBinSat.ViewHolder> {

    private final List<ClasseVeiculo> listaVeiculos;
    /**
     * Host activity; cast to BaseActivity for colours and to PrincipalBinSatActivity for the
     * button callbacks.
     */
    private final Context _context;


    public AdapterVeiculoBinSat(Context context, List<ClasseVeiculo> listaVeiculos) {
        this._context = context;
        this.listaVeiculos = listaVeiculos;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(_context);
        View view = layoutInflater.inflate(R.layout.item_veiculos_binsat, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        try {

            ClasseVeiculo veiculo = listaVeiculos.get(position);

            // Image and both labels share corPrimaria, applied on every bind so recycled rows stay
            // consistent.
            holder.imagemVeiculo.setColorFilter(((BaseActivity) _context).corPrimaria);
            holder.textoHistoricoBinsat.setTextColor(((BaseActivity) _context).corPrimaria);
            holder.textoRastrearBinsat.setTextColor(((BaseActivity) _context).corPrimaria);

            holder.textoPlaca.setText(veiculo.getPlaca());

            // Marca "A" and modelo "B" show as "A - B".
            holder.textoModelo.setText(String.format("%s - %s", veiculo.getMarca(), veiculo.getModelo()));

            holder.itemView.setSelected(-1 == position);

            // The plate is read from the position captured at bind time, and both listeners are
            // replaced on every bind.
            holder.botaoNovoRastreamento.setOnClickListener(view -> {
                ((PrincipalBinSatActivity) _context).obterListaVeiculosBinsat(listaVeiculos.get(position).getPlaca(), "LOCALIZACAO");
            });

            holder.botaoHistoricoRastreamento.setOnClickListener(view -> {
                ((PrincipalBinSatActivity) _context).obterListaVeiculosBinsat(listaVeiculos.get(position).getPlaca(), "HISTORICO");
            });

        } catch (Exception ex) {
            // Any failure while binding is printed, and the row keeps whatever was set before the
            // failing step.
            ex.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so RecyclerView never calls onBindViewHolder against
        // it.
        if (listaVeiculos != null) {
            return listaVeiculos.size();
        }
        return 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatTextView textoPlaca;
        private final AppCompatTextView textoModelo;
        private final AppCompatTextView textoHistoricoBinsat;
        private final AppCompatTextView textoRastrearBinsat;
        private final AppCompatButton botaoNovoRastreamento;
        private final AppCompatButton botaoHistoricoRastreamento;
        private final AppCompatImageView imagemVeiculo;

        /**
         * Private, but reachable from the enclosing adapter's onCreateViewHolder; finds each view
         * once per inflated row.
         */
        private ViewHolder(@NonNull View itemView) {
            super(itemView);

            textoPlaca = itemView.findViewById(R.id.textoPlacaVeiculoItemAdapterBinSat);
            textoModelo = itemView.findViewById(R.id.textoModeloVeiculoItemAdapterBinSat);
            textoHistoricoBinsat = itemView.findViewById(R.id.textoHistoricoBinsat);
            textoRastrearBinsat = itemView.findViewById(R.id.textoRastrearBinsat);

            botaoNovoRastreamento = itemView.findViewById(R.id.botaoNovoRastreamento);
            botaoHistoricoRastreamento = itemView.findViewById(R.id.botaoHistoricoRastreamento);

            imagemVeiculo = itemView.findViewById(R.id.imagemVeiculo);


        }
    }
}
