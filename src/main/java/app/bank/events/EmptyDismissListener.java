/*
 * Dismiss listener whose callback is empty: it keeps a b_2 reference but takes no action when a
 * dialog closes.
 */
package app.bank.events;

import android.content.DialogInterface;

import com.payu.custombrowser.b_2;

public class EmptyDismissListener implements DialogInterface.OnDismissListener {

    public final b_2 browser;

    public EmptyDismissListener(b_2 browser) {
        this.browser = browser;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
