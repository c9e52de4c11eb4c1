/*
 * Lists ClasseVeiculoDTO entries with plate, model and two buttons per row. Both buttons call
 * PrincipalAidActivity.veiculoSelecionado with the row's vehicle and a mode constant,
 * NOVA_ASSISTENCIA or HISTORICO_ASSISTENCIA, and leave the navigation to that activity. The same
 * context is cast to BaseActivity for the tint colour and to PrincipalAidActivity for the clicks,
 * so it must be castable to both.
 */
package br.com.norvolin.moduloassistenciaaid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.moduloassistenciaaid.controller.PrincipalAidActivity;
import br.com.norvolin.moduloassistenciaaid.controller.R;
import br.com.norvolin.moduloassistenciaaid.dto.ClasseVeiculoDTO;

import java.util.List;

/**
 * The member's vehicles on the AID home; each row asks for a new assistance or opens the history.
 */
public class AdapterVeiculosAid extends RecyclerView.Adapter<AdapterVeiculosAid.ViewHolder> {
    private final Context context;
    private final List<ClasseVeiculoDTO> listaVeiculos;

    public AdapterVeiculosAid(Context context, List<ClasseVeiculoDTO> listaVeiculos) {
        this.context = context;
        this.listaVeiculos = listaVeiculos;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_adapter_veiculos_aid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ClasseVeiculoDTO veiculo = listaVeiculos.get(position);
        holder.textoPlaca.setText(veiculo.getPlaca());
        holder.textoModelo.setText(veiculo.getModelo());
        // mutate() gives this button's background its own drawable state before tinting, so the
        // tint does not spread to other views built from the same drawable resource. Only the
        // new-assistance button is tinted; the history button keeps its layout colour.
        holder.botaoNovaAssistencia.getBackground().mutate().setTint(((BaseActivity) context).corPrimaria);
        // Each lambda captures this row's vehicle, and every bind sets fresh listeners, so a
        // recycled holder always reports the vehicle it currently shows.
        holder.botaoNovaAssistencia.setOnClickListener(v ->
                ((PrincipalAidActivity) context).veiculoSelecionado(veiculo, PrincipalAidActivity.NOVA_ASSISTENCIA));
        holder.botaoHistorico.setOnClickListener(v ->
                ((PrincipalAidActivity) context).veiculoSelecionado(veiculo, PrincipalAidActivity.HISTORICO_ASSISTENCIA));
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read directly.
        return listaVeiculos.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView textoPlaca;
        private final AppCompatTextView textoModelo;
        private final AppCompatButton botaoNovaAssistencia;
        private final AppCompatButton botaoHistorico;

        public ViewHolder(View view) {
            super(view);
            textoPlaca = view.findViewById(R.id.textoPlacaVeiculoAid);
            textoModelo = view.findViewById(R.id.textoModeloVeiculoAid);
            botaoNovaAssistencia = view.findViewById(R.id.botaoNovaAssistenciaAid);
            botaoHistorico = view.findViewById(R.id.botaoHistoricoAid);
        }
    }
}
