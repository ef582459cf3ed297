/*
 * Drives one wallet payment. startPayment logs the order to analytics, builds the SDK's
 * transaction configuration and transaction, and launches the SDK activity for a result. The host
 * activity must then pass the returned Intent to handleResponse. If the response's status code is
 * one of the order's success codes, it hands off to PaymentRequest; otherwise it reports the
 * failure, either directly to the listener for guest checkout or through WalletRequest.
 * setListener has to be called before the response arrives, or no callback reaches anyone.
 */
package app.payment;

import android.app.Activity;
import android.content.Intent;

import com.sellerix.sdk.MobikwikSDK;
import com.sellerix.sdk.lib.MKTransactionResponse;
import com.sellerix.sdk.lib.Transaction;
import com.sellerix.sdk.lib.TransactionConfiguration;
import com.sellerix.sdk.lib.User;
import com.drasafen.utils.SmartApplication;

import app.repository.OrderDbHelper;
import app.model.OrderInfo;
import app.session.AnalyticsHelper;
import app.session.AppConfig;
import app.session.AppLogger;
import app.session.AppPrefs;
import app.session.SharedPrefs;

public class MobikwikPayment {

    public Activity activity;
    public PaymentData order;
    public PaymentListener listener;
    /**
     * Request code given to startActivityForResult; the host's onActivityResult receives it when
     * the SDK activity returns.
     */
    public final int requestCode = 10001;

    public MobikwikPayment(Activity activity, PaymentData order) {
        this.activity = activity;
        this.order = order;
    }

    public void setListener(PaymentListener listener) {
        this.listener = listener;
    }

    public void startPayment() {

        //-------------------------Analytics-----------------------------//
        OrderInfo branchInfo = OrderDbHelper.getSelectedBranch();
        // Analytics runs only when a branch is selected; with none, the payment still starts. The
        // food-court flag is sent as "1" or "0", and the prepayment flags are true only when the
        // stored value equals "1", ignoring case.
        if (branchInfo != null)
            AnalyticsHelper.logPayableOrder(SharedPrefs.getString("PREF_CITY_NAME", ""), (branchInfo.getIsFoodCourt() ? "1" : "0"), branchInfo.getName()
                    , order.getOrderId(), "Mobikwik"
                    , AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getFinalAmount(), ""
            , AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getTable().getPermanentTableNumber()
                    , AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isFoodCourtWithoutBranch() || AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isCinemaWithoutBranch()
            , AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getPrepaymentApplicable().equalsIgnoreCase("1")
            , AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getPrepaymentToken().equalsIgnoreCase("1")
            , AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isCashAndCarry());


        //prepare request
        TransactionConfiguration configuration = new TransactionConfiguration();
        //PREPARE MOBIKWIK SDKHOLDER
        configuration.setChecksumUrl("https://control.merchant.example/mobikwik_new/sdkchecksum.php");
        configuration.setPgResponseUrl("https://control.merchant.example/mobikwik_new/sdkresponse.php");
        configuration.setMerchantName("Acme");
        // The order's product info serves as the merchant wallet id in the SDK configuration.
        configuration.setMbkId(order.getProductInfo());
        configuration.setMode("1");
        // The wallet user is the signed-in user's email and the stored phone number; the amount is
        // the final amount as a string.
        Transaction transaction = Transaction.Factory
                .newTransaction(new User(OrderDbHelper.getUserProfile().getEmail()
                        , AppPrefs.getInstance(activity).getPhoneNo())
                , order.getOrderId()
                , String.valueOf(AppPrefs.getInstance(activity).getFinalAmount()));
        // The configuration and transaction reach the SDK activity as Intent extras under the keys
        // it reads. Debug mode goes as "1" or "0", taken from AppConfig.debugEnabled.
        Intent intent = new Intent(activity, MobikwikSDK.class);
        intent.putExtra("MK_EXT_TXN_CONFIG", configuration);
        intent.putExtra("MK_EXT_TXN", transaction);
        intent.putExtra("MK_EXT_IS_DEBUG_MODE", AppConfig.debugEnabled ? "1" : "0");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * A null Intent is ignored, and in that case no listener method is called at all.
     */
    public void handleResponse(final Intent data) {
        if (data != null) {
            MKTransactionResponse extraResponse = (MKTransactionResponse) data.getSerializableExtra("MK_EXT_TXN_RESP");
            AppLogger.logError("statusCode  " + extraResponse.statusCode);
            AppLogger.logError("statusMessage  " + extraResponse.statusMessage);
            String response = "Txn Response from Mobikwik: orderid: " + extraResponse.orderId + " , statuscode: " + extraResponse.statusCode + " , statusmessage: " + extraResponse.statusMessage + " , amount: " + extraResponse.amount;
            AppLogger.logError("response" + response);
            // Success means the status code is in the order's success codes. PaymentRequest
            // receives the order's user id and guest-checkout flag as its second and third
            // arguments, and stores them as its payment type and useOrderApi switch.
            if (order.getSuccessCodes().contains(extraResponse.statusCode)) {
                new PaymentRequest(extraResponse.orderId, order.getUserId(), order.isGuestCheckout(), listener)
                        .send();
            } else {
                boolean retryable = true;
                boolean cancelable = true;
                // A status code in the cancel codes makes the failure neither retryable nor
                // cancelable. Any other failing code keeps both true, so for a signed-in user
                // WalletRequest is built with (true, true).
                if (order.getCancelCodes().contains(extraResponse.statusCode))
                    retryable = cancelable = false;

                // Guest checkout skips the server failure report and calls onComplete(false,
                // false) at once, whatever the status code.
                if (order.isGuestCheckout()) {
                    if (listener != null)
                        listener.onComplete(false, false);
                } else {
                    // The order's user id fills WalletRequest's token parameter, and the SDK's
                    // status message is forwarded for the failure record.
                    new WalletRequest(activity, extraResponse.orderId, extraResponse.statusMessage, retryable, cancelable, order.getUserId(), listener).send();
                }
            }
        }
    }

}
