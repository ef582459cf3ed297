/*
 * Turns the parsed city list answer into screen state on CityListActivity. On success the activity
 * parses the JSON into its cities list, and that count decides between showing the search box,
 * list and adapter or an empty-data message. A failed result is routed by STATUS to a restart
 * dialog, a mobile number dialog or a MESSAGE toast. onFailure shows the no-internet panel.
 */
package app.callbacks;

import android.view.View;

import com.drasafen.R;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.util.ToastHelper;
import app.session.ImageUtils;

public class CityListResponseHandler implements ResponseParser.ResponseParserCallback {

    public final CityListCallback cityListCallback;

    public CityListResponseHandler(CityListCallback cityListCallback) {
        this.cityListCallback = cityListCallback;
    }

    @Override
    public void onResult(JSONObject response, boolean isSucess, String strResponse) {
        cityListCallback.activity.dismissProgressDialog();
        if (isSucess) {
            // parseGetCityList must fill activity.cities before the size check below reads it.
            cityListCallback.activity.parseGetCityList(response);

            if (cityListCallback.activity.cities.size() > 0) {
                cityListCallback.activity.etSearch.setVisibility(View.VISIBLE);
                cityListCallback.activity.llMain.setVisibility(View.VISIBLE);
                cityListCallback.activity.rlNoInternet.setVisibility(View.GONE);
                cityListCallback.activity.setCityAdapter();
                // Sets the general no-result text even when cities exist; the empty branch below
                // uses the no-data message instead.
                cityListCallback.activity.tvNoResultFound.setText(cityListCallback.activity.getString(R.string.message_no_result_found));

            } else {
                // With zero cities the search box and list are hidden, while rlNoInternet keeps
                // whatever visibility it had.
                cityListCallback.activity.etSearch.setVisibility(View.GONE);
                cityListCallback.activity.llMain.setVisibility(View.GONE);
                cityListCallback.activity.tvNoResultFound.setText(cityListCallback.activity.getString(R.string.message_no_data_founds));

            }
        } else {
            // optInt returns 0 when STATUS is missing or not numeric, so such answers fall through
            // to the MESSAGE toast.
            if (response.optInt("STATUS") == 503) {
                // The server's MESSAGE is preferred; the session-expire string is used only when
                // MESSAGE is absent.
                ImageUtils.showRestartDialog(cityListCallback.activity, response.optString("MESSAGE",
                        cityListCallback.activity.getString(R.string.dialog_session_expire_msg)), cityListCallback.activity.getString(R.string.dialog_session_expire_title));
            } else if (response.optInt("STATUS") == 509) {
                ImageUtils.showMobileNumberDialog(cityListCallback.activity, cityListCallback.activity.getString(R.string.dialog_report_abuse_msg), cityListCallback.activity.getString(R.string.dialog_report_abuse_title));
            } else {
                // A missing MESSAGE yields an empty string from optString.
                ToastHelper.showToastIfText(response.optString("MESSAGE"));
            }
        }
    }

    @Override
    public void onFailure(String error) {
        // Mirrors the transport-failure path in CityListCallback: close progress, hide the list,
        // show the no-internet panel.
        cityListCallback.activity.dismissProgressDialog();
        cityListCallback.activity.llMain.setVisibility(View.GONE);
        cityListCallback.activity.rlNoInternet.setVisibility(View.VISIBLE);
    }


}
