/*
 * Retrofit callback for an OTP send request from the OTP screen. A parsed reply goes to
 * OtpSentCallback, and a transport failure closes the progress dialog.
 */
package app.callbacks;

import com.drasafen.OTPActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class OtpCallback implements Callback<ResponseBody> {

    public final OTPActivity activity;

    public OtpCallback(OTPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

        activity.dismissProgressDialog();
        // Only I/O errors, such as no connection, produce the no-internet toast.
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(activity.getString(com.drasafen.R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new OtpSentCallback(this));
    }
}
