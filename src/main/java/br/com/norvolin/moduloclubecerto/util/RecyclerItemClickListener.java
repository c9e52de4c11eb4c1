/*
 * Turns raw touches on a RecyclerView into item taps and long presses and passes each to a
 * listener with the touched child and its adapter position. A GestureDetector sorts the touch
 * stream. Single taps are reported from onInterceptTouchEvent, and long presses from the
 * detector's own callback.
 */
package br.com.norvolin.moduloclubecerto.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * OBS IMPORTANTE! o OnItemClickListener NOS BINDADAPTERS DAQUI JÁ SE EFETUA PORQUE É UM
 * RecyclerView.OnItemTouchListener
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private OnItemClickListener mListener;

    /**
     * Because this extends AdapterView.OnItemClickListener, implementers must also provide its
     * four-argument onItemClick, which this class never calls.
     */
    public interface OnItemClickListener extends AdapterView.OnItemClickListener {
        public void onItemClick(View view, int position);

        public void onLongItemClick(View view, int position);
    }

    GestureDetector mGestureDetector;

    public RecyclerItemClickListener(Context context, RecyclerView recyclerView, OnItemClickListener listener) {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector report the finished tap, which is what lets
                // onInterceptTouchEvent fire the click.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Finds the child under the press point, which may be null when the press lands in
                // empty space between items.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && mListener != null) {
                    // The position can be RecyclerView.NO_POSITION (-1) if the child has no
                    // adapter position at that moment.
                    mListener.onLongItemClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View childView = view.findChildViewUnder(e.getX(), e.getY());
        // Because of short-circuit evaluation, the detector only receives events while a child is
        // under the finger and a listener is set, so gestures over empty space are never tracked.
        if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
            mListener.onItemClick(childView, view.getChildAdapterPosition(childView));
            // Returning true claims the touch stream for the RecyclerView, so the child does not
            // receive the rest of this gesture.
            return true;
        }
        return false;
    }

    /**
     * Left empty: everything is handled while intercepting.
     */
    @SuppressWarnings("UnusedParameters")
    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {

    }

    @SuppressWarnings("UnusedParameters")
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {

    }
}
