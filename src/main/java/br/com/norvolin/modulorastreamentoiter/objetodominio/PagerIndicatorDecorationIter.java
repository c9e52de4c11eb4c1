package br.com.norvolin.modulorastreamentoiter.objetodominio;

import android.content.Context;

import br.com.norvolin.modulopowerv2.objetodominio.PagerIndicatorDecoration;

/**
 * Dots under the horizontal list of positions, one per position.
 */
public class PagerIndicatorDecorationIter extends PagerIndicatorDecoration {
    /**
     * This adds nothing to the base class; it only gives this module its own type.
     */
    public PagerIndicatorDecorationIter(Context context) {
        super(context);
    }
}
