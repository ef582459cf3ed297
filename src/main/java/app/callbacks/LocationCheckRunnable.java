/*
 * When run, only hides the soft keyboard currently open in the home activity.
 */
package app.callbacks;

import com.drasafen.HomeActivity;

import app.session.ImageUtils;

public class LocationCheckRunnable implements Runnable {
	public final HomeActivity activity;

	public LocationCheckRunnable(HomeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		ImageUtils.hideCurrentKeyboard(activity);
	}
}
