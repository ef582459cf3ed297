/*
 * Receives SMS Retriever broadcasts and turns them into calls on one OTPListener. On a success
 * status it takes the first six-digit run in the message text and passes it to onOtpReceived; on a
 * timeout status it calls onTimeout. The listener is set through setOtpListener or the public
 * field, and while it is null any result is dropped.
 */
package com.drasafen.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SMSBroadcastReceiver extends BroadcastReceiver {
    /**
     * May be null; every callback site checks it before calling.
     */
    public OTPListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

            // Only SUCCESS and TIMEOUT are handled; any other status code falls out of the switch
            // with no callback.
            switch (status.getStatusCode()) {
                case CommonStatusCodes.SUCCESS:
                    // Get SMS message contents
                    String message = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                    Log.e("SMSBroadcastReceiver", "Retrieved sms message");
                    if (message != null) {
                        // The one-time code is the first run of six digits
                        Pattern pattern = Pattern.compile("\\d{6}");
                        Matcher matcher = pattern.matcher(message);
                        // find scans left to right, so in "Code 12 3456789" the "12" is skipped
                        // and group(0) is "345678", the first six digits of the longer run.
                        if (matcher.find()) {
                            if (listener != null) {
                                listener.onOtpReceived(matcher.group(0));
                            }
                        }
                    }
                    break;
                case CommonStatusCodes.TIMEOUT:
                    if (listener != null) {
                        listener.onTimeout();
                    }
                    break;
            }
        }
    }

    public void setOtpListener(OTPListener listener) {
        this.listener = listener;
    }

    public interface OTPListener {
        void onOtpReceived(String otp);

        void onTimeout();
    }

}
