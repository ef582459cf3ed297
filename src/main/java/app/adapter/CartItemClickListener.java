/*
 * Handles a tap on an upsell row of UpSellAdapter. A customizable item opens ItemDetailActivity
 * for that item. Any other item is added to the cart with a count of one, and the row switches
 * from its add frame to a stepper showing the unordered quantity read back from OrderDbHelper.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.drasafen.ItemDetailActivity;

import app.api.AppState;
import app.model.UpSellItem;
import app.repository.OrderDbHelper;

public class CartItemClickListener implements View.OnClickListener {
    public final int position;
    public final UpSellAdapter.Holder holder;
    public final UpSellAdapter owner;

    /**
     * Constructor.
     */
    public CartItemClickListener(UpSellAdapter owner, int position, UpSellAdapter.Holder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The tapped view's tag is expected to hold the UpSellItem, but the detail screen is keyed
        // by owner.getItem(position), so the tag and the position must refer to the same row.
        UpSellItem item = (UpSellItem) v.getTag();
        if (item.isCustomizable())
        {
            AppState.shouldRefresh = false;
            owner.getContext()
                    .startActivity(new Intent(owner.getContext(), ItemDetailActivity.class)
                            .putExtra("item_id", owner.getItem(position).getItemId()).putExtra("is_upsell_item", true));
        }else {
            owner.bounceView(v);
            owner.bounceView(holder.counterView);
            owner.updateCart(item, 1);
            holder.upsellFrame.setVisibility(View.GONE);
            holder.countView.setVisibility(View.VISIBLE);
            // The stepper is set from the stored unordered count rather than to 1, so an item
            // already in the cart shows its full quantity.
            int orderCount = OrderDbHelper.getUnorderedCount(item.getItemId());
            holder.countView.setStepperCount(orderCount);
            owner.updateCounter(item.getItemId(), holder.counterView, holder.addToCartView);
        }
    }

}
