/*
 * Each time it runs, hides the current soft keyboard of the held PrepareMenuActivity through
 * ImageUtils. It keeps no other state.
 */
package app.callbacks;

import com.drasafen.PrepareMenuActivity;

import app.session.ImageUtils;

public class PrepareMenuRunnable implements Runnable {
    public final PrepareMenuActivity activity;

    public PrepareMenuRunnable(PrepareMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ImageUtils.hideCurrentKeyboard(activity);
    }
}
