/*
 * Drives the OTP resend countdown one tick at a time. Each run takes 1000 ms off the activity's
 * otpTextTime and shows the remainder as "mm : ss". It then reposts the activity's myRunnable on
 * its handler after 1000 ms, which keeps the loop going. When the time hits zero it enables the
 * resend button and sets flag so later ticks no longer touch the UI.
 */
package app.callbacks;

import com.drasafen.OTPActivity;
import com.drasafen.R;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import android.support.v4.content.ContextCompat;

public class OtpCountdownRunnable implements Runnable {
    public final OTPActivity activity;

    public OtpCountdownRunnable(OTPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.otpTextTime = activity.otpTextTime - 1000;

        // Once flag is set, ticks still decrement otpTextTime and repost, but the label and button
        // are no longer changed.
        if (!activity.flag) {
            // Only an exact 0 triggers this branch, so the starting value must be a multiple of
            // 1000 ms.
            if (activity.otpTextTime == 0) {
                activity.btnResendOTP.setEnabled(true);
                activity.btnResendOTP.setTextColor(ContextCompat.getColor(activity, R.color.color_4d4d4d));
                activity.tvOTPTimeOut.setText(R.string.timer_start_time);
                activity.flag = true;
            } else {
                // Minutes within the hour and seconds within the minute. For example, 95000 ms
                // gives mins 1 (1 - 0) and secs 35 (95 - 60), shown as "01 : 35".
                long mins = TimeUnit.MILLISECONDS.toMinutes(activity.otpTextTime) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(activity.otpTextTime));
                long secs = TimeUnit.MILLISECONDS.toSeconds(activity.otpTextTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(activity.otpTextTime));
                activity.tvOTPTimeOut.setText(String.format(Locale.ENGLISH, "%02d : %02d", mins, secs));
            }
        }
        activity.handler.postDelayed(activity.myRunnable, 1000);
    }
}
