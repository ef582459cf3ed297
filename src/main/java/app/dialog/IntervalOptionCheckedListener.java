/*
 * Keeps the delivery radios exclusive: when interval becomes checked, it unchecks now and take.
 * Unchecking is ignored, so the setChecked(false) calls it makes do not set off further changes.
 */
package app.dialog;

import android.widget.CompoundButton;

public class IntervalOptionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final CinemaDeliveryDialog dialog;

    public IntervalOptionCheckedListener(CinemaDeliveryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.dialog.getRadioNow().setChecked(false);
            this.dialog.getRadioTake().setChecked(false);
        }
    }
}
