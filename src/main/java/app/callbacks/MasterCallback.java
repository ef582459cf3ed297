/*
 * Retrofit callback for MasterActivity's request. Responses go to ResponseParser with a
 * MasterResponseCallback that reaches the activity through this object. A failure closes the
 * progress dialog and adds the no-internet toast only when the cause is an IOException.
 */
package app.callbacks;

import com.drasafen.MasterActivity;
import com.drasafen.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class MasterCallback implements Callback<ResponseBody> {
    public final MasterActivity activity;

    public MasterCallback(MasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

        activity.dismissProgressDialog();

        if (t instanceof IOException) {
            ToastHelper.showToastIfText(activity.getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new MasterResponseCallback(this));
    }
}
