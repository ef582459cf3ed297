/*
 * Handles a row tap in SizeDialog by storing the tapped position in the dialog and passing it to
 * the list's AddonSelectAdapter. It neither closes the dialog nor calls the size callback.
 */
package app.dialog;

import android.view.View;
import android.widget.AdapterView;

import app.adapter.AddonSelectAdapter;

public class SizeItemClickListener implements AdapterView.OnItemClickListener {
    public final SizeDialog dialog;

    public SizeItemClickListener(SizeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SizeDialog.setSelectedSize(this.dialog, position);
        AddonSelectAdapter adapter = (AddonSelectAdapter) SizeDialog.getListView(this.dialog).getAdapter();
        adapter.setSelectedPosition(position);
    }
}
