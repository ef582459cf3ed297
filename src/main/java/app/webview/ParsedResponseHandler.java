/*
 * Handles the parsed server reply for the web view. Both paths first dismiss the progress dialog;
 * on success it stores banner_url and offer_url on the activity and chooses a page to load, while
 * failure does nothing more.
 */
package app.webview;

import app.api.ResponseParser;

import org.json.JSONObject;

public class ParsedResponseHandler implements ResponseParser.ResponseParserCallback {
    public final ResponseCallback parent;

    public ParsedResponseHandler(ResponseCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(JSONObject json, boolean success, String message) {
        parent.activity.dismissProgressDialogWebView();
        if (success) {
            parent.activity.loadUrl = json.optString("banner_url", "");
            parent.activity.secondaryUrl = json.optString("offer_url", "");
            // Example: a reply with neither banner_url nor offer_url gives two empty strings, so
            // other_url is loaded, which is itself empty when absent.
            if (parent.activity.loadUrl.equalsIgnoreCase("") && parent.activity.secondaryUrl.equalsIgnoreCase("")) {
                parent.activity.webView.loadUrl(json.optString("other_url", ""));
            }

            // A non-empty banner_url is loaded; an offer_url on its own is stored on the activity
            // but not loaded here.
            if (!parent.activity.loadUrl.equalsIgnoreCase("")) {
                parent.activity.webView.loadUrl(parent.activity.loadUrl);
                if (parent.activity.secondaryUrl != null) parent.activity.secondaryUrl.equalsIgnoreCase("");
            }
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        parent.activity.dismissProgressDialogWebView();
    }
}
