/*
 * Binds a list of establishments to rows that each show one brand image, loaded with Picasso and
 * scaled to the size of the drawable already in the row's ImageView. A tap on a row passes that
 * row's establishment to the supplied click listener. The Picasso instance lives in a static
 * field, so the first adapter built creates it from the application context and later adapters
 * reuse it. A bind needs the ImageView to already hold a drawable; a row without one gets neither
 * an image load nor a click handler.
 */
package br.com.norvolin.moduloclubecerto.adpter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.moduloclubecerto.R;
import br.com.norvolin.moduloclubecerto.dominio.ClasseEstabelecimentoClubeCerto;
import br.com.norvolin.moduloclubecerto.util.ItemClickLister;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Horizontal list of featured establishments showing logo images. The adapters share a Picasso
 * instance with a listener, so failed loads get logged instead of failing silently.
 */
public class DestaqueClubeCertoAdapter extends RecyclerView.Adapter<DestaqueClubeCertoAdapter.ParceiroViewHolder>{

    private Context mContext;
    private List<ClasseEstabelecimentoClubeCerto> mListaEstabelecimentosDestaques;
    private ItemClickLister<ClasseEstabelecimentoClubeCerto> mItemClickListnerEstabelecimentoDestaque;
    private Picasso mPicasso;
    /**
     * Built once per process by the first constructor call and shared by every instance of this
     * class; it uses the application context rather than the Context passed in.
     */
    private static Picasso sPicasso;

    public DestaqueClubeCertoAdapter(Context mContext,
                                     List<ClasseEstabelecimentoClubeCerto> pListaEstabelecimentosDestaque,
                                     ItemClickLister<ClasseEstabelecimentoClubeCerto> pItemClickListnerEstabelecimentoDestaque) {
        this.mContext = mContext;
        this.mListaEstabelecimentosDestaques = pListaEstabelecimentosDestaque;
        this.mItemClickListnerEstabelecimentoDestaque = pItemClickListnerEstabelecimentoDestaque;

        if (sPicasso == null) {
            sPicasso = new Picasso.Builder(this.mContext.getApplicationContext())
                    .listener((picasso, uri, exception) -> exception.printStackTrace()).build();
        }
        mPicasso = sPicasso;
    }

    @NonNull
    @Override
    public ParceiroViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_destaque_clubecerto, parent, false);
        return new ParceiroViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ParceiroViewHolder holder, int position) {
        try{
            ClasseEstabelecimentoClubeCerto estabelecimento = mListaEstabelecimentosDestaques.get(position);
            // The drawable already in the view sets the target size: if it is 120x80, Picasso
            // crops the center of the brand image to 120x80. When the view holds no drawable, the
            // row is left as it was.
            Drawable d = holder.imgEstabelecimentoDestaque.getDrawable();
            if(d != null) {
                mPicasso.load(estabelecimento.getMarca())
                        .centerCrop().resize(d.getIntrinsicWidth(),d.getIntrinsicHeight())
                        .into(holder.imgEstabelecimentoDestaque);
                // The listener captures this row's establishment, and each bind replaces the
                // previous listener, so a recycled row reports the item it now shows. A null
                // listener is allowed and makes taps do nothing.
                holder.areaItemDestaque.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mItemClickListnerEstabelecimentoDestaque != null){
                            mItemClickListnerEstabelecimentoDestaque.onClick(estabelecimento);
                        }
                    }
                });
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mListaEstabelecimentosDestaques.size();
    }

    public class ParceiroViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgEstabelecimentoDestaque;
        private LinearLayout areaItemDestaque;


        public ParceiroViewHolder(@NonNull View itemView) {
            super(itemView);
            try {
                imgEstabelecimentoDestaque = itemView.findViewById(R.id.img_estabelecimento_destaque);
                areaItemDestaque = itemView.findViewById(R.id.area_item_destaque);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
