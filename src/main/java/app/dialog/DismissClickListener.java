/*
 * Click handler that closes the CinemaDeliveryDialog it was built with, without telling any
 * callback.
 */
package app.dialog;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final CinemaDeliveryDialog dialog;

    public DismissClickListener(CinemaDeliveryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
