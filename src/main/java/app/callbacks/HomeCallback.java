/*
 * Retrofit callback for a home-screen request. Whatever its HTTP status, each response is passed
 * to ResponseParser along with a HomeResponseCallback that keeps a link back to this object.
 */
package app.callbacks;

import com.drasafen.HomeActivity;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;

public class HomeCallback implements Callback<ResponseBody> {
    public final HomeActivity activity;

    public HomeCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new HomeResponseCallback(this));
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
    }
}
