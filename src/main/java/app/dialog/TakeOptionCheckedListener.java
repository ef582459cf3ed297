/*
 * Keeps the delivery radios exclusive: when take becomes checked, it unchecks now and interval.
 * Unchecking is ignored, so those setChecked(false) calls do not set off further changes.
 */
package app.dialog;

import android.widget.CompoundButton;

public class TakeOptionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final CinemaDeliveryDialog dialog;

    public TakeOptionCheckedListener(CinemaDeliveryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.dialog.getRadioNow().setChecked(false);
            this.dialog.getRadioInterval().setChecked(false);
        }
    }
}
