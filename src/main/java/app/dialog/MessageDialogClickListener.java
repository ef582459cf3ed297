/*
 * Button handler for MessageDialog. It forwards the click, with the dialog itself, to the dialog's
 * IOkDialog listener and leaves dismissal to that listener.
 */
package app.dialog;

import android.view.View;

public class MessageDialogClickListener implements View.OnClickListener {
    public MessageDialogClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    public final MessageDialog dialog;

    @Override
    public void onClick(View v) {
        (dialog).listener.onOkClick(dialog);
    }
}
