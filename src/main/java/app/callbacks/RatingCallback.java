/*
 * Receives the reply to the rating request from RatingActivity. A response goes to ResponseParser
 * with a RatingResponseCallback that reaches the activity through this object.
 */
package app.callbacks;

import com.drasafen.RatingActivity;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;

public class RatingCallback implements Callback<ResponseBody> {

    public final RatingActivity ratingActivity;

    public RatingCallback(RatingActivity ratingActivity) {
        this.ratingActivity = ratingActivity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new RatingResponseCallback(this));
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // A transport failure only closes the dialog. No toast is shown, even for IOException.
        ratingActivity.dismissProgressDialog();
    }
}
