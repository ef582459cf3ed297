/*
 * Payment listener that hides the web view's progress dialog before opening the invoice screen. On
 * a response it passes the data string and true; on completion it passes the stored url and false,
 * regardless of the success and banner arguments.
 */
package app.webview;

import com.drasafen.webview.FinestWebViewActivity;

import app.payment.PaymentListener;

import org.json.JSONObject;

public class InvoiceResultReceiver implements PaymentListener {
    public final FinestWebViewActivity activity;
    /**
     * Fallback passed on completion, since that path has no data of its own.
     */
    public final String url;

    public InvoiceResultReceiver(FinestWebViewActivity activity, String url) {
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
