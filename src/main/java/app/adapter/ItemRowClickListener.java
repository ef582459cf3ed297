/*
 * Handles taps on an ItemRowAdapter row's add control for Collection items. The tapped view's tag
 * is the item acted on, and the adapter's lastUpdateTime gives a 400 ms debounce. Closed items
 * show a toast, and items that are visible or have code "1" open ItemDetailActivity. A pending
 * unconfirmed order shows an OkDialog that OkDialogDismisser closes. Otherwise updateItemCount is
 * called with 1 and the row's counter or stepper is redrawn from OrderDbHelper's unordered count.
 */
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
 * Row click handler in ItemRowAdapter that mirrors ItemAddClickListener for Collection items.
 */
public class ItemRowClickListener implements View.OnClickListener {
    public final ItemRowAdapter owner;
    public final Collection item;
    public final ItemRowAdapter.ItemRowHolder holder;

    public ItemRowClickListener(ItemRowAdapter owner, Collection item, ItemRowAdapter.ItemRowHolder holder) {
        this.owner = owner;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Collection container = (Collection) view.getTag();
        // lastUpdateTime belongs to the adapter, so an accepted tap on any row blocks taps on
        // every row for the next 400 ms.
        if (SystemClock.elapsedRealtime() - owner.lastUpdateTime < 400L) {
            return;
        }
        owner.lastUpdateTime = SystemClock.elapsedRealtime();
        // The open check reads the tagged item, but the toast names the construction-time item's
        // kind.
        if (!container.isLocked()) {
            ToastHelper.showToastIfText(String.format("%s is currently closed", item.getKind()));
            return;
        }
        if (container.isVisible() || container.getCode().equalsIgnoreCase("1")) {
            AppState.isFavouriteChanged = false;
            owner.getContext().startActivity(new Intent(owner.getContext(), ItemDetailActivity.class).putExtra("item_id", container.getPath()));
            return;
        }
        // The dialog is shown when no session id is stored but a reference number is.
        if (AppPrefs.getInstance(owner.getContext()).getSessionId().equalsIgnoreCase("") && !AppPrefs.getInstance(owner.getContext()).getReferenceNumber().equalsIgnoreCase("")) {
            new OkDialog(owner.getContext(), new OkDialogDismisser(this), owner.getContext().getString(R.string.manager_has_not_yet_confirmed_your_request_for_order), owner.getContext().getString(R.string.add_item)).show();
            return;
        }
        owner.animateView(view);
        owner.animateView(holder.counterView);
        owner.updateItemCount(container, 1);
        // Visible items refresh through setStepperState with the counter and add-to-cart views;
        // the others switch between the count frame and the stepper.
        if (item.isVisible()) {
            owner.setStepperState(OrderDbHelper.getUnorderedCount(item.getPath()), holder.counterView, holder.addToCartView);
        } else {
            int quantity = OrderDbHelper.getUnorderedCount(container.getPath());
            if (quantity > 0) {
                holder.countFrame.setVisibility(View.GONE);
                holder.countView.setVisibility(View.VISIBLE);
                holder.countView.setStepperCount(quantity);
            } else {
                holder.countView.setVisibility(View.GONE);
                holder.countFrame.setVisibility(View.VISIBLE);
            }
        }
    }
}
