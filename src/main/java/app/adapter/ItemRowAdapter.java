/*
 * Binds a list of Collection entries to rows that show a name, a price, a rating, a group header
 * and add-to-cart controls, and writes quantity changes into a separate cart Realm. Each bind
 * reads the item's cart count through OrderDbHelper and then shows either the stepper or the add
 * button with a badge. A tap on the add button goes through onAddToCart, which calls the cart API
 * first when the cart is empty, and then through updateItemCount. updateItemCount copies the
 * stored Post into the cart Realm or changes an existing entry's quantity, and it calls the API
 * again once the cart is empty. A Filter narrows the rows by name against a snapshot held in
 * allItems and reports empty results through OnAllItemRemoved.
 */
package app.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import app.repository.OrderDbHelper;
import app.util.ToastHelper;
import app.model.Collection;
import app.model.OrderInfo;
import app.model.Post;
import okhttp3.ResponseBody;
import app.api.ApiClient;
import app.api.ApiParams;
import app.api.ApiService;
import app.session.AnalyticsHelper;
import app.session.AppLogger;
import app.session.AppPrefs;
import app.session.SharedPrefs;
import app.session.NetworkChecker;

import com.drasafen.R;
import com.drasafen.custom.ItemCountView;
import com.drasafen.utils.SmartApplication;

