/*
 * Reports a negative tap to the dialog's callback first, then dismisses only when the dialog is
 * cancelable; otherwise closing is left to the callback.
 */
package app.dialog;

import android.view.View;

public class TwoButtonsNegativeListener implements View.OnClickListener{
    private final TwoButtonDialog dialog;
    public TwoButtonsNegativeListener(TwoButtonDialog d) {
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.callback.onNegative(dialog);
        if(dialog.isCancelable())
            dialog.dismiss();
    }
}
