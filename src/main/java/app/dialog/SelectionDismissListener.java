/*
 * Closes the food court dialog without notifying its selection callback.
 */
package app.dialog;

import android.view.View;

public class SelectionDismissListener implements View.OnClickListener {

	public final FoodCourtDialog dialog;
	public SelectionDismissListener(FoodCourtDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		
	}

}
