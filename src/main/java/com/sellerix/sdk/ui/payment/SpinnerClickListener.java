/*
 * On click, asks the owning SpinnerHost to select the item one past the spinner's current
 * selection; for example, a selection of 2 requests item 3.
 */
package com.sellerix.sdk.ui.payment;

import android.view.View;
import android.widget.Spinner;

/**
 * {@link android.view.View.OnClickListener} instance for spinner
 * 
 */
public class SpinnerClickListener implements android.view.View.OnClickListener {

	public final SpinnerHost owner;
	public final Spinner spinner;

	public SpinnerClickListener(SpinnerHost host, Spinner spinner) {
		this.owner = host;
		this.spinner = spinner;
	}

	@Override
	public void onClick(View v) {
		owner.selectItem(spinner.getSelectedItemPosition() + 1);
	}
}
