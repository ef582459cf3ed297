/*
 * Retrofit callback for the OTP request on the mobile number screen. A reply goes through
 * ResponseParser to OtpResponseCallback, which reaches the activity through this object.
 */
package app.callbacks;

import com.drasafen.MobileNumberActivity;
import com.drasafen.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class MobileNumberOtpCallback implements Callback<ResponseBody> {
    public final MobileNumberActivity activity;
    public MobileNumberOtpCallback(MobileNumberActivity a) { this.activity=a; }
    /**
     * Any failure closes the progress dialog, and only an IOException adds the no-internet toast.
     */
    @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.dismissProgressDialog();
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(activity.getString(R.string.message_no_internet));
        }
    }
    @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> p) {
        ResponseParser.parseResponse(p, new OtpResponseCallback(this));
    }
}
