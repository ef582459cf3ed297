/*
 * Shows a message dialog whose reason and reason-description views display the constructor's title
 * and description, above an OK label and a mail-us label. Each label's listener dismisses the
 * dialog, then calls onOk or onMailUs on the MailUsDialogClick callback when it is non-null. The
 * header view is looked up, but its text is left as the layout defines it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.TextView;

import com.drasafen.R;

public class MailUsDialog extends Dialog {
    public String description;
    public MailUsDialogClick callback;
    public String title;

    /**
     * Each tap calls exactly one of these, and always after the dialog is dismissed.
     */
    public interface MailUsDialogClick {
        void onMailUs();

        void onOk();
    }

    public MailUsDialog(Context context, String title, String description, MailUsDialogClick callback) {
        super(context, R.style.AppBaseTheme1);
        this.callback = callback;
        this.title = title;
        this.description = description;
    }

    public static MailUsDialogClick getCallback(MailUsDialog dialog) {
        return dialog.callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Uses the same window setup as FoodCourtDialog, done before setContentView.
        requestWindowFeature(1);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().clearFlags(4);
        setContentView(R.layout.dialog_mail_us);
        TextView headerButton = findViewById(R.id.dialog_mail_us_tv_header);
        TextView mailUsButton = findViewById(R.id.dialog_mail_us_tv_mail_us_for_further);
        TextView okButton = findViewById(R.id.dialog_mail_us_tv_ok);
        TextView reasonButton = findViewById(R.id.dialog_mail_us_tv_reason);
        TextView reasonDescriptionButton = findViewById(R.id.dialog_mail_us_tv_reason_description);
        reasonButton.setText(this.title);
        reasonDescriptionButton.setText(this.description);
        okButton.setOnClickListener(new MailUsOkListener(this));
        mailUsButton.setOnClickListener(new MailUsMailListener(this));
    }
}
