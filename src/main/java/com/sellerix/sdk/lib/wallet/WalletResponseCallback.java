package com.sellerix.sdk.lib.wallet;

import com.sellerix.sdk.lib.model.ApiResponse;
import com.sellerix.sdk.lib.model.GenerateOTPResponse;

/**
 * Answer of a wallet request: the server's reply (and an OTP reply when the server sent one
 * along), or a transport error.
 */
public interface WalletResponseCallback {
    void onTaskCompleted(ApiResponse response, GenerateOTPResponse otpResponse);

    void onError(String errorCode, String errorMessage);
}
