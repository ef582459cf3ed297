/*
 * Checks the CinemaDeliveryDialog's interval radio when its view is tapped, so the option can be
 * picked from outside the radio itself.
 */
package app.dialog;

import android.view.View;

public class SelectIntervalOptionClickListener implements View.OnClickListener {
    public final CinemaDeliveryDialog dialog;

    public SelectIntervalOptionClickListener(CinemaDeliveryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.getRadioInterval().setChecked(true);
    }
}
