/*
 * Wraps the profile reload as a Runnable. Each run calls activity.callGetUserProfile().
 */
package app.callbacks;

import com.drasafen.ProfileUpdateActivity;

public class ProfileRefreshRunnable implements Runnable {

    public final ProfileUpdateActivity activity;

    public ProfileRefreshRunnable(ProfileUpdateActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {
        activity.callGetUserProfile();
    }
}
