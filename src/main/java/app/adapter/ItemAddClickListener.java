/*
 * Handles a tap on a menu item's add control for MenuItemViewHolder. The tapped view's tag
 * supplies the Post to add or open, and the Post given at construction drives the open check and
 * the count-widget refresh. Taps within 400 ms of the owner's last accepted tap are dropped. If
 * the item is closed, a toast is shown. If the tagged Post is archived or has caption "1",
 * ItemDetailActivity opens. If an order is pending confirmation, an OkDialog is shown. Otherwise
 * one unit is requested and the counter is redrawn from OrderDbHelper's unordered count.
 */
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
 * Click handler for an item's add button in MenuItemViewHolder. It debounces taps, checks whether the
 * item is open and the order state, then adds one unit.
 */
public class ItemAddClickListener implements View.OnClickListener {
    public final MenuItemViewHolder owner;
    public final Post item;

    public ItemAddClickListener(MenuItemViewHolder owner, Post item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Post container = (Post) view.getTag();
        // Example: a tap at 1000 ms after an accepted tap at 700 ms differs by 300 and is ignored;
        // the stored time is updated only for taps that pass.
        if (SystemClock.elapsedRealtime() - MenuItemViewHolder.getTimestamp(owner) < 400) {
            return;
        }
        MenuItemViewHolder.setTimestamp(owner, SystemClock.elapsedRealtime());
        // This check blocks only when the owner's isFixed is false; with isFixed true an item
        // proceeds even if it fails the open check.
        if (!item.isDeleted() && !owner.isFixed) {
            ToastHelper.showToastIfText(String.format("%s is currently closed", item.getUrl()));
            return;
        }
        if (container.isArchived() || container.getCaption().equalsIgnoreCase("1")) {
            AppState.isFavouriteChanged = false;
            // isFixed adds the isFromPrepareMenu extra; both intents pass the tagged Post's
            // getCreatedAt() as item_id.
            if (owner.isFixed) {
                MenuItemViewHolder.getContext(owner).startActivity(new Intent(MenuItemViewHolder.getContext(owner), ItemDetailActivity.class).putExtra("item_id", container.getCreatedAt()).putExtra("isFromPrepareMenu", true));
            } else {
                MenuItemViewHolder.getContext(owner).startActivity(new Intent(MenuItemViewHolder.getContext(owner), ItemDetailActivity.class).putExtra("item_id", container.getCreatedAt()));
            }
            return;
        }
        // The dialog is shown only outside isFixed mode, when no session id is stored but a
        // reference number is.
        if (!owner.isFixed && AppPrefs.getInstance(MenuItemViewHolder.getContext(owner)).getSessionId().equalsIgnoreCase("") && !AppPrefs.getInstance(MenuItemViewHolder.getContext(owner)).getReferenceNumber().equalsIgnoreCase("")) {
            new OkDialog(MenuItemViewHolder.getContext(owner), new OkDialogListener(this), MenuItemViewHolder.getContext(owner).getString(R.string.manager_has_not_yet_confirmed_your_request_for_order), MenuItemViewHolder.getContext(owner).getString(R.string.add_item)).show();
            return;
        }

        ImageUtils.bounceView(view);
        ImageUtils.bounceView(owner.counterText);
        MenuItemViewHolder.requestAddToCart(owner, container, 1);
        // The branch tests the construction-time item, while the else branch reads the count of
        // the tagged item.
        if (item.isArchived()) {
            MenuItemViewHolder.getCountView(owner).setVisibility(View.GONE);
            MenuItemViewHolder adapter = owner;
            MenuItemViewHolder.showCountState(adapter, OrderDbHelper.getUnorderedCount(item.getCreatedAt()), adapter.counterText, adapter.addToCartText, adapter.sideView, MenuItemViewHolder.getContext(adapter));
        } else {
            int quantity = OrderDbHelper.getUnorderedCount(container.getCreatedAt());
            // A positive count swaps the add frame for the stepper showing that count; zero brings
            // the add frame back.
            if (quantity > 0) {
                MenuItemViewHolder.getCountFrame(owner).setVisibility(View.GONE);
                MenuItemViewHolder.getCountView(owner).setVisibility(View.VISIBLE);
                MenuItemViewHolder.getCountView(owner).setStepperCount(quantity);
            } else {
                MenuItemViewHolder.getCountView(owner).setVisibility(View.GONE);
                MenuItemViewHolder.getCountFrame(owner).setVisibility(View.VISIBLE);
            }
        }
    }
}
