/*
 * Network callback for the order-confirm request started from ConfirmOrderDialogListener.
 * ReviewOrderCallback2 reaches that listener through the parent field. A failed call closes the
 * progress dialog and clears the session id, and shows the no-internet toast only for IOException.
 * Every received response, whatever its HTTP status, goes to ResponseParser.
 */
package app.callbacks;

import com.drasafen.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.session.AppPrefs;
import app.util.ToastHelper;

/**
 * Retrofit callback that defers responses to {@link ReviewOrderCallback2}, which opens
 * ReviewOrderActivity on success; on failure it clears the session id.
 */
public class ReviewOrderRetrofitCallback implements Callback<ResponseBody> {
    public final ConfirmOrderDialogListener parent;

    public ReviewOrderRetrofitCallback(ConfirmOrderDialogListener c) {
        this.parent = c;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        parent.activity.dismissProgressDialog();
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(parent.activity.getString(R.string.message_no_internet));
        }
        AppPrefs.getInstance(parent.activity).setSessionId("");
    }

    @Override
    public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new ReviewOrderCallback2(this));
    }
}
