/*
 * Retrofit callback for a QRCodePaymentActivity request that carries an extra string. It passes
 * the parsed response to the handler built from this object. On failure it closes the progress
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

public class QRCodePaymentCallback3 implements Callback<ResponseBody> {

    public final QRCodePaymentActivity activity;
    /**
     * Stored only to be read later: the handler created in onResponse receives this object and can
     * reach extra and activity through it.
     */
    public final String extra;

    public QRCodePaymentCallback3(QRCodePaymentActivity activity, String extra) {
        this.activity = activity;
        this.extra = extra;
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
        ResponseParser.parseResponse(response, new PaytmBypassResponseHandler(this));
    }

}
