/*
 * A second card layout for the same ClasseOficina list, opening the same DetalhesOficinaActivity
 * with the same two extras as AdapterListaCardOficinas. The workshop name is colored with the host
 * BaseActivity's corPrimaria, and the "ver mais" area is tinted with its corSecundaria. The image
 * is never hidden: it shows the decoded Base64 photo or falls back to icone_logo. On each bind,
 * the device location from Localizacao and the workshop's parsed coordinates form a four-string
 * array, which is captured by the click listener. atualizarItens swaps the list and redraws every
 * card.
 */
package br.com.norvolin.modulooficina.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.util.Localizacao;
import br.com.norvolin.modulooficina.R;
import br.com.norvolin.modulooficina.controllers.DetalhesOficinaActivity;
import br.com.norvolin.modulooficina.objetodominio.ClasseOficina;

import com.google.gson.Gson;

import java.util.List;

public class AdapterListaOficinasLayout02 extends RecyclerView.Adapter<AdapterListaOficinasLayout02.ViewHolder> {

    private Context _context;
    private List<ClasseOficina> _listaOficinas;
    private AppCompatActivity _activity;
    private Localizacao _localizacao;
    private Gson _gson;

    public AdapterListaOficinasLayout02(Context context, List<ClasseOficina> listaOficinas, AppCompatActivity activity) {
        _context = context;
        _gson = new Gson();
        _listaOficinas = listaOficinas;
        _activity = activity;
        _localizacao = new Localizacao(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(_context).inflate(R.layout.item_card_oficinas_layout_02, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Before the try block, the listener is cleared and the image set to the logo, so a
        // recycled card does not keep the previous workshop's photo or click target if binding
        // fails.
        holder.cardView.setOnClickListener(null);
        holder.imagemOficinaCard.setImageDrawable(ResourcesCompat.getDrawable(_context.getResources(), R.drawable.icone_logo, null));
        try {
            final ClasseOficina classeOficinas = _listaOficinas.get(position);

            // mutate() keeps the tint on this card's background only, instead of on every view
            // sharing that drawable state.
            holder.constraintVerMaisLayout02.getBackground().mutate().setTint(((BaseActivity) _context).corSecundaria);
            holder.labelNomeOficina.setTextColor(((BaseActivity) _context).corPrimaria);
            holder.labelNomeOficina.setText(classeOficinas.getNome());
            // The city is set even when null, and a TextView given null text shows nothing.
            holder.labelCidadeOficina.setText(classeOficinas.getCidade());

            // When there is no photo, the logo is set again, matching the reset done before the
            // try block.
            if (classeOficinas.getFoto() != null) {
                byte[] decodedString = Base64.decode(classeOficinas.getFoto(), Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                holder.imagemOficinaCard.setImageBitmap(decodedByte);
            } else {
                holder.imagemOficinaCard.setImageDrawable(ResourcesCompat.getDrawable(_context.getResources(), R.drawable.icone_logo, null));
            }

            double latitude = _localizacao.getLatitude();
            double longitude = _localizacao.getLongitude();
            double latitudeOficina = 0.0;
            double longitudeOficina = 0.0;
            // Both coordinates stay 0.0 unless both strings are present and non-empty. Text that
            // is not a number throws, and the catch then skips the click listener.
            if (classeOficinas.getLatitude() != null && classeOficinas.getLongitude() != null && !classeOficinas.getLongitude().isEmpty() && !classeOficinas.getLatitude().isEmpty()) {
                latitudeOficina = Double.parseDouble(classeOficinas.getLatitude());
                longitudeOficina = Double.parseDouble(classeOficinas.getLongitude());
            }

            // The order is device latitude, device longitude, workshop latitude, workshop
            // longitude. It is the same order the card adapter sends.
            final String[] pontosLocalizacao = {String.valueOf(latitude), String.valueOf(longitude), String.valueOf(latitudeOficina),
                    String.valueOf(longitudeOficina)};

            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    abrirDetalhesOficina(classeOficinas, pontosLocalizacao);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return _listaOficinas != null ? _listaOficinas.size() : 0;
    }

    /**
     * The list reference is replaced without being copied, and every row is rebound.
     */
    public void atualizarItens(List<ClasseOficina> listaOficinas) {
        _listaOficinas = listaOficinas;
        notifyDataSetChanged();
    }

    /**
     * A non-static holder caching five views. labelCidadeOficina is bound to
     * item_card_texto_distanca_layout02 and receives the city text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private CardView cardView;
        private AppCompatTextView labelNomeOficina, labelCidadeOficina;
        private ImageView imagemOficinaCard;
        private ConstraintLayout constraintVerMaisLayout02;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imagemOficinaCard = itemView.findViewById(R.id.item_card_imagem_oficina_layout02);
            labelNomeOficina = itemView.findViewById(R.id.item_card_texto_nome_oficina_layout02);
            labelCidadeOficina = itemView.findViewById(R.id.item_card_texto_distanca_layout02);
            cardView = itemView.findViewById(R.id.cardViewDestaqueOficina_layout02);
            constraintVerMaisLayout02 = itemView.findViewById(R.id.constraintVerMaisLayout02);
        }
    }

    /**
     * Sends the workshop as Gson JSON under "Oficina" and the coordinate array under
     * "PontosLocalizacao", started from the adapter's context.
     */
    public void abrirDetalhesOficina(ClasseOficina classeOficina, String[] pontosLocalizacao) {
        final Intent intent = new Intent(_context, DetalhesOficinaActivity.class);
        intent.putExtra("Oficina", _gson.toJson(classeOficina));
        intent.putExtra("PontosLocalizacao", pontosLocalizacao);
        _context.startActivity(intent);
    }
}
