/*
 * Applies the parsed cart reply that ItemDetailFailureCallback receives. Every reply first records
 * the app version and clears stored taxes. A success then copies table and beacon identifiers into
 * the saved TableInfo, marks it valid and calls addToCart. A 503 cancels the activity's Realm
 * transaction and offers a restart, and a 509 asks for a mobile number. Any other error clears the
 * session id and marks the table invalid. The TableInfo, changed or not, is written back to
 * AppPrefs at the end of every path.
 */
package app.callbacks;

import com.drasafen.R;

import org.json.JSONObject;

import app.api.ResponseParser.ResponseParserCallback;
import app.repository.OrderDbHelper;
import app.model.TableInfo;
import app.util.ToastHelper;
import app.session.AppPrefs;
import app.session.ImageUtils;

public class ItemDetailCartCallback implements ResponseParserCallback
{
    public final ItemDetailFailureCallback parent;

    public ItemDetailCartCallback(ItemDetailFailureCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public void onResult(JSONObject response, boolean success, String error)
    {
        parent.activity.dismissProgressDialog();
        // These two steps run before the success check, so they take effect on error replies too.
        OrderDbHelper.saveAppVersion(response);
        OrderDbHelper.clearTaxes();

        AppPrefs prefs = AppPrefs.getInstance(parent.activity);
        // Table info may be null; both the success and the error branch check it.
        TableInfo tableInfo = prefs.getTable();

        if(success)
        {
            JSONObject result = response.optJSONObject("RESULT");
            if(tableInfo != null)
            {
                tableInfo.setPermanentTableNumber(result.optString("permanent_table_number"));
                tableInfo.setBeaconUuid(result.optString("beacon_uuid"));
                tableInfo.setBeaconMajor(result.optString("beacon_major"));
                tableInfo.setBeaconMinor(result.optString("beacon_minor"));
                tableInfo.setTableId(result.optString("table_id"));
                // Both the string flag "0" and the boolean false are set, so either form reads as
                // a valid table.
                tableInfo.setTableInvalidFlag("0");
                tableInfo.setTableInvalid(false);
            }
            parent.activity.addToCart();
        }
        else if(response.optInt("STATUS") == 503)
        {
            // cancelTransaction needs the Realm to be in a transaction. Here it rolls that
            // transaction back before the restart dialog is shown.
            parent.activity.realm.cancelTransaction();
            ImageUtils.showRestartDialog(parent.activity,
                    response.optString("MESSAGE", parent.activity.getString(R.string.dialog_session_expire_msg)),
                    parent.activity.getString(R.string.dialog_session_expire_title));
        }
        else if(response.optInt("STATUS") == 509)
        {
            ImageUtils.showMobileNumberDialog(parent.activity,
                    parent.activity.getString(R.string.dialog_report_abuse_msg),
                    parent.activity.getString(R.string.dialog_report_abuse_title));
        }
        else
        {
            // Only this branch drops the session id; the 503 and 509 branches keep it.
            AppPrefs.getInstance(parent.activity).setSessionId("");
            ToastHelper.showToastIfText(response.optString("MESSAGE"));

            if(tableInfo != null)
            {
                tableInfo.setTableInvalidFlag("1");
                tableInfo.setTableInvalid(true);
            }
        }
        // Runs on every path; when no table was stored, null is passed back to setTable.
        AppPrefs.getInstance(parent.activity).setTable(tableInfo);
    }

    @Override
    public void onFailure(String error)
    {
        // Clears both the session id and the order branch id, as
        // ItemDetailFailureCallback.onFailure does, but leaves the stored table untouched.
        AppPrefs.getInstance(parent.activity).setSessionId("");
        AppPrefs.getInstance(parent.activity).setOrderBranchId("");
        parent.activity.dismissProgressDialog();
    }
}
