/*
 * Applies the user's choice from the eat-out dialog to stored preferences and the table screen.
 * Eat-out turns cash-and-carry off and refreshes the table state. Cash-and-carry sets the
 * prepayment-applicable and prepayment-table values to "1", turns cash-and-carry on, and calls
 * selectTable(false). Any other selection changes nothing.
 */
package app.callback;

import com.drasafen.fragment.ChangeTableFragment;

import app.dialog.EatOutDialog;
import app.session.AppPrefs;

public class EatOutSelectionListener implements EatOutDialog.OnEatOutSelection {
    public final ChangeTableFragment fragment;

    public EatOutSelectionListener(ChangeTableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(EatOutDialog.Selection selection) {
        if (selection == EatOutDialog.Selection.EATOUT) {
            AppPrefs.getInstance(this.fragment.getHostActivity()).setCashAndCarry(false);
            this.fragment.refreshTableState();
        } else if (selection == EatOutDialog.Selection.CASH_CARRY) {
            // All three preferences are written before selectTable, so the fragment reads the
            // cash-and-carry state when it runs.
            AppPrefs.getInstance(this.fragment.getHostActivity()).setPrepaymentApplicable("1");
            AppPrefs.getInstance(this.fragment.getHostActivity()).setPrepaymentTable("1");
            AppPrefs.getInstance(this.fragment.getHostActivity()).setCashAndCarry(true);
            this.fragment.selectTable(false);
        }
    }
}
