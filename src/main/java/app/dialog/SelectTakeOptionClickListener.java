/*
 * Checks the CinemaDeliveryDialog's take radio when its view is tapped, so the option can be
 * picked from outside the radio itself.
 */
package app.dialog;

import android.view.View;

public class SelectTakeOptionClickListener implements View.OnClickListener {
    public final CinemaDeliveryDialog dialog;

    public SelectTakeOptionClickListener(CinemaDeliveryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.getRadioTake().setChecked(true);
    }
}
