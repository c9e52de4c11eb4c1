/*
 * Fills address rows from a list of address objects. The address text is parsed as HTML, the city
 * name goes into its own view, and a tap on a row hands that address to the optional click
 * listener. The open-address icon is hidden when the item has no latitude, and the separator is
 * hidden on the last row. All views are set in onBindViewHolder; the constructor only stores the
 * list and the listener.
 */
package br.com.norvolin.moduloclubecerto.adpter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.moduloclubecerto.R;
import br.com.norvolin.moduloclubecerto.dominio.ClasseEnderecoClubeCerto;
import br.com.norvolin.moduloclubecerto.util.ItemClickLister;

import java.util.List;

public class EnderecoClubeCertoAdapter
        extends RecyclerView.Adapter<EnderecoClubeCertoAdapter.EnderecoViewHolder> {

    private Context mContext;
    private List<ClasseEnderecoClubeCerto> listaEndereco;
    private ItemClickLister<ClasseEnderecoClubeCerto> mItemClickListnerEndereco;

    public EnderecoClubeCertoAdapter(Context mContext, List<ClasseEnderecoClubeCerto> listaFiltrada, ItemClickLister<ClasseEnderecoClubeCerto> mItemClickListnerEndereco) {
        this.mContext = mContext;
        this.listaEndereco = listaFiltrada;
        this.mItemClickListnerEndereco = mItemClickListnerEndereco;
    }

    @NonNull
    @Override
    public EnderecoClubeCertoAdapter.EnderecoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_estabelecimento_endereco_clubecerto, parent, false);
        return new EnderecoClubeCertoAdapter.EnderecoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EnderecoViewHolder holder, int position) {
            // The item is read before the try, so an index error here goes up to RecyclerView
            // instead of being printed like the errors below.
            final ClasseEnderecoClubeCerto enderecoGeo = listaEndereco.get(position);


        try {

            // Html.fromHtml com flags só está disponível a partir do Android N
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Flag 0 is Html.FROM_HTML_MODE_LEGACY, which separates block-level elements with
                // blank lines.
                holder.enderecoEstabelecimento.setText(Html.fromHtml(enderecoGeo.getEndereco(),0));
            } else {
                holder.enderecoEstabelecimento.setText(Html.fromHtml(enderecoGeo.getEndereco()));
            }

            // Only the latitude is checked, not the longitude. A null or empty latitude hides the
            // button.
            if (enderecoGeo.getLatitude() == null || enderecoGeo.getLatitude().isEmpty() ) {
                holder.btnAbrirEndereco.setVisibility(View.GONE);
            }

            holder.cidadeEstabelecimento.setText(enderecoGeo.getCidadeNome());

            // A null listener is allowed, and taps then do nothing. The click reports the captured
            // item, so a row recycled to another position reports its new address.
            holder.areaItemEndereco.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mItemClickListnerEndereco != null){
                        mItemClickListnerEndereco.onClick(enderecoGeo);
                    }
                }
            });

            // With five addresses, only position 4 hides its separator.
            if (position == (listaEndereco.size() - 1)) {
                holder.separador.setVisibility(View.GONE);
            }
        }catch(Exception e){
            e.printStackTrace();
        }


    }


    @Override
    public int getItemCount() {
        return listaEndereco.size();
    }

    public class EnderecoViewHolder extends RecyclerView.ViewHolder {

        private TextView enderecoEstabelecimento;
        private TextView cidadeEstabelecimento;
        private ImageView btnAbrirEndereco;
        private LinearLayout areaItemEndereco;
        private View separador;

        /**
         * Looks up the row's views once per holder, so each later bind reuses these references.
         */
        public EnderecoViewHolder(@NonNull View itemView) {

            super(itemView);

                enderecoEstabelecimento = itemView.findViewById(R.id.enderecoEstabelecimento);
                cidadeEstabelecimento = itemView.findViewById(R.id.cidadeEstabelecimento);
                btnAbrirEndereco = itemView.findViewById(R.id.btn_abrir_endereco);
                areaItemEndereco = itemView.findViewById(R.id.area_item_endereco);
                separador = itemView.findViewById(R.id.separador);
        }
    }
}
