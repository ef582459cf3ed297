/*
 * When run, this reveals the Truecaller button on the mobile number screen, but only when the
 * button reports it is usable and the user is not signed in.
 */
package app.callbacks;

import android.view.View;

import app.session.AppPrefs;

import com.drasafen.MobileNumberActivity;

public class ShowTrueButtonTask implements Runnable {
    public final MobileNumberActivity activity;

    public ShowTrueButtonTask(MobileNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.trueButton.isUsable() && !AppPrefs.getInstance(activity).isSignedIn()) {
            activity.trueButton.setVisibility(View.VISIBLE);
        }
    }
}
