/*
 * Handles the parsed reply for the phone change screen. Progress is hidden in every case. A
 * success saves the RESULT array as countries in local storage, and a failure toasts the server
 * message.
 */
package app.callbacks;

import app.api.ResponseParser;
import app.repository.OrderDbHelper;
import app.util.ToastHelper;

import org.json.JSONObject;

public class ProfileResponseParser implements ResponseParser.ResponseParserCallback {
    public final ChangePhoneCallback owner;

    public ProfileResponseParser(ChangePhoneCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject json, boolean success, String error) {
        owner.activity.dismissProgressDialog();
        if (success) {
            OrderDbHelper.saveCountries(json.optJSONArray("RESULT"));
        } else {
            ToastHelper.showToastIfText(json.optString("MESSAGE"));
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        owner.activity.dismissProgressDialog();
    }
}
