/*
 * A Retrofit callback for a request started from an Intent. It holds the activity and the Intent
 * whose data extra IntentResponseCallback parses later.
 */
package app.session;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import app.api.AppState;
import app.api.ResponseParser;
import app.util.ToastHelper;

import com.drasafen.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ScanRetrofitCallback implements Callback<ResponseBody> {

    public final Intent intent;
    public final FragmentActivity activity;

    public ScanRetrofitCallback(FragmentActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

        // The shared in-progress flag is cleared first, so a new request can start after a network
        // failure.
        AppState.requestInProgress = false;

        SocketNotificationHandler.dismissProgressDialog();
        // Only an IOException shows the no-internet toast; any other throwable just closes the
        // progress dialog.
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(SocketNotificationHandler.getAppContext().getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        // For received replies, parsing, resetting the flag and dismissing the dialog are left to
        // IntentResponseCallback.
        ResponseParser.parseResponse(response, new IntentResponseCallback(this));
    }
}
