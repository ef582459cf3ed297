/*
 * Retrofit callback for a payment request. It passes the parsed body to
 * PlaceOrderResponseCallback, which is given this object and through it reaches the activity and
 * message.
 */
package app.callbacks;

import com.drasafen.MakeAPaymentActivity;
import com.drasafen.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class MakeAPaymentCallback implements Callback<ResponseBody> {
    public final MakeAPaymentActivity activity;
    public final String message;
    public MakeAPaymentCallback(MakeAPaymentActivity a, String m) { this.activity=a; this.message=m; }
    @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.dismissProgressDialog();
        // Every failure closes the progress dialog, and only an IOException adds the no-internet
        // toast.
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(activity.getString(R.string.message_no_internet));
        }
    }
    @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> p) {
        ResponseParser.parseResponse(p, new PlaceOrderResponseCallback(this));
    }
}
