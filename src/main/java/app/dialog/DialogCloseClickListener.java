/*
 * Click handler that closes the EatOutDialog it was built with and does nothing else on click.
 */
package app.dialog;

import android.view.View;

public class DialogCloseClickListener implements View.OnClickListener {
    public final EatOutDialog dialog;

    public DialogCloseClickListener(EatOutDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
