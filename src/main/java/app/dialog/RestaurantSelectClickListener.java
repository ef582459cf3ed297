/*
 * Handles the select button of NearBranchDialog. It passes the restaurant selected in the list's
 * adapter to the dialog's callback when one is set, then dismisses in every case.
 */
package app.dialog;

import android.view.View;
import android.widget.ListView;

import app.adapter.RestaurantAdapter;

public class RestaurantSelectClickListener implements View.OnClickListener {
    public final NearBranchDialog dialog;
    public final ListView listView;

    public RestaurantSelectClickListener(NearBranchDialog dialog, ListView listView) {
        this.listView = listView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.callback != null) {
            // The list must carry a RestaurantAdapter for this cast to succeed. Its current
            // selection is handed over as it is.
            dialog.callback.onRestaurantSelected(((RestaurantAdapter) listView.getAdapter()).getSelectedRestaurant());
        }
        dialog.dismiss();
    }
}
