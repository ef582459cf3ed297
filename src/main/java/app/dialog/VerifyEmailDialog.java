/*
 * Asks the user to verify an email address now or later in a borderless dialog. "Later" only
 * dismisses it, while "verify now" dismisses it and then calls OnVerifyListener.onVerify when a
 * listener is set. The message may be plain or styled text.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.drasafen.R;

public class VerifyEmailDialog extends Dialog {
    public interface OnVerifyListener {
        void onVerify();
    }

    public OnVerifyListener listener;
    /**
     * Held as Object so either a String or a SpannableStringBuilder can be passed in. Any other
     * type leaves the layout's default message text.
     */
    public Object message;

    public VerifyEmailDialog(Context context, Object message, OnVerifyListener listener) {
        super(context, R.style.AppBaseTheme1);

        this.listener = listener;
        this.message = message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requested before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);

        setContentView(R.layout.dialog_verify_email);

        TextView tvLater = (TextView) findViewById(R.id.dialog_verify_tv_later);
        TextView tvVerify = (TextView) findViewById(R.id.dialog_verify_tv_verify_now);
        TextView tvMessage = (TextView) findViewById(R.id.dialog_verify_tv_message);

        // The casts select the matching setText overload, so a SpannableStringBuilder keeps its
        // spans.
        if (message instanceof String) {
            tvMessage.setText((String) message);
        } else if (message instanceof SpannableStringBuilder) {
            tvMessage.setText((SpannableStringBuilder) message);
        }

        tvLater.setOnClickListener(new VerifyLaterClickListener(this));
        tvVerify.setOnClickListener(new VerifyNowClickListener(this));
    }
}
