package app.dialog;

import android.view.View;

/**
 * Reports whichever delivery option is checked, then always dismisses the dialog.
 */
public class DeliveryConfirmClickListener implements View.OnClickListener {
    public final CinemaDeliveryDialog dialog;

    public DeliveryConfirmClickListener(CinemaDeliveryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Checks run in the order interval, take, now; if none is checked, nothing is reported,
        // but the dialog is still dismissed.
        if (CinemaDeliveryDialog.getListener(this.dialog) != null) {
            if (CinemaDeliveryDialog.getIntervalButton(this.dialog).isChecked()) {
                CinemaDeliveryDialog.getListener(this.dialog).onOptionSelected(CinemaDeliveryDialog.DeliveryOption.INTERVAL);
            } else if (CinemaDeliveryDialog.getTakeButton(this.dialog).isChecked()) {
                CinemaDeliveryDialog.getListener(this.dialog).onOptionSelected(CinemaDeliveryDialog.DeliveryOption.TAKE);
            } else if (CinemaDeliveryDialog.getNowButton(this.dialog).isChecked()) {
                CinemaDeliveryDialog.getListener(this.dialog).onOptionSelected(CinemaDeliveryDialog.DeliveryOption.NOW);
            }
        }
        this.dialog.dismiss();
    }
}
