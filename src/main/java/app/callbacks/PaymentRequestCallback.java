/*
 * Retrofit callback for the process-to-payment request started from PaymentOptionListener. It
 * reaches InvoiceActivity through listener.parent.parent.
 */
package app.callbacks;

import java.io.IOException;

import com.drasafen.R;

import app.api.ResponseParser;
import app.util.ToastHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentRequestCallback implements Callback<ResponseBody> {
    public final PaymentOptionListener listener;

    public PaymentRequestCallback(PaymentOptionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // The parsed reply is handed to an OrderStatusResponseHandler that keeps this callback.
        ResponseParser.parseResponse(response, new OrderStatusResponseHandler(this));
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        listener.parent.parent.activity.dismissProgress();
        // Only I/O failures show the no-internet toast. Other throwables just hide the progress.
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(listener.parent.parent.activity.getString(R.string.message_no_internet));
        }
    }
}
