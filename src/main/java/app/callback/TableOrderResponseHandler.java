/*
 * Finishes a table order after its reply is parsed. The stored table from AppPrefs is updated from
 * the reply and written back. On success the cart is refilled with the validated order's items,
 * and ReviewOrderActivity opens with the order's message. Status 503 and 509 open dialogs, and any
 * other failure clears the session id and marks the table active again.
 */
package app.callback;

import android.content.Intent;
import android.os.Bundle;

import com.drasafen.R;
import com.drasafen.ReviewOrderActivity;
import com.drasafen.fragment.NewMenuFragment;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.model.TableInfo;
import app.repository.OrderDbHelper;
import app.session.AppPrefs;
import app.session.ImageUtils;
import app.util.ToastHelper;

public class TableOrderResponseHandler implements ResponseParser.ResponseParserCallback {

    public final MenuOrderCallback callback;

    public TableOrderResponseHandler(MenuOrderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(JSONObject response, boolean success, String errorMessage) {
        callback.fragment.dismissProgressDialog();
        // Saving the app version and clearing taxes happen for every parsed reply, before the
        // outcome is checked.
        OrderDbHelper.saveAppVersion(response);
        OrderDbHelper.clearTaxes();
        // table may be null. Each update below is guarded, and the null value is still written
        // back at the end.
        TableInfo table = AppPrefs.getInstance(callback.fragment.getHostActivity()).getTable();
        if (success) {
            JSONObject result = response.optJSONObject("RESULT");
            if (table != null) {
                // Success sets the table to status "0" and inactive, while a plain failure sets
                // "1" and active. The 503 and 509 paths leave the table's fields unchanged.
                table.setPermanentTableNumber(result.optString("permanent_table_number"));
                table.setBeaconUuid(result.optString("beacon_uuid"));
                table.setBeaconMajor(result.optString("beacon_major"));
                table.setBeaconMinor(result.optString("beacon_minor"));
                table.setTableId(result.optString("table_id"));
                table.setStatus("0");
                table.setActive(false);
            }
            // The valid order's items are put in the cart before the review screen opens.
            OrderDbHelper.restoreSavedItems(callback.order.getItems());
            Intent reviewOrderActivity = new Intent(callback.fragment.getHostActivity(), ReviewOrderActivity.class);
            Bundle bundle = new Bundle();
            // Only the order's message goes in the bundle; its items are restored by the call
            // above rather than carried in the intent.
            bundle.putString("message", callback.order.getMessage());
            reviewOrderActivity.putExtras(bundle);
            callback.fragment.startActivity(reviewOrderActivity);
        } else if (response.optInt("STATUS") == 503) {
            ImageUtils.showRestartDialog(callback.fragment.getHostActivity(), response.optString("MESSAGE", callback.fragment.getHostActivity().getString(R.string.dialog_session_expire_msg)), callback.fragment.getString(R.string.dialog_session_expire_title));
        } else if (response.optInt("STATUS") == 509) {
            ImageUtils.showMobileNumberDialog(callback.fragment.getHostActivity(), callback.fragment.getHostActivity().getString(R.string.dialog_report_abuse_msg), callback.fragment.getString(R.string.dialog_report_abuse_title));
        } else {
            AppPrefs.getInstance(callback.fragment.getHostActivity()).setSessionId("");
            ToastHelper.showToastIfText(response.optString("MESSAGE"));
            if (table != null) {
                table.setStatus("1");
                table.setActive(true);
            }
        }
        // Runs on every path, so the table read above is saved even when it is unchanged.
        AppPrefs.getInstance(callback.fragment.getHostActivity()).setTable(table);
    }

    /**
     * A parse or transport failure clears the session id but leaves the stored table untouched.
     */
    @Override
    public void onFailure(String failureMessage) {
        AppPrefs.getInstance(callback.fragment.getHostActivity()).setSessionId("");
        callback.fragment.dismissProgressDialog();
    }
}
