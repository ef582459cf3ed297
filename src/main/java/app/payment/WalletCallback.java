/*
 * Retrofit callback for the wallet failure report sent by WalletRequest. A transport failure calls
 * onComplete with the request's retry flag and cancelable false. An IOException also shows the
 * no-internet toast, using the request's context. A received response is parsed, and the result
 * goes to WalletParserCallback.
 */
package app.payment;

import com.drasafen.R;

import app.api.ResponseParser;
import app.util.ToastHelper;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletCallback implements Callback<ResponseBody> {

    public final WalletRequest request;

    public WalletCallback(WalletRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (WalletRequest.getListener(request) != null)
            WalletRequest.getListener(request).onComplete(WalletRequest.isRetryable(request), false);

        if (t instanceof IOException) {
            ToastHelper.showToastIfText(WalletRequest.getContext(request).getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new WalletParserCallback(this));
    }
}
