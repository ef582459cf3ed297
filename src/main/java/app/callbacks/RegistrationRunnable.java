/*
 * Runnable that hides the soft keyboard for RegistrationActivity, so the action can be posted or
 * scheduled as a separate task.
 */
package app.callbacks;

import com.drasafen.RegistrationActivity;

import app.session.ImageUtils;

public class RegistrationRunnable implements Runnable {
    public final RegistrationActivity activity;

    public RegistrationRunnable(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ImageUtils.hideCurrentKeyboard(activity);
    }
}
