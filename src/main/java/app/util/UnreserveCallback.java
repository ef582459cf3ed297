/*
 * Retrofit callback for the unreserve request. On failure it hides the footer progress and shows
 * the no-internet toast only for an IOException. Every HTTP response goes through ResponseParser
 * to an UnreserveResponseHandler built from this callback.
 */
package app.util;

import com.drasafen.R;
import com.drasafen.custom.NewMenuFooterView;

import java.io.IOException;

import app.api.ResponseParser;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UnreserveCallback implements Callback<ResponseBody> {

    public final NewMenuFooterView view;

    public UnreserveCallback(NewMenuFooterView base) {
        this.view = base;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        view.dismissProgress();
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(view.getContext().getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new UnreserveResponseHandler(this));
    }
}
