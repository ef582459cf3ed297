/*
 * Does the same as CinemaButtonListener, but for the cinema text label. It dismisses
 * FoodCourtDialog, then reports CINEMA to its selection callback when that callback is non-null.
 */
package app.dialog;

import android.view.View;

public class CinemaTextListener implements View.OnClickListener {
    public final FoodCourtDialog dialog;

    public CinemaTextListener(FoodCourtDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (FoodCourtDialog.getSelectionCallback(this.dialog) != null) {
            FoodCourtDialog.getSelectionCallback(this.dialog).onSelected(FoodCourtDialog.Selection.CINEMA);
        }
    }

}
