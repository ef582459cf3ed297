/*
 * Shows a short, horizontally centred toast built from a custom layout, using the application
 * context so callers need no activity. Both show methods accept either a string-resource id as an
 * Integer or a literal String. showToastIfText skips text that is blank.
 */
package app.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.drasafen.R;
import com.drasafen.utils.SmartApplication;

public class ToastHelper {

	public static void showToast(Object message) {
		LayoutInflater inflater =
				(LayoutInflater) SmartApplication
				.getInstance()
				.getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = inflater.inflate(R.layout.toast, null);
		TextView textView = (TextView) view.findViewById(R.id.tvToast);

		// An Integer is read as a string-resource id. Any other type, or null, leaves the layout's
		// own text in place.
		if(message instanceof Integer) {
			textView.setText(SmartApplication.getInstance().getApplicationContext().getResources().getString((int) message));
		} else if(message instanceof String) {
			textView.setText((String) message);
		}

		textView.setBackgroundResource(R.drawable.custom_toast);

		Toast toast = new Toast(SmartApplication.getInstance().getApplicationContext());
		toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(view);
		toast.show();
	}

	/**
	 * Resolves the no-internet string first and passes it as a String, so it takes the String
	 * branch of showToast.
	 */
	public static void showNoInternetMessage() {
		showToast(SmartApplication.getInstance().getApplicationContext().getResources().getString(R.string.message_no_internet));
	}

	/**
	 * Builds the same toast as showToast but shows it only when the text is not blank.
	 */
	public static void showToastIfText(Object message) {
		LayoutInflater inflater =
				(LayoutInflater) SmartApplication
						.getInstance()
						.getApplicationContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = inflater.inflate(R.layout.toast, null);
		TextView textView = (TextView) view.findViewById(R.id.tvToast);

		if (message instanceof Integer) {
			textView.setText(SmartApplication.getInstance().getApplicationContext().getResources().getString((int) message));
		} else if (message instanceof String) {
			textView.setText((String) message);
		}

		textView.setBackgroundResource(R.drawable.custom_toast);

		Toast toast = new Toast(SmartApplication.getInstance().getApplicationContext());
		toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(view);

		// The text is checked after trimming, so "  " becomes "" and the toast is built but never
		// shown. A server reply without MESSAGE ends here, because optString returns "" for a
		// missing key.
		if (!textView.getText().toString().trim().equalsIgnoreCase(""))
			toast.show();
	}
}
