/*
 * Receives the network reply to an ItemRowAdapter cart update. A failure dismisses progress, shows
 * a no-internet toast for IOExceptions and clears the stored session id for every failure type. A
 * reply goes to ResponseParser with an UpdateItemResponseCallback that reads back the item and
 * position kept here.
 */
package app.adapter;

import com.drasafen.R;

import java.io.IOException;

import app.api.ResponseParser;
import app.model.Collection;
import app.session.AppPrefs;
import app.util.ToastHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateItemCallback implements Callback<ResponseBody> {
    public final ItemRowAdapter owner;
    public final Collection item;
    public final int position;

    public UpdateItemCallback(ItemRowAdapter owner, Collection item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable error) {
        owner.dismissProgress();
        if (error instanceof IOException) {
            ToastHelper.showToastIfText(owner.getContext().getString(R.string.message_no_internet));
        }
        // The session id is cleared after the toast, whatever kind of error occurred.
        AppPrefs.getInstance(owner.getContext()).setSessionId("");
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new UpdateItemResponseCallback(this));
    }
}
