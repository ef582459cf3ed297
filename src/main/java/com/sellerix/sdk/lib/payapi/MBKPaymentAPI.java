package com.sellerix.sdk.lib.payapi;

import com.sellerix.sdk.lib.User;

import java.io.Serializable;

/**
 * A request to add money through the wallet's own bank gateway, handed to PGWebView.
 */
public class MBKPaymentAPI implements Serializable {
    public final String bankCode, amount, orderId, mode, mbkId, orderAmount, userToken, merchantName, sessionToken;
    public final User user;
    public final boolean isWallet;

    public MBKPaymentAPI(String bankCode, User user, String amount, String orderId, String mode, String mbkId,
                         String orderAmount, boolean isWallet, String userToken, String merchantName, String sessionToken) {
        this.bankCode = bankCode;
        this.user = user;
        this.amount = amount;
        this.orderId = orderId;
        this.mode = mode;
        this.mbkId = mbkId;
        this.orderAmount = orderAmount;
        this.isWallet = isWallet;
        this.userToken = userToken;
        this.merchantName = merchantName;
        this.sessionToken = sessionToken;
    }
}
