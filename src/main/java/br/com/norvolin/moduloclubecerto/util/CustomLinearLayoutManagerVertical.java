package br.com.norvolin.moduloclubecerto.util;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Same scroller setup as the horizontal manager, tuned for a much faster scroll.
 */
public class CustomLinearLayoutManagerVertical extends LinearLayoutManager {

    public CustomLinearLayoutManagerVertical(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {

        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

            // 10 ms per inch; on a 420 dpi screen that is about 0.024 ms per pixel, nearly a jump.
            private final float MILLISECONDS_PER_INCH = 10;

            // Returns the vector from the top-left of the viewport to the top-left of the list item
            // at position targetPosition or null if no such vector exists.
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return CustomLinearLayoutManagerVertical.this
                        .computeScrollVectorForPosition(targetPosition);
            }

            // This returns the milliseconds it takes to scroll one pixel.
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };

        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
