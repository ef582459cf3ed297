/*
 * Handles the confirm button of a CinemaDeliveryDialog. It reports the first checked radio to the
 * dialog's callback, testing interval, then take, then now, and then dismisses the dialog.
 */
package app.dialog;

import android.view.View;

public class DeliveryConfirmClickListener implements View.OnClickListener {
    public final CinemaDeliveryDialog dialog;

    public DeliveryConfirmClickListener(CinemaDeliveryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (this.dialog.getCallback() != null) {
            if (this.dialog.getRadioInterval().isChecked()) {
                this.dialog.getCallback().onOptionSelected(CinemaDeliveryDialog.DeliveryOption.INTERVAL);
            } else if (this.dialog.getRadioTake().isChecked()) {
                this.dialog.getCallback().onOptionSelected(CinemaDeliveryDialog.DeliveryOption.TAKE);
            } else if (this.dialog.getRadioNow().isChecked()) {
                this.dialog.getCallback().onOptionSelected(CinemaDeliveryDialog.DeliveryOption.NOW);
            }
        }
        // The dialog is dismissed even when no callback is set or no radio is checked, so this
        // button always closes it.
        this.dialog.dismiss();
    }
}
