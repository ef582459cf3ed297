/*
 * Receives the result of the verify-email request sent from ExploreRestaurantFragment. A transport
 * failure only dismisses the progress dialog of the host, which must be a HomeActivity. Any HTTP
 * response goes to ResponseParser with a VerifyEmailResponseCallback, which reaches the fragment
 * through this object.
 */
package app.callback;

import com.drasafen.HomeActivity;
import com.drasafen.fragment.ExploreRestaurantFragment;

import app.api.ResponseParser;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * retrofit2.Callback for the verify-email request.
 */
public class VerifyEmailRequestCallback implements Callback<ResponseBody> {

    public final ExploreRestaurantFragment fragment;

    public VerifyEmailRequestCallback(ExploreRestaurantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        ((HomeActivity) fragment.getHostActivity()).dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new VerifyEmailResponseCallback(this));
    }
}
