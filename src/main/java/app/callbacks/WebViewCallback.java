/*
 * Retrofit callback for a WebViewActivity request carrying an extra string, which
 * WebViewPaymentCallback later puts into the payment parameters. Responses are parsed into that
 * callback. Failures hide the web view's progress dialog and show the no-internet toast only when
 * the cause is an IOException.
 */
package app.callbacks;

import com.drasafen.R;
import com.drasafen.WebViewActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class WebViewCallback implements Callback<ResponseBody> {

    public final WebViewActivity activity;
    public final String extra;

    public WebViewCallback(WebViewActivity activity, String extra) {
        this.activity = activity;
        this.extra = extra;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.dismissProgressDialogWebView();
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(activity.getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new WebViewPaymentCallback(this));
    }
}
