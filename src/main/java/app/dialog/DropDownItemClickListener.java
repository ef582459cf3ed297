/*
 * Row-tap handler for DropDownDialog that stores the tapped position in the list's
 * AddonSingleSelectAdapter. DropDownDoneClickListener later reads that position back as the chosen
 * item.
 */
package app.dialog;

import android.view.View;
import android.widget.AdapterView;

import app.adapter.AddonSingleSelectAdapter;

public class DropDownItemClickListener implements AdapterView.OnItemClickListener {
    public final DropDownDialog dialog;

    public DropDownItemClickListener(DropDownDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((AddonSingleSelectAdapter) DropDownDialog.getListView(dialog).getAdapter()).setSelectedPosition(position);
    }
}
