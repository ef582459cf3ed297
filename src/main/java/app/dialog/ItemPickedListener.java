/*
 * Stores the position of a clicked list item as the size dialog's selected index; the row id is
 * ignored.
 */
package app.dialog;

import android.view.View;
import android.widget.AdapterView;

public class ItemPickedListener implements AdapterView.OnItemClickListener {

	public final SizeDialog picker;
	public ItemPickedListener(SizeDialog picker) {
		this.picker = picker;
	}	

	@Override
	public void onItemClick(AdapterView<?> spinner, View container,
			int i, long id) {
		SizeDialog.setSelectedSize(picker, i);
	}

}
