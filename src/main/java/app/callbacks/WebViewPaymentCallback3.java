/*
 * Web-view payment listener that holds an id. Completion closes the web-view progress dialog,
 * stores the success flag, and opens the invoice for the held id with false. A response instead
 * opens the invoice for its returned id with true.
 */
package app.callbacks;

import com.drasafen.WebViewActivity;

import app.payment.PaymentListener;

import org.json.JSONObject;

public class WebViewPaymentCallback3 implements PaymentListener {
    public final WebViewActivity activity;
    public final String id;

    public WebViewPaymentCallback3(WebViewActivity activity, String id) {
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
