/*
 * Frame listener that passes each float animated value to CircularProgressView.d without
 * invalidating, so the value appears whenever the view next draws.
 */
package app.progress.ui;

import android.animation.ValueAnimator;

import com.payu.custombrowser.custombar.CircularProgressView;

public class SpinUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final CircularProgressView view;

    public SpinUpdater(CircularProgressView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        CircularProgressView.d(view, value);
    }
}
