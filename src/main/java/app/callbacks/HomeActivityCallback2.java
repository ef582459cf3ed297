/*
 * Retrofit callback for a HomeActivity request. Responses go to ResponseParser with a
 * HomeResponseHandler, which reads this callback's activity back. A failed call shows the
 * no-internet toast only when the throwable is an IOException.
 */
package app.callbacks;

import com.drasafen.HomeActivity;
import com.drasafen.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class HomeActivityCallback2 implements Callback<ResponseBody> {

    public final HomeActivity activity;

    public HomeActivityCallback2(HomeActivity act) {
        this.activity = act;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(activity.getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new HomeResponseHandler(this));
    }
}
