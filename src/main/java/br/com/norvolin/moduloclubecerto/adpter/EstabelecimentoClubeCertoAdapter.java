/*
 * Renders the main establishment cards. Each bind loads the brand logo through a shared Picasso
 * instance, fills in the name and category, shows a discount badge only when the item has benefit
 * text, and can tint that badge with a color string given at construction. A tap on a card passes
 * its establishment to the optional click listener. Bind errors are caught, printed and shown as a
 * long Toast naming the position, so one bad item doesn't stop the rest of the list from binding.
 */
package br.com.norvolin.moduloclubecerto.adpter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.moduloclubecerto.R;
import br.com.norvolin.moduloclubecerto.dominio.ClasseEstabelecimentoClubeCerto;
import br.com.norvolin.moduloclubecerto.util.CarregamentoListner;
import br.com.norvolin.moduloclubecerto.util.ItemClickLister;
import br.com.norvolin.moduloclubecerto.util.Utils;

import com.squareup.picasso.Picasso;

import java.util.List;

public class EstabelecimentoClubeCertoAdapter extends RecyclerView.Adapter<EstabelecimentoClubeCertoAdapter.ParceiroViewHolder> {


    private Context mContext;
    private List<ClasseEstabelecimentoClubeCerto> estabelecimentoList;
    /**
     * The constructor sets this to the same list as estabelecimentoList. getItemCount counts this
     * one while binds read the other, so both must hold the same items.
     */
    private List<ClasseEstabelecimentoClubeCerto> estabelecimentoFilter;
    private ItemClickLister<ClasseEstabelecimentoClubeCerto> mItemClickListnerEstabelecimento;
    private CarregamentoListner mCarregamentoListner;
    /**
     * A color string for Color.parseColor, such as "#FF5722" or "#80FF5722". Null leaves the badge
     * background untinted.
     */
    String mCorBackgroundDescontos;
    boolean isTemaPersonalizado;
    private Picasso mPicasso;
    private static Picasso sPicasso;

    public EstabelecimentoClubeCertoAdapter(Context mContext,
                                            List<ClasseEstabelecimentoClubeCerto> pListaEstabelecimentos,
                                            ItemClickLister<ClasseEstabelecimentoClubeCerto> pItemClickListnerEstabelecimento,
                                            CarregamentoListner pCarregamentoListner,
                                            String corBackgroundDescontos,
                                            boolean isTemaPersonalizado) {
        try {
            this.mContext = mContext;
            this.estabelecimentoList = pListaEstabelecimentos;
            this.estabelecimentoFilter = pListaEstabelecimentos;
            this.mItemClickListnerEstabelecimento = pItemClickListnerEstabelecimento;
            this.mCarregamentoListner = pCarregamentoListner;
            this.mCorBackgroundDescontos = corBackgroundDescontos;
            this.isTemaPersonalizado = isTemaPersonalizado;

            // Building Picasso needs a Context; if it fails, mPicasso stays null and every bind
            // falls into the catch. It is built once and shared, as a new adapter is built on
            // every page.
            if (sPicasso == null) {
                sPicasso = new Picasso.Builder(this.mContext.getApplicationContext())
                        .listener((picasso, uri, exception) -> exception.printStackTrace()).build();
            }
            mPicasso = sPicasso;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public ParceiroViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_estabelecimento_clube_certo, parent, false);
        return new EstabelecimentoClubeCertoAdapter.ParceiroViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ParceiroViewHolder holder, int position) {
        try {

            final ClasseEstabelecimentoClubeCerto estabelecimento = estabelecimentoList.get(position);

            // centerCrop with resize(500, 500) scales a 1000x600 logo to about 833x500 and keeps
            // the central 500x500.
            mPicasso.load(estabelecimento.getMarca())
                    .centerCrop().resize(500, 500)
                    .into(holder.logoEstabelecimento);

            holder.nomeEstabelecimento.setText(estabelecimento.getNome());
            holder.categoriaEstabelecimento.setText(estabelecimento.getCategoriaNome());

            // A non-empty benefit sets the badge back to VISIBLE, so a card recycled from one with
            // a hidden badge shows it again.
            if (estabelecimento.getBeneficio() != null && !estabelecimento.getBeneficio().isEmpty()) {
                holder.desconto.setVisibility(View.VISIBLE);
                holder.desconto.setText(Utils.tratarDesconto(estabelecimento.getBeneficio()));
            }else{
                holder.desconto.setVisibility(View.GONE);
            }

            // The listener captures this card's establishment and replaces the one from any
            // earlier bind. A null listener makes taps do nothing.
            holder.areaItemEstabelecimento.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListnerEstabelecimento != null) {
                        mItemClickListnerEstabelecimento.onClick(estabelecimento);
                    }
                }
            });

            // The tint runs after the image, texts and click listener are set. An unparsable color
            // throws IllegalArgumentException into the catch but leaves the rest of the card
            // bound.
            if(mCorBackgroundDescontos != null){
                holder.desconto.getBackground().setTint(Color.parseColor(mCorBackgroundDescontos));
            }


        } catch (Exception e) {
            e.printStackTrace();
            // Uses the Context stored by the constructor. For a parse failure on the fourth card,
            // the message starts with "Erro ao processar bind do item 3 erro:" followed by the
            // exception text.
            Toast.makeText(mContext, "Erro ao processar bind do item " + position + " erro: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public int getItemCount() {
        return estabelecimentoFilter.size();
    }


    public class ParceiroViewHolder extends RecyclerView.ViewHolder {

        private CardView areaItemEstabelecimento;
        private ImageView logoEstabelecimento;
        private TextView nomeEstabelecimento;
        private TextView categoriaEstabelecimento;
        private TextView desconto;
        private TextView txtDistancia;

        /**
         * Views are resolved once per holder. A missing id leaves its field null; using that field
         * later fails inside onBindViewHolder's try, which reports it with the Toast.
         */
        public ParceiroViewHolder(@NonNull View itemView) {
            super(itemView);
            try {
                areaItemEstabelecimento = itemView.findViewById(R.id.area_card_item_estabelecimento);
                logoEstabelecimento = itemView.findViewById(R.id.logo_estabelecimento);
                nomeEstabelecimento = itemView.findViewById(R.id.nomeEstabelecimentoClubeCerto);
                categoriaEstabelecimento = itemView.findViewById(R.id.categoriaEstabelecimento);
                desconto = itemView.findViewById(R.id.txtDesconto);
                txtDistancia = itemView.findViewById(R.id.txt_distancia);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
