/*
 * Retrofit callback for WebViewActivity's banner request. Responses are parsed by ResponseParser
 * and handled by WebBannerResponseCallback, which reaches the activity through webActivity.
 */
package app.callbacks;

import com.drasafen.R;
import com.drasafen.WebViewActivity;

import app.api.ResponseParser;
import app.util.ToastHelper;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebViewCallback2 implements Callback<ResponseBody> {

    public final WebViewActivity webActivity;

    public WebViewCallback2(WebViewActivity webViewActivity) {
        webActivity = webViewActivity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new WebBannerResponseCallback(this));
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // The web progress dialog is closed on any failure, and only an IOException adds the
        // no-internet toast.
        webActivity.dismissProgressDialogWebView();
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(webActivity.getString(R.string.message_no_internet));
        }
    }
}
