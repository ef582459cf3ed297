/*
 * Relays each download start from the web view to ItemsNotifier, passing the hosting activity, its
 * key and every download detail unchanged.
 */
package app.webview;

import android.webkit.DownloadListener;

import com.drasafen.webview.FinestWebViewActivity;

import app.webview.events.ItemsNotifier;

public class DownloadStartListener implements DownloadListener {
    /**
     * Held for the listener's lifetime; it supplies both the context and the key sent with each
     * notification.
     */
    public final FinestWebViewActivity activity;

    public DownloadStartListener(FinestWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        ItemsNotifier.notifyDownloadStart(activity, activity.key, url, userAgent, contentDisposition, mimetype, contentLength);
    }
}
