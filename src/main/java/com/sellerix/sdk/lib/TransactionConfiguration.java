package com.sellerix.sdk.lib;

import java.io.Serializable;

/**
 * Merchant settings for the SDK: merchant id and name, checksum and response URLs, and the mode
 * ("1" = live, else test).
 */
public class TransactionConfiguration implements Serializable {
    private String checksumUrl;
    private String pgResponseUrl;
    private String merchantName;
    private String mbkId;
    private String mode;
    private boolean debitWallet = true;

    public String getChecksumUrl() {
        return checksumUrl;
    }

    public void setChecksumUrl(String checksumUrl) {
        this.checksumUrl = checksumUrl;
    }

    public String getPgResponseUrl() {
        return pgResponseUrl;
    }

    public void setPgResponseUrl(String pgResponseUrl) {
        this.pgResponseUrl = pgResponseUrl;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMbkId() {
        return mbkId;
    }

    public void setMbkId(String mbkId) {
        this.mbkId = mbkId;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * Whether the wallet is debited for the order (true) or only its balance is looked up.
     */
    public boolean isDebitWallet() {
        return debitWallet;
    }
}
