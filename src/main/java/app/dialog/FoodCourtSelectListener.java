/*
 * Closes the food court dialog and, when its selection callback is non-null, reports FOODCOURT,
 * the same selection the option listener reports.
 */
package app.dialog;

import android.view.View;

public class FoodCourtSelectListener implements View.OnClickListener{

	public final FoodCourtDialog dialog;

    public FoodCourtSelectListener(FoodCourtDialog dialog) {
        this.dialog = dialog;
    }

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if(FoodCourtDialog.getSelectionCallback(dialog) != null)
			FoodCourtDialog.getSelectionCallback(dialog).onSelected(FoodCourtDialog.Selection.FOODCOURT);
	}

}
