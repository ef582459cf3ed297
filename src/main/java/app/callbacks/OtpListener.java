/*
 * Receives SMS OTP events from SMSBroadcastReceiver. A received code is logged and passed straight
 * to the activity's verifyOTP. A timeout is only logged, with no retry or screen change.
 */
package app.callbacks;

import com.drasafen.service.SMSBroadcastReceiver;

import app.session.AppLogger;

public class OtpListener implements SMSBroadcastReceiver.OTPListener {
    public final SmsRetrieverSuccessListener parentCallback;

    public OtpListener(SmsRetrieverSuccessListener parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public void onOtpReceived(String otp) {
        AppLogger.logError("OTP "+ otp);
        parentCallback.activity.verifyOTP(otp);
    }


    @Override
    public void onTimeout() {
        AppLogger.logError("onOTPTimeOut ");
    }
}
