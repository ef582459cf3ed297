/*
 * Retrofit callback for a call made by a MenuItemAdapter. A failure ends the adapter's progress
 * display and shows a toast when the connection is lost. A response goes to ResponseParser with a
 * ResponseHandler2, which ends the progress itself.
 */
package app.adapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import com.drasafen.R;

import app.api.ResponseParser;
import app.util.ToastHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResponseCallback implements Callback<ResponseBody> {

    public final MenuItemAdapter owner;

    public ResponseCallback(MenuItemAdapter owner) {

        this.owner = owner;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        this.owner.dismissProgress();
        // Only an IOException counts as lost connectivity; other errors just close the progress.
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(this.owner.getContext().getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new ResponseHandler2(this));
    }
}
