/*
 * "Verify now" handler for VerifyEmailDialog. It dismisses the dialog before calling onVerify, so
 * the listener runs with the dialog already closing.
 */
package app.dialog;

import android.view.View;

public class VerifyNowClickListener implements View.OnClickListener {
    public final VerifyEmailDialog dialog;

    public VerifyNowClickListener(VerifyEmailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onVerify();
        }
    }
}
