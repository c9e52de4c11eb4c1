/*
 * Turns ViewPager swipes into a card flip. Each page is pinned in place, then shrunk and rotated
 * about its Y axis as its offset from the center grows, and it is shown only within half a page of
 * the center. transformPage derives an alpha value from the offset and feeds it to the size and
 * rotation steps.
 */
package br.com.norvolin.moduloclubecerto.util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class FlipPageViewTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {

        // An offset of 0 gives 1 and an offset of ±0.5 gives 0.5; this value drives scale and
        // rotation, not transparency.
        float alpha = 1.0f -  Math.abs(position) ;

        view.setCameraDistance(12000);

        setVisibility(view, position);
        setTranslation(view);
        setSize(view, position, alpha);
        setRotation(view, position, alpha);


    }

    private void setVisibility(View view, float position) {
        // Two neighbouring pages sit one unit apart, so the front and back pages are never visible
        // together mid-flip.
        if(position < 0.5 && position > -0.5) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    private void setTranslation(View view) {
        ViewPager parent = (ViewPager)view.getParent();
        // Cancels the pager's horizontal scroll so every page stays at the same spot and the pages
        // overlap.
        float translationX = parent.getScrollX() - view.getLeft();
        view.setTranslationX(translationX);
    }

    private void setSize(View view, float position, float alpha) {
        float scale;
        // At position 1 alpha is 0, which would collapse the page, so positions 0 and 1 both force
        // full size.
        if(position != 0.0f && position != 1.0f) {
            scale = alpha;
        } else {
            scale = 1.0f;
        }

        view.setScaleX(scale);

        if(position == 0.0f || position == 1.0f) {
            scale = 1.0f;
        } else {
            scale = alpha;
        }

        view.setScaleY(scale);
    }

    private void setRotation(View view, float position, float alpha) {
        float rotation;
        float completeRotation = 180.0f;

        // Position 0.25 gives alpha 0.75 and rotation -315 degrees, equal to 45; position 0 gives
        // 360, which shows the page face-on.
        if(position > 0) {
            rotation = -(completeRotation * (1.0f + alpha));
        } else {
            rotation = completeRotation * (1.0f + alpha);
        }

        view.setRotationY(rotation);
    }
}
