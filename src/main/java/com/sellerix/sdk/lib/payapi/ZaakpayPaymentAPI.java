package com.sellerix.sdk.lib.payapi;

import com.sellerix.sdk.lib.User;

import java.io.Serializable;

/**
 * A request to add money through the Zaakpay gateway, handed to PGWebView.
 */
public class ZaakpayPaymentAPI implements Serializable {
    public final String bankCode, amount, orderId, mode, mbkId, pgUrl, caseId, checksumUrl, merchantId;
    public final User user;
    public final boolean isWallet;

    public ZaakpayPaymentAPI(String bankCode, User user, String amount, String orderId, String mode, boolean isWallet,
                             String mbkId, String pgUrl, String caseId, String checksumUrl, String merchantId) {
        this.bankCode = bankCode;
        this.user = user;
        this.amount = amount;
        this.orderId = orderId;
        this.mode = mode;
        this.isWallet = isWallet;
        this.mbkId = mbkId;
        this.pgUrl = pgUrl;
        this.caseId = caseId;
        this.checksumUrl = checksumUrl;
        this.merchantId = merchantId;
    }
}
