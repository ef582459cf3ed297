/*
 * Handles the parsed reply to the request made through HelpRequestCallback. A success shows a
 * confirmation dialog and raises a stored counter, and a failure toasts the server's message.
 * Every path ends by hiding the progress indicator that was shown for the request.
 */
package app.util;

import com.drasafen.R;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.dialog.OkDialog;
import app.session.AppPrefs;

public class HelpCallManagerResponseHandler implements ResponseParser.ResponseParserCallback {

    public final HelpRequestCallback owner;

    public HelpCallManagerResponseHandler(HelpRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject response, boolean success, String message) {
        if (success) {
            new OkDialog(
                    owner.owner.view.getContext(),
                    new DialogDismissListener(this),
                    owner.owner.view.getContext().getString(R.string.dialog_help_call_manager_msg),
                    owner.owner.view.getContext().getString(R.string.dialog_help_call_manager_title)
            ).show();
            // Read-modify-write of the stored ask-manager counter, so a stored 2 becomes 3 after
            // this success.
            AppPrefs.getInstance(owner.owner.view.getContext()).setAskManagerLimit(
                    AppPrefs.getInstance(owner.owner.view.getContext()).getAskManagerLimit() + 1);
        } else
            ToastHelper.showToastIfText(response.optString("MESSAGE"));

        owner.owner.view.dismissProgress();
    }

    @Override
    public void onFailure(String response) {
        owner.owner.view.dismissProgress();
    }
}
