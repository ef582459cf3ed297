/*
 * Retrofit callback for a request MenuItemAdapter makes for one Post at a given position. On a
 * failed call it dismisses the progress, clears the stored session id and shows the no-internet
 * toast only for an IOException. A response goes to ResponseParser with a SessionResponseHandler,
 * which reads back this callback's adapter, item and position.
 */
package app.adapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import com.drasafen.R;

import app.api.ResponseParser;
import app.model.Post;
import app.session.AppPrefs;
import app.util.ToastHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NetworkCallback implements Callback<ResponseBody> {

    public final MenuItemAdapter owner;
    public final Post item;
    public final int position;

    /**
     * Constructor.
     */
    public NetworkCallback(MenuItemAdapter owner, Post item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

        owner.dismissProgress();
        // The session id is cleared for every failure type, not only for network errors.
        AppPrefs.getInstance(owner.getContext()).setSessionId("");
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(owner.getContext().getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        ResponseParser.parseResponse(response, new SessionResponseHandler(this));
    }
}
