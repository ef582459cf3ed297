/*
 * Receives payment results for MakeAPaymentActivity. onResponse closes progress and opens the
 * rating screen with token and counter texts from RESULT, or with empty strings when the response
 * is null. onComplete closes progress and records whether the payment check applies. When
 * isPaymentDone is true, it also shows a RETRY/DISMISS dialog handled by CheckoutDialogListener.
 */
package app.callbacks;

import com.drasafen.MakeAPaymentActivity;
import com.drasafen.R;

import org.json.JSONObject;

import app.dialog.TwoButtonDialog;
import app.payment.PaymentListener;

public class PaymentCallback implements PaymentListener {

    public final MakeAPaymentActivity activity;

    public PaymentCallback(MakeAPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String orderId, JSONObject response) {
        activity.dismissProgressDialog();
        if (response != null) {
            // A non-null response must contain a RESULT object; each key missing inside it
            // defaults to "".
            activity.gotoRatingActivity(orderId, response.optJSONObject("RESULT").optString("token_number", ""),
                    response.optJSONObject("RESULT").optString("counter_text_title", ""),
                    response.optJSONObject("RESULT").optString("counter_text_description", ""));

        } else {
            activity.gotoRatingActivity(orderId, "", "", "");
        }
    }

    @Override
    public void onComplete(boolean isApplicable, boolean isPaymentDone) {
        activity.dismissProgressDialog();
        // setCheckPayment runs before the flag check, so the activity is updated whether or not
        // the dialog appears.
        activity.setCheckPayment(isApplicable);
        if (isPaymentDone) {
            new TwoButtonDialog(this.activity, this.activity.getString(R.string.act_review_order_fail_meesage), "RETRY", "DISMISS", this.activity.getString(R.string.act_review_order_payment_status), new CheckoutDialogListener(this)).show();
        }
    }
}
