/*
 * Sends the server request that records a completed payment. send logs the order to analytics when
 * a branch is selected, then enqueues the payment call. useOrderApi picks both the parameter
 * builder and the callback (TransactionCallback or StatusCallback). Either path ends in the
 * listener's onResponse with the order id and the parsed JSON, or with null when the call or the
 * parsing fails.
 */
package app.payment;

import com.drasafen.utils.SmartApplication;

import app.repository.OrderDbHelper;
import app.model.OrderInfo;
import app.api.ApiClient;
import app.api.ApiParams;
import app.session.AnalyticsHelper;
import app.session.AppPrefs;
import app.session.SharedPrefs;

public class PaymentRequest {

    public boolean useOrderApi;
    public String orderId;
    public String paymentType;
    public PaymentListener listener;

    public PaymentRequest(String orderId, String paymentType, boolean useOrderApi, PaymentListener listener) {
        this.listener = listener;
        this.orderId = orderId;
        this.useOrderApi = useOrderApi;
        this.paymentType = paymentType;
    }

    /**
     * These static accessors let the callback classes reach the listener and order id of the
     * request they hold.
     */
    public static PaymentListener getListener(PaymentRequest request) {
        return request.listener;
    }

    public static String getOrderId(PaymentRequest request) {
        return request.orderId;
    }

    public void send() {
        OrderInfo branchInfo = OrderDbHelper.getSelectedBranch();
        if (branchInfo != null)
            AnalyticsHelper.logPayableOrder(SharedPrefs.getString("PREF_CITY_NAME", ""), (branchInfo.getIsFoodCourt() ? "1" : "0"), branchInfo.getName()
                    , orderId, paymentType
                    , AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getFinalAmount(), ""
            , AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getTable().getPermanentTableNumber()
                    , AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isFoodCourtWithoutBranch() || AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isCinemaWithoutBranch()
            , AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getPrepaymentApplicable().equalsIgnoreCase("1")
            , AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getPrepaymentToken().equalsIgnoreCase("1")
            , AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isCashAndCarry());

        // Both branches call the same endpoint and differ only in parameters and callback:
        // buildPaymentParams goes with TransactionCallback, and buildPaymentModeParams goes with
        // StatusCallback.
        if (useOrderApi)
            ApiClient.getApiService().makeActualPaymentByMobikwik(ApiParams.buildPaymentParams(paymentType, orderId)).enqueue(new TransactionCallback(this));
        else
            ApiClient.getApiService().makeActualPaymentByMobikwik(ApiParams.buildPaymentModeParams(paymentType, orderId)).enqueue(new StatusCallback(this));
    }
}
