/*
 * Receives the network reply to a MoreRestaurantActivity request. A failure dismisses the
 * activity's progress dialog and shows a no-internet toast only for IOExceptions. A reply goes to
 * ResponseParser with a SeatLayoutParser that is given this callback, so it can reach the activity
 * and the stored Product.
 */
package app.callbacks;

import com.drasafen.MoreRestaurantActivity;
import com.drasafen.R;

import java.io.IOException;

import app.api.ResponseParser;
import app.model.Product;
import app.util.ToastHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoreRestaurantCallback implements Callback<ResponseBody> {
    public final MoreRestaurantActivity activity;
    /**
     * This class does not read the field itself; it is kept for the SeatLayoutParser built in
     * onResponse.
     */
    public final Product listener;

    public MoreRestaurantCallback(MoreRestaurantActivity activity, Product listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable error) {
        activity.dismissProgressDialog();
        if (error instanceof IOException) {
            ToastHelper.showToastIfText(activity.getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new SeatLayoutParser(this));
    }
}
