/*
 * Handles the parsed payment status reply for MakeAPaymentActivity, reached through host.activity.
 * It closes the dialog and shows the server MESSAGE on failure. When the host was created with
 * isRetry, it offers a retry dialog whose ReviewDialogCallback re-clicks the payment button.
 */
package app.callbacks;

import com.drasafen.R;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.dialog.TwoButtonDialog;
import app.util.ToastHelper;

public class PaymentResultCallback implements ResponseParser.ResponseParserCallback {

    public final PaymentStatusCallback host;

    public PaymentResultCallback(final PaymentStatusCallback host) {

        this.host = host;
    }

    @Override
    public void onResult(JSONObject success, boolean isSuccess, String errorMessage) {

        host.activity.dismissProgressDialog();

        // The dialog is dismissed first, so it closes whatever the outcome.
        if (!isSuccess) {

            ToastHelper.showToastIfText(success.optString("MESSAGE"));
        }

        // The retry dialog depends on host.isRetry alone, so it appears after successful replies
        // too.
        if (host.isRetry) {

            new TwoButtonDialog(

                    host.activity,
                    host.activity.getString(R.string.act_review_order_fail_meesage),
                    "RETRY",
                    "DISMISS",
                    host.activity.getString(R.string.act_review_order_payment_status),
                    new ReviewDialogCallback(this)

            ).show();
        }
    }

    @Override
    public void onFailure(String errorMessage) {

        host.activity.dismissProgressDialog();
    }
}
