/*
 * Retrofit callback for the invoice/payment-status request. It passes any HTTP response to
 * ResponseParser with a PaymentResultParser, which can later open the payment status dialog. A
 * transport failure closes the activity's progress indicator.
 */
package app.callbacks;

import com.drasafen.InvoiceActivity;
import com.drasafen.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class InvoiceRequestCallback implements Callback<ResponseBody> {
    public final InvoiceActivity activity;

    public InvoiceRequestCallback(InvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new PaymentResultParser(this));
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.dismissProgress();
        // Only I/O failures show the no-internet toast. Other throwables just hide the progress.
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(activity.getString(R.string.message_no_internet));
        }
    }
}
