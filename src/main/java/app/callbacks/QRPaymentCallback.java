/*
 * Retrofit callback for a request made from the QR code payment screen: a received reply goes to
 * ResponseParser with a QRPaymentParseCallback wrapping this object, and a failed call closes the
 * progress dialog.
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

public class QRPaymentCallback implements Callback<ResponseBody> {
    public final QRCodePaymentActivity activity;

    public QRPaymentCallback(QRCodePaymentActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.dismissProgressDialog();
        // The no-internet toast is shown only for an IOException; any other throwable leaves just
        // the dismissed dialog.
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(activity.getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new QRPaymentParseCallback(this));
    }
}
