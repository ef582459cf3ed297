/*
 * Hides the current soft keyboard on the OTP screen each time it runs, changing nothing else.
 */
package app.callbacks;

import com.drasafen.OTPActivity;

import app.session.ImageUtils;

public class OtpHideKeyboardRunnable implements Runnable {

    public final OTPActivity activity;

    public OtpHideKeyboardRunnable(OTPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ImageUtils.hideCurrentKeyboard(activity);
    }
}
