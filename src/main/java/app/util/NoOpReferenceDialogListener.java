/*
 * OK handler for the reference-number dialog shown when the reference check fails; clicking runs
 * no code here.
 */
package app.util;

import app.dialog.OkDialog;

public class NoOpReferenceDialogListener implements OkDialog.IOkDialog {
    public final ReferenceResponseHandler owner;

    public NoOpReferenceDialogListener(ReferenceResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onOkClick(OkDialog okDialog) {
    }
}
