/*
 * Hides the keyboard for the make-payment activity when run, so the step can be posted or
 * scheduled as a Runnable.
 */
package app.callbacks;

import com.drasafen.MakeAPaymentActivity;

import app.session.ImageUtils;

public class MakePaymentRunnable implements Runnable {
    public final MakeAPaymentActivity activity;

    public MakePaymentRunnable(MakeAPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ImageUtils.hideCurrentKeyboard(activity);
    }
}
