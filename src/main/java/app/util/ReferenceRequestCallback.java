/*
 * Retrofit callback for the reference check. On a transport failure it hides the progress, and it
 * toasts the no-internet text only for I/O errors. Any HTTP response goes to ResponseParser with a
 * ReferenceResponseHandler, which decides the next screen.
 */
package app.util;

import com.drasafen.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;

public class ReferenceRequestCallback implements Callback<ResponseBody> {

    public final MoreOptionsListener owner;

    public ReferenceRequestCallback(MoreOptionsListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        owner.view.dismissProgress();
        if (t instanceof IOException)
            ToastHelper.showToastIfText(owner.view.getContext().getString(R.string.message_no_internet));
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new ReferenceResponseHandler(this));
    }
}
