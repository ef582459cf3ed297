/*
 * Failure handler for a Play services Task started on the OTP screen. It only logs a fixed error
 * line and does not use the exception or the activity.
 */
package app.callbacks;

import com.drasafen.OTPActivity;

import com.google.android.gms.tasks.OnFailureListener;

import app.session.AppLogger;

public class OtpFailureListener implements OnFailureListener {
    public final OTPActivity activity;

    public OtpFailureListener(OTPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        AppLogger.logError("onFailure ");
    }
}
