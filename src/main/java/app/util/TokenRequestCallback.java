/*
 * Retrofit callback for the order request sent by RequestDialogButtonListener. On a transport
 * failure it hides the progress, and it toasts the no-internet text only for I/O errors. Any HTTP
 * response goes to ResponseParser with a TokenResponseHandler, which stores and shows the
 * reference.
 */
package app.util;

import com.drasafen.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;

public class TokenRequestCallback implements Callback<ResponseBody> {

    public final RequestDialogButtonListener owner;

    public TokenRequestCallback(RequestDialogButtonListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        owner.owner.view.dismissProgress();
        if (t instanceof IOException)
            ToastHelper.showToastIfText(owner.owner.view.getContext().getString(R.string.message_no_internet));
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new TokenResponseHandler(this));
    }
}
