package com.sellerix.sdk.lib.model;

/**
 * Reply to a wallet debit: the user's token and the balance left.
 */
public class DebitWalletResponse extends ApiResponse {
    public String token;
    public Double balanceamount;

    public String getToken() {
        return token;
    }

    public Double getBalanceamount() {
        return balanceamount;
    }
}
