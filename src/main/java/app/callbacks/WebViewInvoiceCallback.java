/*
 * Web-view payment listener that holds an id. On completion it closes the progress dialog, records
 * whether the payment succeeded, and opens the invoice for the held id with false. On a response
 * it opens the invoice for the returned id with true.
 */
package app.callbacks;

import com.drasafen.WebViewActivity;

import org.json.JSONObject;

import app.payment.PaymentListener;

public class WebViewInvoiceCallback implements PaymentListener {
    public final WebViewActivity activity;
    public final String id;

    public WebViewInvoiceCallback(WebViewActivity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onComplete(boolean success, boolean isInvoiced) {
        activity.dismissProgressDialogWebView();
        this.activity.setCheckPayment(success);
        this.activity.gotoInvoiceActivity(id, false);
    }

    @Override
    public void onResponse(String invoiceId, JSONObject jsonObject) {
        activity.dismissProgressDialogWebView();
        this.activity.gotoInvoiceActivity(invoiceId, true);
    }
}
