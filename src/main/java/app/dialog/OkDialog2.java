/*
 * Single-button message dialog. It shows an optional title header and a message, and labels its
 * button with the update string. Back presses and outside taps cannot cancel it, so its button,
 * handled by an ItemClickListener built with this dialog, is the shown way to respond.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasafen.R;

public class OkDialog2 extends Dialog {

	public interface IOkDialog {
		void onConfirm(OkDialog2 dialog);
	}

	public IOkDialog listener;
	public String message;
	public String title;

	public OkDialog2(Context context, IOkDialog listener, String message,
			String title) {
		// A translucent, no-title theme, so only the layout's content is drawn over the screen
		// behind.
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.listener = listener;
		this.message = message;
		this.title = title;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(
				Color.TRANSPARENT));
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		setContentView(R.layout.dialog_ok);

		LinearLayout llHeader = (LinearLayout) findViewById(R.id.llHeader);
		TextView tvHeader = (TextView) findViewById(R.id.tvHeader);
		TextView tvOk = (TextView) findViewById(R.id.tvOk);
		TextView tvMessage = (TextView) findViewById(R.id.tvMessage);

		// A null title hides the whole header row. An empty title still shows the header, with
		// blank text.
		if (title != null) {
			llHeader.setVisibility(View.VISIBLE);
			tvHeader.setText(title);
		} else
			llHeader.setVisibility(View.GONE);

		tvMessage.setText(message);
		tvOk.setText(getContext().getString(R.string.update));

		setCanceledOnTouchOutside(false);
		setCancelable(false);
		tvOk.setOnClickListener(new ItemClickListener(this));
	}

}
