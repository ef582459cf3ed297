/*
 * Payment listener that closes the web view's progress dialog and then opens the invoice screen. A
 * response passes the returned data with true; completion passes the stored url with false,
 * whatever the success and banner flags say.
 */
package app.webview;

import com.drasafen.webview.FinestWebViewActivity;

import app.payment.PaymentListener;

import org.json.JSONObject;

public class InvoiceResultCallback implements PaymentListener {
    public final FinestWebViewActivity activity;
    /**
     * Target used when the payment completes without a response; onResponse uses the returned data
     * instead.
     */
    public final String url;

    public InvoiceResultCallback(FinestWebViewActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onResponse(String data, JSONObject json) {
        activity.dismissProgressDialogWebView();
        activity.gotoInvoiceActivity(data, true);
    }

    @Override
    public void onComplete(boolean success, boolean banner) {
        activity.dismissProgressDialogWebView();
        activity.gotoInvoiceActivity(url, false);
    }
}
