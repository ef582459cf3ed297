/*
 * Retrofit callback for the cart delete sent when the last item is removed. It is created by
 * ItemRemoveDialogListener, reaches the item detail screen through it, and passes responses to
 * SessionResponseCallback.
 */
package app.callbacks;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class ItemRemoveCallback implements Callback<ResponseBody> {

    public final ItemRemoveDialogListener parent;

    public ItemRemoveCallback(ItemRemoveDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

        parent.activity.dismissProgressDialog();
        // Only I/O failures get the no-internet toast; the dialog closes on any failure.
        if(t instanceof IOException) {
            ToastHelper.showToastIfText(parent.activity.getString(com.drasafen.R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new SessionResponseCallback(this));
    }
}
