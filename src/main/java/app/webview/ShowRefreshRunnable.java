/*
 * Runnable that shows the swipe refresh spinner directly on the activity, like
 * RefreshStartRunnable but without going through the chrome client.
 */
package app.webview;

import com.drasafen.webview.FinestWebViewActivity;

public class ShowRefreshRunnable implements Runnable {
    public final FinestWebViewActivity activity;

    public ShowRefreshRunnable(FinestWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.swipeRefreshLayout.setRefreshing(true);
    }
}
