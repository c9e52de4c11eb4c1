/*
 * Shows a list of vehicles, each with plate, make and model, a colored status icon and text, and a
 * switch to link or unlink the vehicle. The Context passed in must implement
 * iAdapterListenerVeiculos, because the constructor casts it, and every switch tap reports the
 * changed vehicle there. The switch writes its new state straight into the ClasseVeiculo held in
 * the list, so the list itself carries the link choices. atualizarItens swaps in a new list and
 * redraws all rows.
 */
package br.com.norvolin.modulofinanceiro.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.objetodominio.ClasseVeiculo;
import br.com.norvolin.modulofinanceiro.R;

import java.util.List;

public class AdapterListaVeiculos extends RecyclerView.Adapter<AdapterListaVeiculos.ViewHolder> {

    /**
     * Callback for switch taps; it receives the vehicle after its vinculado flag already holds the
     * switch's new state.
     */
    public interface iAdapterListenerVeiculos {
        void itemClickedVeiculo(ClasseVeiculo item);
    }

    /**
     * Not final, so that atualizarItens can replace it; it is kept by reference, not copied.
     */
    private List<ClasseVeiculo> _listaVeiculos;
    private final iAdapterListenerVeiculos _adapterListenerVeiculos;
    private final Context _context;

    public AdapterListaVeiculos(Context context, List<ClasseVeiculo> listaVeiculo) {

        this._context = context;
        this._listaVeiculos = listaVeiculo;
        // A Context that does not implement the listener throws ClassCastException here, at
        // construction time.
        this._adapterListenerVeiculos = (iAdapterListenerVeiculos) context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates with the parent's context and without attaching, because RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lista_veiculo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Any exception while binding is printed and swallowed, so a failing row does not crash
        // the list.
        try {
            ClasseVeiculo item = _listaVeiculos.get(position);
            if (_listaVeiculos != null) {
                // Sets the switch from the model before attaching the listener, so a recycled row
                // shows this vehicle's state rather than the previous vehicle's.
                holder.botaoVincular.setChecked(item.isVinculado());

                // Replaces any listener from an earlier bind and captures item, so the tap updates
                // the vehicle bound here. The flag is written before the callback, so the listener
                // sees the new value.
                holder.botaoVincular.setOnClickListener(view -> {
                    item.setVinculado(holder.botaoVincular.isChecked());
                    _adapterListenerVeiculos.itemClickedVeiculo(item);
                });

                holder.txtPlaca.setText(item.getPlaca());
                holder.txtModelo.setText(String.format("%s - %s", item.getMarca(), item.getModelo()));

                // Exact, null-safe comparison of the status. Icon tint and text color share one
                // color per status: cor_erro_baixo for INATIVO, cor_sucesso_baixo for ATIVO,
                // cor_aviso_alto for PENDENTE, cor_aviso_baixo for INADIMPLENTE, and black for
                // NEGADO.
                if (TextUtils.equals(item.getSituacao(), "INATIVO")){

                    holder.imagemStatusVeiculoRV.setImageResource(R.drawable.ic_sinal_status);
                    holder.imagemStatusVeiculoRV.setColorFilter(_context.getResources().getColor(R.color.cor_erro_baixo));
                    holder.txtStatusVeiculo.setText(item.getSituacao());
                    holder.txtStatusVeiculo.setTextColor(_context.getResources().getColor(R.color.cor_erro_baixo));

                } else if(TextUtils.equals(item.getSituacao(), "ATIVO")){
                    holder.imagemStatusVeiculoRV.setImageResource(R.drawable.ic_sinal_status);
                    holder.imagemStatusVeiculoRV.setColorFilter(_context.getResources().getColor(R.color.cor_sucesso_baixo));
                    holder.txtStatusVeiculo.setText(item.getSituacao());
                    holder.txtStatusVeiculo.setTextColor(_context.getResources().getColor(R.color.cor_sucesso_baixo));

                } else if(TextUtils.equals(item.getSituacao(), "PENDENTE")){
                    holder.imagemStatusVeiculoRV.setImageResource(R.drawable.ic_sinal_status);
                    holder.imagemStatusVeiculoRV.setColorFilter(_context.getResources().getColor(R.color.cor_aviso_alto));
                    holder.txtStatusVeiculo.setText(item.getSituacao());
                    holder.txtStatusVeiculo.setTextColor(_context.getResources().getColor(R.color.cor_aviso_alto));

                } else if (TextUtils.equals(item.getSituacao(), "INADIMPLENTE")) {
                    holder.imagemStatusVeiculoRV.setImageResource(R.drawable.ic_sinal_status);
                    holder.imagemStatusVeiculoRV.setColorFilter(_context.getResources().getColor(R.color.cor_aviso_baixo));
                    holder.txtStatusVeiculo.setText(item.getSituacao());
                    holder.txtStatusVeiculo.setTextColor(_context.getResources().getColor(R.color.cor_aviso_baixo));

                }  else if (TextUtils.equals(item.getSituacao(), "NEGADO")) {
                    holder.imagemStatusVeiculoRV.setImageResource(R.drawable.ic_sinal_status);
                    holder.imagemStatusVeiculoRV.setColorFilter(Color.BLACK);
                    holder.txtStatusVeiculo.setText(item.getSituacao());
                    holder.txtStatusVeiculo.setTextColor(Color.BLACK);

                } else if (TextUtils.equals(item.getSituacao(), "EM AVALIACAO / FOTOS EM ANALISE")) {
                    holder.imagemStatusVeiculoRV.setImageResource(R.drawable.ic_sinal_status);
                    holder.txtStatusVeiculo.setText(item.getSituacao());
                    holder.txtStatusVeiculo.setTextColor(_context.getResources().getColor(R.color.cor_aviso_baixo));
                }   else {
                    holder.txtStatusVeiculo.setText(item.getSituacao());
                    holder.txtStatusVeiculo.setTextColor(Color.GRAY);
                }
            } else {
                holder.txtNenhumRegistro.setText("Nenhum veículo encontrado!");
                holder.linearPlacas.setVisibility(View.VISIBLE);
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
     * Replaces the list reference and redraws every row; passing null empties the view, since
     * getItemCount then returns 0.
     */
    public void atualizarItens(List<ClasseVeiculo> listaVeiculo) {
        this._listaVeiculos = listaVeiculo;
        notifyDataSetChanged();
    }

    /**
     * Holds each row's views, looked up once when the row is inflated and reused across binds.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatTextView txtNenhumRegistro;
        private final LinearLayoutCompat linearPlacas;
        private final AppCompatTextView txtPlaca;
        private final AppCompatTextView txtModelo;
        private final AppCompatImageView imagemStatusVeiculoRV;
        private final AppCompatTextView txtStatusVeiculo;
        private final SwitchCompat botaoVincular;

        public ViewHolder(@NonNull View itemView) {

            super(itemView);

            txtNenhumRegistro = itemView.findViewById(R.id.txtNenhumRegistro);
            linearPlacas = itemView.findViewById(R.id.linearPlacas);
            txtPlaca = itemView.findViewById(R.id.txtPlaca);
            txtModelo = itemView.findViewById(R.id.txtModelo);
            imagemStatusVeiculoRV = itemView.findViewById(R.id.imagemStatusVeiculoRV);
            txtStatusVeiculo = itemView.findViewById(R.id.txtStatusVeiculo);
            botaoVincular = itemView.findViewById(R.id.botaoVincular);
        }
    }
}
