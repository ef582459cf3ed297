/*
 * Retrofit callback for a request started through PaymentOptionListener. Responses go to
 * ResponseParser with a PaymentStatusCallback that wraps this instance. Failures close the
 * activity's progress indicator reached through parentCallback.parent.parent.activity.
 */
package app.callbacks;

import com.drasafen.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class ApiCallback implements Callback<ResponseBody> {

    public final PaymentOptionListener parentCallback;

    public ApiCallback(PaymentOptionListener parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        parentCallback.parent.parent.activity.dismissProgress();
        // Only an IOException adds the no-internet toast; any other throwable just closes progress
        // without a message.
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(parentCallback.parent.parent.activity.getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new PaymentStatusCallback(this));
    }
}
