/*
 * Cancel-button handler for DropDownDialog. It only dismisses the dialog, so the selection
 * listener is never called.
 */
package app.dialog;

import android.view.View;

public class DropDownCancelClickListener implements View.OnClickListener {
    public final DropDownDialog dialog;

    public DropDownCancelClickListener(DropDownDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
