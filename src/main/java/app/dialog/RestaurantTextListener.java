/*
 * Attached to the restaurant text label. Like RestaurantButtonListener, it dismisses
 * FoodCourtDialog first, then reports RESTAURANT to a non-null selection callback.
 */
package app.dialog;

import android.view.View;

public class RestaurantTextListener implements View.OnClickListener {
    public final FoodCourtDialog dialog;

    public RestaurantTextListener(FoodCourtDialog dialog) {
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
