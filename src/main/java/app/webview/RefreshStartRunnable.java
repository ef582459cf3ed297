package app.webview;

import com.drasafen.webview.FinestWebViewActivity;

/**
 * Runnable that turns on the swipe refresh spinner of the activity reached through the given
 * chrome client; RefreshStopRunnable turns it off.
 */
public class RefreshStartRunnable implements Runnable {
    public final FinestWebViewActivity.MyWebChromeClient client;

    public RefreshStartRunnable(FinestWebViewActivity.MyWebChromeClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        client.activity.swipeRefreshLayout.setRefreshing(true);
    }
}
