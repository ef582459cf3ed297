/*
 * OK handler for an item detail OkDialog; a press dismisses the dialog and leaves the activity and
 * its state untouched.
 */
package app.callbacks;

import com.drasafen.ItemDetailActivity;

import app.dialog.OkDialog;

public class ItemDetailDismissDialog implements OkDialog.IOkDialog {
    public final ItemDetailActivity activity;

    public ItemDetailDismissDialog(ItemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOkClick(OkDialog okDialog) {
            okDialog.dismiss();
    }
}
