/*
 * Retrofit callback for a request made on behalf of an ItemRowAdapter. A failure dismisses that
 * adapter's progress indicator and, for an IOException only, toasts a no-internet message. A
 * response goes to ResponseParser with a ResponseHandler that reports back through this object's
 * owner.
 */
package app.adapter;

import com.drasafen.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class ApiCallback implements Callback<ResponseBody> {
    public final ItemRowAdapter owner;

    public ApiCallback(ItemRowAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        this.owner.dismissProgress();
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(this.owner.getContext().getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new ResponseHandler(this));
    }
}
