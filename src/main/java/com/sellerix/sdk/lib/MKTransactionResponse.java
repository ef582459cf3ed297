package com.sellerix.sdk.lib;

import java.io.Serializable;

/**
 * The SDK's answer to the merchant app, returned as the "MK_EXT_TXN_RESP" extra.
 */
public class MKTransactionResponse implements Serializable {
    public String statusCode;
    public String statusMessage;
    public String orderId;
    public String amount;
}
