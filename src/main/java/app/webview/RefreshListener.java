/*
 * Swipe-to-refresh handler that reloads the activity's current web page each time the gesture
 * fires.
 */
package app.webview;

import android.support.v4.widget.SwipeRefreshLayout;

import com.drasafen.webview.FinestWebViewActivity;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final FinestWebViewActivity activity;

    public RefreshListener(FinestWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.webView.reload();
    }
}
