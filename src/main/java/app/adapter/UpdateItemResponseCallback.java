/*
 * Applies the parsed result of an ItemRowAdapter cart update to the stored table state. Every
 * result hides progress, saves the app version, clears taxes and loads TableInfo from AppPrefs.
 * Success copies the table and beacon fields from RESULT, marks the table status "0" and inactive,
 * and calls updateItemCount with the stored item and position. A generic error marks the table
 * status "1" and active and toasts MESSAGE.
 */
package app.adapter;

import com.drasafen.R;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.model.TableInfo;
import app.repository.OrderDbHelper;
import app.session.AppPrefs;
import app.session.ImageUtils;
import app.util.ToastHelper;

/**
 * Same flow as AddItemResponseCallback for ItemRowAdapter, except that errors clear only the
 * session id, not the branch.
 */
public class UpdateItemResponseCallback implements ResponseParser.ResponseParserCallback {
    public final UpdateItemCallback owner;

    public UpdateItemResponseCallback(UpdateItemCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject response, boolean success, String statusCode) {
        owner.owner.dismissProgress();
        OrderDbHelper.saveAppVersion(response);
        OrderDbHelper.clearTaxes();
        TableInfo table = AppPrefs.getInstance(owner.owner.getContext()).getTable();
        if (success) {
            JSONObject result = response.optJSONObject("RESULT");
            // A null table skips the field copy, but success still calls updateItemCount.
            if (table != null) {
                table.setPermanentTableNumber(result.optString("permanent_table_number"));
                table.setBeaconUuid(result.optString("beacon_uuid"));
                table.setBeaconMajor(result.optString("beacon_major"));
                table.setBeaconMinor(result.optString("beacon_minor"));
                table.setTableId(result.optString("table_id"));
                table.setStatus("0");
                table.setActive(false);
            }
            UpdateItemCallback callback = owner;
            callback.owner.updateItemCount(callback.item, callback.position);
        } else if (response.optInt("STATUS") == 503) {
            ImageUtils.showRestartDialog(owner.owner.getContext(), response.optString("MESSAGE", owner.owner.getContext().getString(R.string.dialog_session_expire_msg)), owner.owner.getContext().getString(R.string.dialog_session_expire_title));
        } else if (response.optInt("STATUS") == 509) {
            ImageUtils.showMobileNumberDialog(owner.owner.getContext(), owner.owner.getContext().getString(R.string.dialog_report_abuse_msg), owner.owner.getContext().getString(R.string.dialog_report_abuse_title));
        } else {
            AppPrefs.getInstance(owner.owner.getContext()).setSessionId("");
            ToastHelper.showToastIfText(response.optString("MESSAGE"));
            if (table != null) {
                table.setStatus("1");
                table.setActive(true);
            }
        }
        // Runs after every branch, saving the table even when it is null or unchanged.
        AppPrefs.getInstance(owner.owner.getContext()).setTable(table);
    }

    @Override
    public void onFailure(String error) {
        // A parser failure clears the session id, leaves the table as stored and shows no message.
        AppPrefs.getInstance(owner.owner.getContext()).setSessionId("");
        owner.owner.dismissProgress();
    }
}
