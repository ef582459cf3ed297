/*
 * Handles the on-table row of EatOutDialog. It dismisses the dialog, then reports EATOUT to the
 * selection listener when one is set.
 */
package app.dialog;

import android.view.View;

public class EatOutOnTableClickListener implements View.OnClickListener {
    public final EatOutDialog dialog;

    public EatOutOnTableClickListener(EatOutDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        if (EatOutDialog.getListener(this.dialog) != null) {
            EatOutDialog.getListener(this.dialog).onSelected(EatOutDialog.Selection.EATOUT);
        }
    }
}
