/*
 * Forwards a click on the clear-table dialog's companion option to the dialog's listener, doing
 * nothing when that listener is null.
 */
package app.dialog;

import android.view.View;

public class ClearTableCompanionListener implements View.OnClickListener {

	
	public final ClearTableDialog dialog;
	
	public ClearTableCompanionListener(ClearTableDialog clearTableDialog) {
		this.dialog = clearTableDialog;
	}

	@Override
	public void onClick(View v) {
		
		if(dialog.listener != null)
			 dialog.listener.onCompanionSelected();

	}

}
