/*
 * Retrofit callback for a WebViewActivity request. A failure closes the web view progress dialog
 * and, for an IOException, shows the no-internet toast. A response goes to ResponseParser with a
 * PaymentResponseCallback, which reads activity and showRetry from this object.
 */
package app.callbacks;

import app.api.ResponseParser;
import app.util.ToastHelper;

import com.drasafen.R;
import com.drasafen.WebViewActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebViewCallback3
        implements Callback<ResponseBody> {

    public final WebViewActivity activity;
    /**
     * Read by PaymentResponseCallback to decide whether a retry dialog follows the reply.
     */
    public final boolean showRetry;

    public WebViewCallback3(WebViewActivity activity, boolean showRetry) {
        this.activity = activity;
        this.showRetry = showRetry;
    }

    @Override
    public void onFailure(Call<ResponseBody> _null, Throwable error) {
        activity.dismissProgressDialogWebView();
        if (error instanceof IOException) {
            ToastHelper.showToastIfText(activity.getString(R.string.message_no_internet));
        }

    }

    @Override
    public void onResponse(Call<ResponseBody> _null, Response<ResponseBody> responseBody) {
        ResponseParser.ResponseParserCallback callback = new PaymentResponseCallback(this);
        ResponseParser.parseResponse(responseBody, callback);
    }

}
