/*
 * Retrofit callback for the current-order request of FrgCurrentOrder. Responses go through
 * ResponseParser to a CurrentOrderResponseHandler that uses this callback's fragment. Transport
 * failures dismiss the progress indicator and add a no-internet toast when the cause is an
 * IOException.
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

public class CurrentOrderCallback7 implements Callback<ResponseBody> {

    public final FrgCurrentOrder fragment;

    public CurrentOrderCallback7(FrgCurrentOrder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new CurrentOrderResponseHandler(CurrentOrderCallback7.this));
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        fragment.dismissProgress();
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(fragment.getHostActivity().getString(R.string.message_no_internet));
        }
    }
}
