/*
 * Reacts to stepper changes in an ItemRowAdapter row. It shows either the stepper or the add frame
 * depending on the sign of the quantity, then forwards the Collection from the stepper's tag and
 * the quantity to the owner's updateItemCount.
 */
package app.adapter;

import android.view.View;

import com.drasafen.R;
import com.drasafen.custom.ItemCountView;

import app.model.Collection;
import app.model.Post;
import app.repository.OrderDbHelper;
import app.session.NetworkChecker;
import app.util.ToastHelper;

public class ItemCountChangeListener implements ItemCountView.OnOrderItemValueChange {
    public final ItemRowAdapter owner;
    public final ItemRowAdapter.ItemRowHolder holder;

    public ItemCountChangeListener(ItemRowAdapter owner, ItemRowAdapter.ItemRowHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onValueChanged(int quantity, ItemCountView view) {
        Collection container = (Collection) view.getTag();
        // A negative change is undone, with the stepper reset to 1 and a no-internet toast, when
        // the ordered list holds exactly one item with count 1 and no network is available.
        if (quantity < 0 && OrderDbHelper.getOrderedItemsSorted(false).size() == 1 && ((Post) OrderDbHelper.getOrderedItemsSorted(false).get(0)).getCount() == 1 && !NetworkChecker.isNetworkAvailable()) {
            holder.countView.setStepperCount(1);
            ToastHelper.showToastIfText(owner.getContext().getString(R.string.message_no_internet));
            return;
        }
        // Zero, and negative values that pass the guard above, show the add frame and hide the
        // stepper.
        if (quantity > 0) {
            holder.countFrame.setVisibility(View.GONE);
            holder.countView.setVisibility(View.VISIBLE);
        } else {
            holder.countView.setVisibility(View.GONE);
            holder.countFrame.setVisibility(View.VISIBLE);
        }
        owner.updateItemCount(container, quantity);
    }
}
