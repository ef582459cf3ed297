/*
 * Retrofit callback for an OrderHistoryItemClick. Responses go through ResponseParser to an
 * OrderHistoryResponseHandler, which reaches the fragment and the clicked position through this
 * callback's owner. Transport failures dismiss the fragment's progress and toast a no-internet
 * message when the cause is an IOException.
 */
package app.callback;

import com.drasafen.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class OrderHistoryCallback2 implements Callback<ResponseBody> {

    public final OrderHistoryItemClick owner;

    public OrderHistoryCallback2(OrderHistoryItemClick owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new OrderHistoryResponseHandler(OrderHistoryCallback2.this));
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        owner.fragment.dismissProgress();
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(owner.fragment.getHostActivity().getString(R.string.message_no_internet));
        }
    }
}
