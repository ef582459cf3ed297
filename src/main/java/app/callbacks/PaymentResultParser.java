/*
 * Reads the invoice payment-status reply. On success it opens PaymentStatusDialog with two flags
 * and the order message, and wires the dialog's choices to a PaymentOptionListener. On failure it
 * shows the server message. Progress is hidden before either outcome.
 */
package app.callbacks;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.dialog.PaymentStatusDialog;
import app.util.ToastHelper;

public class PaymentResultParser implements ResponseParser.ResponseParserCallback {
    public final InvoiceRequestCallback parent;

    public PaymentResultParser(InvoiceRequestCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(JSONObject response, boolean isSuccess, String message) {
        parent.activity.dismissProgress();

        if (isSuccess) {
            // A flag is true only for "1", compared case-insensitively. A missing flag defaults to
            // "0", which is false. RESULT must be present, since each line dereferences it.
            boolean isOnlinePaymentSuccess = response.optJSONObject("RESULT").optString("is_online_payment_success", "0").equalsIgnoreCase("1");
            boolean isProcessToPayment = response.optJSONObject("RESULT").optString("is_process_to_payment", "0").equalsIgnoreCase("1");
            // A missing order_message becomes an empty string.
            String orderMessage = response.optJSONObject("RESULT").optString("order_message", "");
            PaymentStatusDialog dialog = new PaymentStatusDialog(parent.activity, isOnlinePaymentSuccess, isProcessToPayment, orderMessage, new PaymentOptionListener(PaymentResultParser.this));
            dialog.show();
        } else {
            ToastHelper.showToastIfText(response.optString("MESSAGE"));
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        parent.activity.dismissProgress();
    }
}
