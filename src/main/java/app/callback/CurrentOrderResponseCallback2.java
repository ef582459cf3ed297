/*
 * Parsed-response handler for a CurrentOrderCallback3 owner. Both a parsed result and a parse
 * failure close the owner's order-fragment progress, and a result then toasts its MESSAGE field
 * whether or not success is set.
 */
package app.callback;

import com.drasafen.fragment.FrgCurrentOrder;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class CurrentOrderResponseCallback2 implements ResponseParser.ResponseParserCallback {
    public final CurrentOrderCallback3 owner;

    public CurrentOrderResponseCallback2(CurrentOrderCallback3 owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject json, boolean success, String message) {
        owner.orderFragment.dismissProgress();
        if (success) {
            ToastHelper.showToastIfText(json.optString("MESSAGE"));
        } else {
            ToastHelper.showToastIfText(json.optString("MESSAGE"));
        }
    }

    @Override
    public void onFailure(String error) {
        owner.orderFragment.dismissProgress();
    }
}
