/*
 * Dialog button handler that reports a user-cancelled transaction: a click calls
 * FailureActivity.deliverResult with no intent, the cancel error code and description, and result
 * code 1.
 */
package com.sellerix.sdk;

import android.content.DialogInterface;

import com.sellerix.sdk.lib.SDKErrorCodes;

public class FailureCancelListener implements DialogInterface.OnClickListener {
    /**
     * Activity handed to the static deliverResult on each click; set once in the constructor.
     */
    public final FailureActivity activity;

    public FailureCancelListener(FailureActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        FailureActivity.deliverResult(this.activity, null, SDKErrorCodes.USER_CANCELLED_TRANSACTION.getErrorCode(), SDKErrorCodes.USER_CANCELLED_TRANSACTION.getErrorDescription(), 1);
    }
}
