/*
 * Builds the home-screen service cards from a list of ClasseDestaque. The card layout and its
 * styling depend on the home layout id in the association data that Globals returns. The
 * constructor reads that id and the primary color once, so a change to either needs a new adapter.
 * Binding sizes, colors and fills each card, and a tap passes its entry to the hosting
 * PrincipalActivity through abrirServicoSelecionado. The RecyclerView is kept only so its measured
 * width can be read for card sizing.
 */
package br.com.norvolin.moduloprincipal.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.objetodominio.ClasseDestaque;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.moduloprincipal.R;
import br.com.norvolin.moduloprincipal.controllers.PrincipalActivity;

import java.util.List;

public class AdapterServicos extends RecyclerView.Adapter<AdapterServicos.ViewHolder> {
    private final Context _context;
    private final RecyclerView _recyclerView;
    private final List<ClasseDestaque> _listaServicos;
    private final int idLayoutHome;
    private final int cor_primaria;

    public AdapterServicos(List<ClasseDestaque> listaServicos, Context context, RecyclerView recyclerView) {
        _listaServicos = listaServicos;
        _context = context;
        _recyclerView = recyclerView;
        Globals globals = new Globals(context);
        // Read once per adapter. In onCreateViewHolder a value of 2 picks layout 02, and any other
        // value, including 0 and 1, picks layout 01.
        idLayoutHome = globals.consultarDadosAssociacao().getIdLayoutHome();
        // This cast is outside any try, so a context that is not a BaseActivity throws from the
        // constructor.
        cor_primaria = ((BaseActivity) context).corPrimaria;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        if (idLayoutHome == 2) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_card_servicos_layout_02, viewGroup, false);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_card_servicos_layout_01, viewGroup, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int i) {
        try {
            final ClasseDestaque destaque = _listaServicos.get(i);
            if (idLayoutHome == 1 || idLayoutHome == 0) {
                // card quadrado: um terço da largura da lista, descontadas as margens
                int calculo = _recyclerView.getMeasuredWidthAndState() - (int) UtilsMobile.converterDpParaPixel(72, _context);
                // Example: a list measured at 1152 px on a density of 3 gives 72 dp = 216 px, so
                // each card is (1152 - 216) / 3 = 312 px square. Only layout ids 0 and 1 are
                // resized, and layout 2 keeps its XML size.
                int alterar_tamanho_card = calculo / 3;
                viewHolder.constraintServicos.getLayoutParams().height = alterar_tamanho_card;
                viewHolder.constraintServicos.getLayoutParams().width = alterar_tamanho_card;
                viewHolder.constraintServicos.setLayoutParams(viewHolder.constraintServicos.getLayoutParams());
            }
            // Only layout 1 recolors the description text, and the other layouts keep the color
            // from their XML.
            if (idLayoutHome == 1) {
                viewHolder.descricao.setTextColor(cor_primaria);
            }
            if (idLayoutHome == 1 || idLayoutHome == 2) {
                viewHolder.imagemBordaServico.setColorFilter(((BaseActivity) _context).corPrimaria);
            }
            // The icon resource is set as both background and image. Only the image drawable is
            // mutated and tinted below, so the background drawable keeps its own colors.
            viewHolder.icone.setBackground( AppCompatResources.getDrawable(_context, destaque.getIdIcone()));
            viewHolder.icone.setImageResource(destaque.getIdIcone());
            viewHolder.icone.getDrawable().mutate().setTint(cor_primaria);
            viewHolder.imagemBordaServico.setColorFilter(cor_primaria);
            viewHolder.descricao.setText(destaque.getDescricao());
            // The lambda captures the entry bound at this position, so a recycled holder opens its
            // current service.
            viewHolder.constraintServicos.setOnClickListener(v -> ((PrincipalActivity)_context).abrirServicoSelecionado(destaque));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The list is final and size() is called on it directly, so it must not be null here.
        return _listaServicos.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout constraintServicos;
        private final AppCompatTextView descricao;
        private final AppCompatImageView imagemBordaServico;
        private final AppCompatImageView icone;

        /**
         * Private, so holders are built only through this adapter's onCreateViewHolder.
         */
        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            constraintServicos = itemView.findViewById(R.id.constraint_servicos);
            descricao = itemView.findViewById(R.id.descricao_servico);
            icone = itemView.findViewById(R.id.icone_servico);
            imagemBordaServico = itemView.findViewById(R.id.imagemBoardaServico);
        }
    }

}
