/*
 * Retrofit callback for a payment-screen request made with an OrderLine. A response goes to
 * ResponseParser with an OrderPlacementCallback that is given this object. A failure only closes
 * the progress dialog, and adds a no-internet toast when the cause is an IOException.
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
import app.model.OrderLine;
import app.util.ToastHelper;

public class MakePaymentCallback5 implements Callback<ResponseBody> {
    public final OrderLine order;
    public final MakeAPaymentActivity activity;

    public MakePaymentCallback5(MakeAPaymentActivity c, OrderLine d) {
        this.activity = c;
        this.order = d;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable th) {
        this.activity.dismissProgressDialog();
        if (th instanceof IOException) {
            ToastHelper.showToastIfText(this.activity.getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new OrderPlacementCallback(this));
    }
}
