/*
 * Handles the Retrofit result of a current-order request for FrgCurrentOrder. A transport failure
 * closes the fragment's progress and, for an IOException only, shows a no-internet toast. A
 * received response goes to ResponseParser with an OrderResponseCallback that works through this
 * object's fragment.
 */
package app.callback;

import com.drasafen.R;
import com.drasafen.fragment.FrgCurrentOrder;

import java.io.IOException;

import app.api.ResponseParser;
import app.util.ToastHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CurrentOrderCallback2 implements Callback<ResponseBody> {
    /**
     * Read by OrderResponseCallback and ResetRunnable through their owner chain.
     */
    public final FrgCurrentOrder fragment;

    public CurrentOrderCallback2(FrgCurrentOrder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        fragment.dismissProgress();
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(fragment.getHostActivity().getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new OrderResponseCallback(this));
    }
}
