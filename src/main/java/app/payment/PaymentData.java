/*
 * Holds the per-order settings that the PayU and Paytm flows read: order and user ids, product
 * info, a precomputed Paytm checksum, flags that pick the payment method and guest mode, and the
 * Paytm response-code lists.
 */
package app.payment;

import java.util.ArrayList;

public class PaymentData {
    /**
     * productInfo becomes the PayU key and the prefix of user credentials; checksumHash is sent to
     * Paytm unchanged.
     */
    public String orderId, userId, productInfo, checksumHash;
    /**
     * Holds Paytm RESPCODE values that count as success; PaytmCallback calls contains on it, so it
     * must be set before a response arrives.
     */
    public ArrayList<String> successCodes;
    /**
     * netBanking is read only by the PayU flow, and upiOnly only by the Paytm flow.
     */
    public boolean netBanking, upiOnly;
    public boolean guestCheckout;
    /**
     * Holds RESPCODE values that count as cancellation; it is checked after the success list and
     * must also be non-null.
     */
    public ArrayList<String> cancelCodes;

    public void setNetBanking(boolean netBanking) {
        this.netBanking = netBanking;
    }

    public void setChecksumHash(String checksumHash) {
        this.checksumHash = checksumHash;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getUserId() {
        return userId;
    }

    public void setSuccessCodes(ArrayList<String> successCodes) {
        this.successCodes = successCodes;
    }

    public ArrayList<String> getCancelCodes() {
        return cancelCodes;
    }

    public void setGuestCheckout(boolean guestCheckout) {
        this.guestCheckout = guestCheckout;
    }

    public void setCancelCodes(ArrayList<String> cancelCodes) {
        this.cancelCodes = cancelCodes;
    }

    public ArrayList<String> getSuccessCodes() {
        return successCodes;
    }

    public boolean isGuestCheckout() {
        return guestCheckout;
    }

    public String getChecksumHash() {
        return checksumHash;
    }

    public void setUpiOnly(boolean upiOnly) {
        this.upiOnly = upiOnly;
    }

    public boolean isNetBanking() {
        return netBanking;
    }

    public boolean isUpiOnly() {
        return upiOnly;
    }

    public void setProductInfo(String productInfo) {
        this.productInfo = productInfo;
    }

    public String getProductInfo() {
        return productInfo;
    }
}
