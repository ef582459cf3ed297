package com.sellerix.sdk.lib;

import java.io.Serializable;

/**
 * One payment: the paying user, the merchant's order id and the amount (as text). A transaction
 * with subscription details is a subscription, one without is a single payment.
 */
public class Transaction implements Serializable {
    private User user;
    private final String orderId;
    private final String amount;
    public SubscriptionDetails subscriptionDetails;

    private Transaction(User user, String orderId, String amount) {
        this.user = user;
        this.orderId = orderId;
        this.amount = amount;
    }

    public static class Factory {
        public static Transaction newTransaction(User user, String orderId, String amount) {
            return new Transaction(user, orderId, amount);
        }
    }

    /**
     * Product and instalment plan of a subscription.
     */
    public static class SubscriptionDetails implements Serializable {
        public String productid, productName, instalmentInterval, instalmentCount, userIdFromMerchant;

        public String getProductid() {
            return productid;
        }

        public String getProductName() {
            return productName;
        }

        public String getInstalmentInterval() {
            return instalmentInterval;
        }

        public String getInstalmentCount() {
            return instalmentCount;
        }

        public String getUserIdFromMerchant() {
            return userIdFromMerchant;
        }
    }

    public User getUser() {
        return user;
    }

    public void updateUser(User user) {
        this.user = user;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getAmount() {
        return amount;
    }

    public SubscriptionDetails getSubscriptionDetails() {
        return subscriptionDetails;
    }
}
