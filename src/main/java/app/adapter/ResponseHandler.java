/*
 * Acts on parsed results for an ApiCallback and reaches that callback's ItemRowAdapter as
 * owner.owner. Both outcomes first dismiss the adapter's progress indicator. On a result it saves
 * the app version and clears taxes through OrderDbHelper. It then logs out when auth is required,
 * shows a restart dialog for STATUS 503 or a mobile-number dialog for 509, and otherwise toasts
 * MESSAGE.
 */
package app.adapter;

import com.drasafen.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ResponseParser;
import app.repository.OrderDbHelper;
import app.session.ImageUtils;
import app.util.ToastHelper;

public class ResponseHandler implements ResponseParser.ResponseParserCallback {
    public final ApiCallback owner;

    public ResponseHandler(ApiCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject jObj, boolean isAuthRequired, String message) {
        owner.owner.dismissProgress();
        OrderDbHelper.saveAppVersion(jObj);
        OrderDbHelper.clearTaxes();
        try {
            if (isAuthRequired) {
                OrderDbHelper.logout(false);
            } else if (jObj.optInt("STATUS") == 503) {
                ImageUtils.showRestartDialog(owner.owner.getContext(), jObj.optString("MESSAGE", owner.owner.getContext().getString(R.string.dialog_session_expire_msg)), owner.owner.getContext().getString(R.string.dialog_session_expire_title));
            } else if (jObj.optInt("STATUS") == 509) {
                ImageUtils.showMobileNumberDialog(owner.owner.getContext(), owner.owner.getContext().getString(R.string.dialog_report_abuse_msg), owner.owner.getContext().getString(R.string.dialog_report_abuse_title));
            } else {
                // getString throws when MESSAGE is absent; the catch prints the exception, so no
                // toast appears.
                ToastHelper.showToastIfText(jObj.getString("MESSAGE"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String message) {
        owner.owner.dismissProgress();
    }
}
