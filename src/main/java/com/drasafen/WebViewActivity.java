/*
 * Hosts a WebView that shows fixed info pages or an intent-supplied URL, and runs checkout
 * payments through several wallet and gateway helpers. onCreate wires the views and then either
 * starts a checkout request or loads a page chosen by the "flag" extra. Payment results come back
 * through listeners and onActivityResult, and gotoInvoiceActivity reports the outcome to the page
 * by calling a JavaScript function. The PayU path first posts the payment params to a server for
 * hashes on a background task and then starts the SDK screen with request code 100. Shared fields
 * such as paymentMode, paymentOrderId and isPaymentSuccess carry state between these steps.
 */
package com.drasafen;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.Indexable;
import com.google.firebase.appindexing.builders.Actions;
import com.payu.india.Model.PaymentParams;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.PayuHashes;
import com.payu.payuui.Activity.PayUBaseActivity;

import app.callbacks.WebViewCallback;
import app.api.ApiClient;
import app.api.ApiParams;
import app.callbacks.WebViewCloseListener;
import app.util.ToastHelper;
import app.callbacks.WebViewBackListener;
import app.callbacks.PaymentWebViewClient;
import app.callbacks.WebViewCallback2;
import app.callbacks.WebViewProgressRunnable;
import app.callbacks.WebViewPaymentCallback2;
import app.payment.MobikwikPayment;
import app.payment.PayUPayment;
import app.payment.PaytmPayment;
import app.payment.PaymentData;
import app.callbacks.WebViewCallback3;
import app.session.AppLogger;
import app.session.NetworkChecker;
import app.api.AppState;
import app.session.AppPrefs;
import app.callbacks.WebViewPaymentCallback3;
import app.callbacks.WebViewInvoiceCallback;
import com.app.util.AnalyticsWebInterface;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends MasterActivity {
    /**
     * Loaded by redirectURL and also the target of callJavaScript, so it must be initialised by
     * initViews before either runs.
     */
    public WebView webView;
    public String paymentMode;
    public String paymentName;
    public ProgressDialog pDialog;
    public String loadUrl;
    /**
     * These code lists are filled once in initViews and handed to every Paytm or Mobikwik request
     * built afterwards.
     */
    public ArrayList<String> paytmSuccessCodes;
    public ArrayList<String> paytmCancelCodes;
    public ArrayList<String> mobikwikSuccessCodes;
    public ArrayList<String> mobikwikCancelCodes;
    /**
     * Kept in a field so onActivityResult can pass the returned intent to the same instance that
     * started the payment.
     */
    public MobikwikPayment mobikwikPayment;
    /**
     * Compared against the request code in onActivityResult to route results to mobikwikPayment.
     */
    public final int MOBIKWIK_REQ_CODE = 10001;
    public String paymentOrderId;
    public String secondaryUrl;
    /**
     * isPaymentSuccess is set by gotoInvoiceActivity and read by onBackPressed; mShowDialog is set
     * by paytmFailCall and cleared by onResume once the dialog is shown.
     */
    public boolean isPaymentSuccess, mShowDialog, isNetBanking;

    /**
     * payuConfig and mPaymentParams are put into the launch intent by launchSdkUI, so they must be
     * set before the hash task finishes.
     */
    public PayuConfig payuConfig;
    public PaymentParams mPaymentParams;
    public PayUPayment payUPayment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // The PayU library instance is bound to this activity before any payment helper can run.
        com.payu.india.Payu.Payu.setInstance(this);

        setClassName(this.getLocalClassName());

        // initViews must run before prepareView, which configures and loads the webView field that
        // initViews assigns.
        initViews();
        prepareView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Shows the progress dialog once after returning from a failed payment, and only when the
        // network is up; the flag is cleared first so later resumes do not show it again.
        if (mShowDialog && NetworkChecker.isNetworkAvailable()) {
            mShowDialog = false;
            showProgressDialogWebView(getString(R.string.message_progress));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Indexing and the view action happen only when the intent carries a "url" extra, and each
        // start here is matched by an end in onStop.
        indexRecipe();
        if (getIntent().getStringExtra("url") != null) {
            FirebaseUserActions.getInstance().start(getRecipeViewAction());
        }
    }

    @Override
    public void onStop() {
        if (getIntent().getStringExtra("url") != null) {
            FirebaseUserActions.getInstance().end(getRecipeViewAction());
        }
        super.onStop();
    }

    /**
     * Builds a new view Action from the "url" extra on every call; it returns null when there is
     * no URL, which is why callers check the extra first.
     */
    private Action getRecipeViewAction() {
        if (getIntent().getStringExtra("url") != null) {
            return Actions.newView("My Banner Title", getIntent().getStringExtra("url"));
        }
        return null;
    }

    /**
     * Pushes an Indexable for the intent URL to the Firebase app index, using that URL as both the
     * page and the image address.
     */
    private void indexRecipe() {
        if (getIntent().getStringExtra("url") != null) {
            Indexable banner = new Indexable.Builder()
                    .setName("My Banner")
                    .setUrl(getIntent().getStringExtra("url"))
                    .setImage(getIntent().getStringExtra("url"))
                    .setDescription("My banner Description")
                    .build();
            FirebaseAppIndex.getInstance().update(banner);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void prepareView() {
        // With no network nothing is configured or loaded; the user only sees a toast.
        if (NetworkChecker.isNetworkAvailable()) {

            webView.getSettings().setJavaScriptEnabled(true);
            // App cache is off and every load bypasses the cache, so each page is always fetched
            // fresh.
            webView.getSettings().setAppCacheEnabled(false);
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            // Exposes AnalyticsWebInterface to page scripts under the same name.
            webView.addJavascriptInterface(new AnalyticsWebInterface(this), "AnalyticsWebInterface");

            webView.setWebViewClient(new PaymentWebViewClient(this));

            // The pending-checkout flag is cleared before the request is sent, so a recreated
            // activity does not start the same checkout twice.
            if (AppState.checkoutPending) {
                AppState.checkoutPending = false;
                showProgressDialogWebView(getString(R.string.message_progress));

                // WebViewCallback2 receives the checkout response built from the stored user and
                // cart ids; the dialog shown above stays up until something dismisses it.
                ApiClient.getApiService().makepayment(ApiParams.buildCheckoutParams(AppState.checkoutUserId, AppState.checkoutCartId)).enqueue(new WebViewCallback2(this));
            } else {
                redirectURL();
            }

        } else {
            ToastHelper.showToastIfText(Integer.valueOf(R.string.message_no_internet));
        }


    }

    /**
     * Chooses the page from the "flag" extra, compared without regard to case; four flags map to
     * fixed pages and three load the intent's "url" extra. A flag that matches none leaves the
     * WebView empty and loadUrl unset.
     */
    private void redirectURL() {
        // The "flag" extra must be present, because equalsIgnoreCase is called on it directly.
        if (getIntent().getStringExtra("flag").equalsIgnoreCase("privacy")) {
            AppLogger.logError("url" + "https://portal.example/privacy/");
            loadUrl = "https://portal.example/privacy/";
            webView.loadUrl("https://portal.example/privacy/");
        } else if (getIntent().getStringExtra("flag").equalsIgnoreCase("termsofuse")) {
            AppLogger.logError("url" + "https://portal.example/terms/");
            loadUrl = "https://portal.example/terms/";
            webView.loadUrl("https://portal.example/terms/");
        } else if (getIntent().getStringExtra("flag").equalsIgnoreCase("drasafen_credit")) {
            AppLogger.logError("url" + "http://portal.example/public/credits/");
            loadUrl = "http://portal.example/public/credits/";
            webView.loadUrl("http://portal.example/public/credits/");
        } else if (getIntent().getStringExtra("flag").equalsIgnoreCase("KEY_WEBVIEW_SCAN_QR_CODE")) {
            AppLogger.logError("url" + "https://portal.example/how_to_use_scan_qr/");
            loadUrl = "https://portal.example/how_to_use_scan_qr/";
            webView.loadUrl("https://portal.example/how_to_use_scan_qr/");
        } else if (getIntent().getStringExtra("flag").equalsIgnoreCase("promotional_offer")) {
            // For this flag and the two below, the intent must also carry "url", and loadUrl
            // records what was loaded.
            AppLogger.logError("url" + getIntent().getStringExtra("url"));
            loadUrl = getIntent().getStringExtra("url");
            webView.loadUrl(getIntent().getStringExtra("url"));
        } else if (getIntent().getStringExtra("flag").equalsIgnoreCase("KEY_WEBVIEW_BANNER_OFFER")) {
            AppLogger.logError("url" + getIntent().getStringExtra("url"));
            loadUrl = getIntent().getStringExtra("url");
            webView.loadUrl(getIntent().getStringExtra("url"));
        } else if (getIntent().getStringExtra("flag").equalsIgnoreCase("KEY_WEBVIEW_KNOW_MORE")) {
            AppLogger.logError("url" + getIntent().getStringExtra("url"));
            loadUrl = getIntent().getStringExtra("url");
            webView.loadUrl(getIntent().getStringExtra("url"));
        }
    }


    /**
     * Binds the views, sets the title from the same "flag" values that redirectURL checks, and
     * fills the Paytm and Mobikwik code lists.
     */
    private void initViews() {
        webView = (WebView) findViewById(R.id.webView);
        LinearLayout llBack = (LinearLayout) findViewById(R.id.llBack);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        ImageView webviewOnscreenBack = (ImageView) findViewById(R.id.webview_onscreen_back);

        /**
         * title according to the user option click
         */
        if (getIntent().getStringExtra("flag").equalsIgnoreCase("privacy")) {
            tvTitle.setText(getString(R.string.title_webview_privacy));
        } else if (getIntent().getStringExtra("flag").equalsIgnoreCase("termsofuse")) {
            tvTitle.setText(getString(R.string.title_webview_activity));
        } else if (getIntent().getStringExtra("flag").equalsIgnoreCase("drasafen_credit")) {
            tvTitle.setText(getString(R.string.title_webview_credit));
        } else if (getIntent().getStringExtra("flag").equalsIgnoreCase("promotional_offer")) {
            tvTitle.setText(getString(R.string.title_promotional_offer));
        } else if (getIntent().getStringExtra("flag").equalsIgnoreCase("KEY_WEBVIEW_KNOW_MORE")) {
            tvTitle.setText(getString(R.string.title_know_more));
        } else if (getIntent().getStringExtra("flag").equalsIgnoreCase("KEY_WEBVIEW_SCAN_QR_CODE")) {
            tvTitle.setText(getString(R.string.title_webview_qr_code_scane));
        } else if (getIntent().getStringExtra("flag").equalsIgnoreCase("KEY_WEBVIEW_BANNER_OFFER")) {
            // The banner offer page runs full screen, with both the header and the on-screen back
            // button hidden, and it keeps no title.
            findViewById(R.id.webview_header).setVisibility(View.GONE);
            webviewOnscreenBack.setVisibility(View.GONE);
        }

        // The close row is always shown, whatever the flag.
        llBack.setVisibility(View.VISIBLE);
        llBack.setOnClickListener(new WebViewCloseListener(this));
        webviewOnscreenBack.setOnClickListener(new WebViewBackListener(this));

        paytmSuccessCodes = new ArrayList<String>();
        paytmCancelCodes = new ArrayList<String>();
        mobikwikCancelCodes = new ArrayList<String>();
        mobikwikSuccessCodes = new ArrayList<String>();

        // Each list holds one code, compared by the payment helpers to decide between success and
        // cancel.
        paytmCancelCodes.add("14112");
        paytmSuccessCodes.add("01");

        mobikwikCancelCodes.add("43");
        mobikwikSuccessCodes.add("0");
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history only until a payment has succeeded; after that it
        // leaves the activity.
        if (webView.canGoBack() && !isPaymentSuccess) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The first argument becomes the order id and is also given to the listener, the second the
     * user id, the third the checksum hash and the flag the UPI-only option. Guest checkout is
     * always on, and product info is empty.
     */
    public final void makePaymentPaytm(String paymentMode, String payment, String secondaryUrl, boolean isNetBanking) {
        PaymentData paytmRequest = new PaymentData();

        paytmRequest.setOrderId(paymentMode);
        paytmRequest.setUserId(payment);
        paytmRequest.setChecksumHash(secondaryUrl);
        paytmRequest.setUpiOnly(isNetBanking);
        paytmRequest.setGuestCheckout(true);
        paytmRequest.setCancelCodes(paytmCancelCodes);
        paytmRequest.setSuccessCodes(paytmSuccessCodes);
        paytmRequest.setProductInfo("");

        PaytmPayment paytmPayment = new PaytmPayment(this, paytmRequest);
        paytmPayment.setListener(new WebViewPaymentCallback2(this, paymentMode));
        paytmPayment.startPayment();
    }

    /**
     * The order id comes from the argument, but the user id comes from the paymentMode field,
     * which the parameter of the same name hides. The second argument becomes the product info,
     * and guest checkout is off.
     */
    public final void makePaymentMobikwik(String paymentMode, String payment) {
        PaymentData paymentRequest = new PaymentData();

        paymentRequest.setOrderId(paymentMode);
        paymentRequest.setUserId(this.paymentMode);
        paymentRequest.setGuestCheckout(false);
        paymentRequest.setProductInfo(payment);
        paymentRequest.setSuccessCodes(mobikwikSuccessCodes);
        paymentRequest.setCancelCodes(mobikwikCancelCodes);

        // Stored in the field rather than a local so onActivityResult can reach it when the
        // Mobikwik screen returns.
        mobikwikPayment = new MobikwikPayment(this, paymentRequest);
        mobikwikPayment.setListener(new WebViewPaymentCallback3(this, paymentMode));
        mobikwikPayment.startPayment();

    }

    /**
     * Like the Mobikwik path, the user id is read from the paymentMode field. The helper is kept
     * in payUPayment because onActivityResult routes request code 100 to it.
     */
    public final void makePaymentPayU(String paymentMode, boolean isNetBanking, String payment) {
        PaymentData paymentRequest2 = new PaymentData();

        paymentRequest2.setOrderId(paymentMode);
        paymentRequest2.setUserId(this.paymentMode);
        paymentRequest2.setGuestCheckout(true);
        paymentRequest2.setProductInfo(payment);
        paymentRequest2.setNetBanking(isNetBanking);

        payUPayment = new PayUPayment(this, paymentRequest2);
        payUPayment.setListener(new WebViewInvoiceCallback(this, paymentMode));
        payUPayment.startPayment();
    }

    /**
     * Shows a sending dialog, then sends the wallet payment request with an empty first parameter;
     * WebViewCallback gets the response along with paymentMode.
     */
    private void callTempPaymentWs(String paymentMode) {

        showProgressDialogWebView(getString(R.string.messagse_sending_payment_request));

        ApiClient.getApiService().makeActualPaymentByMobikwik(ApiParams.buildWalletPaymentParams("", paymentMode)).enqueue(new WebViewCallback(this, paymentMode));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs the matching helper field to have been set by an earlier makePayment
        // call.
        if (requestCode == MOBIKWIK_REQ_CODE) {
            mobikwikPayment.handleResponse(data);
        } else if (requestCode == 100) {
            payUPayment.handleResponse(data);
        }
    }

    /**
     * Posts the dialog work to the UI thread so network callbacks can call this; nothing is posted
     * once the activity is finishing.
     */
    public void showProgressDialogWebView(String message) {
        if (!isFinishing()) {
            runOnUiThread(new WebViewProgressRunnable(this, message));
        }
    }

    public void dismissProgressDialogWebView() {
        if (!isFinishing()) {
            // Dismisses only a dialog that exists and is showing, so calling this twice, or before
            // any dialog, does nothing.
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }
    }

    /**
     * Clears the saved order id and final amount, records the result for back handling, then calls
     * the page's redirectGatewayResponse.
     */
    public final void gotoInvoiceActivity(String orderId, boolean isPayment) {
        AppPrefs.getInstance(this).setOrderId("");
        AppPrefs.getInstance(this).setFinalAmount("");

        this.isPaymentSuccess = isPayment;
        // The arguments are "1" or "0" for the result, then paymentOrderId, paymentMode,
        // paymentName and the given order id, in that order.
        callJavaScript("redirectGatewayResponse", new Object[]{isPayment ? "1" : "0", paymentOrderId, paymentMode, paymentName, orderId});
    }

    /**
     * Builds a javascript: URL that wraps the call in try/catch, so a page without the function
     * logs an error instead of throwing. For example, callJavaScript("f", "a'b", true) yields
     * javascript:try{f('a\'b',true)}catch(error){console.error(error.message);}.
     */
    private void callJavaScript(String methodName, Object... params) {
        StringBuilder sb = new StringBuilder();
        sb.append("javascript:try{");
        sb.append(methodName);
        sb.append("(");
        String separator = "";
        for (Object item : params) {
            sb.append(separator);
            // Only Strings are quoted; other values and nulls are appended as text, so a null
            // field becomes the bare word null in the script.
            boolean isString = item instanceof String;
            if (isString)
                sb.append("'");
            // escape string arguments so they stay inside their quotes
            sb.append(isString ? ((String) item).replace("\\", "\\\\").replace("'", "\\'") : item);
            if (isString)
                sb.append("'");
            // The separator is empty before the first argument and a comma after it, so no comma
            // leads or trails.
            separator = ",";
        }
        sb.append(")}catch(error){console.error(error.message);}");
        String call = sb.toString();
        Log.i("TAG", "callJavaScript: call=" + call);

        // Loading the javascript: URL runs the script in the current page without leaving it.
        webView.loadUrl(call);
    }

    /**
     * Setting mShowDialog makes onResume show the progress dialog on return. The saved order id is
     * cleared, and the cancel request is sent with the inverse of isNetBanking; WebViewCallback3
     * gets the result.
     */
    private void paytmFailCall(String paymentMode, String responseMsgKey, String secondaryUrl, boolean isNetBanking, String url) {
        mShowDialog = true;

        AppPrefs.getInstance(this).setOrderId("");

        ApiClient.getApiService().paymentFailBymobikwik(ApiParams.buildCancelParams(paymentMode, responseMsgKey, !isNetBanking))
                .enqueue(new WebViewCallback3(this, isNetBanking));

    }

    public final void setCheckPayment(boolean isPayment) {
    }

    /**
     * Posts the form-encoded params to the hash endpoint off the UI thread and turns the JSON
     * reply into a PayuHashes. A network or JSON error gives null, and then the SDK is not
     * launched.
     */
    private class GetHashesFromServerTask extends AsyncTask<String, String, PayuHashes> {

        public ProgressDialog progressDialog;

        public GetHashesFromServerTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The dialog belongs to the outer activity and is shown on the UI thread before the
            // request starts.
            progressDialog = new ProgressDialog(WebViewActivity.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
        }

        @Override
        public PayuHashes doInBackground(String... postParams) {

            PayuHashes payuHashes = new PayuHashes();
            try {
                URL url = new URL("https://portal.example/payu/generateHashKey.php");

                // Only the first argument is sent; generateHashFromServer always passes exactly
                // one string.
                String postParam = postParams[0];

                byte[] postParamsByte = postParam.getBytes("UTF-8");

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                // The length is the UTF-8 byte count, not the character count, so it matches the
                // bytes written below.
                conn.setRequestProperty("Content-Length", String.valueOf(postParamsByte.length));
                conn.setDoOutput(true);
                conn.getOutputStream().write(postParamsByte);

                InputStream responseInputStream = conn.getInputStream();
                StringBuffer responseStringBuffer = new StringBuffer();
                byte[] byteContainer = new byte[1024];
                // Reads up to 1024 bytes at a time until end of stream and appends each chunk as
                // text.
                for (int i; (i = responseInputStream.read(byteContainer)) != -1; ) {
                    responseStringBuffer.append(new String(byteContainer, 0, i));
                }

                JSONObject response = new JSONObject(responseStringBuffer.toString());

                Log.e("response", response.toString());

                // Each known key fills one hash on the result; unknown keys are ignored, and
                // hashes missing from the reply stay unset.
                Iterator<String> payuHashIterator = response.keys();
                while (payuHashIterator.hasNext()) {
                    String key = payuHashIterator.next();
                    switch (key) {
                        case "payment_hash":
                            payuHashes.setPaymentHash(response.getString(key));
                            break;
                        case "vas_for_mobile_sdk_hash":
                            payuHashes.setVasForMobileSdkHash(response.getString(key));
                            break;
                        case "payment_related_details_for_mobile_sdk_hash":
                            payuHashes.setPaymentRelatedDetailsForMobileSdkHash(response.getString(key));
                            break;
                        case "delete_user_card_hash":
                            payuHashes.setDeleteCardHash(response.getString(key));
                            break;
                        case "get_user_cards_hash":
                            payuHashes.setStoredCardsHash(response.getString(key));
                            break;
                        case "edit_user_card_hash":
                            payuHashes.setEditCardHash(response.getString(key));
                            break;
                        case "save_user_card_hash":
                            payuHashes.setSaveCardHash(response.getString(key));
                            break;
                        case "check_offer_status_hash":
                            payuHashes.setCheckOfferStatusHash(response.getString(key));
                            break;
                        default:
                            break;
                    }
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }

            return payuHashes;
        }

        @Override
        public void onPostExecute(PayuHashes payuHashes) {
            super.onPostExecute(payuHashes);
            // A finishing or destroyed activity gets no dialog dismissal and no SDK launch.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            progressDialog.dismiss();
            // A null result means the request or parse failed; the dialog is already gone and
            // nothing else happens.
            if (payuHashes == null) {
                return;
            }
            launchSdkUI(payuHashes);
        }
    }

    /**
     * <p>
     * This method generates hash from server.
     *
     * @param paymentParam payments params used for hash generation
     */
    public void generateHashFromServer(PaymentParams paymentParam) {

        // Every field goes through concatParams, so values are URL-encoded. Optional fields become
        // empty strings when null, except user_credentials, which becomes "default".
        String postParams = null;

        StringBuffer postParamsBuffer = new StringBuffer();
        postParamsBuffer.append(concatParams("key", paymentParam.getKey()));
        postParamsBuffer.append(concatParams("txnid", paymentParam.getTxnId()));
        postParamsBuffer.append(concatParams("amount", paymentParam.getAmount()));
        postParamsBuffer.append(concatParams("productinfo", paymentParam.getProductInfo()));
        postParamsBuffer.append(concatParams("firstname", paymentParam.getFirstName() == null ? "" : paymentParam.getFirstName()));
        postParamsBuffer.append(concatParams("email", paymentParam.getEmail() == null ? "" : paymentParam.getEmail()));
        postParamsBuffer.append(concatParams("udf1", paymentParam.getUdf1() == null ? "" : paymentParam.getUdf1()));
        postParamsBuffer.append(concatParams("udf2", paymentParam.getUdf2() == null ? "" : paymentParam.getUdf2()));
        postParamsBuffer.append(concatParams("udf3", paymentParam.getUdf3() == null ? "" : paymentParam.getUdf3()));
        postParamsBuffer.append(concatParams("udf4", paymentParam.getUdf4() == null ? "" : paymentParam.getUdf4()));
        postParamsBuffer.append(concatParams("udf5", paymentParam.getUdf5() == null ? "" : paymentParam.getUdf5()));
        postParamsBuffer.append(concatParams("user_credentials", paymentParam.getUserCredentials() == null ? "default" : paymentParam.getUserCredentials()));
        postParamsBuffer.append(concatParams("enforce_paymethod", paymentParam.getEnforcePayMethod() == null ? "" : paymentParam.getEnforcePayMethod()));

        //for check offer status hash
        if (paymentParam.getOfferKey() != null) {
            postParamsBuffer.append(concatParams("offer_key", paymentParam.getOfferKey()));
        }

        // strip the trailing separator
        String postParamsString = postParamsBuffer.charAt(postParamsBuffer.length() - 1) == '&' ? postParamsBuffer.substring(0, postParamsBuffer.length() - 1).toString() : postParamsBuffer.toString();

        postParams = postParamsString;

        GetHashesFromServerTask getHashesFromServerTask = new GetHashesFromServerTask();
        getHashesFromServerTask.execute(postParams);
    }

    /**
     * This method concatenates the post input params to form a key=value& sequence.
     *
     * @param key   key for the hash sequence
     * @param value value for the hash sequence
     * @return the key=value& pair
     */
    public String concatParams(String key, String value) {
        try {
            // Encodes only the value. String.valueOf turns a null into "null", so the required
            // fields that the caller does not default would be sent as that word; for example
            // ("name", "a b") gives "name=a+b&".
            return key + "=" + URLEncoder.encode(String.valueOf(value), "UTF-8") + "&";
        } catch (UnsupportedEncodingException e) {
            return key + "=" + value + "&";
        }
    }

    /**
     * Launch SDK UI with the hashes generated
     *
     * @param payuHashes -  the hashes generated from the merchant server.
     */
    public void launchSdkUI(PayuHashes payuHashes) {
        // The SDK screen gets the config, payment params and server hashes; its result comes back
        // to onActivityResult under request code 100.
        Intent intent = new Intent(this, PayUBaseActivity.class);
        intent.putExtra("payuConfig", payuConfig);
        intent.putExtra("payment_params", mPaymentParams);
        intent.putExtra("payu_hashes", payuHashes);
        startActivityForResult(intent, 100);

    }

}
