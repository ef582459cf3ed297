/*
 * Opens the item detail screen for a tapped up-sell row and ignores taps that come within 1000 ms
 * of the previous accepted one. The timestamp lives on the activity.
 */
package app.callbacks;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.adapter.UpSellAdapter;
import app.api.AppState;
import app.model.UpSellItem;

import com.drasafen.HomeActivity;
import com.drasafen.ItemDetailActivity;

public class HomeItemClickListener implements AdapterView.OnItemClickListener {
    public final HomeActivity activity;
    public final ListView listView;
    public HomeItemClickListener(HomeActivity a, ListView l) { this.activity=a; this.listView=l; }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (SystemClock.elapsedRealtime() - activity.mLastClickTime < 1000L) return;
        activity.mLastClickTime = SystemClock.elapsedRealtime();
        UpSellAdapter adapter = (UpSellAdapter) listView.getAdapter();
        UpSellItem item = adapter.getItem(position);
        // The shared favourite-changed flag is reset on every open, before the detail screen
        // starts.
        AppState.isFavouriteChanged = false;
        // Request code 10001 lets the activity's result handler recognise this launch, and
        // is_upsell_item marks the item's source.
        activity.startActivityForResult(new Intent(activity, ItemDetailActivity.class)
                .putExtra("item_id", item.getItemId()).putExtra("is_upsell_item", true), 10001);
    }
}
