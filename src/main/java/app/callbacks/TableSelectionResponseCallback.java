/*
 * Handles the parsed response for a home screen request. Before checking success, it always
 * dismisses progress, saves the app version from the response and clears the stored taxes. On
 * success it logs out locally, passing whether a table selection was pending, clears that flag and
 * shows the table selection. A 503 status wipes session data and relaunches the app; any other
 * error shows the server message.
 */
package app.callbacks;

import android.content.Intent;

import app.api.AppState;
import app.api.ResponseParser;
import app.repository.OrderDbHelper;
import app.util.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class TableSelectionResponseCallback implements ResponseParser.ResponseParserCallback {
    /**
     * Supplies the home activity used for progress, navigation and relaunch.
     */
    public final HomeRequestCallback holder;

    public TableSelectionResponseCallback(HomeRequestCallback homeRequestCallback) {
        holder = homeRequestCallback;
    }

    @Override
    public void onResult(JSONObject response, boolean success, String message) {
        holder.activity.dismissProgressDialog();
        // Runs for both success and error responses, before the status is looked at.
        OrderDbHelper.saveAppVersion(response);
        OrderDbHelper.clearTaxes();
        try {
            if (success) {
                if (AppState.tableSelectionPending) {
                    OrderDbHelper.logout(true);
                } else {
                    OrderDbHelper.logout(false);
                }
                // The flag is cleared after logout, so the next success takes the false branch
                // unless it is set again.
                AppState.tableSelectionPending = false;

                holder.activity.replaceTableSelection();

            } else {

                // Only status 503 triggers the wipe and relaunch; other statuses fall through to
                // the message.
                if (response.optInt("STATUS") == 503) {

                    // Clear the stored session and relaunch the app from its launch activity
                    OrderDbHelper.resetAllSessionData();
                    Intent mStartActivity = holder.activity.getBaseContext().getPackageManager().getLaunchIntentForPackage(holder.activity.getBaseContext().getPackageName());
                    // FLAG_ACTIVITY_CLEAR_TOP removes activities above the launch activity when it
                    // is already in the task.
                    mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    holder.activity.startActivity(mStartActivity);

                } else {
                    // getString throws JSONException when MESSAGE is missing; the catch below
                    // prints the exception and no toast is shown.
                    ToastHelper.showToastIfText(response.getString("MESSAGE"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String message) {
        holder.activity.dismissProgressDialog();
    }
}
