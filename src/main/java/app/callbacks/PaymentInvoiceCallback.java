/*
 * Retrofit callback for the follow-up payment call started by the bypass response handler. A
 * failure dismisses progress and opens the invoice directly. A response is parsed into an
 * InvoiceRedirectHandler, which also ends on the invoice.
 */
package app.callbacks;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;

public class PaymentInvoiceCallback implements Callback<ResponseBody> {

    public final PaytmBypassResponseHandler owner;

    public PaymentInvoiceCallback(PaytmBypassResponseHandler h) {
        this.owner = h;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        owner.owner.activity.dismissProgressDialog();
        owner.owner.activity.gotoInvoiceActivity(owner.owner.extra);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new InvoiceRedirectHandler(this));
    }
}
