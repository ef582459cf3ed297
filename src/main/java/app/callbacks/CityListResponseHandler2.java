/*
 * Receives the parsed city list response for the activity held by a LandMarkCallback, and both
 * callbacks dismiss its progress dialog first. On success the activity parses the list, and the
 * handler shows either the list or an empty-state message. An unsuccessful result picks a dialog
 * or a toast by STATUS, and a parser failure hides the list and shows the no-internet layout.
 */
package app.callbacks;

import android.view.View;

import com.drasafen.R;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.session.ImageUtils;
import app.util.ToastHelper;

public class CityListResponseHandler2 implements ResponseParser.ResponseParserCallback {

    public final LandMarkCallback owner;

    public CityListResponseHandler2(LandMarkCallback cb) {
        this.owner = cb;
    }

    @Override
    public void onResult(JSONObject obj, boolean success, String message) {
        owner.activity.dismissProgressDialog();
        if (success) {
            owner.activity.parseGetCityList(obj);
            // The size is read after parseGetCityList, so it reflects this response; a non-empty
            // list shows search and list and hides the no-internet panel.
            if (owner.activity.landMarks.size() > 0) {
                owner.activity.etSearch.setVisibility(View.VISIBLE);
                owner.activity.llMain.setVisibility(View.VISIBLE);
                owner.activity.rlNoInternet.setVisibility(View.GONE);
                owner.activity.setCityAdapter();
                owner.activity.tvNoResultFound.setText(owner.activity.getString(R.string.message_no_result_found));
                return;
            }
            // Empty list: search and list are hidden and the no-data text is shown, while
            // rlNoInternet keeps its current visibility.
            owner.activity.etSearch.setVisibility(View.GONE);
            owner.activity.llMain.setVisibility(View.GONE);
            owner.activity.tvNoResultFound.setText(owner.activity.getString(R.string.message_no_data_founds));
        } else if (obj.optInt("STATUS") == 503) {
            // STATUS 503 shows the restart dialog with the server MESSAGE, or the local
            // session-expired text when MESSAGE is absent.
            ImageUtils.showRestartDialog(owner.activity, obj.optString("MESSAGE", owner.activity.getString(R.string.dialog_session_expire_msg)), owner.activity.getString(R.string.dialog_session_expire_title));
        } else if (obj.optInt("STATUS") == 509) {
            ImageUtils.showMobileNumberDialog(owner.activity, owner.activity.getString(R.string.dialog_report_abuse_msg), owner.activity.getString(R.string.dialog_report_abuse_title));
        } else {
            ToastHelper.showToastIfText(obj.optString("MESSAGE"));
        }
    }

    @Override
    public void onFailure(String str) {
        owner.activity.dismissProgressDialog();
        owner.activity.llMain.setVisibility(View.GONE);
        owner.activity.rlNoInternet.setVisibility(View.VISIBLE);
    }
}
