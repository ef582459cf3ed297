/*
 * Payment listener that first dismisses the web view's progress dialog and then moves to the
 * invoice screen. onResponse sends the returned data with true, while onComplete sends the url
 * given at construction with false, ignoring both flags.
 */
package app.webview;

import com.drasafen.webview.FinestWebViewActivity;

import app.payment.PaymentListener;

import org.json.JSONObject;

public class InvoiceResultHandler implements PaymentListener {
    public final FinestWebViewActivity activity;
    /**
     * Only onComplete reads this url; a response carries its own data.
     */
    public final String url;

    public InvoiceResultHandler(FinestWebViewActivity activity, String url) {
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
