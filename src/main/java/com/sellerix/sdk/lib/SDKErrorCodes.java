package com.sellerix.sdk.lib;

/**
 * Status codes the wallet SDK hands back to the merchant app (as "statuscode"/"statusmessage").
 */
public enum SDKErrorCodes {
    SUCCESS("0", "Transaction successful"),
    USER_CANCELLED_TRANSACTION("1", "User cancelled the transaction"),
    USER_NOT_REGISTERED("2", "User is not registered with the wallet"),
    INVALID_TOKEN("3", "Invalid or expired token"),
    INVALID_OTP("4", "Invalid OTP"),
    WALLET_INSUFFICIENT_BALANCE("5", "Insufficient wallet balance"),
    TRANSACTION_FAILED("6", "Transaction failed");

    private final String errorCode;
    private final String errorDescription;

    SDKErrorCodes(String errorCode, String errorDescription) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
