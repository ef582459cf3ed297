/*
 * Done-button handler for DropDownDialog. It reports the row chosen in the list and then closes
 * the dialog.
 */
package app.dialog;

import android.view.View;

import app.adapter.AddonSingleSelectAdapter;
import app.model.KeyValuePair;

public class DropDownDoneClickListener implements View.OnClickListener {
    public final DropDownDialog dialog;

    public DropDownDoneClickListener(DropDownDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With no listener the dialog still closes. The adapter's selected position is used
        // directly as an index into the dialog's items, so it has to name a row that was tapped.
        if (DropDownDialog.getListener(dialog) != null) {
            DropDownDialog.getListener(dialog).onSelected((KeyValuePair) DropDownDialog.getItems(dialog).get(((AddonSingleSelectAdapter) DropDownDialog.getListView(dialog).getAdapter()).getSelectedPosition()));
        }

        dialog.dismiss();
    }
}
