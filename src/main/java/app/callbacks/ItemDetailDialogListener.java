/*
 * OK-button listener for ItemDetailActivity dialogs that only dismisses the dialog; the click does
 * not use the stored activity.
 */
package app.callbacks;

import com.drasafen.ItemDetailActivity;

import app.dialog.OkDialog;
import app.dialog.OkDialog.IOkDialog;

public class ItemDetailDialogListener implements IOkDialog
{
    public final ItemDetailActivity activity;

    public ItemDetailDialogListener(ItemDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onOkClick(OkDialog dialog)
    {
        dialog.dismiss();
    }
}
