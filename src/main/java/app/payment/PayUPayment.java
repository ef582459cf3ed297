/*
 * Runs a card or net-banking checkout for one order through the PayU SDK. startPayment logs the
 * order for analytics, fills PaymentParams from the order, the stored amount and the user profile,
 * then calls requestHashes. requestHashes form-encodes those params and hands them to
 * GetHashesFromServerTask, which fetches the hashes off the main thread. When that task succeeds,
 * it calls launchPayuActivity to open PayUBaseActivity for a result, and handleResponse takes the
 * returned Intent and either confirms payment with PaymentRequest or routes failure through
 * showError. config and paymentParams are shared state set by startPayment, so it must run before
 * the task finishes and the SDK screen opens.
 */
package app.payment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.payu.india.Model.PaymentParams;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.PayuHashes;
import com.payu.payuui.Activity.PayUBaseActivity;
import com.drasafen.utils.SmartApplication;

import app.repository.OrderDbHelper;
import app.model.OrderInfo;
import app.model.ReferralInfo;
import app.session.AnalyticsHelper;
import app.session.AppLogger;
import app.session.AppPrefs;
import app.session.SharedPrefs;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PayUPayment {
    /**
     * Receives the outcome and may be null. showError checks for null before calling onComplete,
     * and the listener is passed unchanged to PaymentRequest and WalletRequest.
     */
    public PaymentListener listener;
    /**
     * Set by startPayment and read by launchPayuActivity, so it is null until startPayment runs.
     */
    public PayuConfig config;
    /**
     * Built in startPayment, serialized by requestHashes and sent whole to PayUBaseActivity, so
     * the SDK screen gets exactly the values that were posted for hashing.
     */
    public PaymentParams paymentParams;
    public Activity activity;
    public PaymentData paymentData;

    public PayUPayment(Activity activity, PaymentData paymentData) {
        this.activity = activity;
        this.paymentData = paymentData;
    }

    /**
     * Static accessor the inner task uses to reach the outer instance's activity for its dialog
     * and lifecycle check.
     */
    public static Activity getActivity(PayUPayment payUPayment) {
        return payUPayment.activity;
    }

    public void setListener(PaymentListener listener) {
        this.listener = listener;
    }

    public void startPayment() {
        // A null selected order is allowed: it skips the analytics call, and further down it makes
        // the product info the bare order id.
        OrderInfo selectedOrder = OrderDbHelper.getSelectedBranch();
        if (selectedOrder != null) {
            AnalyticsHelper.logPayableOrder(selectedOrder.getName(), selectedOrder.getId(),
                    SharedPrefs.getString("PREF_CITY_NAME", ""), paymentData.getOrderId(), paymentData.getUserId(), AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getFinalAmount(),
                    "", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getTable().getTableName(),
                    AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isFoodCourtWithoutBranch() || AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isCinemaWithoutBranch(),
                    AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getPrepaymentApplicable().equalsIgnoreCase("1"), AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getPrepaymentToken().equalsIgnoreCase("1"),
                    AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isCashAndCarry());
        }
        ReferralInfo referralInfo = OrderDbHelper.getUserProfile();
        String extraInfo = paymentData.getProductInfo() + ":" + referralInfo.getEmail();
        paymentParams = new PaymentParams();
        paymentParams.setKey(paymentData.getProductInfo());
        // The amount comes from the stored final amount, not from paymentData, and is turned into
        // text with String.valueOf.
        paymentParams.setAmount(String.valueOf(AppPrefs.getInstance(activity).getFinalAmount()));

        // Guest or branchless orders send the order id alone; otherwise the branch id is prefixed,
        // e.g. branch "12" and order "A9" give "12_A9".
        if(paymentData.isGuestCheckout() || selectedOrder == null)
            paymentParams.setProductInfo(paymentData.getOrderId());
        else
            paymentParams.setProductInfo(selectedOrder.getId() + "_" + paymentData.getOrderId());
        paymentParams.setFirstName(referralInfo.getFirstName() + " " + referralInfo.getLastName());
        paymentParams.setEmail(referralInfo.getEmail());
        paymentParams.setPhone(referralInfo.getReferralCode());
        // The order id doubles as the transaction id, which is how handleResponse later gets it
        // back from the returned txnid.
        paymentParams.setTxnId(paymentData.getOrderId());
        paymentParams.setSurl("https://payments.example/payu/payUSuccess.php");
        paymentParams.setFurl("https://payments.example/payu/payUFailure.php");
        paymentParams.setUserCredentials(extraInfo);
        // The five user-defined fields are sent as empty strings, the same blanks requestHashes
        // would post for null ones.
        paymentParams.setUdf1("");
        paymentParams.setUdf2("");
        paymentParams.setUdf3("");
        paymentParams.setUdf4("");
        paymentParams.setUdf5("");
        // Locks the SDK screen to the single pay method chosen by paymentData.
        if(paymentData.isNetBanking())
            paymentParams.setEnforcePayMethod("Net Banking");
        else
            paymentParams.setEnforcePayMethod("Credit/Debit Cards");
        config = new PayuConfig();
        config.setEnvironment(0);
        // Hashes are fetched asynchronously, and the SDK screen opens only when that request
        // finishes.
        requestHashes(paymentParams);
    }

    public void handleResponse(Intent data) {
        // A null Intent means no result came back. It is reported as failure for the original
        // order, with no message and both flags off.
        if (data != null) {
            AppLogger.logError("Response : " + data.getStringExtra("payu_response"));
            AppLogger.logError("Merchant Data : " + data.getStringExtra("result"));
            try {
                // Parse failures are only printed; then neither PaymentRequest nor showError runs,
                // so the listener is not called.
                JSONObject response = new JSONObject(data.getStringExtra("payu_response"));
                String orderId = response.optString("txnid");
                String status = response.optString("status");
                // Status is matched case-insensitively. Any other value, including a missing one
                // that optString turns into an empty string, counts as failure, with the gateway's
                // Error_Message and both flags on.
                if (status.equalsIgnoreCase("success")) {
                    new PaymentRequest(orderId, paymentData.getUserId(), paymentData.isGuestCheckout(), listener).send();
                } else {
                    String errorMessage = response.optString("Error_Message");
                    showError(orderId, errorMessage, true, true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            showError(paymentData.getOrderId(), "", false, false);
        }
    }

    /**
     * Guest checkouts end at the listener with onComplete(false, false). Signed-in users go
     * through WalletRequest, which receives the message and both flags.
     */
    public final void showError(String orderId, String errorMessage, boolean enableProceed, boolean showError) {
        if(paymentData.isGuestCheckout()) {
            if(listener != null) {
                listener.onComplete(false, false);
            }
        } else {
            new WalletRequest(activity, orderId, errorMessage, enableProceed, showError, paymentData.getUserId(), listener).send();
        }
    }

    /**
     * Posts the form-encoded params on a background thread and turns the JSON reply into
     * PayuHashes. Back on the main thread, it either launches the SDK screen or reports failure.
     */
    private class GetHashesFromServerTask extends AsyncTask<String, String, PayuHashes> {
        /**
         * Created in onPreExecute and dismissed in onPostExecute unless the activity is going
         * away.
         */
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(PayUPayment.getActivity(PayUPayment.this));
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
        }

        @Override
        public PayuHashes doInBackground(String... strings) {
            PayuHashes payuHashes = new PayuHashes();
            try {
                URL url = new URL("https://payments.example/payu/generateHashKey.php");
                // Only the first argument is used; requestHashes passes exactly one string.
                String param = strings[0];

                byte[] postParamsByte = param.getBytes("UTF-8");

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                // Content-Length is the UTF-8 byte count, not the character count, so it stays
                // correct for non-ASCII values.
                conn.setRequestProperty("Content-Length", String.valueOf(postParamsByte.length));
                conn.setDoOutput(true);
                conn.getOutputStream().write(postParamsByte);

                InputStream responseInputStream = conn.getInputStream();
                StringBuffer responseStringBuffer = new StringBuffer();
                byte[] byteContainer = new byte[1024];
                // Reads 1024-byte chunks until read returns -1 at end of stream.
                for (int i; (i = responseInputStream.read(byteContainer)) != -1; ) {
                    responseStringBuffer.append(new String(byteContainer, 0, i));
                }

                // The whole body must be one JSON object; otherwise the JSONException branch
                // returns null.
                JSONObject response = new JSONObject(responseStringBuffer.toString());
                Log.e("response", response.toString());

                // Copy each hash returned by the server into PayuHashes
                Iterator<String> payuHashIterator = response.keys();
                while (payuHashIterator.hasNext()) {
                    String key = payuHashIterator.next();
                    // Keys not listed fall to default and are ignored, and any hash the server
                    // omits stays unset in PayuHashes.
                    switch (key) {
                        case "payment_hash":
                            payuHashes.setPaymentHash(response.getString(key));
                            break;

                        case "get_user_cards_hash":
                            payuHashes.setStoredCardsHash(response.getString(key));
                            break;

                        case "save_user_card_hash":
                            payuHashes.setSaveCardHash(response.getString(key));
                            break;

                        case "delete_user_card_hash":
                            payuHashes.setDeleteCardHash(response.getString(key));
                            break;

                        case "edit_user_card_hash":
                            payuHashes.setEditCardHash(response.getString(key));
                            break;

                        case "payment_related_details_for_mobile_sdk_hash":
                            payuHashes.setPaymentRelatedDetailsForMobileSdkHash(response.getString(key));
                            break;

                        case "vas_for_mobile_sdk_hash":
                            payuHashes.setVasForMobileSdkHash(response.getString(key));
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
                // Each failure returns null, which onPostExecute treats as the signal to report an
                // error instead of launching.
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
            Activity current = PayUPayment.getActivity(PayUPayment.this);
            // When the activity is finishing or destroyed, nothing more is done: no dismiss, no
            // error report and no launch, since it can no longer show UI or start
            // PayUBaseActivity.
            if (current.isFinishing() || current.isDestroyed()) {
                return;
            }
            progressDialog.dismiss();
            if (payuHashes == null) {
                // Reported with no message and both flags false, the same as a missing result in
                // handleResponse.
                showError(paymentData.getOrderId(), "", false, false);
                return;
            }
            launchPayuActivity(payuHashes);
        }
    }

    public String buildParam(String key, String value) {
        try {
            return key + "=" + URLEncoder.encode(String.valueOf(value), "UTF-8") + "&";
        } catch (UnsupportedEncodingException e) {
            return key + "=" + value + "&";
        }
    }

    public void requestHashes(PaymentParams paymentParams) {
        StringBuffer postParamsBuffer = new StringBuffer();

        // Fallback sent as user_credentials only when the params carry none.
        String userCredentials = "default";
        postParamsBuffer.append(buildParam("key", paymentParams.getKey()));
        postParamsBuffer.append(buildParam("txnid", paymentParams.getTxnId()));
        postParamsBuffer.append(buildParam("amount", paymentParams.getAmount()));
        postParamsBuffer.append(buildParam("productinfo", paymentParams.getProductInfo()));
        postParamsBuffer.append(buildParam("firstname", paymentParams.getFirstName() == null ? "" : paymentParams.getFirstName()));
        postParamsBuffer.append(buildParam("email", paymentParams.getEmail() == null ? "" : paymentParams.getEmail()));
        postParamsBuffer.append(buildParam("udf1", paymentParams.getUdf1() == null ? "" : paymentParams.getUdf1()));
        postParamsBuffer.append(buildParam("udf2", paymentParams.getUdf2() == null ? "" : paymentParams.getUdf2()));
        postParamsBuffer.append(buildParam("udf3", paymentParams.getUdf3() == null ? "" : paymentParams.getUdf3()));
        postParamsBuffer.append(buildParam("udf4", paymentParams.getUdf4() == null ? "" : paymentParams.getUdf4()));
        postParamsBuffer.append(buildParam("udf5", paymentParams.getUdf5() == null ? "" : paymentParams.getUdf5()));
        postParamsBuffer.append(buildParam("user_credentials", paymentParams.getUserCredentials() == null ? userCredentials : paymentParams.getUserCredentials()));
        postParamsBuffer.append(buildParam("enforce_paymethod", paymentParams.getEnforcePayMethod() == null ? "" : paymentParams.getEnforcePayMethod()));

        // offer_key is sent only when set, so an absent offer adds no pair.
        if (paymentParams.getOfferKey() != null)
            postParamsBuffer.append(buildParam("offer_key", paymentParams.getOfferKey()));

        // Drop the trailing '&'
        String postParams = postParamsBuffer.charAt(postParamsBuffer.length() - 1) == '&' ? postParamsBuffer.substring(0, postParamsBuffer.length() - 1).toString() : postParamsBuffer.toString();

        // A new task is made for each call, since an AsyncTask instance can run only once. It
        // receives the trimmed string, e.g. "key=K&txnid=T", as its single argument.
        GetHashesFromServerTask getHashesFromServerTask = new GetHashesFromServerTask();
        getHashesFromServerTask.execute(postParams);
    }

    /**
     * Launches PayUBaseActivity with the config, payment params and hashes to start the payment.
     */
    public void launchPayuActivity(PayuHashes payuHashes) {
        // The result comes back to this activity with request code 100. The config and
        // paymentParams sent here are the ones startPayment set.
        Intent intent = new Intent(activity, PayUBaseActivity.class);
        intent.putExtra("payuConfig", config);
        intent.putExtra("payment_params", paymentParams);
        intent.putExtra("payu_hashes", payuHashes);
        activity.startActivityForResult(intent, 100);
    }

}