import io.realm.BaseRealm;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ItemRowAdapter extends RecyclerView.Adapter<ItemRowAdapter.ItemRowHolder> {

    /**
     * The list the rows are drawn from; the filter clears and refills this same list object, so
     * the caller's list changes in place.
     */
    public ArrayList<Collection> items;
    public OnAllItemRemoved allItemRemovedListener;
    public onFavouriteItemClick favouriteItemClickListener;
    /**
     * Snapshot taken when the filter is first built; searches always run against this copy, not
     * against items.
     */
    public ArrayList<Collection> allItems;
    public Filter filter;
    public LayoutInflater inflater;
    public Context context;
    public ProgressDialog progressDialog;
    /**
     * Elapsed-realtime stamp of the last accepted add-button tap, used to drop taps that arrive
     * within 200 ms of it.
     */
    public long lastUpdateTime = 0;

    /**
     * Called after every filter publish, with true when no rows remain and false otherwise.
     */
    public interface OnAllItemRemoved {
        void onAllItemRemoved(boolean isTrue);
    }

    public interface onFavouriteItemClick {
        void onItemClick(Collection v);
    }


    /**
     * The inflater kept here comes from the given context, while onCreateViewHolder inflates with
     * the parent's context.
     */
    public ItemRowAdapter(Context context, ArrayList<Collection> items) {
        this.items = items;
        setContext(context);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setAllItemRemovedListener(OnAllItemRemoved allItemRemovedListener) {
        this.allItemRemovedListener = allItemRemovedListener;
    }


    public void setFavouriteItemClickListener(onFavouriteItemClick v) {
        this.favouriteItemClickListener = v;
    }


    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_item, parent, false);
        ItemRowHolder rcv = new ItemRowHolder((LinearLayout) layoutView);
        return rcv;

    }

    @Override
    public void onBindViewHolder(final ItemRowHolder holder, int position) {
        final Collection item = getItem(position);

        // Reset on every bind because holders are recycled and setStepperState may have left the
        // text white.
        holder.addToCartView.setTextColor(getContext().getResources().getColor(R.color.color_positive));

        // get item count from db
        int count = OrderDbHelper.getUnorderedCount(item.getPath());
        // Items that are visible or have code "1" always use the add button with a badge. Other
        // items show the stepper only when the cart holds some; with count 3 the stepper shows 3,
        // and with 0 the add button comes back unselected.
        if (item.isVisible() || item.getCode().equalsIgnoreCase("1")) {
            holder.countView.setVisibility(View.GONE);
            holder.countFrame.setVisibility(View.VISIBLE);
            setStepperState(count, holder.counterView, holder.addToCartView);
        } else {
            if (count > 0) {
                holder.countFrame.setVisibility(View.GONE);
                holder.countView.setVisibility(View.VISIBLE);
                holder.countView.setStepperCount(count);
            } else {
                holder.countView.setVisibility(View.GONE);
                holder.countFrame.setVisibility(View.VISIBLE);
                holder.addToCartView.setSelected(false);
                holder.addToCartView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_positive));
            }
        }

        // count layout
        if (item.isReady() && item.isActive()) {
            holder.countLayout.setVisibility(View.VISIBLE);
        } else {
            holder.countLayout.setVisibility(View.GONE);
        }

        // The filter string is parsed as the star rating; a value that is not a number makes
        // parseFloat throw NumberFormatException.
        Float rating = Float.parseFloat(item.getFilter());

        holder.nameView.setText(item.getKind());

        // Code "1" items take their price from the first entry, so they need at least one entry;
        // all other items take it from the token. A price of 0 or less, such as "0", hides the
        // price view.
        if (item.getCode().equalsIgnoreCase("1")) {
            if (Float.parseFloat(item.getEntries().get(0).getPrice()) > 0) {
                holder.priceView.setVisibility(View.VISIBLE);
                holder.priceView.setText(String.format(getContext().getString(R.string.rate), Float.parseFloat(item.getEntries().get(0).getPrice())));
            } else {
                holder.priceView.setText("");
                holder.priceView.setVisibility(View.GONE);
            }

        } else {
            if (Float.parseFloat(item.getToken()) > 0) {
                holder.priceView.setVisibility(View.VISIBLE);
                holder.priceView.setText(String.format(getContext().getString(R.string.rate), Float.parseFloat(item.getToken())));
            } else {
                holder.priceView.setText("");
                holder.priceView.setVisibility(View.GONE);
            }
        }

        // rating bar
        holder.ratingBar.setRating(rating);
        // The rating bar's progress drawable is cast to LayerDrawable. Layers 1 and 2 are tinted
        // yellow and layer 0 the secondary text colour.
        LayerDrawable stars = (LayerDrawable) holder.ratingBar.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(ContextCompat.getColor(getContext(), R.color.color_rating_yellow), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(1).setColorFilter(ContextCompat.getColor(getContext(), R.color.color_rating_yellow), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(ContextCompat.getColor(getContext(), R.color.txt_secondary_color), PorterDuff.Mode.SRC_ATOP);

        //hiding addon layout
        if (item.isVisible() || item.getCode().equalsIgnoreCase("1")) {

            holder.customizationLayout.setVisibility(View.VISIBLE);
        } else {
            holder.customizationLayout.setVisibility(View.GONE);
        }

        // Version "2" picks the non-veg icon; any other value picks the veg icon.
        if (item.getVersion().equalsIgnoreCase("2")) {
            holder.vegImage.setImageResource(R.drawable.ic_non_veg);

        } else {
            holder.vegImage.setImageResource(R.drawable.ic_veg);
        }

        // header layout
        if (position != 0) {
            // A header shows on the first row and wherever the tag differs, ignoring case, from
            // the previous row's tag. Tags A, A, B therefore give headers at positions 0 and 2, so
            // the list must be grouped by tag to get one header per group.
            String currentTag = getItem(position).getTag();
            String previousTag = getItem(position - 1).getTag();
            if (currentTag.equalsIgnoreCase(previousTag)) {
                holder.headerLayout.setVisibility(View.GONE);
            } else {
                holder.headerLayout.setVisibility(View.VISIBLE);
                holder.headerView.setText(item.getStamp());
            }
        } else {
            holder.headerLayout.setVisibility(View.VISIBLE);
            holder.headerView.setText(item.getStamp());
        }

        // The row's item is stored as the tag so the stepper callback can read it back from the
        // view.
        holder.addToCartView.setTag(getItem(position));
        holder.countView.setTag(getItem(position));

        // A stepper change writes the new count to the cart first and then redraws the badge and
        // button from that same count.
        holder.countView.setOnOrderItemValueChange(new ItemCountView.OnOrderItemValueChange() {
            @Override
            public void onValueChanged(int count, ItemCountView v) {
                updateItemCount((Collection) v.getTag(), count);
                setStepperState(count, holder.counterView, holder.addToCartView);

            }
        });

        // set add to cart click listener
        holder.addToCartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps less than 200 ms after the last accepted one are ignored; elapsedRealtime
                // is monotonic, so clock changes don't affect this.
                if (SystemClock.elapsedRealtime() - lastUpdateTime < 200) return;
                lastUpdateTime = SystemClock.elapsedRealtime();
                TextView tv = (TextView) v;

                // The button is selected when the cart already holds the item (setStepperState
                // selects it for quantities above zero). A tap then passes 0, which
                // updateItemCount treats as removing one unit.
                if (tv.isSelected()) {
                    updateItemCount(item, 0);
                } else {
                    animateView(holder.addToCartView);
                    onAddToCart(item, 1);
                }
            }
        });


        // favouriteItemClickListener must be set before a row is tapped, because it is called
        // without a null check.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                favouriteItemClickListener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public Collection getItem(int position) {
        return items.get(position);
    }

    /**
     * Built once on first use; its snapshot is the content of items at that moment.
     */
    public Filter getFilter() {
        if (filter == null) {
            filter = new MyFilter<Collection>(items);
        }

        return filter;
    }


    private class MyFilter<T> extends Filter {

        public MyFilter(List<T> pList) {
            allItems = new ArrayList<>();
            synchronized (this) {
                allItems.addAll((ArrayList<Collection>) pList);
            }

        }

        @Override
        public FilterResults performFiltering(CharSequence query) {
            // Matching is a case-insensitive substring test on getKind using the default locale,
            // so "pa" matches "Pasta". An empty query returns the whole snapshot.
            String filterString = query.toString().toLowerCase(Locale.getDefault());
            FilterResults results = new FilterResults();
            if (filterString != null && filterString.length() > 0) {
                ArrayList<Collection> tempList = new ArrayList<>();
                for (Collection item : allItems) {
                    if (item.getKind().toLowerCase(Locale.getDefault()).contains(filterString)) {
                        tempList.add(item);
                    }
                }
                results.values = tempList;
                results.count = tempList.size();

            } else {
                synchronized (this) {
                    results.values = allItems;
                    results.count = allItems.size();
                }

            }
            return results;
        }

        @Override
        public void publishResults(CharSequence query, FilterResults results) {
            ArrayList<Collection> values = (ArrayList<Collection>) results.values;
            // items is emptied and refilled from the results, then the adapter is notified again
            // so the rows match the new contents.
            notifyDataSetChanged();
            items.clear();
            if (values != null && values.size() > 0) {
                int size = values.size();
                for (int i = 0; i < size; i++) {
                    items.add(values.get(i));
                }
            }
            if (results.count == 0) {
                if (allItemRemovedListener != null) {
                    allItemRemovedListener.onAllItemRemoved(true);
                }

            } else {
                if (allItemRemovedListener != null) {
                    allItemRemovedListener.onAllItemRemoved(false);
                }
            }

            notifyDataSetChanged();
            AppLogger.logVerbose("search result size: " + items.size());

        }
    }

    /**
     * With a quantity of zero or less the badge is hidden and the add button is deselected.
     */
    public final void setStepperState(int quantity, TextView badge, TextView addButton) {
        if (quantity > 0) {
            badge.setText(String.valueOf(quantity));
            badge.setVisibility(View.VISIBLE);
            addButton.setSelected(true);
            addButton.setTextColor(getContext().getResources().getColor(android.R.color.white));
        } else {
            badge.setVisibility(View.GONE);
            addButton.setSelected(false);
            addButton.setTextColor(getContext().getResources().getColor(R.color.color_positive));
        }

    }

    /**
     * Shrinks the view to 75% on both axes and back again over 200 ms, with both animators running
     * together.
     */
    public final void animateView(View v) {
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(v, "scaleX", 1f, .75f, 1f);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(v, "scaleY", 1f, .75f, 1f);

        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.setDuration(200);
        scaleDown.playTogether(scaleDownX, scaleDownY);

        scaleDown.start();
    }

    public final void onAddToCart(final Collection item, final int count) {

        // The first add into an empty cart (no ordered items and an empty cart id) resets the
        // saved cart and records this item's tag as the cart tag. It then calls addOrDeleteCart
        // behind a progress dialog. The count is written after the response or after a failure
        // alike, so the add goes through even when the call fails.
        if (OrderDbHelper.getOrderedItemsSorted(false).size() == 0 &&
                AppPrefs.getInstance(getContext()).getCartId().equalsIgnoreCase("")) {

            AppPrefs.getInstance(getContext()).clearCart();
            AppPrefs.getInstance(getContext()).setCartTag(item.getTag());
            showProgress(getContext().getString(R.string.message_progress_adding));
            ApiService api = ApiClient.getApiService();
            String hash = ApiParams.buildMethodCallParams(true, "Item detail");
            Call<ResponseBody> call = api.addOrDeleteCart(hash);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    dismissProgress();
                    updateItemCount(item, count);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    dismissProgress();
                    t.printStackTrace();

                    updateItemCount(item, count);

                }
            });
        } else {

            updateItemCount(item, count);
        }
    }

    public final void updateItemCount(Collection item, int count) {
        final BaseRealm rm = Realm.getDefaultInstance();
        final Post model = OrderDbHelper.getItemById(item.getPath());
        // When the item is not found, no cart entry changes, but the empty-cart check below still
        // runs.
        if (model != null) {
            // edits on the stored item are reverted by cancelTransaction once its copy is saved
            rm.beginTransaction();

            // A millisecond timestamp becomes the message, the title and every attachment's phone,
            // so each cart copy gets its own ids. The path is cleared and the weight is parsed
            // from the label, so the label must hold a number.
            long time = new Date().getTime();
            String uid = time + "";

            model.setMessage(uid);
            model.setTitle(uid);
            model.setPath("");
            model.setWeight(Float.parseFloat(model.getLabel()));

            for (int i = 0; i < model.getAttachments().size(); i++) {
                model.getAttachments().get(i).setPhone(uid);
            }

            // A second transaction is opened on the cart Realm; every branch below either commits
            // or cancels both transactions.
            Realm dbManager = Realm.getInstance(SmartApplication.getInstance().cartRealmConfig);
            dbManager.beginTransaction();

            // The path was set to "" just above, so findCartEntry always takes its findItemsById
            // branch here.
            Post cartItem = findCartEntry(model, count > 0);
            // Because the model's path is now "", isDifferentGroup returns true exactly when the
            // cart entry's path is not empty. A cart entry with path "" has count added to its
            // quantity, while one with path "x" causes a new copy to be committed.
            if (count > 0) {


                if (cartItem != null) {
                    boolean s = isDifferentGroup(model, cartItem);

                    if (!s) {
                        dbManager.cancelTransaction();
                        if ((cartItem.getCount() + count) == 0) {
                            OrderDbHelper.deleteCartOrder(cartItem.getMessage());
                        } else {
                            OrderDbHelper.setQuantity(cartItem.getTitle(), cartItem.getCount() + count);
                        }

                        rm.cancelTransaction();
                    } else {
                        dbManager.copyToRealm(model);
                        dbManager.commitTransaction();

                        rm.cancelTransaction();
                    }


                } else {
                    dbManager.copyToRealm(model);
                    dbManager.commitTransaction();

                    rm.cancelTransaction();
                }
            } else {
                // Removing the last single unit while offline is refused. Both transactions are
                // cancelled, a toast is shown, and the rows are rebound so the stepper shows its
                // old value again.
                if (OrderDbHelper.getOrderedItemsSorted(false).size() == 1 && OrderDbHelper.getOrderedItemsSorted(false).get(0).getCount() == 1 && !NetworkChecker.isNetworkAvailable()) {
                    dbManager.cancelTransaction();

                    rm.cancelTransaction();

                    ToastHelper.showToastIfText(getContext().getString(R.string.message_no_internet));
                    notifyDataSetChanged();
                    return;
                }


                if (cartItem != null) {
                    dbManager.cancelTransaction();
                    // A count of 0 means remove one unit, and any other value is added as it is. A
                    // quantity of 3 with count 0 becomes 2, and a quantity of 1 with count 0
                    // deletes the entry.
                    int change = count == 0 ? -1 : count;
                    if ((cartItem.getCount() + change) <= 0) {
                        OrderDbHelper.deleteCartOrder(cartItem.getMessage());
                    } else {
                        OrderDbHelper.setQuantity(cartItem.getTitle(), cartItem.getCount() + change);
                    }

                    rm.cancelTransaction();
                } else {

                    dbManager.cancelTransaction();

                    rm.cancelTransaction();


                }
            }
        }

        // When the cart ends up empty, addOrDeleteCart is called with false behind a progress
        // dialog. Otherwise a removal (count <= 0) logs an analytics event with branch, item and
        // account flags.
        if (OrderDbHelper.getOrderedItemsSorted(false).size() == 0) {
            showProgress(getContext().getString(R.string.message_progress_deleting));

            ApiService clService = ApiClient.getApiService();
            String h = ApiParams.buildMethodCallParams(false, "showItemRemoveDialog");
            Call<ResponseBody> c = clService.addOrDeleteCart(h);
            c.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    dismissProgress();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    dismissProgress();
                    t.printStackTrace();
                }
            });
        } else {

            // This path requires that a selected branch and a user profile exist, since both are
            // dereferenced.
            if (model != null && count <= 0) {
                OrderInfo fo = OrderDbHelper.getSelectedBranch();
                AnalyticsHelper.logItemOrderFinal(fo.getId(), fo.getName(), fo.getShortAddress(), model.getCreatedAt(), model.getBody(), "1", model.getLabel() + "", "", OrderDbHelper.getUserProfile().getUserId(),
                        AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isSignedIn() || AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isGuest(), AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getDeliveryFlag().equalsIgnoreCase("1"),
                        AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getPickupFlag().equalsIgnoreCase("1"), AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isCashAndCarry());
            }
        }
    }

    /**
     * Queries by creation date alone when the path is empty, or by creation date and path
     * otherwise. It returns the first match, or null when nothing matches.
     */
    public final Post findCartEntry(Post m, boolean increment) {

        RealmResults<Post> cartItems;

        if (m.getPath().equalsIgnoreCase("")) {
            cartItems = OrderDbHelper.findItemsById(increment, m.getCreatedAt(), "");
        } else {
            cartItems = OrderDbHelper.findItemsWithNotes(true, m.getCreatedAt(), m.getPath(), "");
        }
        if (cartItems != null && cartItems.size() > 0) {
            Post filterCartItem = cartItems.get(0);
            return filterCartItem;
        }
        return null;
    }

    /**
     * Returns false when the cart entry has no path or both paths match ignoring case, and true
     * otherwise.
     */
    public final boolean isDifferentGroup(Post model, Post cartItem) {
        if (cartItem == null)
            return false;

        boolean isDifferent = false;
        if (cartItem.getPath().equalsIgnoreCase(""))
            isDifferent = false;
        else if (model.getPath().equalsIgnoreCase(cartItem.getPath()))
            isDifferent = false;
        else
            isDifferent = true;

        return isDifferent;

    }

    /**
     * Returns early while a dialog is showing, so repeated calls don't stack dialogs. The dialog
     * cannot be cancelled, so it stays up until dismissProgress is called from a callback.
     */
    public void showProgress(String message) {

        if (progressDialog != null &&
                progressDialog.isShowing())
            return;

        progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle(null);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    /**
     * Any exception thrown while dismissing is caught and printed, so a callback that arrives late
     * does not crash.
     */
    public void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up each child view once per inflated row so binding does no lookups.
     */
    static class ItemRowHolder extends RecyclerView.ViewHolder {

        public LinearLayout root;
        public ItemCountView countView;
        public TextView addToCartView;
        public TextView nameView;
        public TextView priceView;
        public LinearLayout headerLayout;
        public TextView headerView;
        public TextView counterView;
        public ImageView vegImage;
        public FrameLayout countFrame;
        public LinearLayout customizationLayout;
        public RatingBar ratingBar;
        public LinearLayout countLayout;

        public ItemRowHolder(LinearLayout v) {
            super(v);
            this.root = v;
            this.nameView = (TextView) v.findViewById(R.id.item_item_tv_name);
            this.addToCartView = (TextView) v.findViewById(R.id.item_item_iv_addtocart);
            this.priceView = (TextView) v.findViewById(R.id.item_item_tv_price);
            this.headerLayout = (LinearLayout) v.findViewById(R.id.category_item_llHeader);
            this.headerView = (TextView) v.findViewById(R.id.item_item_tv_header);
            this.counterView = (TextView) v.findViewById(R.id.item_item_tv_counter);
            this.vegImage = (ImageView) v.findViewById(R.id.item_item_img_veg);
            this.customizationLayout = (LinearLayout) v.findViewById(R.id.item_ll_customization_available);
            this.ratingBar = (RatingBar) v.findViewById(R.id.item_item_rb_rating);
            this.countView = (ItemCountView) v.findViewById(R.id.item_item_item_count_view);
            this.countFrame = (FrameLayout) v.findViewById(R.id.item_item_fl_count);
            this.countLayout = (LinearLayout) v.findViewById(R.id.item_item_ll_count);
        }
    }
}
