/*
 * Draws a row of dot indicators under a horizontally paged RecyclerView. getItemOffsets reserves a
 * strip at the bottom of every item, and onDrawOver centres the dots in that strip, paints all of
 * them grey, then paints one black dot whose place follows the first visible item and how far it
 * has scrolled off to the left. Colours are looked up through the constructor's context on every
 * draw. The parent must use a LinearLayoutManager and have an adapter set.
 */
package br.com.norvolin.modulopowerv2.objetodominio;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.modulopowerv2.R;

public class PagerIndicatorDecoration extends RecyclerView.ItemDecoration {

    /**
     * Density of the whole system display, not of the passed context; e.g. at density 2 the dots
     * are 6px wide with 20px gaps and a 32px strip.
     */
    private static final float DP = Resources.getSystem().getDisplayMetrics().density;
    private final int mIndicatorHeight = (int) (DP * 16);
    private final float mIndicatorStrokeWidth = DP * 3;
    private final float mIndicatorItemLength = DP * 3;
    private final float mIndicatorItemPadding = DP * 10;

    private final Interpolator mInterpolator = new AccelerateDecelerateInterpolator();

    private final Paint mPaint;
    private Context mContext;

    public PagerIndicatorDecoration(Context context) {
        mPaint = new Paint();
        mPaint.setStrokeWidth(mIndicatorStrokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mContext = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item gets this bottom offset, which is the strip the dots are drawn into in
        // onDrawOver.
        outRect.bottom = mIndicatorHeight;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        int itemCount = parent.getAdapter().getItemCount();

        // mostrar pontos abaixo do viewpager
        float totalLength = mIndicatorItemLength * itemCount;
        // Gaps exist only between dots; Math.max keeps zero items from giving a negative width.
        float paddingBetweenItems = Math.max(0, itemCount - 1) * mIndicatorItemPadding;
        float indicatorTotalWidth = totalLength + paddingBetweenItems;
        // With 3 items at density 2 the row is 18 + 40 = 58 wide, so on a 1080px parent
        // indicatorStartX is 511, used as the first dot's centre.
        float indicatorStartX = (parent.getWidth() - indicatorTotalWidth) / 2F;

        // posicao eixo y
        float indicatorPosY = parent.getHeight() -  mIndicatorHeight / 2F;

        drawInactiveIndicators(c, indicatorStartX, indicatorPosY, itemCount);

        // encontrar indice ativo
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        // With no visible item the grey dots stay and no highlight is drawn.
        int activePosition = layoutManager.findFirstVisibleItemPosition();
        if (activePosition == RecyclerView.NO_POSITION) {
            return;
        }

        // encontrar offset do indicador ativo
        final View activeChild = layoutManager.findViewByPosition(activePosition);
        int left = activeChild.getLeft();
        int width = activeChild.getWidth();
        int right = activeChild.getRight();

        // ponto destacado de acordo com o offset
        float progress = mInterpolator.getInterpolation(left * -1 / (float) width);

        drawHighlights(c, indicatorStartX, indicatorPosY, activePosition, progress);
    }

    private void drawInactiveIndicators(Canvas c, float indicatorStartX, float indicatorPosY, int itemCount) {
        int indEncerrado = mContext.getResources().getColor(R.color.cor_cinza_baixo);
        mPaint.setColor(indEncerrado);

        // tamanho do item
        float itemWidth = mIndicatorItemLength + mIndicatorItemPadding;
        float start = indicatorStartX;
        for (int i = 0; i < itemCount; i++) {
            c.drawCircle(start, indicatorPosY, mIndicatorItemLength / 2F, mPaint);
            start += itemWidth;
        }
    }

    private void drawHighlights(Canvas c, float indicatorStartX, float indicatorPosY, int highlightPosition, float progress) {
        // destacar item selecionado
        int indAtivo = mContext.getResources().getColor(R.color.cor_preta);
        mPaint.setColor(indAtivo);

        float itemWidth = mIndicatorItemLength + mIndicatorItemPadding;

        // animar o ponto selecionado
        if (progress == 0F) {
            // sem deslocamento parcial
            float highlightStart = indicatorStartX + itemWidth * highlightPosition;
            c.drawCircle(highlightStart, indicatorPosY, mIndicatorItemLength / 2F, mPaint);
        }
        else {
            float highlightStart = indicatorStartX + itemWidth * highlightPosition;
            // aplicar deslocamento atual
            float partialLength = mIndicatorItemLength * progress + mIndicatorItemPadding * progress;
            c.drawCircle(highlightStart + partialLength, indicatorPosY, mIndicatorItemLength / 2F, mPaint);
        }
    }
}
