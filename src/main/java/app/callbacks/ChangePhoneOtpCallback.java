/*
 * Retrofit callback for the OTP request on ChangePhoneNoActivity. A reply is parsed by
 * ResponseParser and handed to an OtpResultCallback, which reaches the activity through this
 * object's activity field. A transport failure closes the progress dialog.
 */
package app.callbacks;

import com.drasafen.ChangePhoneNoActivity;
import com.drasafen.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class ChangePhoneOtpCallback implements Callback<ResponseBody> {

    public final ChangePhoneNoActivity activity;

    public ChangePhoneOtpCallback(ChangePhoneNoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

        activity.dismissProgressDialog();

        // Retrofit reports network and I/O trouble as IOException. Only those failures show the
        // no-internet toast; any other throwable just closes the dialog.
        if (t instanceof IOException) {

            ToastHelper.showToastIfText(
                    activity.getString(R.string.message_no_internet)
            );
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call,
                           Response<ResponseBody> response) {

        ResponseParser.parseResponse(
                response,
                new OtpResultCallback(this)
        );
    }
}
