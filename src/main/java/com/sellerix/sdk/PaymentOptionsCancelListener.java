/*
 * Dialog button handler that reports a user-cancelled transaction. A click calls
 * PaymentOptions.deliverResult with no intent and the cancel error code and description.
 */
package com.sellerix.sdk;

import android.content.DialogInterface;

import com.sellerix.sdk.lib.SDKErrorCodes;

public class PaymentOptionsCancelListener implements DialogInterface.OnClickListener {
    public final PaymentOptions options;

    public PaymentOptionsCancelListener(PaymentOptions options) {
        this.options = options;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        // Unlike the FailureActivity variant, no result code argument is passed here.
        PaymentOptions.deliverResult(this.options, null, SDKErrorCodes.USER_CANCELLED_TRANSACTION.getErrorCode(), SDKErrorCodes.USER_CANCELLED_TRANSACTION.getErrorDescription());
    }
}
