/*
 * Opens ItemDetailActivity for a tapped upsell list item, flagged with is_upsell_item, and ignores
 * taps within 1000 ms of the previous accepted one.
 */
package app.util;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.drasafen.ItemDetailActivity;
import com.drasafen.custom.NewMenuFooterView;

import app.adapter.UpSellAdapter;
import app.api.AppState;

public class UpsellItemClickListener implements AdapterView.OnItemClickListener {
    public final NewMenuFooterView menuFooter;
    public final ListView upsellList;

    public UpsellItemClickListener(NewMenuFooterView menuFooter, ListView upsellList) {
        this.menuFooter = menuFooter;
        this.upsellList = upsellList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // lastClickTime lives on the footer, so it survives a new listener instance: if a tap was
        // accepted at 10000 ms, a tap at 10600 ms is dropped.
        if (SystemClock.elapsedRealtime() - menuFooter.lastClickTime < 1000){
            return;
        }
        menuFooter.lastClickTime = SystemClock.elapsedRealtime();
        AppState.isFavouriteChanged = false;
        // The list adapter must be an UpSellAdapter, or the cast throws.
        // AppState.isFavouriteChanged is reset just before the activity starts.
        menuFooter.getContext().startActivity(new Intent(menuFooter.getContext(), ItemDetailActivity.class)
                .putExtra("item_id", ((UpSellAdapter) upsellList.getAdapter()).getItem(position).getItemId())
                .putExtra("is_upsell_item", true));
    }
}
