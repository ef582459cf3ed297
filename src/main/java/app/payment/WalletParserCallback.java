/*
 * Finishes the wallet failure report once the response is parsed. A parsed result passes the
 * request's own retry and cancel flags to onComplete, while a parse failure passes the retry flag
 * with cancelable false.
 */
package app.payment;

import app.api.ResponseParser;
import app.util.ToastHelper;

import org.json.JSONObject;

public class WalletParserCallback implements ResponseParser.ResponseParserCallback {

    public final WalletCallback owner;

    public WalletParserCallback(WalletCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject response, boolean isSuccess, String message) {
        // When the server marks the result unsuccessful, its MESSAGE field is shown; optString
        // gives an empty string if that field is absent.
        if (!isSuccess)
            ToastHelper.showToastIfText(response.optString("MESSAGE"));

        if (WalletRequest.getListener(owner.request) != null)
            WalletRequest.getListener(owner.request).onComplete(WalletRequest.isRetryable(owner.request)
                    , WalletRequest.isCancelable(owner.request));
    }

    @Override
    public void onFailure(String message) {
        if (WalletRequest.getListener(owner.request) != null)
            WalletRequest.getListener(owner.request).onComplete(WalletRequest.isRetryable(owner.request), false);
    }
}
