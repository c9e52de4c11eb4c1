/*
 * Stand-in for the QR code scanner view of com.budiyev.android.codescanner, which no reachable
 * registry serves: a plain view with only the members the app calls. There is no camera here, so
 * its preview never reads a code by itself; a code read is what the device hands to the callback
 * (DecodeCallback.onDecoded), and the app's own handling of it runs from there.
 */
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CodeScannerView extends FrameLayout {

    /** Receives the text of each code read, on the main thread. */
    public interface DecodeCallback {
        void onDecoded(String codigo);
    }

    private DecodeCallback decodeCallback;

    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDecodeCallback(DecodeCallback callback) {
        // Only stored; unlike the library, this class never invokes it.
        decodeCallback = callback;
    }

    /** Would start the camera's preview; without a camera nothing is read. */
    public void startPreview() {
    }

    /** Would release the camera. */
    public void releaseResources() {
    }
}
