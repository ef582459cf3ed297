/*
 * Click listener for the OTP approve button: it resets several browser fields, reports
 * approved_otp under user_input, passes the typed OTP to the page's processing script, then clears
 * the field.
 */
package app.bank.events;

import android.view.View;
import android.widget.TextView;

import com.payu.custombrowser.b_2;

import org.json.JSONException;
import org.json.JSONObject;

public class OtpApproveClickListener implements View.OnClickListener {
    public final b_2 browser;
    public final TextView otpField;

    public OtpApproveClickListener(b_2 browser, TextView otpField) {
        this.browser = browser;
        this.otpField = otpField;
    }

    @Override
    public void onClick(View view) {
        try {
            this.browser.ah = null;
            this.browser.m = "approved_otp";
            this.browser.a("user_input", this.browser.m);
            this.browser.a("Approve_btn_clicked_time", "-1");
            this.browser.m();
            this.browser.ak = false;
            this.browser.aj = true;
            this.browser.onHelpUnavailable();
            this.browser.f();
            this.browser.z = 1;
            // Hand the entered OTP to the bank page's processing script
            browser.s.loadUrl("javascript:" + browser.i.getString(browser.getString(com.payu.custombrowser.R.string.cb_process_otp)) + "(" + JSONObject.quote(this.otpField.getText().toString()) + ")");
            // Clearing must come after the load above, which reads the field's text.
            this.otpField.setText("");
            this.browser.c();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
