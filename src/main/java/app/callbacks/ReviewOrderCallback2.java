/*
 * Parses the order-confirm reply and reaches the activity and order through parent.parent. Every
 * onResult first closes the progress dialog, stores the app version and clears taxes, and ends by
 * passing the table to setTable. Success fills in the table's ids, restores the order's items and
 * opens ReviewOrderActivity. STATUS 503 and 509 show dialogs, and any other failure clears the
 * session id and marks the table failed.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drasafen.R;
import com.drasafen.ReviewOrderActivity;

import org.json.JSONObject;

import android.support.v4.app.TaskStackBuilder;

import app.api.ResponseParser;
import app.model.TableInfo;
import app.repository.OrderDbHelper;
import app.session.AnalyticsHelper;
import app.session.AppPrefs;
import app.session.ImageUtils;
import app.util.ToastHelper;

public class ReviewOrderCallback2 implements ResponseParser.ResponseParserCallback {
    public final ReviewOrderRetrofitCallback parent;

    public ReviewOrderCallback2(ReviewOrderRetrofitCallback c) {
        this.parent = c;
    }

    @Override
    public void onResult(JSONObject response, boolean success, String errorMessage) {
        parent.parent.activity.dismissProgressDialog();
        OrderDbHelper.saveAppVersion(response);
        OrderDbHelper.clearTaxes();
        // The table may be null; both the success and failure paths check it before updating it.
        TableInfo table = AppPrefs.getInstance(parent.parent.activity).getTable();
        if (success) {
            AnalyticsHelper.trackCoupons();
            JSONObject result = response.optJSONObject("RESULT");
            if (table != null) {
                table.setPermanentTableNumber(result.optString("permanent_table_number"));
                table.setBeaconUuid(result.optString("beacon_uuid"));
                table.setBeaconMajor(result.optString("beacon_major"));
                table.setBeaconMinor(result.optString("beacon_minor"));
                table.setTableId(result.optString("table_id"));
                // Success sets order status "0" and clears the failed flag; the generic failure
                // branch below sets "1" and true.
                table.setOrderStatus("0");
                table.setOrderFailed(false);
            }
            // The order's items are restored before navigation, so they are in place when
            // ReviewOrderActivity starts.
            OrderDbHelper.restoreSavedItems(parent.parent.order.getItems());

            Intent i = new Intent(parent.parent.activity, ReviewOrderActivity.class);
            Bundle b = new Bundle();
            b.putString("message", parent.parent.order.getMessage());
            i.putExtras(b);
            // The intent goes through a TaskStackBuilder on the activity to start ReviewOrderActivity.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create((Context) parent.parent.activity);
            stackBuilder.addNextIntentWithParentStack(i);
            stackBuilder.startActivities();
        } else if (response.optInt("STATUS") == 503) {
            ImageUtils.showRestartDialog(parent.parent.activity, response.optString("MESSAGE", parent.parent.activity.getString(R.string.dialog_session_expire_msg)), parent.parent.activity.getString(R.string.dialog_session_expire_title));
        } else if (response.optInt("STATUS") == 509) {
            ImageUtils.showMobileNumberDialog(parent.parent.activity, parent.parent.activity.getString(R.string.dialog_report_abuse_msg), parent.parent.activity.getString(R.string.dialog_report_abuse_title));
        } else {
            AppPrefs.getInstance(parent.parent.activity).setSessionId("");
            ToastHelper.showToastIfText(response.optString("MESSAGE"));
            if (table != null) {
                table.setOrderStatus("1");
                table.setOrderFailed(true);
            }
        }
        // Runs after every branch of onResult and passes the table even when it is null.
        AppPrefs.getInstance(parent.parent.activity).setTable(table);
    }

    @Override
    public void onFailure(String errorMessage) {
        // A parse failure clears the session id but does not touch the stored table.
        AppPrefs.getInstance(parent.parent.activity).setSessionId("");
        parent.parent.activity.dismissProgressDialog();
    }
}
