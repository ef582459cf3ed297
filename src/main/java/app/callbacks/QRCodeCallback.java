/*
 * Retrofit callback for a QRCodePaymentActivity request. It passes the parsed response to
 * QrCodeResetCallback, which resets the stored QR order state. On failure it closes the progress
 * dialog and shows the no-internet toast only when the cause is an IOException.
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
import app.util.ToastHelper;

public class QRCodeCallback implements Callback<ResponseBody> {

    public final QRCodePaymentActivity activity;

    public QRCodeCallback(QRCodePaymentActivity activity) {
        this.activity = activity;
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
        ResponseParser.parseResponse(response, new QrCodeResetCallback(this));
    }
}
