/*
 * Done handler for PaymentOptionDialog: dismisses the dialog, then, if a selection listener is
 * set, passes it the adapter's selected item and index.
 */
package app.dialog;

import android.view.View;

import app.adapter.PaymentOptionAdapter;

public class ListDialogDoneListener implements View.OnClickListener {
    private final PaymentOptionDialog dialog;
    public ListDialogDoneListener(PaymentOptionDialog listDialog) {
        this.dialog = listDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The list's adapter must be a PaymentOptionAdapter, since it is cast without a check.
        if(PaymentOptionDialog.getSelectionListener(dialog) !=null)
            PaymentOptionDialog.getSelectionListener(dialog).onPaymentOptionSelected(((PaymentOptionAdapter)PaymentOptionDialog.getPaymentOptionList(dialog).getAdapter()).getSelectedItem(),((PaymentOptionAdapter)PaymentOptionDialog.getPaymentOptionList(dialog).getAdapter()).getSelectedIndex());
    }
}
