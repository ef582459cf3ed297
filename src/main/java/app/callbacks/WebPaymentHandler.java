/*
 * Parsed-response handler for the web payment call. Both callbacks dismiss the web-view progress
 * and open the invoice with the held extra and true.
 */
package app.callbacks;

import org.json.JSONObject;

import app.api.ResponseParser;

public class WebPaymentHandler implements ResponseParser.ResponseParserCallback {

    public final WebPaymentCallback owner;

    public WebPaymentHandler(WebPaymentCallback cb) {
        this.owner = cb;
    }

    @Override
    public void onResult(JSONObject obj, boolean success, String message) {
        owner.owner.webViewCallback.activity.dismissProgressDialogWebView();
        // Only onResult marks the payment as checked, and it does so whatever the success value,
        // before moving to the invoice.
        owner.owner.webViewCallback.activity.setCheckPayment(true);
        owner.owner.webViewCallback.activity.gotoInvoiceActivity(owner.owner.webViewCallback.extra, true);
    }

    @Override
    public void onFailure(String str) {
        owner.owner.webViewCallback.activity.dismissProgressDialogWebView();
        owner.owner.webViewCallback.activity.gotoInvoiceActivity(owner.owner.webViewCallback.extra, true);
    }
}
