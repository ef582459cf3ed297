/*
 * Reports a failed wallet payment to the server. send logs the final outcome, including the status
 * message, to analytics when a branch is selected. It then clears the stored order id and enqueues
 * the failure call. That call's WalletCallback and WalletParserCallback end in the listener's
 * onComplete. On a parsed answer, the listener receives the retryable and cancelable flags set at
 * construction.
 */
package app.payment;

import android.content.Context;

import com.drasafen.utils.SmartApplication;

import app.repository.OrderDbHelper;
import app.model.OrderInfo;
import app.api.ApiClient;
import app.api.ApiParams;
import app.session.AnalyticsHelper;
import app.session.AppPrefs;
import app.session.SharedPrefs;

public class WalletRequest {

    public Context context;
    public boolean retryable;
    public boolean cancelable;
    public String orderId;
    public String token;
    public String statusMessage;
    public PaymentListener listener;

    public WalletRequest(Context context, String orderId, String statusMessage, boolean retryable, boolean cancelable, String token, PaymentListener listener) {
        this.context = context;
        this.retryable = retryable;
        this.cancelable = cancelable;
        this.orderId = orderId;
        this.statusMessage = statusMessage;
        this.listener = listener;
        this.token = token;
    }

    public static PaymentListener getListener(WalletRequest request) {
        return request.listener;
    }

    public static boolean isRetryable(WalletRequest request) {
        return request.retryable;
    }

    public static boolean isCancelable(WalletRequest request) {
        return request.cancelable;
    }

    /**
     * These static accessors give WalletCallback and WalletParserCallback the flags, listener and
     * context of the request they hold.
     */
    public static Context getContext(WalletRequest request) {
        return request.context;
    }

    public void send() {
        OrderInfo branchInfo = OrderDbHelper.getSelectedBranch();
        if (branchInfo != null)
            AnalyticsHelper.logPayableOrderFinal(SharedPrefs.getString("PREF_CITY_NAME", ""), (branchInfo.getIsFoodCourt() ? "1" : "0"), branchInfo.getName()
                    , orderId, token
                    , AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getFinalAmount(), statusMessage, ""
            , AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getTable().getPermanentTableNumber()
                    , AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isFoodCourtWithoutBranch() || AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isCinemaWithoutBranch()
            , AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getPrepaymentApplicable().equalsIgnoreCase("1")
            , AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getPrepaymentToken().equalsIgnoreCase("1")
            , AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isCashAndCarry());



        // The stored order id is emptied before the failure call is sent, so it is cleared even if
        // that call later fails.
        AppPrefs.getInstance(context).setOrderId("");
        // The third parameter is the negation of cancelable: a cancel-code failure (cancelable
        // false) sends true, and any other failure sends false.
        ApiClient.getApiService().paymentFailBymobikwik(ApiParams.buildCancelParams(orderId, statusMessage, !cancelable)).enqueue(new WalletCallback(this));
    }
}
