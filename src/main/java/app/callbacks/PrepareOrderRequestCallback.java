/*
 * Retrofit callback for the saved-order delete request. It reaches the activity through the dialog
 * listener that started the call and forwards parsed replies to PrepareOrderResponseCallback.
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

public class PrepareOrderRequestCallback implements Callback<ResponseBody> {
    public final PrepareOrderDialogListener parent;
    public PrepareOrderRequestCallback(PrepareOrderDialogListener p) { this.parent=p; }
    /**
     * Every failure closes the progress dialog, and only an IOException also shows the toast.
     */
    @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
        parent.activity.dismissProgressDialog();
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(parent.activity.getString(R.string.message_no_internet));
        }
    }
    @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> p) {
        ResponseParser.parseResponse(p, new PrepareOrderResponseCallback(this));
    }
}
