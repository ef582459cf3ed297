/*
 * Retrofit callback for the make-a-payment request: the reply goes through ResponseParser to a
 * RatingOrderCallback that reaches the activity through this object. A failure closes the progress
 * dialog.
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

public class MakePaymentRequestCallback implements Callback<ResponseBody> {
    public final MakeAPaymentActivity activity;

    public MakePaymentRequestCallback(MakeAPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.dismissProgressDialog();
        // Only I/O errors show the no-internet toast.
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(activity.getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new RatingOrderCallback(this));
    }
}
