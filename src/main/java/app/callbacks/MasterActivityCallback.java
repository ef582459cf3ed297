/*
 * Handles the reply to a network call started from MasterActivity. A received response goes to
 * ResponseParser, and its parsed outcome is handled by a HomeRedirectCallback that reaches the
 * activity through this object.
 */
package app.callbacks;

import com.drasafen.MasterActivity;
import com.drasafen.R;

import app.api.ResponseParser;
import app.util.ToastHelper;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MasterActivityCallback implements Callback<ResponseBody> {
    public final MasterActivity activity;

    public MasterActivityCallback(MasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new HomeRedirectCallback(this));
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Only an IOException, which Retrofit reports for network problems, raises the no-internet
        // toast. Any other throwable is ignored here.
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(activity.getString(R.string.message_no_internet));
        }
    }
}
