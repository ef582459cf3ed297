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
 * Handles the companion-response call that onNegative enqueues, which sends "0" despite this
 * class's name.
 */
public class AcceptRequestCallback implements Callback<ResponseBody> {
    public final RequestDialogListener requestDialogListener;

    public AcceptRequestCallback(RequestDialogListener requestDialogListener) {
        this.requestDialogListener = requestDialogListener;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        SocketNotificationHandler.dismissProgressDialog();

        // Only I/O failures show the no-internet toast; the progress dialog is dismissed for every
        // failure.
        if (throwable instanceof IOException) {
            ToastHelper.showToastIfText(requestDialogListener.context.getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // A received response of any HTTP status goes to the parser, which then closes the
        // progress dialog.
        ResponseParser.parseResponse(response, new RequestParserCallback(this));
    }
}
