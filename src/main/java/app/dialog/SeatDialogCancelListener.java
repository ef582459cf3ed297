/*
 * Closes the seat dialog on click; the selection callback is not called, so no seat is reported.
 */
package app.dialog;

import android.view.View;

public class SeatDialogCancelListener implements View.OnClickListener{
    private final SeatSelectionDialog dialog;
    public SeatDialogCancelListener(SeatSelectionDialog seatSelectionDialog) {
        this.dialog = seatSelectionDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
