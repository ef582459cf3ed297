/*
 * Retrofit callback for a chain-restaurant request made for one Product. A response goes to
 * ResponseParser with a SeatingLayoutCallback built around this object, which reads its activity
 * and product back. A failure only closes the progress dialog, and adds the no-internet toast only
 * when the cause is an IOException.
 */
package app.callbacks;

import com.drasafen.ChainRestaurantActivity;
import com.drasafen.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.model.Product;
import app.util.ToastHelper;

public class ChainRestaurantCallback2 implements Callback<ResponseBody> {
    public final Product data;
    public final ChainRestaurantActivity activity;

    public ChainRestaurantCallback2(ChainRestaurantActivity c, Product d) {
        this.activity = c;
        this.data = d;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.dismissProgressDialog();
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(activity.getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new SeatingLayoutCallback(this));
    }
}
