/*
 * Retrofit callback that hands a received response to ResponseParser with a new
 * FinishActivityHandler as its callback. A failed call shows the no-internet toast only when the
 * cause is an IOException.
 */
package app.callbacks;

import com.drasafen.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class ActivityRequestCallback implements Callback<ResponseBody> {

    public final MasterResponseCallback owner;

    public ActivityRequestCallback(MasterResponseCallback cb) {
        this.owner = cb;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (t instanceof IOException) {
            // The message string comes from the activity two owner links up; other throwables
            // produce no message.
            ToastHelper.showToastIfText(owner.owner.activity.getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new FinishActivityHandler(this));
    }
}
