/*
 * Dismisses the food court dialog, then reports the FOODCOURT selection to the dialog's selection
 * callback if one is set.
 */
package app.dialog;

import android.view.View;

public class FoodCourtOptionListener implements View.OnClickListener {

	
	public final FoodCourtDialog dialog;
	public FoodCourtOptionListener(FoodCourtDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if(FoodCourtDialog.getSelectionCallback(dialog) != null)
			FoodCourtDialog.getSelectionCallback(dialog).onSelected(FoodCourtDialog.Selection.FOODCOURT);
	}

}
