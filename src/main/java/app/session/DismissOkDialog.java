/*
 * An OK-button handler that only closes the dialog it belongs to.
 */
package app.session;

import app.dialog.OkDialog;

public final class DismissOkDialog implements OkDialog.IOkDialog {

    @Override
    public void onOkClick(OkDialog dialog) {
        dialog.dismiss();
    }
}
