package app.session;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.drasafen.R;

import app.api.ResponseParser;
import app.util.ToastHelper;

/**
 * Handles the companion-response call that onPositive enqueues, which sends "1" despite this
 * class's name, and hands a received response to ActivationResponseCallback.
 */
public class DeclineRequestCallback implements Callback<ResponseBody> {
    public final RequestDialogListener requestDialogListener;

    public DeclineRequestCallback(RequestDialogListener requestDialogListener) {
        this.requestDialogListener = requestDialogListener;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        SocketNotificationHandler.dismissProgressDialog();

        // Only I/O failures get the no-internet toast; any other throwable just dismisses the
        // progress dialog.
        if (throwable instanceof IOException) {
            ToastHelper.showToastIfText(requestDialogListener.context.getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new ActivationResponseCallback(this));
    }
}
