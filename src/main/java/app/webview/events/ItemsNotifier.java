package app.webview.events;

import android.content.Context;
import android.util.SparseArray;

import java.util.List;

/**
 * Hands the events of a FinestWebViewActivity to the handlers its builder was given. Each launch
 * is registered under its request id, which the activity gets as its key.
 */
public class ItemsNotifier {

    public static final SparseArray<ItemsNotifier> notifiers = new SparseArray<>();

    public final Context context;
    public final int key;
    public final List<ItemHandler> handlers;

    public ItemsNotifier(Context context, int key, List<ItemHandler> handlers) {
        this.context = context;
        this.key = key;
        this.handlers = handlers;
        notifiers.put(key, this);
    }

    public static void notifyDownloadStart(Context context, int key, String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        ItemsNotifier notifier = notifiers.get(key);
        if (notifier == null) return;
        for (ItemHandler handler : notifier.handlers) {
            handler.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
        }
    }

    /**
     * Called when the activity of this launch is gone; later events have no one to go to.
     */
    public static void unregister(int key) {
        notifiers.remove(key);
    }
}
