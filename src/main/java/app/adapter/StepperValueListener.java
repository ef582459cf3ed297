package app.adapter;

import android.view.View;

import com.drasafen.R;
import com.drasafen.custom.ItemCountView;

import app.model.Post;
import app.repository.OrderDbHelper;
import app.session.NetworkChecker;
import app.util.ToastHelper;

/**
 * Stepper callback for ItemListAdapter; value is a delta sent on to updateCartItem.
 */
public class StepperValueListener implements ItemCountView.OnOrderItemValueChange
{
    public final ItemListAdapter owner;

    public StepperValueListener(ItemListAdapter adapter)
    {
        this.owner = adapter;
    }

    @Override
    public void onValueChanged(int value, ItemCountView itemCountView)
    {
        Post item = (Post) itemCountView.getTag();
        // Count is read before the update, so the visibility below reflects the state before this
        // change.
        int orderCount = OrderDbHelper.getOrderCountForItem(item.getCreatedAt());
        // Offline, removing the only single unit is refused and the stepper set back to 1.
        if (!this.owner.cartMode && value < 0 && OrderDbHelper.getItemsOrderedFlag(false).size() == 1 && ((Post) OrderDbHelper.getItemsOrderedFlag(false).get(0)).getCount() == 1 && !this.owner.readOnly && !NetworkChecker.isNetworkAvailable())
        {
            ItemListAdapter.getItemCountView(this.owner).setStepperCount(1);
            ToastHelper.showToastIfText(ItemListAdapter.getContext(this.owner).getString(R.string.message_no_internet));
            return;
        }
        ItemListAdapter.updateCartItem(this.owner, item, value);
        if (orderCount > 0)
        {
            ItemListAdapter.getCountFrame(this.owner).setVisibility(View.GONE);
            ItemListAdapter.getItemCountView(this.owner).setVisibility(View.VISIBLE);
            return;
        }
        ItemListAdapter.getItemCountView(this.owner).setVisibility(View.GONE);
        ItemListAdapter.getCountFrame(this.owner).setVisibility(View.VISIBLE);
    }
}
