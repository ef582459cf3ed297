/*
 * Stand-in for the Paytm PG SDK (a payment gateway that cannot be had here): the order
 * parameters (ORDER_ID, TXN_AMOUNT, CHECKSUMHASH...) handed to the payment page.
 */
package com.paytm.pgsdk;

import java.util.HashMap;
import java.util.Map;

public class PaytmOrder {
    final Map<String, String> params;

    public PaytmOrder(Map<String, String> params) {
        this.params = new HashMap<>(params);
    }
}
