/*
 * Reacts to a change on a menu item's stepper. It switches the row between the stepper and the add
 * frame and forwards the new value to MenuItemAdapter.onItemCountChange. Outside cart mode, a
 * negative value can be refused while offline.
 */
package app.adapter;

import android.view.View;

import com.drasafen.R;
import com.drasafen.custom.ItemCountView;

import app.model.Post;
import app.repository.OrderDbHelper;
import app.session.NetworkChecker;
import app.util.ToastHelper;

import java.util.List;

public class StepperChangeListener implements ItemCountView.OnOrderItemValueChange {
    public final MenuItemAdapter owner;
    public final MenuItemAdapter.Holder holder;


    public StepperChangeListener(MenuItemAdapter owner, MenuItemAdapter.Holder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onValueChanged(int newValue, ItemCountView countView) {
        // The stepper's tag must hold the Post it controls.
        Post post = (Post) countView.getTag();
        // The offline check applies only outside cart mode and only for a negative value.
        if (!owner.cartMode && newValue < 0) {
            List<Post> postList = OrderDbHelper.getOrderedItemsSorted(false);
            // The last remaining item cannot be removed while offline
            if (postList.size() == 1
                    && ((Post) OrderDbHelper.getOrderedItemsSorted(false).get(0)).getCount() == 1
                    && !owner.readOnly
                    && !NetworkChecker
                    .isNetworkAvailable()) {
                // Resets the stepper to 1 and returns before onItemCountChange, so that change is
                // never forwarded.
                holder.itemCountView.setStepperCount(1);
                ToastHelper.showToastIfText(owner.getContext().getString(R.string
                        .message_no_internet));
                return;
            }
        }


        // A positive value keeps the stepper visible. Zero or less brings back the add frame.
        if (newValue > 0) {
            holder.countFrame.setVisibility(View.GONE);
            holder.itemCountView.setVisibility(View.VISIBLE);
        } else {
            holder.itemCountView.setVisibility(View.GONE);
            holder.countFrame.setVisibility(View.VISIBLE);
        }

        owner.onItemCountChange(post, newValue);
    }
}
