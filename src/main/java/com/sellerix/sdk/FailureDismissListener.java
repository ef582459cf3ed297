/*
 * Dialog button handler whose click does nothing; the FailureActivity it holds is never read in
 * this class.
 */
package com.sellerix.sdk;

import android.content.DialogInterface;

public class FailureDismissListener implements DialogInterface.OnClickListener {
    public final FailureActivity activity;

    public FailureDismissListener(FailureActivity activity) {
        this.activity = activity;
    }

    /**
     * Ignores both the dialog and the button index.
     */
    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
    }
}
