/*
 * Frame listener that hands each float value of a ValueAnimator to CircularProgressView.c for the
 * bound view, then invalidates the view so the change is drawn.
 */
package app.progress.ui;

import android.animation.ValueAnimator;

import com.payu.custombrowser.custombar.CircularProgressView;

public class ArcUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final CircularProgressView view;

    public ArcUpdater(CircularProgressView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a float-valued animator such as one from ValueAnimator.ofFloat; any other
        // value type throws ClassCastException.
        float value = (float) animation.getAnimatedValue();
        CircularProgressView.c(view, value);
        view.invalidate();
    }
}
