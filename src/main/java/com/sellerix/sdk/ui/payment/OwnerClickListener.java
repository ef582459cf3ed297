package com.sellerix.sdk.ui.payment;

import android.view.View;

/**
 * Forwards the click to the listener of the owner, if one is set
 */
public class OwnerClickListener implements View.OnClickListener {

	public final SpinnerHost owner;

	public OwnerClickListener(SpinnerHost host) {
		this.owner = host;
	}

	@Override
	public void onClick(View v) {
		// Without a listener set on the host, clicks are ignored.
		if (SpinnerHost.getListener(owner) != null)
			SpinnerHost.getListener(owner).onButtonClicked();
	}

}
