/*
 * Retrofit callback for the OTP request. It passes any HTTP response to ResponseParser with an
 * OtpResponseParser. On a transport failure it closes the progress dialog.
 */
package app.callbacks;

import com.drasafen.OTPActivity;
import com.drasafen.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class OtpRequestCallback implements Callback<ResponseBody> {
    public final OTPActivity activity;

    public OtpRequestCallback(OTPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new OtpResponseParser(OtpRequestCallback.this));
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.dismissProgressDialog();
        // Only I/O failures show the no-internet toast. Other throwables just close the dialog.
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(activity.getString(R.string.message_no_internet));
        }
    }
}
