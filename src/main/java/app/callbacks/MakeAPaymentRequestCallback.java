/*
 * Retrofit callback for the payment request. ResponseParser parses the body and passes it to
 * MakeAPaymentResponseCallback, which reaches the activity through this object's field.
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

public class MakeAPaymentRequestCallback implements Callback<ResponseBody> {
    public final MakeAPaymentActivity activity;
    public MakeAPaymentRequestCallback(MakeAPaymentActivity a) { this.activity=a; }
    /**
     * The progress dialog closes on any failure, and only an IOException adds a toast.
     */
    @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.dismissProgressDialog();
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(activity.getString(R.string.message_no_internet));
        }
    }
    @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> p) {
        ResponseParser.parseResponse(p, new MakeAPaymentResponseCallback(this));
    }
}
