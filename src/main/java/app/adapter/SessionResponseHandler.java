/*
 * Applies a parsed session response to the stored table and the cart. On success it copies the
 * RESULT fields into the saved TableInfo, marks it active and adds the pending item at its
 * position. Status 503 shows a restart dialog and 509 a mobile number dialog. Any other failure
 * clears the session and branch ids and marks the table expired. Every result path saves the table
 * back and notifies addToCartListener.
 */
package app.adapter;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.model.TableInfo;
import app.repository.OrderDbHelper;
import app.session.AppPrefs;
import app.session.ImageUtils;
import app.util.ToastHelper;

import com.drasafen.R;

public class SessionResponseHandler implements ResponseParser.ResponseParserCallback {

    public final NetworkCallback owner;

    public SessionResponseHandler(NetworkCallback owner) {

        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject response, boolean status, String message) {

        owner.owner.dismissProgress();
        // These two database steps run before the status is checked, so they happen for failed
        // responses too.
        OrderDbHelper.saveAppVersion(response);
        OrderDbHelper.clearTaxes();
        TableInfo table = AppPrefs.getInstance(owner.owner.getContext())
                .getTable();
        if (status) {
            JSONObject result = response.optJSONObject("RESULT");
            // A missing RESULT or no stored table skips the copy, but the cart update below still
            // runs.
            if (table != null && result != null) {
                table.setPermanentTableNumber(result.optString("permanent_table_number"));
                table.setBeaconUuid(result.optString("beacon_uuid"));
                table.setBeaconMajor(result.optString("beacon_major"));
                table.setBeaconMinor(result.optString("beacon_minor"));
                table.setTableId(result.optString("table_id"));
                // Status "0" with expired false marks an active table; the error branch uses "1"
                // and true.
                table.setStatus("0");
                table.setExpired(false);
            }
            owner.owner.updateCartItem(owner.item, owner.position);
        } else if (response.optInt("STATUS") == 503) {
            // Uses the server's MESSAGE text when present, otherwise the local session-expire
            // string.
            ImageUtils.showRestartDialog(owner.owner.getContext(),
                    response.optString("MESSAGE",
                            owner.owner.getContext().getString(R.string.dialog_session_expire_msg)),
                    owner.owner.getContext()
                            .getString(R.string.dialog_session_expire_title));
        } else if (response.optInt("STATUS") == 509) {
            ImageUtils.showMobileNumberDialog(owner.owner.getContext(),
                    owner.owner.getContext().getString(R.string.dialog_report_abuse_msg),
                    owner.owner.getContext().getString(R.string.dialog_report_abuse_title));
        } else {
            AppPrefs.getInstance(owner.owner.getContext()).setSessionId("");
            AppPrefs.getInstance(owner.owner.getContext()).setOrderBranchId("");
            ToastHelper.showToastIfText(response.optString("MESSAGE"));
            if (table != null) {
                table.setStatus("1");
                table.setExpired(true);
            }
        }
        // Runs for every outcome, including 503 and 509, which leave the table unchanged; a null
        // table is passed on as is.
        AppPrefs.getInstance(owner.owner.getContext()).setTable(table);
        if (owner.owner.addToCartListener != null)
            owner.owner.addToCartListener.onAddToCart();
    }

    @Override
    public void onFailure(String error) {

        AppPrefs.getInstance(owner.owner.getContext()).setSessionId("");
        AppPrefs.getInstance(owner.owner.getContext()).setOrderBranchId("");
        owner.owner.dismissProgress();
    }
}
