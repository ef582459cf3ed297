/*
 * Handles the parsed reply to an add-item request. Every result first hides progress, saves the
 * app version and clears taxes through OrderDbHelper. It then loads the saved TableInfo from
 * AppPrefs, changes it according to the outcome and writes it back. On success it copies the table
 * and beacon fields from RESULT and marks the table status "0" and inactive. It then applies the
 * cart update through MenuItemViewHolder, using the item and position held by AddItemCallback.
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

public class AddItemResponseCallback implements ResponseParser.ResponseParserCallback {
    public final AddItemCallback owner;

    public AddItemResponseCallback(AddItemCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject response, boolean success, String statusCode) {
        owner.owner.hideProgress();
        OrderDbHelper.saveAppVersion(response);
        OrderDbHelper.clearTaxes();
        TableInfo table = AppPrefs.getInstance(MenuItemViewHolder.getContext(owner.owner)).getTable();
        if (success) {
            JSONObject result = response.optJSONObject("RESULT");
            // With no saved table the field copy is skipped, but the cart update below still runs.
            if (table != null) {
                table.setPermanentTableNumber(result.optString("permanent_table_number"));
                table.setBeaconUuid(result.optString("beacon_uuid"));
                table.setBeaconMajor(result.optString("beacon_major"));
                table.setBeaconMinor(result.optString("beacon_minor"));
                table.setTableId(result.optString("table_id"));
                table.setStatus("0");
                table.setActive(false);
            }
            AddItemCallback callback = owner;
            MenuItemViewHolder.applyCartUpdate(callback.owner, callback.item, callback.position);
        } else if (response.optInt("STATUS") == 503) {
            ImageUtils.showRestartDialog(MenuItemViewHolder.getContext(owner.owner), response.optString("MESSAGE", MenuItemViewHolder.getContext(owner.owner).getString(R.string.dialog_session_expire_msg)), MenuItemViewHolder.getContext(owner.owner).getString(R.string.dialog_session_expire_title));
        } else if (response.optInt("STATUS") == 509) {
            ImageUtils.showMobileNumberDialog(MenuItemViewHolder.getContext(owner.owner), MenuItemViewHolder.getContext(owner.owner).getString(R.string.dialog_report_abuse_msg), MenuItemViewHolder.getContext(owner.owner).getString(R.string.dialog_report_abuse_title));
        } else {
            // A generic error clears both the session id and the order branch id, then reopens the
            // table as status "1" and active.
            AppPrefs.getInstance(MenuItemViewHolder.getContext(owner.owner)).setSessionId("");
            AppPrefs.getInstance(MenuItemViewHolder.getContext(owner.owner)).setOrderBranchId("");
            ToastHelper.showToastIfText(response.optString("MESSAGE"));
            if (table != null) {
                table.setStatus("1");
                table.setActive(true);
            }
        }
        // Runs after every branch, so the table is written back even when it is null or was left
        // unchanged by a dialog branch.
        AppPrefs.getInstance(MenuItemViewHolder.getContext(owner.owner)).setTable(table);
        MenuItemViewHolder adapter = owner.owner;

    }

    @Override
    public void onFailure(String error) {
        // When ResponseParser reports failure instead of a result, the session and branch ids are
        // cleared as in the generic error branch, but the table is not touched and no message is
        // shown.
        AppPrefs.getInstance(MenuItemViewHolder.getContext(owner.owner)).setSessionId("");
        AppPrefs.getInstance(MenuItemViewHolder.getContext(owner.owner)).setOrderBranchId("");
        owner.owner.hideProgress();
    }
}
