/*
 * Handles the parsed reply for FrgCurrentOrder. Progress is dismissed and the app version saved
 * first, for every result. Success clears AppState.isOrderPlaced, calls
 * OrderDbHelper.logout(false) and exits the order flow. Failures map STATUS 503 and 509 to dialogs
 * and anything else to a MESSAGE toast.
 */
package app.callback;

import com.drasafen.R;
import com.drasafen.fragment.FrgCurrentOrder;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.AppState;
import app.api.ResponseParser;
import app.repository.OrderDbHelper;
import app.session.ImageUtils;
import app.util.ToastHelper;

public class CurrentOrderParseCallback implements ResponseParser.ResponseParserCallback {
    public final CurrentOrderCallback5 owner;

    public CurrentOrderParseCallback(CurrentOrderCallback5 owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject jsonObject, boolean success, String message) {
        owner.fragment.dismissProgress();
        OrderDbHelper.saveAppVersion(jsonObject);

        try {
            // The placed-order flag is cleared before the logout and the exit from the order flow.
            if (success) {
                AppState.isOrderPlaced = false;
                OrderDbHelper.logout(false);
                owner.fragment.exitOrderFlow();
            } else if (jsonObject.optInt("STATUS") == 503) {
                ImageUtils.showRestartDialog(owner.fragment.getHostActivity(), jsonObject.optString("MESSAGE", owner.fragment.getHostActivity().getString(R.string.dialog_session_expire_msg)), owner.fragment.getHostActivity().getString(R.string.dialog_session_expire_title));
            } else if (jsonObject.optInt("STATUS") == 509) {
                ImageUtils.showMobileNumberDialog(owner.fragment.getHostActivity(), owner.fragment.getHostActivity().getString(R.string.dialog_report_abuse_msg), owner.fragment.getHostActivity().getString(R.string.dialog_report_abuse_title));
            } else {
                // getString throws JSONException when MESSAGE is missing. The catch below only
                // prints the stack trace, so no toast appears in that case.
                ToastHelper.showToastIfText(jsonObject.getString("MESSAGE"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A parse-level failure only dismisses progress and shows nothing else.
     */
    @Override
    public void onFailure(String msg) {
        owner.fragment.dismissProgress();
    }
}
