/*
 * Retrofit callback for the order detail request made for PaytmCallback's order. On failure it
 * hides progress and opens the rating screen with empty token texts. Any response is parsed by
 * RatingResponseParser.
 */
package app.callbacks;

import app.api.ResponseParser;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderDetailCallback implements Callback<ResponseBody> {
    public final PaytmCallback owner;

    public OrderDetailCallback(PaytmCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        owner.activity.dismissProgressDialog();
        owner.activity.gotoRatingActivity(owner.orderId, "", "", "");
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new RatingResponseParser(this));
    }
}
