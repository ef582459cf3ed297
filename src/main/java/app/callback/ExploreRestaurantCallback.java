/*
 * Callback for a server request made from the explore-restaurant screen. Each response goes to
 * ResponseParser with an ExploreRestaurantResponse, which records a device-token update on
 * success. A transport failure is ignored, with no message and no retry.
 */
package app.callback;

import com.drasafen.fragment.ExploreRestaurantFragment;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;

public class ExploreRestaurantCallback implements Callback<ResponseBody> {

    public final ExploreRestaurantFragment fragment;

    public ExploreRestaurantCallback(ExploreRestaurantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new ExploreRestaurantResponse(this));
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {}
}
