/*
 * Handles the parsed response for WebViewCallback's request. It always hides the web view progress
 * dialog and saves the app version, then branches on status. Success enqueues a second payment
 * request built from the stored extra. 503 and 509 show dialogs, 500 opens InvoiceActivity as a
 * fresh task, and 501 logs out and restarts HomeActivity. Any other status shows MESSAGE as a
 * toast.
 */
package app.callbacks;

import android.content.Intent;

import com.drasafen.HomeActivity;
import com.drasafen.InvoiceActivity;
import com.drasafen.R;

import org.json.JSONObject;

import app.api.ApiClient;
import app.api.ApiParams;
import app.api.ResponseParser;
import app.repository.OrderDbHelper;
import app.session.AppConfig;
import app.session.ImageUtils;
import app.util.ToastHelper;

public class WebViewPaymentCallback implements ResponseParser.ResponseParserCallback {
    public final WebViewCallback webViewCallback;

    public WebViewPaymentCallback(WebViewCallback webViewCallback) {
        this.webViewCallback = webViewCallback;
    }

    @Override
    public void onResult(JSONObject response, boolean statusOk, String message) {
        webViewCallback.activity.dismissProgressDialogWebView();

        OrderDbHelper.saveAppVersion(response);

        if (statusOk) {
            // The follow-up request puts WebViewCallback's extra into its params next to a fixed
            // label string; its outcome goes to WebPaymentCallback, which receives this object.
            ApiClient.getApiService().makeActualPaymentByMobikwik(ApiParams.buildPaymentParams("Pay With Paytm", webViewCallback.extra)).enqueue(new WebPaymentCallback(this));

        } else if (response.optInt("STATUS") == 503) {
            ImageUtils.showRestartDialog(webViewCallback.activity, response.optString("MESSAGE", webViewCallback.activity.getString(R.string.dialog_session_expire_msg)), webViewCallback.activity.getString(R.string.dialog_session_expire_title));

        } else if (response.optInt("STATUS") == 509) {

            ImageUtils.showMobileNumberDialog(webViewCallback.activity, webViewCallback.activity.getString(R.string.dialog_report_abuse_msg), webViewCallback.activity.getString(R.string.dialog_report_abuse_title));

        } else if (response.optInt("STATUS") == 500) {

            Intent intent = new Intent(webViewCallback.activity, InvoiceActivity.class);
            // is_from_order is always true on this path, while orderId is added only when RESULT
            // has the key.
            intent.putExtra("is_from_order", true);
            if (response.optJSONObject("RESULT").has("order_id")) {
                intent.putExtra("orderId", response.optJSONObject("RESULT").optString("order_id"));
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Only "0" marks the email as unverified; a missing key gives "", which counts as
            // verified and clears the text.
            if (response.optJSONObject("RESULT").optString("is_verify_email_address").equalsIgnoreCase("0")) {
                AppConfig.isEmailVerified = false;
                AppConfig.emailVerifyText = response.optJSONObject("RESULT").optString("email_verify_text");
            } else {
                AppConfig.isEmailVerified = true;
                AppConfig.emailVerifyText = "";
            }
            webViewCallback.activity.startActivity(intent);
        } else if (response.optInt("STATUS") == 501) {

            // logout(true) runs before HomeActivity starts, and the CLEAR_TASK and NEW_TASK flags
            // drop the existing task; finish() then ends this activity as well.
            OrderDbHelper.logout(true);
            Intent intent = new Intent(webViewCallback.activity, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            webViewCallback.activity.startActivity(intent);
            webViewCallback.activity.finish();
        }
        else {
            ToastHelper.showToastIfText(response.optString("MESSAGE"));
        }
    }

    @Override
    public void onFailure(String errMsg) {
        webViewCallback.activity.dismissProgressDialogWebView();

    }
}
