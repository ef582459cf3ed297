/*
 * Click handler that passes its OkDialog2 to that dialog's listener through onConfirm, without
 * dismissing the dialog.
 */
package app.dialog;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public ItemClickListener(OkDialog2 dialog) {
        this.item = dialog;
    }

    public final OkDialog2 item;

    @Override
    public void onClick(View v) {
        (item).listener.onConfirm(item);
    }
}
