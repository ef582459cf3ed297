/*
 * Frame listener that hands each float animated value to CircularProgressView.a for the bound view
 * and invalidates it so the new value is drawn.
 */
package app.progress.ui;

import android.animation.ValueAnimator;

import com.payu.custombrowser.custombar.CircularProgressView;

public class ProgressUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final CircularProgressView view;

    public ProgressUpdater(CircularProgressView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        CircularProgressView.a(view, value);
        view.invalidate();
    }
}
