/*
 * Handles the mail-us label of MailUsDialog. It dismisses the dialog, then calls onMailUs on its
 * callback if one was given.
 */
package app.dialog;

import android.view.View;

public class MailUsMailListener implements View.OnClickListener {
    public final MailUsDialog dialog;

    public MailUsMailListener(MailUsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (MailUsDialog.getCallback(this.dialog) != null) {
            MailUsDialog.getCallback(this.dialog).onMailUs();
        }
    }

}
