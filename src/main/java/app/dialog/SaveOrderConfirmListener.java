/*
 * Checks the name typed in the save order dialog and passes the trimmed name to the dialog's save
 * listener.
 */
package app.dialog;

import android.view.View;
import android.widget.EditText;

import app.util.ToastHelper;

public class SaveOrderConfirmListener implements View.OnClickListener {

	
public final SaveOrderDialog dialog;

public final EditText nameInput;
	
	public SaveOrderConfirmListener(SaveOrderDialog saveDialog, EditText etName) {
		this.dialog = saveDialog;
		this.nameInput = etName;
	}

	@Override
	public void onClick(View v) {
		
		// A name of only whitespace counts as empty and shows a toast. With no listener set, the
		// dialog stays open and nothing is saved.
		if(nameInput.getText().toString().trim().equalsIgnoreCase("")) {
            ToastHelper.showToastIfText("Please enter name");
        }
		else {
			if(SaveOrderDialog.getListener(dialog) != null) {
				dialog.dismiss();
				SaveOrderDialog.getListener(dialog).onSave(nameInput.getText().toString().trim());
			}
		}
	}

}
