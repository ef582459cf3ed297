/*
 * Animator listener that calls b() on the bound progress view only when the animation runs to
 * completion, not when it is cancelled.
 */
package app.progress.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.payu.custombrowser.custombar.CircularProgressView;

public class CancelAwareEndListener extends AnimatorListenerAdapter {

    public final CircularProgressView view;
    public boolean cancelled = false;

    public CancelAwareEndListener(CircularProgressView view) {
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Android calls onAnimationCancel before onAnimationEnd on cancel, so this flag is already
        // set when the end check runs; it is never reset, so this listener stays silent for any
        // later run too.
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Only continue the animation cycle when the animator finished on its own
        if (!cancelled) {
            view.b();
        }
    }
}
