/*
 * Handles a tap on the cinema image button of FoodCourtDialog. It dismisses the dialog first, then
 * passes CINEMA to the selection callback if one was given.
 */
package app.dialog;

import android.view.View;

public class CinemaButtonListener implements View.OnClickListener {
    public final FoodCourtDialog dialog;

    public CinemaButtonListener(FoodCourtDialog dialog) {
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
