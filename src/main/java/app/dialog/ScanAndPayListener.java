/*
 * Attached to the scan-QR-code button, which FoodCourtDialog shows only when the scan-to-pay flag
 * is set. It dismisses the dialog and reports SCAN_AND_PAY to a non-null callback.
 */
package app.dialog;

import android.view.View;

public class ScanAndPayListener implements View.OnClickListener {
    public final FoodCourtDialog dialog;

    public ScanAndPayListener(FoodCourtDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (FoodCourtDialog.getSelectionCallback(this.dialog) != null) {
            FoodCourtDialog.getSelectionCallback(this.dialog).onSelected(FoodCourtDialog.Selection.SCAN_AND_PAY);
        }
    }

}
