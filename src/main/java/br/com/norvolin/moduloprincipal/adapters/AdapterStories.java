/*
 * Shows the story thumbnails on the home screen: each ClasseAssociacaoBanner's image is loaded
 * from its link with Picasso into a pair of nested cards. The home layout id, read once from
 * Globals in the constructor, decides which card gets the primary color and which gets white.
 * Tapping an image asks the hosting PrincipalActivity to open the stories at that position.
 * atualizarItens swaps the banner list and redraws all rows.
 */
package br.com.norvolin.moduloprincipal.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.objetodominio.ClasseAssociacaoBanner;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.moduloprincipal.R;
import br.com.norvolin.moduloprincipal.controllers.PrincipalActivity;

import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterStories extends RecyclerView.Adapter<AdapterStories.ViewHolder> {

    private final Context _context;
    /**
     * Replaced by atualizarItens. A null list counts as zero items.
     */
    private List<ClasseAssociacaoBanner> _listaBanners;
    private final int idLayoutHome;

    public AdapterStories(Context context, List<ClasseAssociacaoBanner> listaBanners) {
        _listaBanners = listaBanners;
        _context = context;

        Globals globals = new Globals(_context);
        idLayoutHome = globals.consultarDadosAssociacao().getIdLayoutHome();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false so that RecyclerView can attach and recycle the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_card_stories, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        try {
            final ClasseAssociacaoBanner classeAssociacaoBanner = _listaBanners.get(position);

            // Picasso loads in the background and cancels an earlier request for the same
            // ImageView, so a recycled holder ends up showing the image of the banner bound last.
            Picasso.get().load(classeAssociacaoBanner.getLink()).into(viewHolder.imagemStories);

            // Layout 2 puts a white inner card inside a border card in the primary color. Every
            // other id swaps the two colors.
            if (idLayoutHome == 2) {
                // getColor with a Theme argument needs API level 23 or higher.
                viewHolder.cardViewStories.setCardBackgroundColor(_context.getResources().getColor(R.color.white, _context.getTheme()));
                viewHolder.cardViewStoriesBorda.setCardBackgroundColor(((BaseActivity)_context).corPrimaria);
            } else {
                viewHolder.cardViewStories.setCardBackgroundColor(((BaseActivity)_context).corPrimaria);
                viewHolder.cardViewStoriesBorda.setCardBackgroundColor(_context.getResources().getColor(R.color.white, _context.getTheme()));
            }

            // The row index is passed rather than the banner, so mostrarDetalhesStories must index
            // a list in the same order this adapter shows.
            viewHolder.imagemStories.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((PrincipalActivity)_context).mostrarDetalhesStories(position);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        if (_listaBanners != null) {
            return _listaBanners.size();
        }
        return 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatImageView imagemStories;
        private final CardView cardViewStories;
        private final CardView cardViewStoriesBorda;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            cardViewStories = itemView.findViewById(R.id.cardViewStories);
            cardViewStoriesBorda = itemView.findViewById(R.id.cardViewStoriesBorda);
            imagemStories = itemView.findViewById(R.id.imagemStories);
        }
    }

    public void atualizarItens(List<ClasseAssociacaoBanner> listaBanners) {
        _listaBanners = listaBanners;
        // RecyclerView requires this call on the main thread, and it rebinds every visible row.
        notifyDataSetChanged();
    }
}
