/*
 * When a dialog is dismissed, this listener also dismisses and cancels browser.k. Because that
 * field is used without a check, it must be non-null when this fires.
 */
package app.bank.events;

import android.content.DialogInterface;

import com.payu.custombrowser.b_2;

public class DismissDialogListener implements DialogInterface.OnDismissListener {
    public final b_2 browser;

    public DismissDialogListener(b_2 browser) {
        this.browser = browser;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        browser.k.dismiss();
        browser.k.cancel();
    }
}
