/*
 * Retrofit callback for a profile update from the profile screen; replies go to
 * ProfileUpdateFromImageParser. A failure closes the progress dialog, with a no-internet toast
 * only when the cause is an IOException.
 */
package app.callbacks;

import com.drasafen.ProfileUpdateActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class ProfileUpdateCallback3 implements Callback<ResponseBody> {

    public final ProfileUpdateActivity activity;

    public ProfileUpdateCallback3(ProfileUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.dismissProgressDialog();
        // Other failures end without a message.
        if(t instanceof IOException)
        ToastHelper.showToastIfText(activity.getString(com.drasafen.R.string.message_no_internet));
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new app.callbacks.ProfileUpdateFromImageParser(this));
    }
}
