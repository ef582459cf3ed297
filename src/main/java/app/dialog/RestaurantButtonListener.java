/*
 * Attached to the view with the restaurant button id. It dismisses FoodCourtDialog, then reports
 * RESTAURANT to the selection callback when one was supplied.
 */
package app.dialog;

import android.view.View;

public class RestaurantButtonListener implements View.OnClickListener {
    public final FoodCourtDialog dialog;

    public RestaurantButtonListener(FoodCourtDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (FoodCourtDialog.getSelectionCallback(this.dialog) != null) {
            FoodCourtDialog.getSelectionCallback(this.dialog).onSelected(FoodCourtDialog.Selection.RESTAURANT);
        }
    }
}
