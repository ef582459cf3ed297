/*
 * Receives the network reply to a clear-cart request from MenuItemViewHolder. A failure hides the
 * owner's progress indicator and shows a no-internet toast only for IOExceptions; unlike
 * AddItemCallback, it leaves the session id alone. A reply goes to ResponseParser with a
 * ClearCartResponseCallback.
 */
package app.adapter;

import com.drasafen.R;

import java.io.IOException;

import app.api.ResponseParser;
import app.util.ToastHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClearCartCallback implements Callback<ResponseBody> {
    public final MenuItemViewHolder owner;

    public ClearCartCallback(MenuItemViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable error) {
        owner.hideProgress();
        if (error instanceof IOException) {
            ToastHelper.showToastIfText(MenuItemViewHolder.getContext(owner).getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // The wrapper gets this object so the result handler can reach the owner's progress
        // indicator and context.
        ResponseParser.parseResponse(response, new ClearCartResponseCallback(this));
    }
}
