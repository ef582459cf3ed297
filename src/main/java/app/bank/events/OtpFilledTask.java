/*
 * Runnable that records whether the OTP is filled. When it is, it clears bank.otp and, if an OTP
 * was triggered, resets that flag and shows the success message from bank.h. The message goes
 * through Bank.a or appears as a short toast, depending on Bank.e(bank).
 */
package app.bank.events;

import android.widget.Toast;

import com.payu.custombrowser.Bank;
import com.payu.custombrowser.R;

import org.json.JSONException;

public class OtpFilledTask implements Runnable {

    public final boolean filled;
    public final Bank bank;

    public OtpFilledTask(Bank bank, boolean filled) {
        this.bank = bank;
        this.filled = filled;
    }

    @Override
    public void run() {
        bank.isOTPFilled = filled;
        if (bank.isOTPFilled) {
            bank.otp = null;
            if (bank.otpTriggered) {
                // The flag is cleared before the message is shown, so the message appears once per
                // trigger.
                bank.otpTriggered = false;
                try {
                    String successMsg = bank.h.getString(bank.getString(R.string.cb_catchAll_success_msg));
                    if (Bank.e(bank)) {
                        Bank.a(bank, successMsg);
                    } else {
                        Toast.makeText(bank.f.getApplicationContext(), successMsg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // If the message key is missing from bank.h, the message is skipped, but the
                    // flags above have already been updated.
                    e.printStackTrace();
                }
            }
        }
    }
}
