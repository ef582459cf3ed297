/*
 * WebView client for the FAQ screen that ties the progress dialog to page loads: the dialog opens
 * when each page starts and closes when it finishes.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drasafen.FAQActivity;

public class FaqWebViewClient extends WebViewClient {

    public final FAQActivity activity;

    public FaqWebViewClient(FAQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.dismissProgressDialog();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Shown on every start, link clicks included, since those load in this same view.
        activity.showProgressDialog(activity.getString(com.drasafen.R.string.message_progress));
    }

    // Keeps every link inside this WebView.
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true marks the load as handled here, so the loadUrl call above is the only
        // load for the link.
        view.loadUrl(url);
        return true;
    }
}
