package app.sdk;

import java.util.Map;

/**
 * Listener handed to the analytics SDK at start-up: it receives the attribution data of the
 * install (two key/value maps) and the failure messages (two strings).
 */
public interface DataListener {

    void onHeadersReceived(Map<String, String> headers);

    void onParamsReceived(Map<String, String> params);

    void onMessageReceived(String json);

    void onTokenReceived(String key);
}
