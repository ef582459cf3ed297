/*
 * Shows a message, an optional title and an OK button in a borderless dialog built from the
 * dialog_ok layout. The three constructors differ only in the two flags they set, and both flags
 * default to false. dismissOnClick decides whether OkDialogClickListener closes the dialog after
 * calling IOkDialog.onOkClick. styledMessage switches the message from plain text to text in which
 * the stored reference number is coloured, set in a semi-bold asset font and enlarged.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.session.AppPrefs;
import com.drasafen.R;
import com.drasafen.utils.CustomTypefaceSpan;
import com.drasafen.utils.SmartApplication;
import android.support.v4.content.ContextCompat;

public class OkDialog extends Dialog {
    public interface IOkDialog {
        void onOkClick(OkDialog dialog);
    }

    public IOkDialog listener;
    public String message, title;
    /**
     * dismissOnClick is read by OkDialogClickListener through getDismissOnClick. When it is false,
     * the dialog stays open after onOkClick until something else dismisses it.
     */
    public boolean dismissOnClick, styledMessage;

    public OkDialog(Context context, IOkDialog listener, String message, String title) {
        super(context, R.style.AppBaseTheme1);

        this.listener = listener;
        this.message = message;
        this.title = title;
        this.dismissOnClick = false;
        this.styledMessage = false;
    }

    public OkDialog(Context context, IOkDialog listener, String message, String title, boolean dismissOnClick) {
        super(context, R.style.AppBaseTheme1);

        this.listener = listener;
        this.message = message;
        this.title = title;
        this.dismissOnClick = dismissOnClick;
        this.styledMessage = false;
    }

    public OkDialog(Context context, IOkDialog listener, String message, String title, boolean dismissOnClick, boolean styledMessage) {
        super(context, R.style.AppBaseTheme1);

        this.listener = listener;
        this.message = message;
        this.title = title;
        this.dismissOnClick = dismissOnClick;
        this.styledMessage = styledMessage;
    }

    public static boolean getDismissOnClick(OkDialog okDialog) {
        return okDialog.dismissOnClick;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requested before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        setContentView(R.layout.dialog_ok);

        LinearLayout llHeader = (LinearLayout) findViewById(R.id.llHeader);
        TextView tvHeader = (TextView) findViewById(R.id.tvHeader);
        TextView tvOk = (TextView) findViewById(R.id.tvOk);
        TextView tvMessage = (TextView) findViewById(R.id.tvMessage);

        // A null title hides the header bar.
        if (title != null) {
            llHeader.setVisibility(View.VISIBLE);
            tvHeader.setText(title);
        } else {
            llHeader.setVisibility(View.GONE);
        }

        if (styledMessage) {
            // Highlight the reference number inside the message
            String referenceNumber = AppPrefs.getInstance(getContext()).getReferenceNumber();

            SpannableStringBuilder sb = new SpannableStringBuilder();

            // The reference number is found by its first occurrence in the message. When it is
            // absent, the message is shown without styling. Literal backslash-n sequences are not
            // converted on this path.
            int startIndex = message.indexOf(referenceNumber);
            // The _20sdp dimension is read as whole pixels for the AbsoluteSizeSpan below.
            int textSize = getContext().getResources().getDimensionPixelSize(R.dimen._20sdp);

            if (startIndex < 0) {
                sb.append(message);
                tvMessage.setText(sb);
            } else {
                sb.append(message);

                // Each span runs from startIndex to startIndex plus the reference length. For
                // example, a 6-character reference found at index 10 is styled over characters 10
                // to 15, with an exclusive end index of 16.
                if (sb.length() > startIndex) {
                    sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_4d4d4d)), startIndex, startIndex + referenceNumber.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The font file name comes from the font_semibold string resource, and the
                    // font is loaded from the application's assets each time the dialog is
                    // created.
                    Typeface typeface = Typeface.createFromAsset(SmartApplication.getInstance().getApplicationContext().getAssets(), getContext().getString(R.string.font_semibold));
                    sb.setSpan(new CustomTypefaceSpan("", typeface), startIndex, startIndex + referenceNumber.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    sb.setSpan(new AbsoluteSizeSpan(textSize), startIndex, startIndex + referenceNumber.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                    tvMessage.setText(sb);
                }
            }
        } else {
            // Replaces the two-character text backslash-n with the platform line separator so the
            // message breaks over lines.
            tvMessage.setText(message.replace("\\n", System.getProperty("line.separator")));
        }

        tvOk.setOnClickListener(new OkDialogClickListener(this));
    }
}
