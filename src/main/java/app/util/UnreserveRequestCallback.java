/*
 * Retrofit callback for the unreserve request, holding the footer view directly. On a transport
 * failure it hides the progress, and it toasts the no-internet text only for I/O errors. Any HTTP
 * response goes to ResponseParser with an UnreserveResponseHandler2.
 */
package app.util;

import com.drasafen.R;
import com.drasafen.custom.NewMenuFooterView;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;

public class UnreserveRequestCallback implements Callback<ResponseBody> {

    public final NewMenuFooterView view;

    public UnreserveRequestCallback(NewMenuFooterView view) {
        this.view = view;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        view.dismissProgress();
        if (t instanceof IOException)
            ToastHelper.showToastIfText(view.getContext().getString(R.string.message_no_internet));
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new UnreserveResponseHandler2(this));
    }
}
