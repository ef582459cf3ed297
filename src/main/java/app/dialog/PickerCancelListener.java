/*
 * Closes the size picker dialog on click without reporting any selection to its callback.
 */
package app.dialog;

import android.view.View;

public class PickerCancelListener implements View.OnClickListener {

	public final SizeDialog picker;

	public PickerCancelListener(SizeDialog picker) {
		this.picker = picker;
	}
	
	@Override
	public void onClick(View v) {
		picker.dismiss();
	}

}
