/*
 * Turns each Paytm SDK callback into one of two outcomes: a server confirmation through
 * PaymentRequest, or PaytmPayment.showError through forwardError. It reads the order data, context
 * and listener through PaytmPayment's static accessors. Network, authentication, UI, page-load and
 * unlisted response-code failures also clear the stored order id in AppPrefs, while cancellations
 * and back presses keep it.
 */
package app.payment;

import android.os.Bundle;

import app.session.AppLogger;
import app.session.AppPrefs;

import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

/**
 * Receives the Paytm transaction callbacks and forwards failures to PaytmPayment.
 */
public class PaytmCallback implements PaytmPaymentTransactionCallback {
    /**
     * The payment this callback reports to; it supplies the PaymentData lists, the listener and
     * the context.
     */
    public final PaytmPayment paytmPayment;

    public PaytmCallback(PaytmPayment paytmPayment) {
        this.paytmPayment = paytmPayment;
    }

    // Transaction response
    @Override
    public void onTransactionResponse(Bundle inResponse) {
        AppLogger.logError("Transaction Success :" + inResponse);
        // The variable holds the RESPCODE response code, which is matched against the configured
        // code lists.
        String orderId = inResponse.getString("RESPCODE");
        // The success list is checked first, so a code present in both lists counts as success.
        if (PaytmPayment.getPaymentData(paytmPayment).getSuccessCodes().contains(orderId)) {
            new PaymentRequest(PaytmPayment.getPaymentData(paytmPayment).getOrderId(), PaytmPayment.getPaymentData(paytmPayment).getUserId(), PaytmPayment.getPaymentData(paytmPayment).isGuestCheckout(), PaytmPayment.getListener(paytmPayment)).send();
        } else if (PaytmPayment.getPaymentData(paytmPayment).getCancelCodes().contains(orderId)) {
            AppLogger.logError("Transaction Cancel :" + inResponse + "\n" + inResponse);
            PaytmPayment.forwardError(paytmPayment, PaytmPayment.getPaymentData(paytmPayment).getOrderId(), inResponse.getString("RESPMSG"), false, false);
        } else {
            // A code in neither list clears the stored order id and forwards RESPMSG with both
            // flags true.
            AppPrefs.getInstance(PaytmPayment.getContext(paytmPayment)).setOrderId("");
            PaytmPayment.forwardError(paytmPayment, PaytmPayment.getPaymentData(paytmPayment).getOrderId(), inResponse.getString("RESPMSG"), true, true);
        }
    }

    // Network not available
    @Override
    public void networkNotAvailable() {
        AppLogger.logError("network unavailable :");
        AppPrefs.getInstance(PaytmPayment.getContext(paytmPayment)).setOrderId("");
        // Sends no message, with enableProceed true and showError false, unlike the other
        // failures, which pass true for both.
        PaytmPayment.forwardError(paytmPayment, PaytmPayment.getPaymentData(paytmPayment).getOrderId(), "", true, false);
    }

    // Client authentication failed
    @Override
    public void clientAuthenticationFailed(String s) {
        AppLogger.logError("clientAuthenticationFailed :" + s);
        AppPrefs.getInstance(PaytmPayment.getContext(paytmPayment)).setOrderId("");
        PaytmPayment.forwardError(paytmPayment, PaytmPayment.getPaymentData(paytmPayment).getOrderId(), s, true, true);
    }

    // UI error
    @Override
    public void someUIErrorOccurred(String s) {
        AppLogger.logError("someUIErrorOccurred :" + s);
        AppPrefs.getInstance(PaytmPayment.getContext(paytmPayment)).setOrderId("");
        PaytmPayment.forwardError(paytmPayment, PaytmPayment.getPaymentData(paytmPayment).getOrderId(), s, true, true);
    }

    // Web page failed to load
    @Override
    public void onErrorLoadingWebPage(int i, String s, String s1) {
        AppLogger.logError("errorLoadingWebPage :" + i + "\n" + s + "\n");
        AppPrefs.getInstance(PaytmPayment.getContext(paytmPayment)).setOrderId("");
        PaytmPayment.forwardError(paytmPayment, PaytmPayment.getPaymentData(paytmPayment).getOrderId(), s, true, true);
    }

    // Back pressed during the transaction
    @Override
    public void onBackPressedCancelTransaction() {
        AppLogger.logError("onBackPressedCancelTransaction ");
        // A back press is treated like a cancellation: the stored order id is kept and both flags
        // are false.
        PaytmPayment.forwardError(paytmPayment, PaytmPayment.getPaymentData(paytmPayment).getOrderId(), "", false, false);
    }

    // Transaction cancelled
    @Override
    public void onTransactionCancel(String s, Bundle inResponse) {
        AppLogger.logError("Transaction Cancel :" + inResponse + "\n" + inResponse);
        PaytmPayment.forwardError(paytmPayment, PaytmPayment.getPaymentData(paytmPayment).getOrderId(), "", false, false);
    }
}
