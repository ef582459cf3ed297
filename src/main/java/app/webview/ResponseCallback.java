/*
 * Retrofit callback for the web view's request. A response is handed to ResponseParser with a
 * ParsedResponseHandler, which dismisses the dialog and picks a page; a failure dismisses the
 * progress dialog here.
 */
package app.webview;

import com.drasafen.R;
import com.drasafen.webview.FinestWebViewActivity;

import app.api.ResponseParser;
import app.util.ToastHelper;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResponseCallback implements Callback<ResponseBody> {
    public final FinestWebViewActivity activity;

    public ResponseCallback(FinestWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable error) {
        activity.dismissProgressDialogWebView();
        // Only I/O errors, such as a lost connection, show the no-internet toast; other errors
        // just close the dialog.
        if (error instanceof IOException) {
            ToastHelper.showToastIfText(activity.getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // The dialog stays up here; ParsedResponseHandler dismisses it on both its success and
        // failure paths.
        ResponseParser.parseResponse(response, new ParsedResponseHandler(this));
    }
}
