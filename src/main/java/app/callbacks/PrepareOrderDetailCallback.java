/*
 * Retrofit callback for loading a prepared order's details. The body goes through ResponseParser
 * to OrderDetailsResponseCallback, which is handed this object and through it the activity.
 */
package app.callbacks;

import com.drasafen.PrepareOrderDetailActivity;
import com.drasafen.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class PrepareOrderDetailCallback implements Callback<ResponseBody> {
    public final PrepareOrderDetailActivity activity;
    public PrepareOrderDetailCallback(PrepareOrderDetailActivity a) { this.activity=a; }
    /**
     * A failure always closes the progress dialog, and only an IOException also shows the
     * no-internet toast.
     */
    @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.dismissProgressDialog();
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(activity.getString(R.string.message_no_internet));
        }
    }
    @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> p) {
        ResponseParser.parseResponse(p, new OrderDetailsResponseCallback(this));
    }
}
