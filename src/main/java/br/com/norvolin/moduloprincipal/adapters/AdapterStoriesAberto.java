/*
 * Shows one story per page in the opened stories view. It loads each banner's image with Picasso
 * and wires its action, back, forward and close buttons to the hosting StoriesActivity. The action
 * area's visibility depends on the banner's target screen and external link. For three target
 * screens it also depends on whether the association data from Globals has an online sign-up link.
 * Clicks only forward to the activity, passing the target screen, the link, the row position or
 * the clicked view, and moving between stories is left to the activity.
 */
package br.com.norvolin.moduloprincipal.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.objetodominio.ClasseAssociacaoBanner;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.moduloprincipal.R;
import br.com.norvolin.moduloprincipal.controllers.StoriesActivity;

import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterStoriesAberto extends RecyclerView.Adapter<AdapterStoriesAberto.ViewHolder> {

    private final Context _context;
    private final List<ClasseAssociacaoBanner> _listaBanners;
    /**
     * Created once per adapter, and each bind reads the association data again through it.
     */
    private Globals _globals;

    public AdapterStoriesAberto(Context context, List<ClasseAssociacaoBanner> listaBanners) {
        _listaBanners = listaBanners;
        _context = context;
        _globals = new Globals(_context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(_context).inflate(R.layout.item_stories_aberto, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        try {
            final ClasseAssociacaoBanner banner = _listaBanners.get(position);

            // Picasso cancels any earlier load into this ImageView, so a recycled page shows the
            // image of the banner bound last.
            Picasso.get().load(banner.getLink()).into(viewHolder.imgStories);

            // A target screen takes precedence over the external link. Example: target "Cotação"
            // with an empty online sign-up link hides the action, while "Cotação" with a link, or
            // any other non-empty target, shows it. With no target, a non-empty external link
            // shows the action, and otherwise it is hidden.
            if (!TextUtils.isEmpty(banner.getTelaDestino())) {
                if ( (banner.getTelaDestino().equals("Adesão") || banner.getTelaDestino().equals("Cotação") || banner.getTelaDestino().equals("Indicação"))
                        && TextUtils.isEmpty(_globals.consultarDadosAssociacao().getLinkAdesaoOnline()) ) {
                    // INVISIBLE rather than GONE keeps the space reserved, so the page layout
                    // stays the same whether or not the action is shown.
                    viewHolder.linearAcao.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.linearAcao.setVisibility(View.VISIBLE);
                }
            } else if(!TextUtils.isEmpty(banner.getLinkExterno())){
                viewHolder.linearAcao.setVisibility(View.VISIBLE);
            } else {
                viewHolder.linearAcao.setVisibility(View.INVISIBLE);
            }

            viewHolder.imgAcao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same precedence as the visibility check: a target screen wins over the
                    // external link. When both are null or empty, the tap does nothing.
                    if (banner.getTelaDestino() != null && !banner.getTelaDestino().equals("")) {
                        ((StoriesActivity)_context).abrirAcaoStories(banner.getTelaDestino());
                    } else {
                        if (banner.getLinkExterno() != null && !banner.getLinkExterno().equals("")) {
                            ((StoriesActivity)_context).abrirLinkExterno(banner.getLinkExterno());
                        }
                    }

                }
            });

            //volta para o item anterior da lista
            viewHolder.botaoVoltar.setOnClickListener(new View.OnClickListener() {
                // Passes the page's index at bind time, and the activity decides what comes before
                // it, including at index 0.
                @Override
                public void onClick(View v) {
                    ((StoriesActivity)_context).passarParaStoriesAnterior(position);
                }
            });

            //passa o item da lista
            viewHolder.botaoAvancar.setOnClickListener(new View.OnClickListener() {
                // Passes the page's index at bind time, and the activity decides what follows it,
                // including on the last page.
                @Override
                public void onClick(View v) {
                    ((StoriesActivity)_context).passarParaProximoStories(position);
                }
            });

            // The clicked button itself is handed to fecharStories.
            viewHolder.botaoFecharStories.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ((StoriesActivity)_context).fecharStories(v);
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero pages.
        if (_listaBanners != null) {
            return _listaBanners.size();
        }

        return 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private AppCompatImageView imgStoriesGrande;
        private final AppCompatButton botaoFecharStories;
        private final LinearLayoutCompat linearAcao;
        private final AppCompatImageView imgStories;
        private final AppCompatImageView imgAcao;
        private final ConstraintLayout constraintVerMais;
        private final AppCompatButton botaoVoltar;
        private final AppCompatButton botaoAvancar;

        /**
         * Each view that is used is looked up once per holder here and reused on every later bind.
         */
        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            botaoFecharStories = (AppCompatButton) itemView.findViewById(R.id.botaoFecharStories);
            linearAcao = (LinearLayoutCompat) itemView.findViewById(R.id.linearAcao);
            imgStories = (AppCompatImageView) itemView.findViewById(R.id.imgDetalhesStories);
            imgAcao = (AppCompatImageView) itemView.findViewById(R.id.imgAcao);
            constraintVerMais = (ConstraintLayout) itemView.findViewById(R.id.constraintVerMais);
            botaoVoltar = (AppCompatButton) itemView.findViewById(R.id.botaoVoltar);
            botaoAvancar = (AppCompatButton) itemView.findViewById(R.id.botaoAvancar);
        }
    }
}
