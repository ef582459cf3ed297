/*
 * Hides the keyboard for the profile-update activity when run, so the step can be posted or
 * scheduled as a Runnable.
 */
package app.callbacks;

import com.drasafen.ProfileUpdateActivity;

import app.session.ImageUtils;

public class ProfileUpdateRunnable implements Runnable {
    public final ProfileUpdateActivity activity;

    public ProfileUpdateRunnable(ProfileUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ImageUtils.hideCurrentKeyboard(activity);
    }
}
