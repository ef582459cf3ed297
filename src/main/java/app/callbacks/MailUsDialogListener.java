/*
 * Button handler for the mail-us dialog. OK does nothing. Mail Us builds a mailto intent addressed
 * to the support mailbox, with a fixed subject and a body listing the order id, date and amount
 * taken from the invoice activity. It then shows a chooser so the user can pick an email app.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;

import app.dialog.MailUsDialog;

public class MailUsDialogListener implements MailUsDialog.MailUsDialogClick {
    public final InvoiceContactUsClickListener owner;

    public MailUsDialogListener(InvoiceContactUsClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onOk() {

    }

    @Override
    public void onMailUs() {
        final Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "support@company.example", null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Payment Failed - Order History");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Order ID: " + owner.activity.orderIdContactUs + "\n" +
                "Date: " + owner.activity.orderDate + "\n" +
                "Amount: " + owner.activity.orderAmount);
        owner.activity.startActivity(Intent.createChooser(emailIntent, "Payment Failed - Order History"));
    }
}
