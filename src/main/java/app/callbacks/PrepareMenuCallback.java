/*
 * Retrofit callback for the PrepareMenuActivity menu request. Responses go to ResponseParser with
 * a MenuResponseHandler, which decides when progress is dismissed.
 */
package app.callbacks;

import com.drasafen.PrepareMenuActivity;
import com.drasafen.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class PrepareMenuCallback implements Callback<ResponseBody> {

    public final PrepareMenuActivity activity;

    public PrepareMenuCallback(PrepareMenuActivity act) {
        this.activity = act;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Progress is dismissed for every failure, but the no-internet toast appears only for an
        // IOException.
        activity.dismissProgress();
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(activity.getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new MenuResponseHandler(this));
    }
}
