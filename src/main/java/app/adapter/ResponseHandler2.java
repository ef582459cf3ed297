/*
 * Handles the parsed server reply for ResponseCallback and reaches the MenuItemAdapter through
 * owner.owner for its context and progress display. Each result first ends the progress, stores
 * the app version and clears taxes. It then logs out on a data error, shows a restart dialog for
 * status 503 or a report-abuse dialog for 509, and otherwise toasts the MESSAGE field.
 */
package app.adapter;

import org.json.JSONException;
import org.json.JSONObject;

import com.drasafen.R;

import app.api.ResponseParser;
import app.repository.OrderDbHelper;
import app.session.ImageUtils;
import app.util.ToastHelper;

public class ResponseHandler2 implements ResponseParser.ResponseParserCallback {

    public final ResponseCallback owner;

    public ResponseHandler2(ResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject response, boolean isDataErrorMessage, String string) {


        this.owner.owner.dismissProgress();
        OrderDbHelper.saveAppVersion(response);
        OrderDbHelper.clearTaxes();
        try {
            if (isDataErrorMessage) { // for any data error message
                OrderDbHelper.logout(false);

            } else if (response.optInt("STATUS") == 503) {
                // Uses the server's MESSAGE when present, else the session-expired text from
                // resources.
                ImageUtils.showRestartDialog(this.owner.owner.getContext(), response.optString("MESSAGE", this.owner.owner.getContext().getString(R.string.dialog_session_expire_msg)), this.owner.owner.getContext().getString(R.string.dialog_session_expire_title));

            } else if (response.optInt("STATUS") == 509) { // for report abuse
                ImageUtils.showMobileNumberDialog(this.owner.owner.getContext(), this.owner.owner.getContext().getString(R.string.dialog_report_abuse_msg), this.owner.owner.getContext().getString(R.string.dialog_report_abuse_title));

            } else {

                // getString throws JSONException when MESSAGE is absent. The exception is caught
                // below and only printed, so no toast appears.
                ToastHelper.showToastIfText(response.getString("MESSAGE"));
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(String string) {
        this.owner.owner.dismissProgress();
    }
}
