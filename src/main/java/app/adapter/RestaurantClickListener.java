/*
 * Handles a tap on a restaurant branch by opening the phone dialer prefilled with the branch's
 * contact number, or by showing a toast when the device cannot place calls.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;

import app.model.Branch;
import app.session.AppLogger;
import app.util.ToastHelper;

public class RestaurantClickListener implements View.OnClickListener {

	public final RestaurantAdapter2 owner;
	public final Branch contact;

	public RestaurantClickListener(RestaurantAdapter2 owner, Branch contact) {
		this.owner = owner;
		this.contact = contact;
	}

	@Override
	public void onClick(View v) {
		AppLogger.logError(contact.getBranchContactNumbers());
		TelephonyManager telephonyManager =
				((TelephonyManager) owner.context.getSystemService(Context.TELEPHONY_SERVICE));
		// A device with no phone radio or no SIM card cannot dial, so it gets a message instead of
		// the dialer intent.
		if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE
				|| telephonyManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
			ToastHelper.showToastIfText("Your device doesn\u2019t support this facility. ");
		} else {
			// ACTION_DIAL only opens the dialer with the number filled in; the user still has to
			// place the call.
			Intent intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:" + contact.getBranchContactNumbers()));
			owner.context.startActivity(intent);
		}
	}
}
