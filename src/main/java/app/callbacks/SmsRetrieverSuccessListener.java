/*
 * Runs when the Play services SMS retriever task reports success. It gives the activity's
 * broadcast receiver an OtpListener and then registers that receiver for the SMS_RETRIEVED action.
 */
package app.callbacks;

import android.content.IntentFilter;

import com.drasafen.OTPActivity;

import com.google.android.gms.tasks.OnSuccessListener;

import app.session.AppLogger;

public class SmsRetrieverSuccessListener implements OnSuccessListener<Void> {
    public final OTPActivity activity;

    public SmsRetrieverSuccessListener(OTPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void success) {
        AppLogger.logError("onSuccess ");
        // The listener is set before the receiver is registered, so it is already in place for any
        // broadcast that arrives after registration.
        activity.broadcastReceiver.setOtpListener(new OtpListener(this));
        IntentFilter smsFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        activity.registerReceiver(activity.broadcastReceiver, smsFilter);
    }
}
