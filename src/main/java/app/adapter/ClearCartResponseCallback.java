/*
 * Handles the parsed clear-cart reply. It hides progress, saves the app version and clears taxes.
 * Success then calls OrderDbHelper.logout(false), STATUS 503 and 509 show the session-expired and
 * report-abuse dialogs, and any other reply toasts its MESSAGE.
 */
package app.adapter;

import com.drasafen.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ResponseParser;
import app.repository.OrderDbHelper;
import app.session.ImageUtils;
import app.util.ToastHelper;

public class ClearCartResponseCallback implements ResponseParser.ResponseParserCallback {
    public final ClearCartCallback owner;

    public ClearCartResponseCallback(ClearCartCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject response, boolean success, String statusCode) {
        owner.owner.hideProgress();
        OrderDbHelper.saveAppVersion(response);
        OrderDbHelper.clearTaxes();
        try {
            if (success) {
                OrderDbHelper.logout(false);
            } else if (response.optInt("STATUS") == 503) {
                ImageUtils.showRestartDialog(MenuItemViewHolder.getContext(owner.owner), response.optString("MESSAGE", MenuItemViewHolder.getContext(owner.owner).getString(R.string.dialog_session_expire_msg)), MenuItemViewHolder.getContext(owner.owner).getString(R.string.dialog_session_expire_title));
            } else if (response.optInt("STATUS") == 509) {
                ImageUtils.showMobileNumberDialog(MenuItemViewHolder.getContext(owner.owner), MenuItemViewHolder.getContext(owner.owner).getString(R.string.dialog_report_abuse_msg), MenuItemViewHolder.getContext(owner.owner).getString(R.string.dialog_report_abuse_title));
            } else {
                // getString throws JSONException when MESSAGE is absent, and the catch below only
                // prints it, so in that case no toast appears.
                ToastHelper.showToastIfText(response.getString("MESSAGE"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String error) {
        // Only the progress indicator is reset; no session, cart or table state changes.
        owner.owner.hideProgress();
    }
}
