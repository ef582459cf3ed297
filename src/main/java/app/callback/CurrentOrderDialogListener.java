/*
 * Answers the confirm dialog of FrgCurrentOrder: either button closes the dialog, and only the
 * positive button then asks the fragment to place the order.
 */
package app.callback;

import com.drasafen.fragment.FrgCurrentOrder;

import app.dialog.TwoButtonDialog;

/**
 * 2-button dialog listener for FrgCurrentOrder.
 */
public class CurrentOrderDialogListener implements TwoButtonDialog.IDialog2Buttons {

    public final FrgCurrentOrder fragment;

    public CurrentOrderDialogListener(FrgCurrentOrder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNegative(TwoButtonDialog twoButtonDialog) {
        twoButtonDialog.dismiss();
    }

    @Override
    public void onPositive(TwoButtonDialog twoButtonDialog) {
        twoButtonDialog.dismiss();
        // The dialog is dismissed before placeOrder runs, so the order is placed after the dialog
        // has closed.
        fragment.placeOrder();
    }
}
