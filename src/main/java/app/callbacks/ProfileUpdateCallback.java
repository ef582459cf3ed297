/*
 * Retrofit callback for ProfileUpdateActivity's profile request. Responses go to ResponseParser
 * with a ProfileResponseHandler that reaches the activity through this object. A transport failure
 * closes progress and shows the no-internet panel.
 */
package app.callbacks;

import android.view.View;

import com.drasafen.ProfileUpdateActivity;
import com.drasafen.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class ProfileUpdateCallback implements Callback<ResponseBody> {

    public final ProfileUpdateActivity activity;

    public ProfileUpdateCallback(ProfileUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.dismissProgressDialog();
        activity.rlNoInternet.setVisibility(View.VISIBLE);

        // The toast is added only for IOException; other throwables show the panel alone.
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(activity.getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new ProfileResponseHandler(this));
    }
}
