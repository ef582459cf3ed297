/*
 * Retrofit callback for the session reference-removal request sent by TableRequestDialogListener.
 * Network errors hide that listener's footer progress and toast no-internet text only for
 * IOException. Replies go through ResponseParser to ConfirmedOrdersResponseHandler, which reaches
 * the view through this chain of parent fields.
 */
package app.util;

import app.api.ResponseParser;

import com.drasafen.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfirmedOrdersCallback implements Callback<ResponseBody> {
    public final TableRequestDialogListener parent;

    public ConfirmedOrdersCallback(TableRequestDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        parent.view.dismissProgress();
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(parent.view.getContext().getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new ConfirmedOrdersResponseHandler(this));
    }
}
