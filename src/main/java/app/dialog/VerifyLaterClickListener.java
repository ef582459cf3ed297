/*
 * "Later" handler for VerifyEmailDialog. It only dismisses the dialog, and onVerify is not called.
 */
package app.dialog;

import android.view.View;

public class VerifyLaterClickListener implements View.OnClickListener {
    public final VerifyEmailDialog dialog;

    public VerifyLaterClickListener(VerifyEmailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
