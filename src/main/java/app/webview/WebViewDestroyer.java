/*
 * Runnable that destroys the activity's web view if it exists; the null check lets it run before
 * the view is created without failing, and a destroyed view must not be used again.
 */
package app.webview;

import android.webkit.WebView;

import com.drasafen.webview.FinestWebViewActivity;

public class WebViewDestroyer implements Runnable {
    public final FinestWebViewActivity activity;

    public WebViewDestroyer(FinestWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WebView webView = activity.webView;
        if (webView != null)
            webView.destroy();
    }
}
