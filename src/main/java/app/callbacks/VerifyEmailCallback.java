/*
 * Retrofit callback for the email verification request of ProfileUpdateActivity. Any HTTP response
 * is parsed by ResponseParser and handed to a VerifyEmailResponseParser holding this object. A
 * transport failure just closes the progress dialog, with no message.
 */
package app.callbacks;

import com.drasafen.ProfileUpdateActivity;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;

public class VerifyEmailCallback implements Callback<ResponseBody> {

    public final ProfileUpdateActivity activity;

    public VerifyEmailCallback(ProfileUpdateActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

        activity.dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<ResponseBody> call,
                           Response<ResponseBody> response) {

        ResponseParser.parseResponse(
                response,
                new VerifyEmailResponseParser(this)
        );
    }
}
