/*
 * Reacts to a stepper change on an upsell row. It records the tap time on the adapter and writes
 * the new quantity through UpSellAdapter.updateCart. It then shows the stepper while any unordered
 * quantity remains, and the add frame once that quantity drops to zero.
 */
package app.adapter;

import android.os.SystemClock;
import android.view.View;

import com.drasafen.custom.ItemCountView;

import app.model.UpSellItem;
import app.repository.OrderDbHelper;

public class CartItemCountListener implements ItemCountView.OnOrderItemValueChange {

    public final UpSellAdapter owner;
    public final UpSellAdapter.Holder holder;

    public CartItemCountListener(UpSellAdapter owner, UpSellAdapter.Holder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onValueChanged(int value, ItemCountView view) {

        UpSellItem item = (UpSellItem) view.getTag();
        // lastTapTime lives on the shared adapter, so every row's listener updates the same
        // timestamp.
        owner.lastTapTime = SystemClock.elapsedRealtime();
        owner.updateCart(item, value);

        // Visibility follows the stored count after the update, not the raw value passed in.
        int orderCount = OrderDbHelper.getUnorderedCount(item.getItemId());
        if (orderCount > 0) {
            holder.upsellFrame.setVisibility(View.GONE);
            holder.countView.setVisibility(View.VISIBLE);
        } else {
            holder.counterView.setVisibility(View.GONE);
            holder.countView.setVisibility(View.GONE);
            holder.upsellFrame.setVisibility(View.VISIBLE);
        }
    }
}
