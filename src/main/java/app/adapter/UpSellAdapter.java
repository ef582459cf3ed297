/*
 * Lists up to six upsell items and keeps each row in step with the cart. Each row reads the item's
 * unordered count from OrderDbHelper and shows either an add button with a counter or a quantity
 * stepper. updateCart applies a quantity change by finding the matching cart row and inserting,
 * updating or deleting it across two Realm instances. Row widgets hand their events to
 * CartItemCountListener and CartItemClickListener, which receive this adapter and the row's
 * holder.
 */
package app.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drasafen.R;
import com.drasafen.custom.ItemCountView;
import com.drasafen.utils.SmartApplication;

import app.model.OrderInfo;
import app.model.Post;
import app.model.UpSellItem;
import app.repository.OrderDbHelper;
import app.session.AnalyticsHelper;
import app.session.AppPrefs;
import app.session.NetworkChecker;
import app.util.ToastHelper;

import java.util.ArrayList;
import java.util.Date;
import android.support.v4.content.ContextCompat;
import io.realm.BaseRealm;
import io.realm.OrderedRealmCollection;
import io.realm.Realm;

/**
 * UpSellAdapter is used to show the upsell items for an item
 */
public class UpSellAdapter extends ArrayAdapter<UpSellItem> {

    public ArrayList<UpSellItem> items;
    public LayoutInflater inflater;
    /**
     * When true, updateCart skips the analytics event.
     */
    public boolean localOnly;
    public long lastTapTime = 0;

    public UpSellAdapter(Context context, ArrayList<UpSellItem> items, boolean localOnly) {
        super(context, R.layout.row_dialog_upsell);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.localOnly = localOnly;
    }

    @Override
    public UpSellItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        // Caps the list at six rows, so getView is only asked for the first six positions.
        if (items.size() > 6) // show only six cross-sell
            return 6;

