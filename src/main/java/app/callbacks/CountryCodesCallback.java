/*
 * Retrofit callback for the country-code request. Any HTTP response goes to ResponseParser with a
 * CountryCodesParser, which holds this callback so it can reach the activity. A transport failure
 * instead closes the county progress dialog here.
 */
package app.callbacks;

import com.drasafen.CountryCodeActivity;
import com.drasafen.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class CountryCodesCallback implements Callback<ResponseBody> {
    public final CountryCodeActivity activity;

    public CountryCodesCallback(CountryCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new CountryCodesParser(CountryCodesCallback.this));
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.dismissProgressDialogCounty();
        // Only I/O failures show the no-internet toast. Any other throwable just closes the dialog
        // silently.
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(activity.getString(R.string.message_no_internet));
        }
    }
}
