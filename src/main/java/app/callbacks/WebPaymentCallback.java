/*
 * Retrofit callback for the web-view payment flow. A failed call dismisses the web-view progress
 * and opens the invoice with the extra two owner links up and true. A response is parsed into a
 * WebPaymentHandler.
 */
package app.callbacks;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;

public class WebPaymentCallback implements Callback<ResponseBody> {

    public final WebViewPaymentCallback owner;

    public WebPaymentCallback(WebViewPaymentCallback cb) {
        this.owner = cb;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        owner.webViewCallback.activity.dismissProgressDialogWebView();
        owner.webViewCallback.activity.gotoInvoiceActivity(owner.webViewCallback.extra, true);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new WebPaymentHandler(this));
    }
}
