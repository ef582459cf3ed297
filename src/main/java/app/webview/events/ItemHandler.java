package app.webview.events;

/**
 * Receives the events of one FinestWebViewActivity launch (see WebViewBuilder.tasks).
 */
public interface ItemHandler {

    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
