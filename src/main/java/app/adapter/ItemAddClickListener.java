package app.adapter;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.drasafen.ItemDetailActivity;
import com.drasafen.R;

import app.api.AppState;
import app.dialog.OkDialog;
import app.model.Post;
import app.repository.OrderDbHelper;
import app.session.AppPrefs;
import app.session.ImageUtils;
import app.util.ToastHelper;

/**
 * Click handler for an item's add button in ItemListAdapter. It debounces taps, checks whether the
 * item is open and the order state, then adds one unit.
 */
public class ItemAddClickListener implements View.OnClickListener {
    public final ItemListAdapter owner;
    public final Post item;

    public ItemAddClickListener(ItemListAdapter owner, Post item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Post container = (Post) view.getTag();
        // Taps less than 400 ms after the last one are ignored, so a double tap adds one unit, not
        // two.
        if (SystemClock.elapsedRealtime() - ItemListAdapter.getLastClickTime(owner) < 400) {
            return;
        }
        ItemListAdapter.setLastClickTime(owner, SystemClock.elapsedRealtime());
        // Closed items can still be opened in prepare-menu mode. Otherwise the user gets a toast.
        if (!item.isOpen() && !owner.prepareMenu) {
            ToastHelper.showToastIfText(String.format("%s is currently closed", item.getName()));
            return;
        }
        // Archived items, or items whose caption is "1", open the detail screen rather than being
        // added straight away.
        if (container.isArchived() || container.getCaption().equalsIgnoreCase("1")) {
            AppState.suppressed = false;
            if (owner.prepareMenu) {
                ItemListAdapter.getContext(owner).startActivity(new Intent(ItemListAdapter.getContext(owner), ItemDetailActivity.class).putExtra("item_id", container.getCreatedAt()).putExtra("isFromPrepareMenu", true));
            } else {
                ItemListAdapter.getContext(owner).startActivity(new Intent(ItemListAdapter.getContext(owner), ItemDetailActivity.class).putExtra("item_id", container.getCreatedAt()));
            }
            return;
        }
        // With no session but a reference number pending, the manager has not yet confirmed the
        // order, so adding is blocked.
        if (!owner.prepareMenu && AppPrefs.getInstance(ItemListAdapter.getContext(owner)).getSessionId().equalsIgnoreCase("") && !AppPrefs.getInstance(ItemListAdapter.getContext(owner)).getReferenceNumber().equalsIgnoreCase("")) {
            new OkDialog(ItemListAdapter.getContext(owner), new OkDialogListener(this), ItemListAdapter.getContext(owner).getString(R.string.manager_has_not_yet_confirmed_your_request_for_order), ItemListAdapter.getContext(owner).getString(R.string.add_item)).show();
            return;
        }

        ImageUtils.bounceView(view);
        ImageUtils.bounceView(owner.addButtonView);
        // The count is saved first so the stepper below reads the new total from OrderDbHelper.
        ItemListAdapter.updateItemCount(owner, container, 1);
        if (item.isArchived()) {
            ItemListAdapter.getCountStepper(owner).setVisibility(View.GONE);
            ItemListAdapter adapter = owner;
            ItemListAdapter.updateCountViews(adapter, OrderDbHelper.getOrderCountForItem(item.getCreatedAt()), adapter.addButtonView, adapter.countLayout, adapter.addToCartLayout, ItemListAdapter.getContext(adapter));
        } else {
            int quantity = OrderDbHelper.getOrderCountForItem(container.getCreatedAt());
            // A quantity of 0 or less shows the plain add button again in place of the stepper.
            if (quantity > 0) {
                ItemListAdapter.getAddButton(owner).setVisibility(View.GONE);
                ItemListAdapter.getCountStepper(owner).setVisibility(View.VISIBLE);
                ItemListAdapter.getCountStepper(owner).setStepperCount(quantity);
            } else {
                ItemListAdapter.getCountStepper(owner).setVisibility(View.GONE);
                ItemListAdapter.getAddButton(owner).setVisibility(View.VISIBLE);
            }
        }
    }
}
