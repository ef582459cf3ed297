/*
 * Handles the parsed reply to the order request. On success it saves the reference number and its
 * id, resets the view's order count to zero, and shows the reference in a dialog whose OK opens a
 * help overlay. Otherwise it toasts the server message.
 */
package app.util;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.dialog.OkDialog;
import app.session.AppPrefs;
import app.session.SharedPrefs;

public class TokenResponseHandler implements ResponseParser.ResponseParserCallback {

    public final TokenRequestCallback owner;

    public TokenResponseHandler(TokenRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject response, boolean success, String message) {
        owner.owner.owner.view.dismissProgress();
        if (success) {
            // Missing fields are stored as an empty string. The dialog text below reads the number
            // back from AppPrefs rather than from the reply.
            AppPrefs.getInstance(owner.owner.owner.view.getContext()).setReferenceNumber(response.optJSONObject("RESULT").optString("token_reference_no", ""));
            SharedPrefs.putString("request_reference_no_id", response.optJSONObject("RESULT").optString("request_reference_no_id", ""));
            owner.owner.owner.view.setOrderCount(0);
            new OkDialog(owner.owner.owner.view.getContext(), new HelpDialogOkListener(this),
                    AppPrefs.getInstance(owner.owner.owner.view.getContext()).getReferenceNumber() +
                            "\nWhat's next?\nShow this reference no. to the waiter to proceed with your order",
                    "Reference No.", true, true).show();
        } else
            ToastHelper.showToastIfText(response.optString("MESSAGE"));

    }

    @Override
    public void onFailure(String response) {
        owner.owner.owner.view.dismissProgress();
    }
}
