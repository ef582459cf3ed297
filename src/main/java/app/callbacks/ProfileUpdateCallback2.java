/*
 * Retrofit callback for a profile update. It passes any HTTP response to ResponseParser with a
 * ProfileUpdateParser. On a transport failure it closes the progress dialog.
 */
package app.callbacks;

import com.drasafen.ProfileUpdateActivity;
import com.drasafen.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class ProfileUpdateCallback2 implements Callback<ResponseBody> {
    public final ProfileUpdateActivity activity;

    public ProfileUpdateCallback2(ProfileUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new ProfileUpdateParser(ProfileUpdateCallback2.this));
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
