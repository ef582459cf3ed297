/*
 * Parsed-response handler for the follow-up payment call. Both callbacks dismiss the progress
 * dialog and open the invoice with the extra held two owner links up. Only onResult also calls
 * setCheckPayment(true) first, whatever the success value.
 */
package app.callbacks;

import org.json.JSONObject;

import app.api.ResponseParser;

public class InvoiceRedirectHandler implements ResponseParser.ResponseParserCallback {

    public final PaymentInvoiceCallback callback;

    public InvoiceRedirectHandler(PaymentInvoiceCallback cb) {
        this.callback = cb;
    }

    @Override
    public void onResult(JSONObject obj, boolean success, String message) {
        callback.owner.owner.activity.dismissProgressDialog();
        callback.owner.owner.activity.setCheckPayment(true);
        callback.owner.owner.activity.gotoInvoiceActivity(callback.owner.owner.extra);
    }

    @Override
    public void onFailure(String str) {
        callback.owner.owner.activity.dismissProgressDialog();
        callback.owner.owner.activity.gotoInvoiceActivity(callback.owner.owner.extra);
    }
}
