/*
 * Completes the reorder after the add-to-cart request that OrderHistoryConfirmDialog sent has been
 * parsed. Every result closes the progress dialog, clears taxes, saves the app version and reads
 * the stored table, which may be null. Success fills the table from RESULT, restores the old
 * order's items and opens the review screen. A 503 or 509 reply shows a dialog, and any other
 * failure drops the session. The table, changed or not, is written back at the end.
 */
package app.callback;

import android.content.Intent;
import android.os.Bundle;

import com.drasafen.R;
import com.drasafen.ReviewOrderActivity;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.model.TableInfo;
import app.repository.OrderDbHelper;
import app.session.AnalyticsHelper;
import app.session.AppPrefs;
import app.session.ImageUtils;
import app.util.ToastHelper;
import android.support.v4.app.TaskStackBuilder;

public class ReviewOrderResponse implements ResponseParser.ResponseParserCallback {

    public final CurrentOrderItemCallback parent;

    public ReviewOrderResponse(CurrentOrderItemCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(JSONObject jsonRoot, boolean status, String message) {
        parent.parent.fragment.dismissProgress();
        OrderDbHelper.clearTaxes();
        OrderDbHelper.saveAppVersion(jsonRoot);
        // info may be null; both the success and the failure branch check it.
        TableInfo info = AppPrefs.getInstance(parent.parent.fragment.getHostActivity()).getTable();
        if (status) {
            AnalyticsHelper.trackSettings();
            // RESULT is read only inside the info check. A success reply must carry it whenever a
            // table is stored, because result is used there without a null check.
            JSONObject result = jsonRoot.optJSONObject("RESULT");
            if (info != null) {
                info.setPermanentTableNumber(result.optString("permanent_table_number"));
                info.setBeaconUuid(result.optString("beacon_uuid"));
                info.setBeaconMajor(result.optString("beacon_major"));
                info.setBeaconMinor(result.optString("beacon_minor"));
                info.setTableId(result.optString("table_id"));
                // On success the table gets status "0" and valid false. The generic failure branch
                // sets the opposite pair, "1" and true.
                info.setStatus("0");
                info.setValid(false);
            }
            // Items and the message extra are handled the same way as on the confirm dialog's path
            // that makes no request.
            OrderDbHelper.restoreSavedItems(parent.parent.order.getItems());
            Intent ordered = new Intent(parent.parent.fragment.getHostActivity(), ReviewOrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("message", parent.parent.order.getMessage());
            ordered.putExtras(bundle);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(parent.parent.fragment.getHostActivity());
            stackBuilder.addNextIntentWithParentStack(ordered);
            stackBuilder.startActivities();
        } else if (jsonRoot.optInt("STATUS") == 503) {
            // For 503 and 509 the session id and the table fields are left as they were. Only the
            // generic failure branch clears the session.
            ImageUtils.showRestartDialog(parent.parent.fragment.getHostActivity(), jsonRoot.optString("MESSAGE", parent.parent.fragment.getHostActivity().getString(R.string.dialog_session_expire_msg)), parent.parent.fragment.getHostActivity().getString(R.string.dialog_session_expire_title));
        } else if (jsonRoot.optInt("STATUS") == 509) {
            ImageUtils.showMobileNumberDialog(parent.parent.fragment.getHostActivity(), parent.parent.fragment.getHostActivity().getString(R.string.dialog_report_abuse_msg), parent.parent.fragment.getHostActivity().getString(R.string.dialog_report_abuse_title));
        } else {
            // Clearing the session id lets a later reorder on an empty order start a new session
            // again.
            AppPrefs.getInstance(parent.parent.fragment.getHostActivity()).setSessionId("");
            ToastHelper.showToastIfText(jsonRoot.optString("MESSAGE"));
            if (info != null) {
                info.setStatus("1");
                info.setValid(true);
            }
        }
        // This runs after every branch, so a null table, when none was stored, is written back as
        // null.
        AppPrefs.getInstance(parent.parent.fragment.getHostActivity()).setTable(info);
    }

    @Override
    public void onFailure(String error) {
        // A parse failure clears the new session the same way CurrentOrderItemCallback does on a
        // transport failure, and it leaves the table untouched.
        AppPrefs.getInstance(parent.parent.fragment.getHostActivity()).setSessionId("");
        parent.parent.fragment.dismissProgress();
    }
}
