/*
 * Payment listener for MakeAPaymentActivity. A response hides progress and opens the rating screen
 * with the token and counter texts from the JSON's RESULT object, or with empty strings when no
 * JSON arrived. Completion hides progress and records whether payment succeeded. When the server
 * replied, it also offers a retry dialog handled by PaymentConfirmDialog.
 */
package app.callbacks;

import app.dialog.TwoButtonDialog;
import app.payment.PaymentListener;

import com.drasafen.MakeAPaymentActivity;
import com.drasafen.R;

import org.json.JSONObject;

public class MakePaymentCallback6 implements PaymentListener {
    public final MakeAPaymentActivity activity;

    public MakePaymentCallback6(MakeAPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String orderId, JSONObject json) {
        activity.dismissProgressDialog();

        if (json != null) {
            // optString with a default gives an empty string for any key missing from RESULT.
            activity.gotoRatingActivity(orderId, json.optJSONObject("RESULT").optString("token_number", ""),
                    json.optJSONObject("RESULT").optString("counter_text_title", ""),
                    json.optJSONObject("RESULT").optString("counter_text_description", ""));
        } else {
            activity.gotoRatingActivity(orderId, "", "", "");
        }
    }

    @Override
    public void onComplete(boolean paymentSuccess, boolean responseReceived) {
        activity.dismissProgressDialog();
        activity.setCheckPayment(paymentSuccess);
        if (responseReceived)
            new TwoButtonDialog(activity, activity.getString(R.string.act_review_order_fail_meesage), "RETRY", "DISMISS", activity.getString(R.string.act_review_order_payment_status), new PaymentConfirmDialog(this)).show();
    }
}
