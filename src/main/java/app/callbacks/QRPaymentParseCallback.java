/*
 * Acts on a parsed reply for the QR code payment screen: the progress dialog is closed first on
 * every path, then success opens the invoice for the returned order and anything else offers a
 * two-button dialog.
 */
package app.callbacks;

import com.drasafen.R;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.dialog.TwoButtonDialog;

public class QRPaymentParseCallback implements ResponseParser.ResponseParserCallback {
    public final QRPaymentCallback callback;

    public QRPaymentParseCallback(QRPaymentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(JSONObject json, boolean isSuccess, String errorMessage) {
        callback.activity.dismissProgressDialog();

        if (isSuccess) {
            JSONObject result = json.optJSONObject("RESULT");
            // order_id is read from RESULT; a missing key gives an empty string from optString.
            callback.activity.gotoInvoiceActivity(result.optString("order_id"));
        } else {
            // The dialog listener receives this object, so it can reach the activity through
            // callback.activity.
            new TwoButtonDialog(callback.activity, callback.activity.getString(R.string.act_review_order_previous_fail_meesage),
                    callback.activity.getString(R.string.act_review_order_make_payment), "DISMISS",
                    callback.activity.getString(R.string.act_review_order_payment_status), new MakePaymentDialogListener(this)).show();
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        callback.activity.dismissProgressDialog();
    }
}
