/*
 * Loads a banner page into WebViewActivity's WebView from the parsed reply to WebViewCallback2's
 * request.
 */
package app.callbacks;

import org.json.JSONObject;

import app.api.ResponseParser;

public class WebBannerResponseCallback implements ResponseParser.ResponseParserCallback {

    public final WebViewCallback2 owner;

    public WebBannerResponseCallback(WebViewCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject response, boolean isSuccess, String message) {
        owner.webActivity.dismissProgressDialogWebView();
        if(isSuccess) {
            // banner_url becomes loadUrl, which PaymentWebViewClient compares page loads against
            // to show and hide the dialog. offer_url is kept as secondaryUrl and loaded once that
            // page finishes. An empty or missing banner_url loads nothing.
            owner.webActivity.loadUrl = response.optString("banner_url", "");
            owner.webActivity.secondaryUrl = response.optString("offer_url", "");
            if(!owner.webActivity.loadUrl.equalsIgnoreCase("")) {
                owner.webActivity.webView.loadUrl(owner.webActivity.loadUrl);
                if (owner.webActivity.secondaryUrl != null) {
                    owner.webActivity.secondaryUrl.equalsIgnoreCase("");
                }
            }
        }
    }

    @Override
    public void onFailure(String error) {
        owner.webActivity.dismissProgressDialogWebView();
    }
}
