/*
 * OK-button handler for OkDialog. It calls the dialog's IOkDialog listener first, and afterwards
 * dismisses the dialog only when its dismissOnClick flag is set.
 */
package app.dialog;

import android.view.View;

public class OkDialogClickListener implements View.OnClickListener {
    public final OkDialog dialog;
    public OkDialogClickListener(OkDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        (dialog).listener.onOkClick(dialog);
        if (OkDialog.getDismissOnClick(dialog)) {
            dialog.dismiss();
        }
    }
}
