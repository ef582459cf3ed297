/*
 * Closes the save order dialog without reading the name field or calling its save listener.
 */
package app.dialog;

import android.view.View;

public class SaveOrderCancelListener implements View.OnClickListener {

	
public final SaveOrderDialog dialog;
	
	public SaveOrderCancelListener(SaveOrderDialog saveDialog) {
		this.dialog = saveDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();

	}

}
