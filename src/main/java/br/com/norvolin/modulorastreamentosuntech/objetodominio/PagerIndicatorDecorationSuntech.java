/*
 * Draws a row of dot indicators under a horizontally scrolling RecyclerView and slides a
 * highlighted dot along with the scroll. getItemOffsets reserves a strip of mIndicatorHeight
 * pixels under each item. onDrawOver runs after the items are drawn: it centers one dot per
 * adapter item in that strip and paints them all in the inactive color. It then finds the first
 * visible item through a LinearLayoutManager and paints one more dot in the highlight color,
 * shifted toward the next dot by the eased swipe fraction. Both drawing steps share the single
 * Paint, so each sets its color before drawing.
 */
package br.com.norvolin.modulorastreamentosuntech.objetodominio;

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

import br.com.norvolin.modulorastreamentosuntech.R;

public class PagerIndicatorDecorationSuntech extends RecyclerView.ItemDecoration {

    /**
     * Pixels per dp of the system display, read once when the class loads. Every size below is a
     * dp count times this factor.
     */
    private static final float DP = Resources.getSystem().getDisplayMetrics().density;

    /**
     * Kept as an int because Rect offsets are ints. For example, 16dp at density 2.5 truncates to
     * 40px.
     */
    private final int mIndicatorHeight;

    private final float mIndicatorStrokeWidth;
    /**
     * Dot diameter; the circles are drawn with half of it as the radius. Padding is the extra
     * distance between neighbouring dots, so centers are length + padding apart.
     */
    private final float mIndicatorItemLength;
    private final float mIndicatorItemPadding;

    /**
     * Turns the linear swipe fraction into an eased one, so the highlight starts and ends its move
     * slowly.
     */
    private final Interpolator mInterpolator;

    /**
     * Stroke style with a stroke as wide as the dot diameter: the ring covers its own center, so
     * each circle shows as a solid disk.
     */
    private final Paint mPaint;

    /**
     * Used only to resolve the two dot colors from resources.
     */
    private Context mContext;

    public PagerIndicatorDecorationSuntech(Context context) {
        mIndicatorHeight = (int) (DP * 16);

        mIndicatorStrokeWidth = DP * 3;
        mIndicatorItemLength = DP * 3;
        mIndicatorItemPadding = DP * 10;

        mInterpolator = new AccelerateDecelerateInterpolator();

        mPaint = new Paint();
        mPaint.setStrokeWidth(mIndicatorStrokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mContext = context;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // The adapter must be set before the first draw.
        int itemCount = parent.getAdapter().getItemCount();

        // center horizontally, calculate width and subtract half from center
        float totalLength = mIndicatorItemLength * itemCount;
        // n dots have n - 1 gaps, and max keeps this at 0 for an empty adapter. Example at density
        // 2 with 4 items: dots 4*6=24px, gaps 3*20=60px, total 84px; a 400px parent gives a start
        // of 158px.
        float paddingBetweenItems = Math.max(0, itemCount - 1) * mIndicatorItemPadding;
        float indicatorTotalWidth = totalLength + paddingBetweenItems;
        float indicatorStartX = (parent.getWidth() - indicatorTotalWidth) / 2F;

        // center vertically in the allotted space
        float indicatorPosY = parent.getHeight() - mIndicatorHeight / 2F;

        // Inactive dots go first so the highlight is painted over them.
        drawInactiveIndicators(c, indicatorStartX, indicatorPosY, itemCount);

        // find active page (which should be highlighted)
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int activePosition = layoutManager.findFirstVisibleItemPosition();
        // No child is laid out, for example with an empty adapter, so only the inactive dots stay
        // drawn.
        if (activePosition == RecyclerView.NO_POSITION) {
            return;
        }

        // find offset of active page (if the user is scrolling)
        final View activeChild = layoutManager.findViewByPosition(activePosition);
        int left = activeChild.getLeft();
        int width = activeChild.getWidth();
        int right = activeChild.getRight();

        // on swipe the active item will be positioned from [-width, 0]
        // interpolate offset for smooth animation
        float progress = mInterpolator.getInterpolation(left * -1 / (float) width);

        drawHighlights(c, indicatorStartX, indicatorPosY, activePosition, progress);
    }

    /**
     * Dot i is centered at indicatorStartX + i * (length + padding), painted in cor_preta.
     */
    private void drawInactiveIndicators(Canvas c, float indicatorStartX, float indicatorPosY, int itemCount) {
        int cor = mContext.getResources().getColor(R.color.cor_preta);
        mPaint.setColor(cor);

        // width of item indicator including padding
        final float itemWidth = mIndicatorItemLength + mIndicatorItemPadding;
        float start = indicatorStartX;
        for (int i = 0; i < itemCount; i++) {
            c.drawCircle(start, indicatorPosY, mIndicatorItemLength / 2, mPaint);
            start += itemWidth;
        }
    }

    /**
     * Paints the cor_branca dot for highlightPosition, moved right by progress times the dot
     * spacing; at progress 1 it sits exactly on the next dot.
     */
    private void drawHighlights(Canvas c, float indicatorStartX, float indicatorPosY,
                                int highlightPosition, float progress) {
        int cor = mContext.getResources().getColor(R.color.cor_branca);
        mPaint.setColor(cor);

        // width of item indicator including padding
        final float itemWidth = mIndicatorItemLength + mIndicatorItemPadding;

        // Both branches give the same center when progress is 0, so this branch only skips the
        // multiplication.
        if (progress == 0F) {
            // no swipe, draw a normal indicator
            float highlightStart = indicatorStartX + itemWidth * highlightPosition;
            c.drawCircle(highlightStart, indicatorPosY, mIndicatorItemLength / 2F, mPaint);
        } else {
            float highlightStart = indicatorStartX + itemWidth * highlightPosition;
            // calculate partial highlight
            float partialLength = mIndicatorItemLength * progress + mIndicatorItemPadding * progress;

            // draw the highlight shifted by the swipe progress
            c.drawCircle(highlightStart + partialLength, indicatorPosY,
                    mIndicatorItemLength / 2F, mPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The offset lets the dots draw in empty space instead of over item content. Setting it
        // replaces any bottom value the superclass wrote.
        outRect.bottom = mIndicatorHeight;
    }
}
