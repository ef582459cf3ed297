/*
 * For ItemDetailCallback2, a parsed result only shows its MESSAGE as a toast when there is text,
 * and closes the progress dialog; the append flag is ignored, and a failure only closes the
 * dialog.
 */
package app.callbacks;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class ErrorResponseCallback implements ResponseParser.ResponseParserCallback{

    public final ItemDetailCallback2 owner;

    public ErrorResponseCallback(ItemDetailCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject jsonObject, boolean append, String message) {
        ToastHelper.showToastIfText(jsonObject.optString("MESSAGE"));
        owner.activity.dismissProgressDialog();
    }

    @Override
    public void onFailure(String failureMessage) {
        owner.activity.dismissProgressDialog();
    }
}
