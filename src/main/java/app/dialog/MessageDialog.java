/*
 * Shows a message with an optional title and a single button in a borderless dialog built from the
 * dialog_ok layout. A click on the button goes through MessageDialogClickListener to
 * IOkDialog.onOkClick. Nothing here dismisses the dialog, so the callback decides whether to close
 * it.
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

public class MessageDialog extends Dialog {
    public interface IOkDialog {
        void onOkClick(MessageDialog dialog);
    }

    public IOkDialog listener;
    public String message, title, buttonText;

    public MessageDialog(Context context, IOkDialog listener, String message, String title, String buttonText) {
        super(context, R.style.AppBaseTheme1);

        this.listener = listener;
        this.message = message;
        this.title = title;
        this.buttonText = buttonText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requested before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        setContentView(R.layout.dialog_ok);

        LinearLayout llHeader = (LinearLayout) findViewById(R.id.llHeader);
        TextView tvHeader = (TextView) findViewById(R.id.tvHeader);
        TextView tvOk = (TextView) findViewById(R.id.tvOk);
        TextView tvMessage = (TextView) findViewById(R.id.tvMessage);

        // A null title hides the whole header bar rather than showing an empty one.
        if (title != null) {
            llHeader.setVisibility(View.VISIBLE);
            tvHeader.setText(title);
        } else {
            llHeader.setVisibility(View.GONE);
        }

        tvMessage.setText(message);

        // A null buttonText keeps the button label defined in the layout.
        if (buttonText != null) {
            tvOk.setText(buttonText);
        }

        tvOk.setOnClickListener(new MessageDialogClickListener(this));
    }
}
