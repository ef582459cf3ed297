/*
 * Frame listener that hands each float animated value to CircularProgressView.d; it does not
 * invalidate the view, so the value shows on the view's next draw.
 */
package app.progress.ui;

import android.animation.ValueAnimator;

import com.payu.custombrowser.custombar.CircularProgressView;

public class SpinEndUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final CircularProgressView view;

    public SpinEndUpdater(CircularProgressView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        CircularProgressView.d(view, value);
    }
}
