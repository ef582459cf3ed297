/*
 * Payment listener for MakeAPaymentActivity. A response hides progress and opens the rating
 * screen, passing the token and counter texts from the JSON's RESULT object, or empty strings when
 * no JSON arrived. Completion records whether payment succeeded and hides progress. When the
 * server replied, it also offers a retry dialog whose buttons go to PaymentDialogListener2.
 */
package app.callbacks;

import app.dialog.TwoButtonDialog;
import app.payment.PaymentListener;

import com.drasafen.MakeAPaymentActivity;
import com.drasafen.R;

import org.json.JSONObject;

public class PaymentStatusListener implements PaymentListener {
    public final MakeAPaymentActivity activity;

    public PaymentStatusListener(MakeAPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String orderId, JSONObject json) {
        activity.dismissProgressDialog();
        if (json != null) {
            activity.gotoRatingActivity(orderId, json.optJSONObject("RESULT").optString("token_number", ""),
                    json.optJSONObject("RESULT").optString("counter_text_title", ""),
                    json.optJSONObject("RESULT").optString("counter_text_description", ""));
        } else {
            activity.gotoRatingActivity(orderId, "", "", "");
        }
    }

    @Override
    public void onComplete(boolean paymentSuccess, boolean responseReceived) {
        // The retry dialog appears whenever responseReceived is true, whatever the value of
        // paymentSuccess.
        activity.setCheckPayment(paymentSuccess);
        activity.dismissProgressDialog();
        if (responseReceived)
            new TwoButtonDialog(activity, activity.getString(R.string.act_review_order_fail_meesage), "RETRY", "DISMISS", activity.getString(R.string.act_review_order_payment_status), new PaymentDialogListener2(this)).show();
    }
}
