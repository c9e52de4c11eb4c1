/*
 * Shows ClasseOficina entries as cards with a name, a city, and an optional photo sent as Base64.
 * The title strip is colored with the host BaseActivity's corSecundaria. Each bind reads the
 * device location from a Localizacao object created once per adapter and builds an array of four
 * coordinate strings. A tap then starts DetalhesOficinaActivity, passing the ClasseOficina as Gson
 * JSON under "Oficina" and the array under "PontosLocalizacao". atualizarItens swaps the list
 * reference and redraws everything.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.util.Localizacao;
import br.com.norvolin.modulooficina.R;
import br.com.norvolin.modulooficina.controllers.DetalhesOficinaActivity;
import br.com.norvolin.modulooficina.objetodominio.ClasseOficina;

import com.google.gson.Gson;

import java.util.List;

public class AdapterListaCardOficinas extends RecyclerView.Adapter<AdapterListaCardOficinas.OficinasViewHolder> {
    private List<ClasseOficina> _listaCardOficinas;
    private final Context _context;
    /**
     * The device location is read at bind time, so the coordinates handed to the details screen
     * are the ones from when the card was drawn, not from when it was tapped.
     */
    private final Localizacao _localizacao;
    private final AppCompatActivity _activity;
    private final Gson _gson;

    public AdapterListaCardOficinas(Context context, List<ClasseOficina> listaOficinas, AppCompatActivity activity) {
        _context = context;
        _listaCardOficinas = listaOficinas;
        _activity = activity;
        _localizacao = new Localizacao(context);
        _gson = new Gson();
    }

    @NonNull
    @Override
    public OficinasViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(_context).inflate(R.layout.item_lista_card_oficinas, parent, false);
        return new OficinasViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OficinasViewHolder holder, int position) {
        // The click listener is cleared and the image hidden before the try block, so a recycled
        // holder does not keep the previous card's target or photo if binding fails partway.
        holder.cardview.setOnClickListener(null);
        holder.imagemOficinaCard.setVisibility(View.GONE);
        try {
            if (_listaCardOficinas != null) {
                final ClasseOficina classeOficina = _listaCardOficinas.get(position);

                // Casting _context to BaseActivity requires the adapter to be built with such an
                // activity; otherwise the cast throws and the card stays unbound.
                holder.linearTitulo.setBackgroundColor(((BaseActivity) _context).corSecundaria);

                String nome = classeOficina.getNome();
                String cidade = classeOficina.getCidade();

                double latitude = _localizacao.getLatitude();
                double longitude = _localizacao.getLongitude();
                double latitudeOficina = 0.0;
                double longitudeOficina = 0.0;
                // The workshop coordinates stay 0.0 unless both strings are non-null and
                // non-empty. Text that is not a number makes parseDouble throw, and the catch then
                // leaves the card without a click listener.
                if (classeOficina.getLatitude() != null && classeOficina.getLongitude() != null && !classeOficina.getLongitude().isEmpty() && !classeOficina.getLatitude().isEmpty()) {
                    latitudeOficina = Double.parseDouble(classeOficina.getLatitude());
                    longitudeOficina = Double.parseDouble(classeOficina.getLongitude());
                }

                // The order is device latitude, device longitude, workshop latitude, workshop
                // longitude. For example, a workshop without coordinates gives the device's two
                // values followed by "0.0", "0.0".
                final String[] pontosLocalizacao = {String.valueOf(latitude), String.valueOf(longitude), String.valueOf(latitudeOficina),
                        String.valueOf(longitudeOficina)};

                holder.cardview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        abrirDetalhesOficina(classeOficina, pontosLocalizacao);
                    }
                });

                // The Base64 text is decoded into bytes and then into a Bitmap. If the bytes are
                // not an image, decodeByteArray returns null and the visible ImageView shows
                // nothing.
                if (classeOficina.getFoto() != null) {
                    byte[] decodedString = Base64.decode(classeOficina.getFoto(), Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    holder.imagemOficinaCard.setImageBitmap(decodedByte);
                    holder.imagemOficinaCard.setVisibility(View.VISIBLE);
                } else {
                    holder.imagemOficinaCard.setVisibility(View.GONE);
                }
                holder.labelOficinaCard.setText(nome);

                // A null city uses INVISIBLE, so the label still keeps its space in the card
                // layout; an empty city is shown as empty text.
                if (cidade != null) {
                    holder.labelCidadeCard.setText(classeOficina.getCidade());
                    holder.labelCidadeCard.setVisibility(View.VISIBLE);
                } else {
                    holder.labelCidadeCard.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return _listaCardOficinas != null ? _listaCardOficinas.size() : 0;
    }

    /**
     * The new list replaces the old reference without being copied, and notifyDataSetChanged
     * redraws every card.
     */
    public void atualizarItens(List<ClasseOficina> listaNovasOficinas) {
        _listaCardOficinas = listaNovasOficinas;
        notifyDataSetChanged();
    }

    /**
     * The workshop is serialized with Gson under "Oficina", and the four coordinate strings go
     * under "PontosLocalizacao". The activity is started from the adapter's context.
     */
    public void abrirDetalhesOficina(ClasseOficina classeOficina, String[] pontosLocalizacao) {
        final Intent intent = new Intent(_context, DetalhesOficinaActivity.class);
        intent.putExtra("Oficina", _gson.toJson(classeOficina));
        intent.putExtra("PontosLocalizacao", pontosLocalizacao);
        _context.startActivity(intent);
    }

    /**
     * Holds the five views of the card layout, looked up once per holder so binding does not
     * repeat the findViewById calls.
     */
    public static class OficinasViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imagemOficinaCard;
        private final AppCompatTextView labelOficinaCard;
        private final AppCompatTextView labelCidadeCard;
        private final LinearLayoutCompat linearTitulo;
        private final CardView cardview;

        public OficinasViewHolder(@NonNull View itemView) {
            super(itemView);

            cardview = itemView.findViewById(R.id.cardViewOficinas);
            imagemOficinaCard = itemView.findViewById(R.id.imagemOficinaCard);
            labelOficinaCard = itemView.findViewById(R.id.labelOficinaCard);
            labelCidadeCard = itemView.findViewById(R.id.labelCidadeCard);
            linearTitulo = itemView.findViewById(R.id.linear_titulo);

        }
    }
}
