/*
 * Handles a tap on MoreOptionDialog's saved-orders counter. It calls onSaveOrder and dismisses;
 * with no listener the tap is ignored and the dialog stays open.
 */
package app.dialog;

import com.drasafen.custom.TwoTextView;

public class SavedOrderClickListener implements TwoTextView.OnTwoTextViewClick {
    public final MoreOptionDialog dialog;

    public SavedOrderClickListener(MoreOptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTwoTextViewClick() {
        if (MoreOptionDialog.getListener(this.dialog) != null) {
            MoreOptionDialog.getListener(this.dialog).onSaveOrder();
            this.dialog.dismiss();
        }
    }
}
