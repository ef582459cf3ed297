package com.sellerix.sdk.lib.payapi;

import com.sellerix.sdk.lib.User;

import java.io.Serializable;

/**
 * A request to add money through the CCAvenue gateway, handed to PGWebView.
 */
public class CCAvenuePaymentApi implements Serializable {
    public final User user;
    public final String amount, orderId, bankCode, paymentType, mode, mbkId, pgUrl, caseId, checksumUrl, merchantId;
    public final boolean isWallet;

    public CCAvenuePaymentApi(User user, String amount, String orderId, String bankCode, String paymentType, String mode,
                              boolean isWallet, String mbkId, String pgUrl, String caseId, String checksumUrl, String merchantId) {
        this.user = user;
        this.amount = amount;
        this.orderId = orderId;
        this.bankCode = bankCode;
        this.paymentType = paymentType;
        this.mode = mode;
        this.isWallet = isWallet;
        this.mbkId = mbkId;
        this.pgUrl = pgUrl;
        this.caseId = caseId;
        this.checksumUrl = checksumUrl;
        this.merchantId = merchantId;
    }
}
