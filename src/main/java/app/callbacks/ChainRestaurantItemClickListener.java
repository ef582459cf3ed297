/*
 * Opens the info dialog for a tapped restaurant in the chain list and ignores taps that come
 * within 1200 ms of the last accepted one. The dialog gets a RestaurantInfoDialogClickListener
 * bound to the same Product, so its buttons act on that entry. The dialog is kept on the activity
 * so those handlers can dismiss it.
 */
package app.callbacks;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

import app.adapter.HomeGridAdapter;
import app.dialog.RestaurantInfoDialog;
import app.model.Product;
import app.session.OfferCategory;

import com.drasafen.ChainRestaurantActivity;

public class ChainRestaurantItemClickListener implements AdapterView.OnItemClickListener {
    public final ChainRestaurantActivity activity;
    public ChainRestaurantItemClickListener(ChainRestaurantActivity a) { this.activity=a; }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // mLastClickTime is stored on the activity, so the debounce covers every row.
        if (SystemClock.elapsedRealtime() - activity.mLastClickTime < 1200L) return;
        activity.mLastClickTime = SystemClock.elapsedRealtime();
        HomeGridAdapter adapter = (HomeGridAdapter) activity.nonScrollListView.getAdapter();
        Product item = adapter.getItem(position);
        String color = item.getColor();
        RestaurantInfoDialogClickListener listener = new RestaurantInfoDialogClickListener(this, item);
        activity.restaurantInfoDialog = new RestaurantInfoDialog(activity, item.getCode(), color,
                item.getCategory(),
                item.getDetail()==OfferCategory.FOODCOURT,
                item.getDetail()==OfferCategory.CINEMA,
                listener);
        activity.restaurantInfoDialog.show();
    }
}
