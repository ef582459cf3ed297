/*
 * Dismisses the discount dialog when its OK button is clicked, with no callback or other side
 * effect.
 */
package app.dialog;

import android.view.View;

public class DiscountOkListener implements View.OnClickListener {

	
public final DiscountDialog dialog;
	
	public DiscountOkListener(DiscountDialog clearTableDialog) {
		this.dialog = clearTableDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
