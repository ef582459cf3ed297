/*
 * Payment listener for the web view screen. Both callbacks close its progress dialog and go to the
 * invoice screen.
 */
package app.callbacks;

import com.drasafen.WebViewActivity;

import org.json.JSONObject;

import app.payment.PaymentListener;

public class WebViewPaymentCallback2 implements PaymentListener {
    public final WebViewActivity activity; public final String invoiceNo;
    public WebViewPaymentCallback2(WebViewActivity a, String i) { this.activity=a; this.invoiceNo=i; }
    /**
     * A response passes the response text with true.
     */
    @Override public void onResponse(String response, JSONObject json) {
        activity.dismissProgressDialogWebView();
        activity.gotoInvoiceActivity(response, true);
    }
    /**
     * Completion records checkPayment first, then passes the stored invoiceNo with false.
     */
    @Override public void onComplete(boolean checkPayment, boolean success) {
        activity.setCheckPayment(checkPayment);
        activity.dismissProgressDialogWebView();
        activity.gotoInvoiceActivity(invoiceNo, false);
    }
}
