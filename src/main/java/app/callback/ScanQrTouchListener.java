/*
 * Feeds each touch on the scanner view to both the scale and gesture detectors, and falls back to
 * the view's own handling only when neither claims the event.
 */
package app.callback;

import android.view.MotionEvent;
import android.view.View;

import com.drasafen.fragment.ScanQRCodeFragment;

/**
 * Touch listener that forwards events to the scale and gesture detectors.
 */
public class ScanQrTouchListener implements View.OnTouchListener {
    public final ScanQRCodeFragment fragment;

    public ScanQrTouchListener(ScanQRCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Both detectors run before the || is evaluated, so the gesture detector sees every event
        // even when scaling handled it. Putting both calls inside one || would skip the gesture
        // detector in that case.
        boolean scaleHandled = fragment.scaleDetector.onTouchEvent(event);
        boolean gestureHandled = fragment.gestureDetector.onTouchEvent(event);
        return scaleHandled || gestureHandled || v.onTouchEvent(event);
    }
}
