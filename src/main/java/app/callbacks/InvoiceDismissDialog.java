package app.callbacks;

import com.drasafen.InvoiceActivity;

import app.dialog.OkDialog;

/** Plain OK/dismiss callback used by popups in {@link InvoiceActivity}. */
public class InvoiceDismissDialog implements OkDialog.IOkDialog {
    /**
     * Kept only for the constructor; onOkClick does nothing besides dismissing.
     */
    public final InvoiceActivity activity;

    public InvoiceDismissDialog(InvoiceActivity c) {
        this.activity = c;
    }

    @Override
    public void onOkClick(OkDialog dialog) {
        // The only action on OK is to close the dialog.
        dialog.dismiss();
    }
}
