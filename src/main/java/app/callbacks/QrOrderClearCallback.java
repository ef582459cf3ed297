/*
 * Runs after the payment call. On any parsed reply, success or not, it closes the dialog and wipes
 * the selected branch, the order, its details and other stored data. It also clears the table and
 * session id, resets the QR flags and sends the user to scan a code.
 */
package app.callbacks;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.repository.OrderDbHelper;
import app.session.AppPrefs;
import app.session.SharedPrefs;

public class QrOrderClearCallback implements ResponseParser.ResponseParserCallback {

    public final MakePaymentCallback2 parent;

    public QrOrderClearCallback(MakePaymentCallback2 parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(JSONObject json, boolean isSuccess, String message) {

        parent.activity.dismissProgressDialog();
        OrderDbHelper.clearSelectedBranch();
        OrderDbHelper.clearOrderAndDetailsIfAny();
        OrderDbHelper.clearAllData("");

        AppPrefs.getInstance(parent.activity).clearTable();
        AppPrefs.getInstance(parent.activity).setSessionId("");
        SharedPrefs.putBoolean("PREF_IS_QR_CODE_ORDER", false);
        SharedPrefs.putString("PREF_QR_CODE", "");
        parent.activity.redirectToScanORCode();
    }

    @Override
    public void onFailure(String error) {
        // A parse failure only closes the dialog, so the order data is kept.
        parent.activity.dismissProgressDialog();
    }
}
