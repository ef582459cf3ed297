/*
 * Keeps the delivery radios exclusive: when now becomes checked, it unchecks interval and take.
 * Unchecking is ignored, so those setChecked(false) calls do not set off further changes.
 */
package app.dialog;

import android.widget.CompoundButton;

public class NowOptionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final CinemaDeliveryDialog dialog;

    public NowOptionCheckedListener(CinemaDeliveryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.dialog.getRadioInterval().setChecked(false);
            this.dialog.getRadioTake().setChecked(false);
        }
    }
}
