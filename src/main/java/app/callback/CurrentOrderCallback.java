/*
 * Receives the Retrofit result of a current-order request for FrgCurrentOrder. A delivered
 * response is handed to ResponseParser with a CurrentOrderResponseCallback that keeps this object
 * as its owner. A transport failure only dismisses the fragment's progress.
 */
package app.callback;

import com.drasafen.fragment.FrgCurrentOrder;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;

public class CurrentOrderCallback implements Callback<ResponseBody> {
    public final FrgCurrentOrder fragment;

    public CurrentOrderCallback(FrgCurrentOrder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new CurrentOrderResponseCallback(this));
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        fragment.dismissProgress();
    }
}
