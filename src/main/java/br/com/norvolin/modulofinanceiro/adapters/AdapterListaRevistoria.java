/*
 * Displays a list of vehicles in a RecyclerView, one row per ClasseVeiculo, showing plate, make
 * and model and a colored status border. The caller passes the list and an iListenerVistoria at
 * construction. onCreateViewHolder inflates item_lista_vistoria, ViewHolder caches its child
 * views, and onBindViewHolder fills them and wires a tap on the plate area to itemClickedPlacas
 * with that row's vehicle. The Context must be a BaseActivity, because binding reads its
 * corPrimaria to tint the vehicle icon. getItemCount reports zero for a null list, so no rows are
 * bound in that case.
 */
package br.com.norvolin.modulofinanceiro.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.objetodominio.ClasseVeiculo;
import br.com.norvolin.modulofinanceiro.R;

import java.util.List;

public class AdapterListaRevistoria extends RecyclerView.Adapter<AdapterListaRevistoria.ViewHolder> {

    /**
     * The caller's list, kept by reference rather than copied and read again on every bind; null
     * means no rows.
     */
    private final List<ClasseVeiculo> _listaVeiculos;
    /**
     * Receives the vehicle whose plate area was tapped.
     */
    private final iListenerVistoria <ClasseVeiculo> _adapterListenerVeiculos;
    private final Context _context;
    /**
     * The inflater and the last inflated row are kept as fields between calls, and each
     * onCreateViewHolder overwrites view with the new row.
     */
    private LayoutInflater layoutInflater;
    private View view;

