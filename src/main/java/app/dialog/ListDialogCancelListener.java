/*
 * Click handler that closes the given PaymentOptionDialog without reporting any selection.
 */
package app.dialog;

import android.view.View;

public class ListDialogCancelListener implements View.OnClickListener {
    private final PaymentOptionDialog dialog;
    public ListDialogCancelListener(PaymentOptionDialog listDialog) {
        this.dialog = listDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
