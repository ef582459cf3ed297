package com.sellerix.sdk.lib.model;

/**
 * Reply to a user lookup, with the email and mobile number registered for the wallet.
 */
public class QueryWalletResponse extends ApiResponse {
    public String email;
    public String cell;

    public String getEmail() {
        return email;
    }

    public String getCell() {
        return cell;
    }
}
