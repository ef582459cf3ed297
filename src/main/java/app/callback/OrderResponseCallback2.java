/*
 * Handles the parsed reply to the current-order request made through CurrentOrderCallback4,
 * reaching the fragment through that parent. Every result first saves the app version from the
 * JSON and then hides progress. Success clears the order session and leaves the order flow, while
 * failure branches on the STATUS code.
 */
package app.callback;

import com.drasafen.R;
import com.drasafen.fragment.FrgCurrentOrder;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.repository.OrderDbHelper;
import app.session.ImageUtils;
import app.util.ToastHelper;

public class OrderResponseCallback2 implements ResponseParser.ResponseParserCallback
{
	public final CurrentOrderCallback4 parent;

	public OrderResponseCallback2(CurrentOrderCallback4 parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(JSONObject json, boolean success, String message) {

		OrderDbHelper.saveAppVersion(json);
		if (success) {
			parent.order.dismissProgress();
			// On success the order change listener is removed, the local session is cleared, and the
			// screen exits to home, in that order.
			if (success) {
				parent.order.orderEvents.removeChangeListener(parent.order);
				OrderDbHelper.logout(false);
				parent.order.exitOrderFlow();
			}
		} else {
			parent.order.dismissProgress();
			// Status 503 drops every order change listener and asks for a restart, using the
			// server message or a session-expired default; 509 shows the mobile-number dialog; any
			// other status only toasts the message.
			if (json.optInt("STATUS") == 503) {
				parent.order.orderEvents.removeAllChangeListeners();
				ImageUtils.showRestartDialog(parent.order.getHostActivity(), json.optString("MESSAGE", parent.order.getHostActivity().getString(R.string.dialog_session_expire_msg)), parent.order.getHostActivity().getString(R.string.dialog_session_expire_title));
			} else if (json.optInt("STATUS") == 509) {
				ImageUtils.showMobileNumberDialog(parent.order.getHostActivity(), parent.order.getHostActivity().getString(R.string.dialog_report_abuse_msg), parent.order.getHostActivity().getString(R.string.dialog_report_abuse_title));
			} else {
				ToastHelper.showToastIfText(json.optString("MESSAGE"));
			}
		}
	}

	@Override
	public void onFailure(String message) {
		parent.order.dismissProgress();
	}
}
