/*
 * Retrofit callback for the QR screen's payment request. It carries the chosen payment option so
 * that PaymentResponseHandler, which gets the parsed reply, can pick the gateway. A failure closes
 * the progress dialog and shows the no-internet toast for I/O errors.
 */
package app.callbacks;

import com.drasafen.QRCodePaymentActivity;
import com.drasafen.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.model.OrderLine;
import app.util.ToastHelper;

public class QrPaymentRequestCallback implements Callback<ResponseBody> {
    public final QRCodePaymentActivity activity;

    /**
     * Its size code selects the gateway, and its category, image and name are passed on to that
     * gateway's call.
     */
    public final OrderLine payment;

    public QrPaymentRequestCallback(QRCodePaymentActivity activity, OrderLine payment) {
        this.activity = activity;
        this.payment = payment;

    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.dismissProgressDialog();
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(activity.getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new PaymentResponseHandler(this));
    }
}
