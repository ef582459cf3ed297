/*
 * Handles the parsed server reply for its owner's request. On success it runs logout(false), sets
 * active and status "1" on the table read from AppPrefs, refreshes HomeActivity's item count and
 * passes View.GONE to the optional master listener. On failure it shows the server's MESSAGE text.
 */
package app.session;

import android.app.Activity;
import android.view.View;

import app.api.ResponseParser.ResponseParserCallback;
import app.model.TableInfo;
import app.repository.OrderDbHelper;
import app.util.ToastHelper;

import com.drasafen.HomeActivity;

import org.json.JSONObject;

public class ActivationResponseCallback implements ResponseParserCallback {

    public final DeclineRequestCallback owner;

    public ActivationResponseCallback(DeclineRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(final JSONObject response, boolean isSuccess, String message) {

        if (isSuccess) {
            OrderDbHelper.logout(false);
            // The context, the activity and the master listener all come from the owner's
            // requestDialogListener.
            TableInfo table = AppPrefs.getInstance(owner.requestDialogListener.context).getTable();

            if (table != null) {
                table.setActive(true);
                table.setStatus("1");
            }
            Activity activity = owner.requestDialogListener.activity;
            if (activity instanceof HomeActivity) {

                ((HomeActivity) activity).refreshItemCount();
            }

            // master may be null, in which case no status change is reported.
            if (owner.requestDialogListener.master != null) owner.requestDialogListener.master.onTableStatusChanged(View.GONE);

        } else {
            ToastHelper.showToastIfText(response.optString("MESSAGE"));
        }

        // The progress dialog is dismissed on both result branches and in onFailure, so every
        // outcome closes it.
        SocketNotificationHandler.dismissProgressDialog();
    }

    @Override
    public void onFailure(String errorMessage) {
        SocketNotificationHandler.dismissProgressDialog();
    }
}
