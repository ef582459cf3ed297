/*
 * Listener for the unreserve confirmation dialog; clicking OK closes the dialog and does not touch
 * the stored handler.
 */
package app.util;

import app.dialog.OkDialog;

public class UnreserveDismissListener implements OkDialog.IOkDialog {

    public final UnreserveResponseHandler callback;

    public UnreserveDismissListener(UnreserveResponseHandler callback) {
        this.callback = callback;
    }

    @Override
    public void onOkClick(OkDialog dialog) {
        dialog.dismiss();
    }
}
