/*
 * Retrofit callback for FrgCurrentOrder. A response is passed to ResponseParser with a
 * CurrentOrderParseCallback. A failure dismisses the progress indicator.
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

public class CurrentOrderCallback5 implements Callback<ResponseBody> {
    public final FrgCurrentOrder fragment;

    public CurrentOrderCallback5(FrgCurrentOrder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Progress is dismissed for every failure type, before the IOException check.
        fragment.dismissProgress();

        // Only IOException failures produce the no-internet toast.
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(fragment.getHostActivity().getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new CurrentOrderParseCallback(this));
    }
}
