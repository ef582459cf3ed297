/*
 * On confirm, reports the selected index and the type of the UserProfile2 at that index to the
 * size dialog's callback, if set, then dismisses in either case.
 */
package app.dialog;

import android.view.View;

import app.model.UserProfile2;

public class PickerConfirmListener implements View.OnClickListener {

	public final SizeDialog picker;
	public PickerConfirmListener(SizeDialog picker) {
		this.picker = picker;
	}
	
	@Override
	public void onClick(View v) {
		
		if(SizeDialog.getCallback(picker) != null)
			SizeDialog.getCallback(picker).onSizeSelected(SizeDialog.getSelectedSize(picker), ((UserProfile2)SizeDialog.getSizes(picker).get(SizeDialog.getSelectedSize(picker))).getType());
		
		picker.dismiss();
	}

}
