/*
 * Handles the parsed reply to MobileNumberCallback's request by resetting the ordering session and
 * returning home. onResult runs the same reset whatever isSuccess is. It wipes the selected
 * branch, order data, stored table, session id and QR-order preferences, hides the keyboard and
 * subtitle, and then calls goToHomeActivity(true).
 */
package app.callbacks;

import android.view.View;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.repository.OrderDbHelper;
import app.session.AppPrefs;
import app.session.SharedPrefs;

public class QrOrderCallback implements ResponseParser.ResponseParserCallback {

    public final MobileNumberCallback owner;

    public QrOrderCallback(MobileNumberCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject response, boolean isSuccess, String message) {

        owner.mobileActivity.dismissProgressDialog();
        // All local state is cleared before navigation, so the home screen starts with no branch,
        // order or QR code.
        OrderDbHelper.clearSelectedBranch();
        OrderDbHelper.clearOrderAndDetailsIfAny();
        OrderDbHelper.clearAllData("");
        AppPrefs.getInstance(owner.mobileActivity).clearTable();
        AppPrefs.getInstance(owner.mobileActivity).setSessionId("");
        SharedPrefs.putBoolean("PREF_IS_QR_CODE_ORDER", false);
        SharedPrefs.putString("PREF_QR_CODE", "");
        owner.mobileActivity.hideKeyboard();
        owner.mobileActivity.tvSubTitle.setVisibility(View.GONE);
        owner.mobileActivity.goToHomeActivity(true);
    }

    @Override
    public void onFailure(String error) {
        // A parse failure leaves the stored data untouched and only shows the fail state.
        owner.mobileActivity.dismissProgressDialog();
        owner.mobileActivity.showCurrentOrderFail();
    }
}
