/*
 * Shows recorded vehicle positions as cards, each with weekday and date, time, address, ignition,
 * direction, speed and coordinates. The date field is split on spaces: the first piece is the date
 * and the second the time. obterDiaFormatado turns the date piece into a Portuguese weekday name.
 * Tapping a card moves the single selection to it and rebinds the previous and new cards so their
 * styling swaps. It then hands the card's coordinates to the hosting
 * HistoricoPosicoesBinSatActivity, which must be the context passed in and is also read as a
 * BaseActivity for the icon tint.
 */
package br.com.norvolin.modulorastreamentobinsat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.modulorastreamentobinsat.R;
import br.com.norvolin.modulorastreamentobinsat.controllers.HistoricoPosicoesBinSatActivity;
import br.com.norvolin.modulorastreamentobinsat.dto.ClassePosicaoRelatorio;

import com.google.android.material.card.MaterialCardView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AdapterRotasBinSat extends RecyclerView.Adapter<AdapterRotasBinSat.holder> {

    private final List<ClassePosicaoRelatorio> listaPosicao;
    /**
     * Adapter position of the highlighted card; NO_POSITION means none is selected, and at most
     * one card is highlighted at a time.
     */
    private int selectedPos = RecyclerView.NO_POSITION;
    private final Context _context;

    public AdapterRotasBinSat(Context context, List<ClassePosicaoRelatorio> listaPosicao) {
        _context = context;
        this.listaPosicao = listaPosicao;
    }

    @NonNull
    @Override
    public holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(_context);
        View view = layoutInflater.inflate(R.layout.item_historico_binsat, parent, false);
        return new holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull holder holder, final int position) {
        try {
            // A value such as "05/03/2021 14:22:10" gives fullDate[0] "05/03/2021" and fullDate[1]
            // "14:22:10". A value without a space makes fullDate[1] throw into the catch below, so
            // that row gets no selection styling or click listener.
            String[] fullDate = listaPosicao.get(position).getData().split(" ");

            // Icons take the host activity's secondary colour, so the context must be a
            // BaseActivity.
            holder.iconeVelocimetroHistorico.setColorFilter(((BaseActivity) _context).corSecundaria);
            holder.iconeIgnicaoHistorico.setColorFilter(((BaseActivity) _context).corSecundaria);
            holder.iconeDirecaoHistorico.setColorFilter(((BaseActivity) _context).corSecundaria);


            ClassePosicaoRelatorio posicao = listaPosicao.get(position);

            holder.textViewData.setText(String.format("%s, %s", obterDiaFormatado(fullDate[0]), fullDate[0]));
            holder.textViewEndereco.setText(posicao.getEndereco());
            holder.textViewIgnicao.setText(posicao.getIgnicao());
            holder.textViewDirecao.setText(posicao.getDirecao());
            holder.textViewVelocidade.setText(String.valueOf(posicao.getVelocidade()));
            holder.textViewLatLng.setText(String.format("Latitude: %s Longitude: %s", posicao.getLatitude(), posicao.getLongitude()));
            holder.textViewHora.setText(fullDate[1]);

            // Selection is recomputed on every bind, so a recycled view never keeps another row's
            // highlight.
            holder.cardViewHistorico.setSelected(selectedPos == position);

            if (selectedPos == position) {
                holder.cardViewHistorico.setCardBackgroundColor(ResourcesCompat.getColor(_context.getResources(), R.color.cor_branca, null));
                holder.cardViewHistorico.setCardElevation(8);
                holder.cardViewHistorico.setStrokeWidth(0);
            } else {
                holder.cardViewHistorico.setCardBackgroundColor(ResourcesCompat.getColor(_context.getResources(), R.color.cor_cinza_alto, null));
                holder.cardViewHistorico.setCardElevation(0);
                holder.cardViewHistorico.setStrokeWidth(1);
                holder.cardViewHistorico.setStrokeColor(ResourcesCompat.getColor(_context.getResources(), R.color.cor_cinza_baixo, null));
            }


            // Notifying the old position before updating selectedPos, and the new one after, makes
            // both rows rebind. One gets back the plain grey outlined style and the other the
            // raised white style. The coordinates passed on are read from the position captured
            // when this row was bound.
            holder.cardViewHistorico.setOnClickListener((view) -> {
                notifyItemChanged(selectedPos);
                selectedPos = holder.getLayoutPosition();
                notifyItemChanged(selectedPos);

                ((HistoricoPosicoesBinSatActivity) _context).validarLatLng(
                        listaPosicao.get(position).getLatitude(),
                        listaPosicao.get(position).getLongitude());
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Parses the dd/MM date piece and formats it as a full weekday name in Brazilian Portuguese.
     * Any parse failure is printed and yields an empty string, so the row then reads ",
     * 05/03/2021".
     */
    private String obterDiaFormatado(String data) {
        try {
            Locale ptBr = new Locale("pt", "BR");
            Calendar c = Calendar.getInstance();

            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyyy");
            c.setTime(sdf.parse(data));

            sdf = new SimpleDateFormat("EEEE", ptBr);
            return sdf.format(c.getTime());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    @Override
    public int getItemCount() {
        // There is no null check here, so the list given to the constructor must be non-null.
        return listaPosicao.size();
    }

    /**
     * Looks up each child view once per inflated item, so binding only has to set values.
     */
    public static class holder extends RecyclerView.ViewHolder {
        private final AppCompatTextView textViewData;
        private final AppCompatTextView textViewLatLng;
        private final AppCompatTextView textViewEndereco;
        private final AppCompatTextView textViewVelocidade;
        private final AppCompatTextView textViewHora;
        private final AppCompatTextView textViewIgnicao;
        private final AppCompatTextView textViewDirecao;
        private final MaterialCardView cardViewHistorico;
        private final AppCompatImageView iconeVelocimetroHistorico;
        private final AppCompatImageView iconeIgnicaoHistorico;
        private final AppCompatImageView iconeDirecaoHistorico;


        public holder(@NonNull View itemView) {
            super(itemView);

            textViewData = itemView.findViewById(R.id.textViewDataHistorico);
            textViewLatLng = itemView.findViewById(R.id.textViewLatitudeLongitudeHistorico);
            textViewEndereco = itemView.findViewById(R.id.textViewEnderecoHistorico);
            textViewVelocidade = itemView.findViewById(R.id.textViewValorVelocidadeHistorico);
            textViewHora = itemView.findViewById(R.id.textViewHoraHistorico);
            textViewIgnicao = itemView.findViewById(R.id.textViewValorIgnicaoHistorico);
            textViewDirecao = itemView.findViewById(R.id.textViewValorDirecaoHistorico);
            cardViewHistorico = itemView.findViewById(R.id.cardViewHistorico);

            iconeVelocimetroHistorico = itemView.findViewById(R.id.iconeVelocimetroHistorico);
            iconeIgnicaoHistorico = itemView.findViewById(R.id.iconeIgnicaoHistorico);
            iconeDirecaoHistorico = itemView.findViewById(R.id.iconeDirecaoHistorico);
        }

    }
}
