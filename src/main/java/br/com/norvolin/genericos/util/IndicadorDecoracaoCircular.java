package br.com.norvolin.genericos.util;

import android.content.Context;

import br.com.norvolin.modulopowerv2.objetodominio.PagerIndicatorDecoration;

/**
 * Dots under a horizontal list, one per page (the onboarding's pages).
 */
public class IndicadorDecoracaoCircular extends PagerIndicatorDecoration {
    /**
     * Adds nothing to PagerIndicatorDecoration and only names it in this package.
     */
    public IndicadorDecoracaoCircular(Context context) {
        super(context);
    }
}
