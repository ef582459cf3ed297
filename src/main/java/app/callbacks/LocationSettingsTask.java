/*
 * When run, this hides the soft keyboard currently shown for the phone change activity.
 */
package app.callbacks;

import app.session.ImageUtils;

import com.drasafen.ChangePhoneNoActivity;

public class LocationSettingsTask implements Runnable {
    public final ChangePhoneNoActivity activity;

    public LocationSettingsTask(ChangePhoneNoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ImageUtils.hideCurrentKeyboard(activity);
    }
}
