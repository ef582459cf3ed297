/*
 * Forwards a click on the clear-table dialog's manager option to the dialog's listener, skipping
 * the call when that listener is null.
 */
package app.dialog;

import android.view.View;

public class ClearTableManagerListener implements View.OnClickListener {

public final ClearTableDialog dialog;
	
	public ClearTableManagerListener(ClearTableDialog clearTableDialog) {
		this.dialog = clearTableDialog;
	}

	@Override
	public void onClick(View v) {
		if(dialog.listener != null)
			 dialog.listener.onManagerSelected();

	}

}
