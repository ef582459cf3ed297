/*
 * Receives the reply to the add-to-cart request that OrderHistoryConfirmDialog sends when it
 * reorders into a new session. Responses go to ReviewOrderResponse. A transport failure hides the
 * progress dialog and toasts only on IOException.
 */
package app.callback;

import com.drasafen.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.session.AppPrefs;
import app.util.ToastHelper;

public class CurrentOrderItemCallback implements Callback<ResponseBody> {

    public final OrderHistoryConfirmDialog parent;

    public CurrentOrderItemCallback(OrderHistoryConfirmDialog parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new ReviewOrderResponse(this));
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        parent.fragment.dismissProgress();
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(parent.fragment.getHostActivity().getString(R.string.message_no_internet));
        }
        // Clearing the session id undoes createSessionId in the confirm dialog. A retry on an
        // empty local order then takes the new-session path again.
        AppPrefs.getInstance(parent.fragment.getHostActivity()).setSessionId("");
    }
}
