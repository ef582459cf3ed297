/*
 * Handles the manager, companion and cancel choices of a ClearTableDialog shown by a
 * NewMenuFooterView. Every choice dismisses the footer's tableDialog first, then checks the saved
 * table and request limits in AppPrefs before acting.
 */
package app.util;

import com.drasafen.R;
import com.drasafen.custom.NewMenuFooterView;

import app.dialog.ClearTableDialog;
import app.repository.OrderDbHelper;
import app.session.AppPrefs;

public class MenuDialogListener implements ClearTableDialog.IDialogList {
    public final NewMenuFooterView menuFooter;

    public MenuDialogListener(NewMenuFooterView menuFooter) {
        this.menuFooter = menuFooter;
    }

    @Override
    public void onManagerSelected() {
        menuFooter.tableDialog.dismiss();
        // Blocked when a table is saved with companion count "0" and at least one order has the
        // true flag. Otherwise at most three requests pass: counts 0 to 2 call refreshOrder, and 3
        // or more show the limit message.
        if (AppPrefs.getInstance(menuFooter.getContext()).getTable() != null && AppPrefs.getInstance(menuFooter.getContext()).getTable().getCompanionCount().equalsIgnoreCase("0") && OrderDbHelper.countOrderedByFlag(true) > 0) {
            ToastHelper.showToastIfText("You cannot unreserved table.");
        } else if (AppPrefs.getInstance(menuFooter.getContext()).getRequestToManagerLimit() < 3) {
            menuFooter.refreshOrder();
        } else {
            ToastHelper.showToastIfText(menuFooter.getContext().getResources().getString(R.string.message_max_request));
        }

    }

    @Override
    public void onCancel() {
        menuFooter.tableDialog.dismiss();
    }

    @Override
    public void onCompanionSelected() {
        menuFooter.tableDialog.dismiss();
        // With no saved table, this choice only closes the dialog. A companion count of "0" is
        // refused before the request limit is checked.
        if (AppPrefs.getInstance(menuFooter.getContext()).getTable() != null) {
            if (AppPrefs.getInstance(menuFooter.getContext()).getTable().getCompanionCount().equalsIgnoreCase("0")) {
                ToastHelper.showToastIfText("You do not have any companion... Try calling manager.");
            }
            else if (AppPrefs.getInstance(menuFooter.getContext()).getRequestToCompanionLimit() < 3) {
                menuFooter.reloadCart();
            } else {
                ToastHelper.showToastIfText(menuFooter.getContext().getResources().getString(R.string.message_max_request));
            }
        }
    }
}