    public AdapterListaRevistoria(Context context, List<ClasseVeiculo> listaVeiculo, iListenerVistoria<ClasseVeiculo> adapterListenerVeiculos) {
        this._context = context;
        this._listaVeiculos = listaVeiculo;
        this._adapterListenerVeiculos = adapterListenerVeiculos;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (_listaVeiculos != null) {
            // Inflates a fresh row without attaching it to parent (attachToRoot false), because
            // RecyclerView attaches rows itself.
            layoutInflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.item_lista_vistoria, parent, false);
           new ViewHolder(view);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if(_listaVeiculos != null) {

            // Casts the context to BaseActivity to tint the icon with its corPrimaria; any other
            // Context type throws ClassCastException here.
            holder.imageViewVeiculo.setColorFilter(((BaseActivity)_context).corPrimaria);

            // The listener captures the position given at bind time, so a tap reports the vehicle
            // at that index in the list when clicked.
            holder.linearPlacas.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _adapterListenerVeiculos.itemClickedPlacas(_listaVeiculos.get(position));
                }
            });

            layoutInflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            holder.txtPlaca.setText(_listaVeiculos.get(position).getPlaca());
            // Shows make and model joined by " - ", so make "X" and model "Y" display as "X - Y".
            holder.txtModelo.setText(String.format(_listaVeiculos.get(position).getMarca() + " - " + _listaVeiculos.get(position).getModelo()));



            // The status is matched exactly and case-sensitively, and TextUtils.equals handles
            // null, so a null status falls through to the final else. Every branch shows the
            // status text and chooses only the border drawable: vermelha for INATIVO, verde for
            // ATIVO, amarela for ANALISE REVISTORIA, preta for NEGADO and for EM AVALIACAO / FOTOS
            // EM ANALISE, cinza for EXCLUIDO, and laranja for PENDENTE, INADIMPLENTE and anything
            // else.
            if (TextUtils.equals(_listaVeiculos.get(position).getSituacao(), "INATIVO")) {
                holder.imagemStatusVeiculoRV.setBackground(_context.getResources().getDrawable(R.drawable.borda_colorida_card_veiculo_vermelha));
                holder.txtStatusVeiculo.setText(_listaVeiculos.get(position).getSituacao());
            } else if (TextUtils.equals(_listaVeiculos.get(position).getSituacao(), "ATIVO")) {
                holder.imagemStatusVeiculoRV.setBackground(_context.getResources().getDrawable(R.drawable.borda_colorida_card_veiculo_verde));
                holder.txtStatusVeiculo.setText(_listaVeiculos.get(position).getSituacao());
            } else if (TextUtils.equals(_listaVeiculos.get(position).getSituacao(), "PENDENTE")) {
                holder.imagemStatusVeiculoRV.setBackground(_context.getResources().getDrawable(R.drawable.borda_colorida_card_veiculo_laranja));
                holder.txtStatusVeiculo.setText(_listaVeiculos.get(position).getSituacao());
            } else if (TextUtils.equals(_listaVeiculos.get(position).getSituacao(), "ANALISE REVISTORIA")) {
                holder.txtStatusVeiculo.setText(_listaVeiculos.get(position).getSituacao());
                holder.imagemStatusVeiculoRV.setBackground(_context.getResources().getDrawable(R.drawable.borda_colorida_card_veiculo_amarela));
            } else if (TextUtils.equals(_listaVeiculos.get(position).getSituacao(), "INADIMPLENTE")) {
                holder.imagemStatusVeiculoRV.setBackground(_context.getResources().getDrawable(R.drawable.borda_colorida_card_veiculo_laranja));
                holder.txtStatusVeiculo.setText(_listaVeiculos.get(position).getSituacao());
            } else if (TextUtils.equals(_listaVeiculos.get(position).getSituacao(), "NEGADO")) {
                holder.imagemStatusVeiculoRV.setBackground(_context.getResources().getDrawable(R.drawable.borda_colorida_card_veiculo_preta));
                holder.txtStatusVeiculo.setText(_listaVeiculos.get(position).getSituacao());
            } else if (TextUtils.equals(_listaVeiculos.get(position).getSituacao(), "EXCLUIDO")) {
                holder.imagemStatusVeiculoRV.setBackground(_context.getResources().getDrawable(R.drawable.borda_colorida_card_veiculo_cinza));
                holder.txtStatusVeiculo.setText(_listaVeiculos.get(position).getSituacao());
            } else if (TextUtils.equals(_listaVeiculos.get(position).getSituacao(), "EM AVALIACAO / FOTOS EM ANALISE")) {
                holder.imagemStatusVeiculoRV.setBackground(_context.getResources().getDrawable(R.drawable.borda_colorida_card_veiculo_preta));
                holder.txtStatusVeiculo.setText(_listaVeiculos.get(position).getSituacao());
            } else {
                holder.imagemStatusVeiculoRV.setBackground(_context.getResources().getDrawable(R.drawable.borda_colorida_card_veiculo_laranja));
                holder.txtStatusVeiculo.setText(_listaVeiculos.get(position).getSituacao());
            }
        }
        else {
            holder.txt.setText("Nenhum veículo encontrado!");
            holder.linearPlacas.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView creates and binds no rows.
        if (_listaVeiculos != null){
            return _listaVeiculos.size();
        } else {
            return 0;
        }
    }

    /**
     * Caches each row's child views once per inflated row so binding avoids repeated findViewById
     * lookups; the outer adapter reads these fields directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Target for the "no vehicle found" message text.
         */
        private final AppCompatTextView txt;
        private final LinearLayout linearPlacas;
        private final AppCompatTextView txtPlaca;
        private final AppCompatTextView txtModelo;
        private final AppCompatImageView imagemStatusVeiculoRV;
        private final AppCompatTextView txtStatusVeiculo;
        private final AppCompatImageView imageViewVeiculo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txt = itemView.findViewById(R.id.txt_vp_item_list_placas);
            linearPlacas = itemView.findViewById(R.id.linearPlacas);
            txtPlaca = itemView.findViewById(R.id.txtPlaca);
            txtModelo = itemView.findViewById(R.id.txtModelo);
            imagemStatusVeiculoRV = itemView.findViewById(R.id.imagemStatusVeiculoRV);
            txtStatusVeiculo = itemView.findViewById(R.id.txtStatusVeiculo);
            imageViewVeiculo = itemView.findViewById(R.id.imageViewVeiculo);
        }
    }
}
