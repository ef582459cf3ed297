package app.adapter;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.drasafen.ItemDetailActivity;
import com.drasafen.R;

import app.api.AppState;
import app.dialog.OkDialog;
import app.model.Collection;
import app.repository.OrderDbHelper;
import app.session.AppPrefs;
import app.util.ToastHelper;

/**
 * Row click handler in CategoryItemAdapter that mirrors ItemAddClickListener for Collection items.
 */
public class ItemRowClickListener implements View.OnClickListener {
    public final CategoryItemAdapter owner;
    public final Collection item;
    public final CategoryItemAdapter.ItemRowHolder holder;

    public ItemRowClickListener(CategoryItemAdapter owner, Collection item, CategoryItemAdapter.ItemRowHolder holder) {
        this.owner = owner;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Collection container = (Collection) view.getTag();
        // Same 400 ms debounce, kept per adapter through its last update time.
        if (SystemClock.elapsedRealtime() - CategoryItemAdapter.getLastUpdateTime(owner) < 400L) {
            return;
        }
        CategoryItemAdapter.setLastUpdateTime(owner, SystemClock.elapsedRealtime());
        // A row that is not locked counts as closed here and only shows a toast.
        if (!container.isLocked()) {
            ToastHelper.showToastIfText(String.format("%s is currently closed", item.getLabel()));
            return;
        }
        // Visible items, or items whose code is "1", open the detail screen and are not added
        // inline.
        if (container.isVisible() || container.getCode().equalsIgnoreCase("1")) {
            AppState.suppressed = false;
            owner.getContext().startActivity(new Intent(owner.getContext(), ItemDetailActivity.class).putExtra("item_id", container.getPath()));
            return;
        }
        // A reference number with no session means the order is still unconfirmed, so adding is
        // blocked.
        if (AppPrefs.getInstance(owner.getContext()).getSessionId().equalsIgnoreCase("") && !AppPrefs.getInstance(owner.getContext()).getReferenceNumber().equalsIgnoreCase("")) {
            new OkDialog(CategoryItemAdapter.getActivity(owner), new OkDialogDismisser(this), CategoryItemAdapter.getActivity(owner).getString(R.string.manager_has_not_yet_confirmed_your_request_for_order), CategoryItemAdapter.getActivity(owner).getString(R.string.add_item)).show();
            return;
        }
        CategoryItemAdapter.pulseView(owner, view);
        CategoryItemAdapter.pulseView(owner, CategoryItemAdapter.ItemRowHolder.getCounterView(holder));
        // The add is written first so the count read back below already includes it.
        CategoryItemAdapter.updateItemCount(owner, container, 1);
        if (item.isVisible()) {
            CategoryItemAdapter.updateCountViews(owner, OrderDbHelper.getOrderCountForItem(item.getPath()), CategoryItemAdapter.ItemRowHolder.getCounterView(holder), CategoryItemAdapter.ItemRowHolder.getAddToCartView(holder));
        } else {
            int quantity = OrderDbHelper.getOrderCountForItem(container.getPath());
            if (quantity > 0) {
                CategoryItemAdapter.ItemRowHolder.getCountFrame(holder).setVisibility(View.GONE);
                CategoryItemAdapter.ItemRowHolder.getCountView(holder).setVisibility(View.VISIBLE);
                CategoryItemAdapter.ItemRowHolder.getCountView(holder).setStepperCount(quantity);
            } else {
                CategoryItemAdapter.ItemRowHolder.getCountView(holder).setVisibility(View.GONE);
                CategoryItemAdapter.ItemRowHolder.getCountFrame(holder).setVisibility(View.VISIBLE);
            }
        }
    }
}
