/*
 * Retrofit callback for a home-screen request: a reply is handed to ResponseParser, which reports
 * to a TableSelectionResponseCallback that reaches the activity through this object. A failure
 * closes the progress dialog.
 */
package app.callbacks;

import com.drasafen.HomeActivity;
import com.drasafen.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class HomeRequestCallback implements Callback<ResponseBody> {

    public final HomeActivity activity;

    public HomeRequestCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.dismissProgressDialog();
        // Only I/O errors, such as no network, get the no-internet toast; other failures close the
        // dialog silently.
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(activity.getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new TableSelectionResponseCallback(this));
    }
}
