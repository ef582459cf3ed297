/*
 * Handles the parsed country-code reply. On success it stores the RESULT array through
 * OrderDbHelper and rebuilds the activity's list. Otherwise it shows the server MESSAGE. Both
 * outcomes and the failure path first close the progress dialog.
 */
package app.callbacks;

import com.drasafen.R;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api.ResponseParser;
import app.repository.OrderDbHelper;
import app.util.ToastHelper;

public class CountryCodesParser implements ResponseParser.ResponseParserCallback {
    public final CountryCodesCallback parent;

    public CountryCodesParser(CountryCodesCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(JSONObject response, boolean isSuccess, String message) {
        parent.activity.dismissProgressDialogCounty();
        if (isSuccess) {
            JSONArray countries = response.optJSONArray("RESULT");

            // The countries are saved before setAdapter is called.
            OrderDbHelper.saveCountries(countries);

            parent.activity.setAdapter();

            // After a successful load the empty-state label holds the no-result message. A failed
            // reply sets the no-data message instead.
            parent.activity.tvNoResultFound.setText(parent.activity.getString(R.string.message_no_result_found));
        } else {
            parent.activity.tvNoResultFound.setText(parent.activity.getString(R.string.message_no_data_founds));
            ToastHelper.showToastIfText(response.optString("MESSAGE"));
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        parent.activity.dismissProgressDialogCounty();
    }
}
