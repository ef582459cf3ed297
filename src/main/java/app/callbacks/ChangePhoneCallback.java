/*
 * Retrofit callback for the phone change request made from ChangePhoneNoActivity. A transport
 * failure just closes the progress dialog. Any HTTP response goes to ResponseParser with a
 * ProfileResponseParser that holds this callback, so it can reach the activity.
 */
package app.callbacks;

import com.drasafen.ChangePhoneNoActivity;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;

public class ChangePhoneCallback implements Callback<ResponseBody> {

    /**
     * Shared with the parser that receives the reply; it is reached through this field.
     */
    public final ChangePhoneNoActivity activity;

    public ChangePhoneCallback(ChangePhoneNoActivity activity) {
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
                new ProfileResponseParser(this)
        );
    }
}
