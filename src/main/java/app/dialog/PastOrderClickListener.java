/*
 * Handles a tap on MoreOptionDialog's past-orders counter. It calls onPastOrder and dismisses;
 * with no listener the tap is ignored and the dialog stays open.
 */
package app.dialog;

import com.drasafen.custom.TwoTextView;

public class PastOrderClickListener implements TwoTextView.OnTwoTextViewClick {
    public final MoreOptionDialog dialog;

    public PastOrderClickListener(MoreOptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTwoTextViewClick() {
        if (MoreOptionDialog.getListener(this.dialog) != null) {
            MoreOptionDialog.getListener(this.dialog).onPastOrder();
            this.dialog.dismiss();
        }
    }
}
