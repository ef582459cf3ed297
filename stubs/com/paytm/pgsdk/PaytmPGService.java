/*
 * Stand-in for the Paytm PG SDK (a payment gateway that cannot be had here). Instead of
 * opening Paytm's payment page it answers the transaction at once (on the main thread, as the
 * page would) as failed: STATUS TXN_FAILURE with RESPCODE 227. Only a test's own call to
 * setApprovedResponseCode(code) makes it answer TXN_SUCCESS with that code.
 */
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class PaytmPGService {
    private static String approvedResponseCode;
    private PaytmOrder order;

    public static void setApprovedResponseCode(String responseCode) {
        approvedResponseCode = responseCode;
    }

    public static PaytmPGService getProductionService() {
        return new PaytmPGService();
    }

    /** The certificate (for client authentication) is not used here. */
    public void initialize(PaytmOrder order, Object clientCertificate) {
        this.order = order;
    }

    public void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParams,
                                        final PaytmPaymentTransactionCallback callback) {
        final Bundle response = new Bundle();
        response.putString("ORDERID", order.params.get("ORDER_ID"));
        response.putString("TXNAMOUNT", order.params.get("TXN_AMOUNT"));
        response.putString("CHECKSUMHASH", order.params.get("CHECKSUMHASH"));
        if (approvedResponseCode != null) {
            response.putString("STATUS", "TXN_SUCCESS");
            response.putString("RESPCODE", approvedResponseCode);
            response.putString("RESPMSG", "Txn Success");
        } else {
            response.putString("STATUS", "TXN_FAILURE");
            response.putString("RESPCODE", "227");
            response.putString("RESPMSG", "Your payment has been declined by your bank.");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                callback.onTransactionResponse(response);
            }
        });
    }
}
