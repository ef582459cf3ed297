/*
 * Per-frame listener that passes the animated value to CircularProgressView.b, then derives a
 * second value from the fixed start and offset and passes it to c before redrawing.
 */
package app.progress.ui;

import android.animation.ValueAnimator;

import com.payu.custombrowser.custombar.CircularProgressView;

public class CombinedProgressUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final CircularProgressView view;
    public final float startSweep;
    public final float sweepOffset;

    public CombinedProgressUpdater(CircularProgressView view, float startSweep, float sweepOffset) {
        this.view = view;
        this.startSweep = startSweep;
        this.sweepOffset = sweepOffset;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        CircularProgressView.b(view, value);

        // a(view) is read after b has taken this frame's value; for example startSweep 300, a
        // returning 120 and sweepOffset 15 give 300 - 120 + 15 = 195.
        float newSweep = startSweep - CircularProgressView.a(view) + sweepOffset;
        CircularProgressView.c(view, newSweep);
        view.invalidate();
    }
}
