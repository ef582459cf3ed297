/*
 * Handles the parsed reply to the make-a-payment request. On success the activity opens the rating
 * screen with RESULT's order id, token number and counter texts. Otherwise a two-button dialog
 * about the earlier failed payment offers to make the payment, handled by PaymentConfirmListener.
 */
package app.callbacks;

import com.drasafen.R;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.dialog.TwoButtonDialog;

public class RatingOrderCallback implements ResponseParser.ResponseParserCallback {
    public final MakePaymentRequestCallback callbackOwner;

    public RatingOrderCallback(MakePaymentRequestCallback callbackOwner) {
        this.callbackOwner = callbackOwner;
    }

    @Override
    public void onResult(JSONObject jsonObject, boolean append, String message) {
        callbackOwner.activity.dismissProgressDialog();
        if (append) {

            // Token number and counter texts default to "" when missing.
            callbackOwner.activity.gotoRatingActivity(jsonObject.optJSONObject("RESULT").optString("order_id"), jsonObject.optJSONObject("RESULT").optString("token_number", ""), jsonObject.optJSONObject("RESULT").optString("counter_text_title", ""), jsonObject.optJSONObject("RESULT").optString("counter_text_description", ""));
        } else {
            // Every unsuccessful result leads to this dialog, whatever its status.
            new TwoButtonDialog(callbackOwner.activity, callbackOwner.activity.getString(R.string.act_review_order_previous_fail_meesage), callbackOwner.activity.getString(R.string.act_review_order_make_payment), "DISMISS", callbackOwner.activity.getString(R.string.act_review_order_payment_status), new PaymentConfirmListener(this)).show();
        }
    }

    @Override
    public void onFailure(String failureMessage) {
        callbackOwner.activity.dismissProgressDialog();
    }
}
