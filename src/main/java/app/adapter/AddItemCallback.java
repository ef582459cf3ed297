/*
 * Receives the network reply to a request that adds a menu item. A transport failure hides the
 * owner's progress indicator, blanks the stored session id and, for IOExceptions only, shows a
 * no-internet toast. Any HTTP reply goes to ResponseParser with an AddItemResponseCallback, which
 * reads this object's owner, item and position when it applies the result.
 */
package app.adapter;

import com.drasafen.R;

import java.io.IOException;

import app.api.ResponseParser;
import app.model.Post;
import app.session.AppPrefs;
import app.util.ToastHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for adding an item from MenuItemViewHolder. The item and position are carried
 * along for the row refresh.
 */
public class AddItemCallback implements Callback<ResponseBody> {
    public final MenuItemViewHolder owner;
    public final Post item;
    public final int position;

    public AddItemCallback(MenuItemViewHolder owner, Post item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable error) {
        owner.hideProgress();
        // The session id is blanked for every failure type; only the toast depends on whether the
        // error is an IOException.
        AppPrefs.getInstance(MenuItemViewHolder.getContext(owner)).setSessionId("");
        if (error instanceof IOException) {
            ToastHelper.showToastIfText(MenuItemViewHolder.getContext(owner).getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Parsing happens in ResponseParser, and the wrapper gets this object so the result
        // handler can reach the owner, item and position.
        ResponseParser.parseResponse(response, new AddItemResponseCallback(this));
    }
}
