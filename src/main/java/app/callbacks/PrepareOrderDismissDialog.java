package app.callbacks;

import com.drasafen.PrepareOrderDetailActivity;

import app.dialog.OkDialog;

/** Generic "OK" dismiss for a popup shown by {@link PrepareOrderDetailActivity}. */
public class PrepareOrderDismissDialog implements OkDialog.IOkDialog {
    /**
     * Kept only for the constructor; onOkClick uses just the dialog.
     */
    public final PrepareOrderDetailActivity activity;

    public PrepareOrderDismissDialog(PrepareOrderDetailActivity c) {
        this.activity = c;
    }

    @Override
    public void onOkClick(OkDialog dialog) {
        // OK only closes the popup; nothing else follows.
        dialog.dismiss();
    }
}
