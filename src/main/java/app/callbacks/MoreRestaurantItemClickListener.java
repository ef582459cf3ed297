/*
 * Handles taps on the more-restaurants list. After a debounce it fetches the tapped product from
 * the grid adapter and ignores deals. Discounted entries whose extra is "0" open the chain
 * restaurant screen for a result. Every other entry opens a restaurant info dialog, whose buttons
 * go to RestaurantInfoClickListener.
 */
package app.callbacks;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

import app.adapter.HomeGridAdapter;
import app.dialog.RestaurantInfoDialog;
import app.model.Product;
import app.session.OfferCategory;

import com.drasafen.ChainRestaurantActivity;
import com.drasafen.HomeActivity;
import com.drasafen.MoreRestaurantActivity;

public class MoreRestaurantItemClickListener implements AdapterView.OnItemClickListener {
    public final MoreRestaurantActivity activity;

    public MoreRestaurantItemClickListener(MoreRestaurantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
        // Preventing multiple clicks, using threshold of 1200 milli seconds
        if (SystemClock.elapsedRealtime() - activity.mLastClickTime < 1200) {
            return;
        }
        // The time is stored only for accepted taps, so ignored taps do not extend the window; for
        // example, taps at 0, 1000 and 1300 ms act at 0 and at 1300.
        activity.mLastClickTime = SystemClock.elapsedRealtime();

        final Product item = ((HomeGridAdapter) activity.nonScrollListView.getAdapter()).getItem(position);
        if (item.getDetail() == OfferCategory.DEAL) {
            return;
        }
        if (item.isDiscounted() && item.getExtra().equalsIgnoreCase("0")) {
            final Intent intent = new Intent(activity, ChainRestaurantActivity.class)
                    .putExtra("headerTitle", item.getCode())
                    .putExtra("homepageSectionId", activity.homePageSectionId)
                    .putExtra("sectionId", item.getNote())
                    .putExtra("cityId", activity.cityId)
                    .putExtra("outletCount", item.getQuantity())
                    .putExtra("lat", HomeActivity.lat)
                    .putExtra("lng", HomeActivity.lng);
            // The intent carries the section, city, outlet count and the home screen's
            // coordinates; 118 is the request code that the activity's result handler receives
            // back.
            activity.startActivityForResult(intent, 118);
        } else {
            final String address = item.getColor();
            final RestaurantInfoClickListener listener = new RestaurantInfoClickListener(this, item);
            // The dialog is kept on the activity so that RestaurantInfoClickListener can dismiss
            // it when a button is pressed.
            activity.restaurantInfoDialog = new RestaurantInfoDialog(activity, item.getCode(), address,
                    item.getCategory(), item.getDetail() == OfferCategory.FOODCOURT,
                    item.getDetail() == OfferCategory.CINEMA, listener);
            activity.restaurantInfoDialog.show();
        }
    }
}