        return items.size();
    }

    @Override
    @SuppressLint("NewApi")
    public View getView(final int position, View contentView, ViewGroup parent) {

        final Holder holder;
        // Inflates a row and caches its views only when no recycled row is given; recycled rows
        // reuse the Holder stored in their tag.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.row_dialog_upsell, parent, false);
            holder = new Holder();
            holder.nameView = ((TextView) contentView.findViewById(R.id.row_upsell_tv_name));
            holder.addToCartView = ((TextView) contentView.findViewById(R.id.item_item_iv_addtocart));
            holder.counterView = ((TextView) contentView.findViewById(R.id.item_item_tv_counter));
            holder.upsellFrame = ((FrameLayout) contentView.findViewById(R.id.row_upsell_fl));
            holder.countView = ((ItemCountView) contentView.findViewById(R.id.row_upsell_item_count_view));
            contentView.setTag(holder);
        } else {
            holder = (Holder) contentView.getTag();
        }

        UpSellItem item = getItem(position);

        // Add-only items always show the add button, with a counter once the item is in the cart.
        // Other items switch to the stepper once their count is above zero.
        if (item.isAddOnly()) { // If item require add only option
            updateCounter(item.getItemId(), holder.counterView, holder.addToCartView);
            holder.upsellFrame.setVisibility(View.VISIBLE);
            holder.countView.setVisibility(View.GONE);

        } else {  // If item require quantity option
            int quantity = OrderDbHelper.getUnorderedCount(item.getItemId());

            holder.counterView.setVisibility(View.GONE);
            if (quantity > 0) { // If item exist in list
                holder.upsellFrame.setVisibility(View.GONE);
                holder.countView.setVisibility(View.VISIBLE);
                holder.countView.setStepperCount(quantity); // assign the value to quantity

            } else {
                holder.upsellFrame.setVisibility(View.VISIBLE);
                holder.countView.setVisibility(View.GONE);
                updateCounter(item.getItemId(), holder.counterView, holder.addToCartView);
            }
        }

        // Tags are reset on every bind so a recycled row's widgets point at the item it now shows.
        holder.countView.setTag(item);
        holder.countView.setOnOrderItemValueChange(new CartItemCountListener(this, holder));
        holder.nameView.setText(item.getName());
        holder.addToCartView.setTag(getItem(position));
        holder.addToCartView.setOnClickListener(new CartItemClickListener(this, position, holder));

        return contentView;
    }

    /**
     * Shrinks the view to 75% and back on both axes together, over 200 ms.
     */
    public final void bounceView(View view) {
        ObjectAnimator growX = ObjectAnimator.ofFloat(view, "scaleX", 1, 0.75F, 1);
        ObjectAnimator growY = ObjectAnimator.ofFloat(view, "scaleY", 1, 0.75F, 1);
        AnimatorSet bounce = new AnimatorSet();
        bounce.setDuration(200);
        bounce.playTogether(growX, growY);
        bounce.start();
    }

    /**
     * A positive count shows the number and a selected add button with white text. A count of zero
     * or less hides the counter and restores the add colour.
     */
    public final void updateCounter(String itemId, TextView countView, TextView addToCartView) {
        int quantity = OrderDbHelper.getUnorderedCount(itemId);
        if (quantity > 0) { // If the count is greater than zero then we will
            // be marking the button as selected
            countView.setText(String.valueOf(quantity));
            countView.setVisibility(View.VISIBLE);

            addToCartView.setSelected(true);
            addToCartView.setTextColor(ContextCompat.getColor(getContext(),
                    android.R.color.white));
        } else {
            countView.setVisibility(View.GONE);
            addToCartView.setSelected(false);
            addToCartView.setTextColor(ContextCompat.getColor(getContext(),
                    R.color.color_add_button));
        }
    }

    /**
     * Applies a quantity change for one item: a positive value adds, and zero or a negative value
     * removes. Example: an existing row with count 1 and quantity -1 gives 0, so the row is
     * deleted; count 2 and quantity 1 sets it to 3. Nothing happens when no item matches the id.
     */
    public final void updateCart(final UpSellItem upSellItem, final int quantity) {
        // Every path below ends with cancelTransaction on this instance and with either a commit
        // or a cancel on the cart instance, so neither is left open.
        BaseRealm realm = Realm.getDefaultInstance();

        Post post = null;
        post = OrderDbHelper.getItemById(upSellItem.getItemId());

        if (post != null) {

            if (!localOnly) {
                OrderInfo orderInfo = OrderDbHelper.getSelectedBranch();
                AnalyticsHelper.logItemOrder(orderInfo.getName(), orderInfo.getId(), orderInfo.getShortAddress(), post.getCreatedAt(), post.getBody(), "1", post.getLabel() + "", "", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getTable().getBranchId(), AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isFoodCourtWithoutBranch() || AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isCinemaWithoutBranch(), AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getPrepaymentApplicable().equalsIgnoreCase("1"), AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getPrepaymentToken().equalsIgnoreCase("1"), AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isCashAndCarry());
            }

            realm.beginTransaction();

            // The current time in milliseconds becomes the message and title of a new cart row.
            // Existing rows' message and title are the keys passed to deleteCartOrder and
            // setQuantity.
            String timeMili = String.valueOf(new Date().getTime());
            post.setMessage(timeMili);
            post.setTitle(timeMili);
            post.setPath("");

            for (int i = 0; i < post.getAttachments().size(); i++) {
                post.getAttachments().get(i).setPhone(timeMili);
            }
            Realm db = Realm.getInstance(SmartApplication.getInstance().cartRealmConfig);
            db.beginTransaction();

            Post existingItem = null;
            // Looked up before the quantity check so both the add and remove paths can use it;
            // sort is true only when adding.
            existingItem = findCartItem(post, quantity > 0); // down-sell/cross-sell item found in cart

            if (quantity > 0) { // increase down-sell/cross-sell item in cart

                if (existingItem != null) {

                    // A match whose path is non-empty and differs from this item's is treated as a
                    // separate cart row, so a new row is inserted rather than the match being
                    // changed.
                    if (isDifferentGroup(post, existingItem)) { // If different
                        post.setCount(quantity);
                        // Weight is quantity times the label as a float, e.g. 2 × "150" gives 300.
                        // A label that does not parse throws.
                        post.setWeight(quantity
                                * Float.parseFloat(post.getLabel()));
                        db.copyToRealm(post);
                        db.commitTransaction();
                        realm.cancelTransaction();
                    } else {
                        // The existing row is changed through OrderDbHelper, so the cart
                        // transaction opened here is dropped first.
                        db.cancelTransaction();

                        if (existingItem.getCount() + quantity == 0) { // empty cart, remove down-sell/cross-sell item
                            OrderDbHelper.deleteCartOrder(existingItem.getMessage());

                        } else {  // update down-sell/cross-sell item
                            OrderDbHelper.setQuantity(existingItem.getTitle(), existingItem.getCount() + quantity);
                        }
                        realm.cancelTransaction();
                    }

                } else { // down-sell/cross-sell item is not in cart, insert down-sell/cross-sell item

                    post.setCount(quantity);
                    post.setWeight(quantity
                            * Float.parseFloat(post.getLabel()));
                    db.copyToRealm(post);
                    db.commitTransaction();
                    realm.cancelTransaction();

                }
            } else { // remove down-sell/cross-sell item from cart

                // Removing the last single unit needs a connection. If the cart holds one row of
                // count 1 and the network is down, both transactions are cancelled, a toast is
                // shown and the list is redrawn from the unchanged cart.
                if (OrderDbHelper.getOrderedItemsSorted(false).size() == 1
                        && ((Post) OrderDbHelper.getOrderedItemsSorted(false).get(0)).getCount() == 1) {
                    if (!NetworkChecker.isNetworkAvailable()) { // Check for internet if last item is removed
                        db.cancelTransaction();
                        realm.cancelTransaction();
                        ToastHelper.showToastIfText(getContext().getString(R.string.message_no_internet));
                        notifyDataSetChanged();
                        return;
                    }
                }

                if (existingItem != null) {
                    db.cancelTransaction();

                    if (existingItem.getCount() + quantity == 0) {
                        OrderDbHelper.deleteCartOrder(existingItem.getMessage());

                    } else {
                        OrderDbHelper.setQuantity(existingItem.getTitle(), existingItem.getCount() + quantity);
                    }
                    realm.cancelTransaction();
                } else {
                    // No cart row matches, so there is nothing to remove.
                    db.cancelTransaction();
                    realm.cancelTransaction();
                }
            }
        }
    }

    /**
     * Returns false when response is null. Returns true only when response has a non-empty path
     * that differs from post's, compared ignoring case.
     */
    public final boolean isDifferentGroup(Post post, Post response) {
        if (response == null) {
            return false;
        }

        return !response.getPath().equalsIgnoreCase("") && !post.getPath().equalsIgnoreCase(response.getPath());
    }

    /**
     * Returns the first matching cart row, or null. An empty path searches by the item's createdAt
     * id alone; otherwise the search uses the id and path, with sort forced to true.
     */
    public final Post findCartItem(Post post, boolean sort) {
        OrderedRealmCollection orders;

        if (post.getPath().equalsIgnoreCase("")) {
            orders = OrderDbHelper.findItemsById(sort, post.getCreatedAt(), "");

        } else {
            orders = OrderDbHelper.findItemsWithNotes(true, post.getCreatedAt(), post.getPath(), "");
        }

        if (orders != null && orders.size() > 0) {
            return (Post) orders.get(0);
        }

        return null;
    }

    /**
     * View lookups cached per row in the row's tag.
     */
    class Holder {
        public TextView nameView;
        public TextView counterView;
        public TextView addToCartView;
        public FrameLayout upsellFrame;
        public ItemCountView countView;
    }
}
