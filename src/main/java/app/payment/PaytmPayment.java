/*
 * Starts a Paytm transaction for the order in PaymentData. startPayment logs the order for
 * analytics, fills the parameter map with the order id, customer id, final amount from AppPrefs,
 * callback URL and the checksum the caller supplied, adds the UPI-only keys when that flag is set,
 * and starts the production service with a PaytmCallback bound to this instance. The callback
 * reads state through the static accessors and reports failures back through forwardError, which
 * calls showError.
 */
package app.payment;

import android.content.Context;

import com.drasafen.utils.SmartApplication;

import app.repository.OrderDbHelper;
import app.model.OrderInfo;
import app.session.AnalyticsHelper;
import app.session.AppPrefs;
import app.session.SharedPrefs;

import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;

import java.util.HashMap;
import java.util.Map;

public class PaytmPayment {
    public Context context;
    public PaymentListener listener;
    public PaymentData paymentData;

    public PaytmPayment(Context context, PaymentData paymentData) {
        this.context = context;
        this.paymentData = paymentData;
    }

    public void setListener(PaymentListener listener) {
        this.listener = listener;
    }

    /**
     * The static accessors and forwardError let PaytmCallback reach this instance's data,
     * listener, context and showError.
     */
    public static PaymentData getPaymentData(PaytmPayment paytmPayment) {
        return paytmPayment.paymentData;
    }

    public static PaymentListener getListener(PaytmPayment paytmPayment) {
        return paytmPayment.listener;
    }

    public static Context getContext(PaytmPayment paytmPayment) {
        return paytmPayment.context;
    }

    public static void forwardError(PaytmPayment paytmPayment, String orderId, String errorMessage, boolean enableProceed, boolean showError) {
        paytmPayment.showError(orderId, errorMessage, enableProceed, showError);
    }

    public void startPayment() {
        OrderInfo selectedOrder = OrderDbHelper.getSelectedBranch();
        // Analytics are logged only when a branch is selected; the transaction starts either way.
        if (selectedOrder != null) {
            AnalyticsHelper.logPayableOrder(selectedOrder.getName(), selectedOrder.getId(),
                    SharedPrefs.getString("PREF_CITY_NAME", ""), paymentData.getOrderId(), paymentData.getUserId(), AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getFinalAmount(),
                    "", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getTable().getTableName(),
                    AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isFoodCourtWithoutBranch() || AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isCinemaWithoutBranch(),
                    AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getPrepaymentApplicable().equalsIgnoreCase("1"), AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getPrepaymentToken().equalsIgnoreCase("1"),
                    AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isCashAndCarry());
        }

        PaytmPGService checkout = PaytmPGService.getProductionService();
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("ORDER_ID", paymentData.getOrderId());
        paramMap.put("MID", "YOUR_PAYTM_MID");
        paramMap.put("CUST_ID", OrderDbHelper.getUserProfile().getUserId());
        paramMap.put("CHANNEL_ID", "WAP");
        paramMap.put("INDUSTRY_TYPE_ID", "Retail120");
        paramMap.put("WEBSITE", "YOUR_PAYTM_WEBSITE");
        paramMap.put("TXN_AMOUNT", String.valueOf(AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getFinalAmount()));
        paramMap.put("CALLBACK_URL", "https://payments.example/paytm/v6/verifyChecksum.php");
        // The checksum is taken from PaymentData as given; startPayment does not compute it.
        paramMap.put("CHECKSUMHASH", paymentData.getChecksumHash());
        // UPI-only checkout
        if(paymentData.isUpiOnly()) {
            paramMap.put("PAYMENT_TYPE_ID", "UPI");
            paramMap.put("AUTH_MODE", "USRPWD");
            paramMap.put("PAYMENT_MODE_ONLY", "YES");
        }
        PaytmOrder order = new PaytmOrder(paramMap);
        checkout.initialize(order, null);
        // The callback holds this instance, so every SDK result flows back into this object's
        // showError or a PaymentRequest.
        checkout.startPaymentTransaction(context, false, false, new PaytmCallback(this));
    }

    /**
     * Guest checkouts only notify the listener, if set, that the payment did not complete; other
     * users get a WalletRequest carrying the order id, message, flags and user id.
     */
    public final void showError(String orderId, String errorMessage, boolean enableProceed, boolean showError) {
        if(paymentData.isGuestCheckout()) {
            if(listener != null)
                listener.onComplete(false, false);
        } else {
            new WalletRequest(context, orderId, errorMessage, enableProceed, showError, paymentData.getUserId(), listener).send();
        }
    }
}
