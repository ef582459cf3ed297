/*
 * Handles the parsed reply of a payment request made through WebViewCallback3. It closes the web
 * view progress dialog and toasts the server MESSAGE when the reply is not a success. When the
 * parent was created with showRetry, it also offers a RETRY/DISMISS dialog handled by
 * DialogTwoButtonsListener.
 */
package app.callbacks;

import app.api.ResponseParser;
import app.dialog.TwoButtonDialog;
import app.util.ToastHelper;

import com.drasafen.R;

import org.json.JSONObject;

public class PaymentResponseCallback
        implements ResponseParser.ResponseParserCallback {

    public final WebViewCallback3 parent;

    public PaymentResponseCallback(WebViewCallback3 sheet) {
        this.parent = sheet;
    }

    @Override
    public void onResult(JSONObject result, boolean success, String message) {
        parent.activity.dismissProgressDialogWebView();
        if (!success) {
            ToastHelper.showToastIfText(result.optString("MESSAGE"));
        }

        // Depends only on showRetry, so the retry dialog also appears after a successful reply.
        if (parent.showRetry) {
            new TwoButtonDialog(parent.activity,
                    parent.activity.getString(R.string.act_review_order_fail_meesage),
                    "RETRY", "DISMISS", parent.activity.getString(R.string.act_review_order_payment_status),
                    new DialogTwoButtonsListener(this))
                    .show();

        }
    }

    @Override
    public void onFailure(String message) {
        parent.activity.dismissProgressDialogWebView();
    }

}
