/*
 * Handles the reset response for QRCodeCallback. Whether statusOk is true or false, it closes the
 * progress dialog and clears the selected branch, order data, table, session id and QR prefs, then
 * calls redirectToScanORCode. A parser failure only closes the dialog.
 */
package app.callbacks;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.repository.OrderDbHelper;
import app.session.AppPrefs;
import app.session.SharedPrefs;

public class QrCodeResetCallback implements ResponseParser.ResponseParserCallback {

    public final QRCodeCallback owner;

    public QrCodeResetCallback(QRCodeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject response, boolean statusOk, String message) {
        owner.activity.dismissProgressDialog();

        OrderDbHelper.clearSelectedBranch();
        // The clearing steps run before the redirect, so the scan screen starts with no branch,
        // order, table or session left over.
        OrderDbHelper.clearOrderAndDetailsIfAny();
        OrderDbHelper.clearAllData("");
        AppPrefs.getInstance(owner.activity).clearTable();
        AppPrefs.getInstance(owner.activity).setSessionId("");
        SharedPrefs.putBoolean("PREF_IS_QR_CODE_ORDER", false);
        SharedPrefs.putString("PREF_QR_CODE", "");
        owner.activity.redirectToScanORCode();
    }

    @Override
    public void onFailure(String errMsg) {
        owner.activity.dismissProgressDialog();
    }
}
