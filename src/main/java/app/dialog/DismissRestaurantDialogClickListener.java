/*
 * Click handler that dismisses its NearBranchDialog without calling the dialog's callback or
 * reading any selection.
 */
package app.dialog;

import android.view.View;

public class DismissRestaurantDialogClickListener implements View.OnClickListener {
    public final NearBranchDialog dialog;

    public DismissRestaurantDialogClickListener(NearBranchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
