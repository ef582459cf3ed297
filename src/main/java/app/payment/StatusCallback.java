/*
 * Retrofit callback for the payment call made when useOrderApi is false. A transport failure sends
 * onResponse(orderId, null) to the listener. Any HTTP response is handed to ResponseParser with a
 * StatusParserCallback, which forwards the result.
 */
package app.payment;

import app.api.ResponseParser;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatusCallback implements Callback<ResponseBody> {

    public final PaymentRequest request;

    public StatusCallback(PaymentRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (PaymentRequest.getListener(request) != null)
            PaymentRequest.getListener(request).onResponse(PaymentRequest.getOrderId(request), null);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new StatusParserCallback(this));
    }
}
