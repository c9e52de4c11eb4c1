/*
 * Binds each JSON object of a positions array to one text card, showing the date, the address, the
 * speed in km/h and the ignition as Ligada or Desligada. The array is used as given, so its order
 * is the order of the cards.
 */
package br.com.norvolin.modulopowerv2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.modulopowerv2.R;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * One card per position of Power's lastPositions reply: date, address, speed and ignition.
 */
public class AdapterPosicoesPower extends RecyclerView.Adapter<AdapterPosicoesPower.ViewHolder> {

    private final Context _context;
    private final JsonArray posicoes;

    public AdapterPosicoesPower(Context context, JsonArray posicoes) {
        this._context = context;
        this.posicoes = posicoes;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(_context).inflate(R.layout.item_posicao_rastreio, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Every position must have date, address, speed and ignition. For example, speed "60" with
        // ignition false gives a third line of "Velocidade: 60 km/h - Ignição: Desligada".
        JsonObject posicao = posicoes.get(position).getAsJsonObject();
        holder.textoPosicao.setText(String.format("%s\n%s\nVelocidade: %s km/h - Ignição: %s",
                posicao.get("date").getAsString(), posicao.get("address").getAsString(), posicao.get("speed").getAsString(),
                posicao.get("ignition").getAsBoolean() ? "Ligada" : "Desligada"));
    }

    @Override
    public int getItemCount() {
        // One card per element, so an empty array gives no cards.
        return posicoes.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView textoPosicao;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            textoPosicao = itemView.findViewById(R.id.textoPosicaoRastreio);
        }
    }
}
