/*
 * Handles the cash-and-carry row of EatOutDialog. It dismisses the dialog first, then passes
 * CASH_CARRY to the dialog's selection listener when one was given.
 */
package app.dialog;

import android.view.View;

public class EatOutCashCarryClickListener implements View.OnClickListener {
    public final EatOutDialog dialog;

    public EatOutCashCarryClickListener(EatOutDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        if (EatOutDialog.getListener(this.dialog) != null) {
            EatOutDialog.getListener(this.dialog).onSelected(EatOutDialog.Selection.CASH_CARRY);
        }
    }
}
