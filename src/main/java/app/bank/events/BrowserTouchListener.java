/*
 * On every touch of the watched view, calls b_2.c, hides M if it is present and calls g() when z
 * equals 2.
 */
package app.bank.events;

import android.view.MotionEvent;
import android.view.View;

import com.payu.custombrowser.b_2;

public class BrowserTouchListener implements View.OnTouchListener {

	public final b_2 browser;

	public BrowserTouchListener(b_2 browser){
		this.browser = browser;
	}

	@Override public boolean onTouch(View v, MotionEvent e) {
		b_2.c(browser);
		if (browser.M != null) {
			browser.M.setVisibility(View.GONE);
		}

		if (browser.z == 2) {
			browser.g();
		}
		// Returns false so the touch is not consumed and the view still gets its normal handling.
		return false;
	}
}
