/*
 * Finishes the server-side removal of the last cart item, reaching the item detail screen through
 * ItemRemoveCallback and ItemRemoveDialogListener. Whatever the outcome, it saves the app version
 * from the reply and clears taxes. On success it logs out the order and closes the screen with
 * RESULT_OK. On failure it shows a restart dialog for status 503, a mobile-number dialog for 509,
 * or the server message.
 */
package app.callbacks;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.AppState;
import app.api.ResponseParser;
import app.repository.OrderDbHelper;
import app.session.ImageUtils;
import app.util.ToastHelper;

public class SessionResponseCallback implements ResponseParser.ResponseParserCallback {

    public final ItemRemoveCallback parent;

    public SessionResponseCallback(ItemRemoveCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(JSONObject json, boolean isSuccess, String message) {

        parent.parent.activity.dismissProgressDialog();
        OrderDbHelper.saveAppVersion(json);
        OrderDbHelper.clearTaxes();

        try {
            if (isSuccess) {

                // The pending Realm transaction is cancelled on both paths, here before logout, so
                // the screen's local edits are dropped.
                parent.parent.activity.realm.cancelTransaction();
                // Marks the order as cleared in AppState before the screen returns.
                AppState.isOrderCleared = true;
                OrderDbHelper.logout(false);
                parent.parent.activity.setResult(Activity.RESULT_OK);
                parent.parent.activity.finish();

            } else {
                parent.parent.activity.realm.cancelTransaction();

                if (json.optInt("STATUS") == 503) {

                    ImageUtils.showRestartDialog(parent.parent.activity,
                            json.optString("MESSAGE", parent.parent.activity.getString(com.drasafen.R.string.dialog_session_expire_msg)),
                            parent.parent.activity.getString(com.drasafen.R.string.dialog_session_expire_title));
                } else if (json.optInt("STATUS") == 509) {

                    ImageUtils.showMobileNumberDialog(parent.parent.activity,
                            parent.parent.activity.getString(com.drasafen.R.string.dialog_report_abuse_msg), parent.parent.activity.getString(com.drasafen.R.string.dialog_report_abuse_title));
                } else {
                    // getString throws when MESSAGE is absent; the catch below only prints the
                    // error, so no toast shows.
                    ToastHelper.showToastIfText(json.getString("MESSAGE"));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String error) {
        parent.parent.activity.dismissProgressDialog();
    }
}
