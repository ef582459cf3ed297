/*
 * Applies the parsed profile answer to ProfileUpdateActivity, reached through the
 * ProfileUpdateCallback that created it. Any result, success or not, hides the no-internet panel
 * and shows the form. A success hands the JSON to parseGetUserProfile; any other result shows a
 * MESSAGE toast.
 */
package app.callbacks;

import android.view.View;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class ProfileResponseHandler implements ResponseParser.ResponseParserCallback {

    public final ProfileUpdateCallback parentCallback;

    public ProfileResponseHandler(ProfileUpdateCallback parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public void onResult(JSONObject response, boolean isSucess, String strResponse) {
        parentCallback.activity.rlNoInternet.setVisibility(View.GONE);
        parentCallback.activity.scrollview.setVisibility(View.VISIBLE);
        parentCallback.activity.dismissProgressDialog();
        if (isSucess) {

            try {
                // Exceptions from parsing are caught and only printed, so the form keeps whatever
                // it showed before.
                parentCallback.activity.parseGetUserProfile(response, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastHelper.showToastIfText(response.optString("MESSAGE"));
        }
    }

    @Override
    public void onFailure(String error) {
        // Unlike onResult, the scroll view's visibility is left unchanged here.
        parentCallback.activity.dismissProgressDialog();
        parentCallback.activity.rlNoInternet.setVisibility(View.VISIBLE);
    }
}
