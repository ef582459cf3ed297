/*
 * Retrofit callback created from a PlaceOrderResponseCallback; owner.owner gives access to the
 * activity and message. A response is parsed into RatingNavigationCallback. A network failure
 * closes the progress dialog and still opens the rating screen, with empty token and counter
 * texts.
 */
package app.callbacks;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;

public class RatingRetryCallback implements Callback<ResponseBody> {

    public final PlaceOrderResponseCallback owner;

    public RatingRetryCallback(PlaceOrderResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        owner.owner.activity.dismissProgressDialog();

        owner.owner.activity.gotoRatingActivity(owner.owner.message,"","","");
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new RatingNavigationCallback(this));
    }
}
