/*
 * Handles a tap on a menu item view. After a 400 ms debounce shared through the adapter's
 * lastTapTime, it does one of four things: refuses the tap with a toast, opens ItemDetailActivity
 * for the tapped post, shows a notice dialog, or adds one of the post and refreshes the row's
 * counter and stepper. The tapped post comes from the view's tag, while item is the post bound
 * when the listener was created. The checks read both.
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
import app.util.ToastHelper;

public class ItemClickListener implements View.OnClickListener {
    public final MenuItemAdapter owner;
    public final Post item;
    public final MenuItemAdapter.Holder holder;

    public ItemClickListener(MenuItemAdapter owner, Post item, MenuItemAdapter.Holder holder) {
        this.owner = owner;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // v's tag must hold a Post, or the cast throws.
        Post post = (Post) v.getTag();

        // Debounce for rapid repeat clicks
        long elapsedTime = SystemClock.elapsedRealtime() - owner.lastTapTime;
        // Example: taps at 1000 ms and 1300 ms differ by 300, which is under 400, so the second
        // tap is dropped and lastTapTime stays 1000.
        if (elapsedTime < 400) {
            return;
        }
        // Only accepted taps reset the clock, so a rapid burst is measured from its first accepted
        // tap.
        owner.lastTapTime = SystemClock.elapsedRealtime();

        // Outside cart mode, a tap on an item whose isDeleted is false ends here with a toast
        // built from its getUrl value.
        if (!item.isDeleted() && !owner.cartMode) {
            ToastHelper.showToastIfText(String.format("%s is currently closed", item.getUrl()));
            return;
        }
        // Archived posts, and posts whose caption equals "1" ignoring case, open the detail screen
        // keyed by getCreatedAt. Cart mode also passes isFromPrepareMenu as true.
        if (post.isArchived() || post.getCaption().equalsIgnoreCase("1")) {
            AppState.fromPrepareMenu = false;
            if (owner.cartMode) {
                owner.getContext().startActivity(new Intent(owner.getContext(), ItemDetailActivity.class)
                        .putExtra("item_id", post.getCreatedAt())
                        .putExtra("isFromPrepareMenu", true));
            } else {
                owner.getContext().startActivity(new Intent(owner.getContext(), ItemDetailActivity.class)
                        .putExtra("item_id", post.getCreatedAt()));
            }
        } else {
            // The notice appears only outside cart mode, when the session id is empty and the
            // reference number is not.
            if (!owner.cartMode && AppPrefs.getInstance(owner.getContext()).getSessionId
                    ().equalsIgnoreCase("") && !AppPrefs.getInstance(owner.getContext()).getReferenceNumber().equalsIgnoreCase("")) {
                new OkDialog(owner.getContext(), new DialogDismissListener(this), owner.getContext()
                        .getString(R.string.manager_has_not_yet_confirmed_your_request_for_order),
                        owner.getContext().getString(R.string.add_item)).show();
            } else {
                owner.animatePulse(v);
                owner.animatePulse(holder.counterView);
                // onItemCountChange runs before getUnorderedCount is read below.
                owner.onItemCountChange(post, 1);
                // Archived items hide the stepper and refresh the cart counter instead
                if (item.isArchived()) {
                    holder.itemCountView.setVisibility(View.GONE);
                    owner.updateCartCount(OrderDbHelper.getUnorderedCount(item.getCreatedAt()),
                            holder.counterView, holder.addToCartButton, holder.sideView);
                } else {
                    int currCount = OrderDbHelper.getUnorderedCount(post.getCreatedAt());
                    // A positive count swaps the add frame for the stepper set to that count. Zero
                    // shows the add frame again.
                    if (currCount > 0) {
                        holder.countFrame.setVisibility(View.GONE);
                        holder.itemCountView.setVisibility(View.VISIBLE);
                        holder.itemCountView.setStepperCount(currCount);
                    } else {
                        holder.itemCountView.setVisibility(View.GONE);
                        holder.countFrame.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

}
