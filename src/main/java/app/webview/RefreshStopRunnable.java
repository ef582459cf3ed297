package app.webview;

import com.drasafen.webview.FinestWebViewActivity;

/**
 * Runnable that turns off the swipe refresh spinner of the activity reached through the given
 * chrome client, undoing RefreshStartRunnable.
 */
public class RefreshStopRunnable implements Runnable {
    public final FinestWebViewActivity.MyWebChromeClient client;

    public RefreshStopRunnable(FinestWebViewActivity.MyWebChromeClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        client.activity.swipeRefreshLayout.setRefreshing(false);
    }
}
