/*
 * Handles the Retrofit reply for the chain restaurant screen. A failed call only closes the
 * activity's progress dialog. A received response goes to ResponseParser with a
 * HomepageResponseCallback, which reaches the activity through this object's activity field and
 * fills the screen.
 */
package app.callbacks;

import app.api.ResponseParser;

import com.drasafen.ChainRestaurantActivity;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChainRestaurantCallback
        implements Callback<ResponseBody> {

    public final ChainRestaurantActivity activity;

    public ChainRestaurantCallback(ChainRestaurantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ResponseBody> _null, Throwable error) {
        activity.dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<ResponseBody> _null, Response<ResponseBody> responseBody) {
        ResponseParser.ResponseParserCallback callback = new HomepageResponseCallback(this);
        ResponseParser.parseResponse(responseBody, callback);
    }

}
