/*
 * Receives the server's reply to the whole-cart deletion that CurrentOrderDeleteDialog sends. A
 * response is passed to ResponseParser with a CurrentOrderResponse, which finishes the work.
 */
package app.callback;

import com.drasafen.R;
import com.drasafen.fragment.FrgCurrentOrder;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class CurrentOrderCallback8 implements Callback<ResponseBody> {

    public final CurrentOrderDeleteDialog parent;

    public CurrentOrderCallback8(CurrentOrderDeleteDialog parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new CurrentOrderResponse(this));
    }

    /**
     * A transport failure closes the progress dialog. Only an IOException, which is a network
     * error, also shows the no-internet toast; other failures end without a message.
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        parent.fragment.dismissProgress();
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(parent.fragment.getHostActivity().getString(R.string.message_no_internet));
        }
    }
}
