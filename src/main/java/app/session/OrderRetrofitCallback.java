/*
 * A Retrofit callback for an order request that keeps the activity and the JSON payload for
 * OrderResponseCallback, which handles the parsed replies.
 */
package app.session;

import android.support.v4.app.FragmentActivity;

import app.api.ResponseParser;
import app.util.ToastHelper;

import com.drasafen.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OrderRetrofitCallback implements Callback<ResponseBody> {

    public final JSONObject payload;
    public final FragmentActivity activity;

    public OrderRetrofitCallback(FragmentActivity activity, JSONObject payload) {
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

        SocketNotificationHandler.dismissProgressDialog();
        // Only an IOException, a network failure, shows the no-internet toast; any other failure
        // just closes the progress dialog.
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(SocketNotificationHandler.getAppContext().getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        // Dismissing the progress dialog is left to OrderResponseCallback, which does it in both
        // of its methods.
        ResponseParser.parseResponse(response, new OrderResponseCallback(this));
    }
}
