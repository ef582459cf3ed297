/*
 * Holds the invoice activity and a push event. run passes itself to InvoicePushDialog as the OK
 * handler, and that handler reads both fields back when the dialog is confirmed.
 */
package app.callbacks;

import com.drasafen.InvoiceActivity;

import app.dialog.OkDialog;
import app.core.session.PromotionEventWithPrepayment;

/** Shows the push message in an OK dialog on {@link InvoiceActivity}. */
public class InvoiceDialogRunnable implements Runnable {
    public final PromotionEventWithPrepayment settings;
    public final InvoiceActivity activity;

    public InvoiceDialogRunnable(InvoiceActivity invoiceActivity, PromotionEventWithPrepayment notification) {
        this.activity = invoiceActivity;
        this.settings = notification;
    }

    @Override
    public void run() {
        new OkDialog(activity, new InvoicePushDialog(this), settings.message, "Dinewell").show();
    }
}
