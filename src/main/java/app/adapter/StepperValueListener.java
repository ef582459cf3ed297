/*
 * Handles value changes from a MenuItemViewHolder's ItemCountView and keeps that holder's cart
 * controls in step. The change goes through MenuItemViewHolder.applyCartUpdate. The item's
 * unordered count from OrderDbHelper then decides whether the stepper or the count frame shows.
 * One case is stopped before any write: removing the last unit of the only cart item while
 * offline.
 */
package app.adapter;

import android.view.View;

import com.drasafen.R;
import com.drasafen.custom.ItemCountView;

import app.model.Post;
import app.repository.OrderDbHelper;
import app.session.NetworkChecker;
import app.util.ToastHelper;

/**
 * Stepper callback for MenuItemViewHolder; value is a delta sent on to updateCartItem.
 */
public class StepperValueListener implements ItemCountView.OnOrderItemValueChange
{
    public final MenuItemViewHolder owner;

    public StepperValueListener(MenuItemViewHolder adapter)
    {
        this.owner = adapter;
    }

    @Override
    public void onValueChanged(int value, ItemCountView itemCountView)
    {
        Post item = (Post) itemCountView.getTag();
        // All of these must hold: the owner is neither isFixed nor isDisabled, the value is
        // negative, the only ordered item has count 1 and there is no network; then the stepper is
        // reset to 1 and a no-internet toast shows.
        if (!this.owner.isFixed && value < 0 && OrderDbHelper.getOrderedItemsSorted(false).size() == 1 && ((Post) OrderDbHelper.getOrderedItemsSorted(false).get(0)).getCount() == 1 && !this.owner.isDisabled && !NetworkChecker.isNetworkAvailable())
        {
            MenuItemViewHolder.getCountView(this.owner).setStepperCount(1);
            ToastHelper.showToastIfText(MenuItemViewHolder.getContext(this.owner).getString(R.string.message_no_internet));
            return;
        }
        MenuItemViewHolder.applyCartUpdate(this.owner, item, value);
        // Count is read after the update, so the visibility below reflects this change.
        int orderCount = OrderDbHelper.getUnorderedCount(item.getCreatedAt());
        if (orderCount > 0)
        {
            MenuItemViewHolder.getCountFrame(this.owner).setVisibility(View.GONE);
            MenuItemViewHolder.getCountView(this.owner).setVisibility(View.VISIBLE);
            return;
        }
        MenuItemViewHolder.getCountView(this.owner).setVisibility(View.GONE);
        MenuItemViewHolder.getCountFrame(this.owner).setVisibility(View.VISIBLE);
    }
}
