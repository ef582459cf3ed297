/*
 * Finishes the whole-cart deletion once ResponseParser has parsed the reply. Every result first
 * closes the progress dialog, saves the app version from the reply and clears the stored taxes.
 * Success marks the order as updated and calls OrderDbHelper.logout(false). Failure shows a dialog
 * or a toast chosen by the STATUS code.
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

public class CurrentOrderResponse implements ResponseParser.ResponseParserCallback {

    public final CurrentOrderCallback8 parent;

    public CurrentOrderResponse(CurrentOrderCallback8 parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(JSONObject jsonRoot, boolean status, String message) {
        parent.parent.fragment.dismissProgress();
        OrderDbHelper.saveAppVersion(jsonRoot);
        OrderDbHelper.clearTaxes();
        try {
            if (status) {
                AppState.orderUpdated = true;
                OrderDbHelper.logout(false);
            } else {
                // STATUS 503 shows the session-expired restart dialog, using the server MESSAGE
                // when there is one. STATUS 509 shows the report-abuse mobile-number dialog. Any
                // other code toasts MESSAGE.
                if (jsonRoot.optInt("STATUS") == 503) {
                    ImageUtils.showRestartDialog(parent.parent.fragment.getHostActivity(), jsonRoot.optString("MESSAGE", parent.parent.fragment.getHostActivity().getString(R.string.dialog_session_expire_msg)), parent.parent.fragment.getString(R.string.dialog_session_expire_title));
                } else if (jsonRoot.optInt("STATUS") == 509) {
                    ImageUtils.showMobileNumberDialog(parent.parent.fragment.getHostActivity(), parent.parent.fragment.getHostActivity().getString(R.string.dialog_report_abuse_msg), parent.parent.fragment.getString(R.string.dialog_report_abuse_title));
                } else
                    ToastHelper.showToastIfText(jsonRoot.getString("MESSAGE"));
            }
        } catch (JSONException je) {
            // Only getString can throw here, when MESSAGE is missing. The trace is printed and no
            // toast appears.
            je.printStackTrace();
        }
    }

    @Override
    public void onFailure(String error) {
        parent.parent.fragment.dismissProgress();
    }
}
