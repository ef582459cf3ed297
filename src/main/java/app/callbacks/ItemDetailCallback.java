/*
 * Retrofit callback for a request from the item detail screen; responses are parsed by
 * FavoriteResponseParser. A transport failure closes the progress dialog and toasts no-internet
 * for I/O errors.
 */
package app.callbacks;

import com.drasafen.ItemDetailActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class ItemDetailCallback implements Callback<ResponseBody> {

    public final ItemDetailActivity activity;

    public ItemDetailCallback(ItemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.dismissProgressDialog();
        // Non-I/O failures give the user no message.
        if(t instanceof IOException)
        ToastHelper.showToastIfText(activity.getString(com.drasafen.R.string.message_no_internet));
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new FavoriteResponseParser(this));
    }
}
