/*
 * On click, this opens the mail-us dialog filled with the invoice's payment failure reason and
 * description, and routes its buttons to MailUsDialogListener.
 */
package app.callbacks;

import android.view.View;

import app.dialog.MailUsDialog;

import com.drasafen.InvoiceActivity;

public class InvoiceContactUsClickListener implements View.OnClickListener {
    public final InvoiceActivity activity;

    public InvoiceContactUsClickListener(InvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new MailUsDialog(activity, activity.failReason, activity.failReasonDescription, new MailUsDialogListener(this)).show();
    }
}
