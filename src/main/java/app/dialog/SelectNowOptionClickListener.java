/*
 * Checks the CinemaDeliveryDialog's now radio when its view is tapped, so the option can be picked
 * from outside the radio.
 */
package app.dialog;

import android.view.View;

public class SelectNowOptionClickListener implements View.OnClickListener {
    public final CinemaDeliveryDialog dialog;

    public SelectNowOptionClickListener(CinemaDeliveryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.getRadioNow().setChecked(true);
    }
}
