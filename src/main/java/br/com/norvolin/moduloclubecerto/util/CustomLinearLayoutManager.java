package br.com.norvolin.moduloclubecerto.util;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CustomLinearLayoutManager extends LinearLayoutManager {

    /**
     * Stored and exposed by the accessors, but the scroller below reads its own fixed constant
     * instead.
     */
    private float MILLISECONDS_PER_INCH_GLOBAL = 700f ;

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {

        // Scroller whose speed is set per inch of screen, so the scroll feels the same across
        // densities.
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

            private final float MILLISECONDS_PER_INCH = 700f;

            // Returns the vector from the top-left of the viewport to the top-left of the list item
            // at position targetPosition or null if no such vector exists.
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return CustomLinearLayoutManager.this
                        .computeScrollVectorForPosition(targetPosition);
            }

            // This returns the milliseconds it takes to scroll one pixel.
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // At 700 ms per inch on a 420 dpi screen this gives about 1.67 ms per pixel, a
                // slow scroll.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };

        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public float getMILLISECONDS_PER_INCH_GLOBAL() {
        return MILLISECONDS_PER_INCH_GLOBAL;
    }

    public void setMILLISECONDS_PER_INCH_GLOBAL(float MILLISECONDS_PER_INCH_GLOBAL) {
        this.MILLISECONDS_PER_INCH_GLOBAL = MILLISECONDS_PER_INCH_GLOBAL;
    }
}
