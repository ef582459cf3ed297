package com.sellerix.sdk.ui.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the OTP out of incoming SMS while the OTP screen waits for it.
 */
public class SmsHelper {

    public interface SmsListener {
        void onOtpReceived(String otp);
    }

    /**
     * A registered SMS receiver; stop() unregisters it (more than one call is harmless).
     */
    public static class SmsReader extends BroadcastReceiver {
        private static final Pattern OTP = Pattern.compile("\\b(\\d{5,8})\\b");
        private final Context context;
        private final SmsListener listener;
        private boolean stopped;

        SmsReader(Context context, SmsListener listener) {
            this.context = context;
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            for (SmsMessage sms : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
                Matcher m = OTP.matcher(String.valueOf(sms.getMessageBody()));
                if (m.find()) {
                    listener.onOtpReceived(m.group(1));
                    return;
                }
            }
        }

        public void stop() {
            if (stopped) return;
            stopped = true;
            context.unregisterReceiver(this);
        }
    }

    public static SmsReader startListening(Activity activity, SmsListener listener) {
        SmsReader reader = new SmsReader(activity, listener);
        activity.registerReceiver(reader, new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION));
        return reader;
    }
}
