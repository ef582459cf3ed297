/*
 * Handles the OK label of MailUsDialog. It dismisses the dialog, then calls onOk on the callback
 * when that callback is non-null.
 */
package app.dialog;

import android.view.View;

public class MailUsOkListener implements View.OnClickListener {
    public final MailUsDialog dialog;

    public MailUsOkListener(MailUsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (MailUsDialog.getCallback(this.dialog) != null) {
            MailUsDialog.getCallback(this.dialog).onOk();
        }
    }

}
