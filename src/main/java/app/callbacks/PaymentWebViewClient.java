/*
 * Intercepts navigation in WebViewActivity's WebView. A URL carrying one of three marker words is
 * handled in the app: one marker closes the activity, one opens a share chooser built from query
 * parameters, and one reads payment parameters and calls a payment method on the activity. Every
 * other URL is loaded in the same view. The start and finish of the page equal to the activity's
 * loadUrl show and hide its progress dialog, and that finish also loads a pending secondaryUrl
 * once.
 */
package app.callbacks;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drasafen.R;
import com.drasafen.WebViewActivity;

import app.session.AppPrefs;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class PaymentWebViewClient extends WebViewClient {

    public final WebViewActivity webActivity;

    public PaymentWebViewClient(WebViewActivity webActivity) {
        super();
        this.webActivity = webActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The markers are substring checks tested in order, so a URL containing several of them
        // takes the first branch that matches.
        if (url.contains("DrasafenHome")) {
            webActivity.finish();
        } else if (url.contains("DrasafenShare")) {
            String givenUrl = null;
            try {
                // Shield '&' and '+' from query parsing; restored after reading the parameters
                givenUrl = URLDecoder.decode(url, "UTF-8");
                // URLDecoder.decode has already turned each raw '+' into a space, so only pluses
                // sent as %2B reach the plus replace. The placeholders keep getQueryParameter from
                // splitting on "&amp;" or decoding '+' as a space; for example, "Fish &amp; Chips"
                // is read back as "Fish & Chips".
                givenUrl = givenUrl.replace("&amp;", "and_symbol");
                givenUrl = givenUrl.replace("+", "plus_symbol");
                Uri u = Uri.parse(givenUrl);
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                String text = u.getQueryParameter("text").replace("and_symbol", "&").replace("plus_symbol", "+");
                share.putExtra(Intent.EXTRA_TEXT, text);
                String title = u.getQueryParameter("title").replace("and_symbol", "&");
                String subject = u.getQueryParameter("subject").replace("and_symbol", "&").replace("plus_symbol", "+");
                share.putExtra(Intent.EXTRA_SUBJECT, subject);
                share.setType("text/plain");
                // The title heads the chooser, and the text and subject are shared as plain text.
                webActivity.startActivity(Intent.createChooser(share, title));
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
        } else if (url.contains("DrasafenPayment")) {
            String givenUrl = null;
            try {
                givenUrl = URLDecoder.decode(url, "UTF-8");
                givenUrl = givenUrl.replace("&amp;", "and_symbol");
                givenUrl = givenUrl.replace("+", "plus_symbol");
                Uri u = Uri.parse(givenUrl);
                // Mode, name and order id are stored on the activity so the payment methods and
                // later steps can read them. The other parameters stay local.
                webActivity.paymentMode = u.getQueryParameter("payment_mode");
                webActivity.paymentName = u.getQueryParameter("payment_name");
                webActivity.paymentOrderId =  u.getQueryParameter("order_id");
                String masterPaymentApiId = u.getQueryParameter("master_payment_api_id");
                String merchantId = u.getQueryParameter("merchant_id");
                String finalAmount = u.getQueryParameter("amount");
                String paytmChecksum = u.getQueryParameter("paytm_checksum");
                if (paytmChecksum != null) {
                    // URLDecoder.decode turned raw '+' signs into spaces, so spaces in the
                    // checksum are put back as '+'.
                    paytmChecksum = paytmChecksum.replace(" ", "+");
                }
                // The amount is saved in AppPrefs before dispatch so the payment flow can read it
                // later.
                AppPrefs.getInstance(webActivity).setFinalAmount(finalAmount);
                //paytm
                if(masterPaymentApiId.equalsIgnoreCase("1")) {
                    // Dispatch depends on master_payment_api_id. "1" and "24" call the same method
                    // with a last flag of false or true, "2" passes the merchant id to a second
                    // method, and "4" and "8" call a third method with true or false. Any other id
                    // does nothing, and any exception is caught below and only logged.
                    webActivity.makePaymentPaytm(webActivity.paymentOrderId, webActivity.paymentMode, paytmChecksum, false);
                }
                //mobiqwik
                else if(masterPaymentApiId.equalsIgnoreCase("2")){
                    webActivity.makePaymentMobikwik(webActivity.paymentOrderId, merchantId);
                }
                else if(masterPaymentApiId.equalsIgnoreCase("4")){
                    webActivity.makePaymentPayU( webActivity.paymentOrderId, true, merchantId);
                }
                else if(masterPaymentApiId.equalsIgnoreCase("8")){
                    webActivity.makePaymentPayU( webActivity.paymentOrderId, false, merchantId);
                }
                else if(masterPaymentApiId.equalsIgnoreCase("24")){
                    webActivity.makePaymentPaytm(webActivity.paymentOrderId, webActivity.paymentMode, paytmChecksum, true);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } else {
            // Returning true after loadUrl keeps every navigation in this WebView and out of other
            // apps.
            view.loadUrl(url);
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Only the page equal to loadUrl, compared case-insensitively, drives the dialog. Pages
        // reached through links do not.
        if(url.equalsIgnoreCase(webActivity.loadUrl)) {
            webActivity.dismissProgressDialogWebView();
            if (webActivity.secondaryUrl != null && !webActivity.secondaryUrl.equalsIgnoreCase("")) {
                // secondaryUrl is emptied right after it is loaded, so it is loaded only once even
                // if loadUrl finishes again.
                webActivity.webView.loadUrl(webActivity.secondaryUrl);
                webActivity.secondaryUrl = "";
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if(url.equalsIgnoreCase(webActivity.loadUrl)) {
            webActivity.showProgressDialogWebView(webActivity.getString(R.string.message_progress));
        }
    }
}
