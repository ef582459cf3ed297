/*
 * Reports the outcome of a make-payment reply. It always closes the progress dialog and then shows
 * the server's message if there is one.
 */
package app.callbacks;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class MakePaymentResponseParser implements ResponseParser.ResponseParserCallback {
    public final MakePaymentCallback parent;

    public MakePaymentResponseParser(MakePaymentCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(JSONObject response, boolean isSuccess, String message) {
        parent.activity.dismissProgressDialog();
        // The message is toasted whether or not isSuccess is set. An absent or empty MESSAGE shows
        // no toast.
        if (response.has("MESSAGE") && response.optString("MESSAGE").length() > 0) {
            ToastHelper.showToastIfText(response.optString("MESSAGE"));
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        parent.activity.dismissProgressDialog();
    }
}
