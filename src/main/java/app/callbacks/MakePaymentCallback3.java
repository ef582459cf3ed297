/*
 * Retrofit callback for the request whose reply fills the payment screen: each reply goes to
 * ResponseParser with a MakePaymentParseCallback that keeps this object to reach the activity.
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

public class MakePaymentCallback3 implements Callback<ResponseBody> {
    public final MakeAPaymentActivity activity;

    public MakePaymentCallback3(MakeAPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.dismissProgressDialog();
        // Only an IOException, which Retrofit uses for network trouble, earns the no-internet
        // toast; the progress dialog is closed either way.
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(this.activity.getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new MakePaymentParseCallback(this));
    }
}
