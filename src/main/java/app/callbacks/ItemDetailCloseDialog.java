/*
 * Supplies the OK action for an OkDialog on the item detail screen: pressing OK only dismisses
 * that dialog.
 */
package app.callbacks;

import com.drasafen.ItemDetailActivity;

import app.dialog.OkDialog;

public class ItemDetailCloseDialog implements OkDialog.IOkDialog {
    public final ItemDetailActivity activity;

    public ItemDetailCloseDialog(ItemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOkClick(OkDialog okDialog) {
        okDialog.dismiss();
    }
}
