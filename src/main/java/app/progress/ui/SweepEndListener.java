/*
 * Animator end listener that holds a CircularProgressView; its onAnimationEnd override has an
 * empty body.
 */
package app.progress.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.payu.custombrowser.custombar.CircularProgressView;

public class SweepEndListener extends AnimatorListenerAdapter {

    public final CircularProgressView view;

    public SweepEndListener(CircularProgressView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }
}
