/*
 * Binds one menu Post to a list row and drives cart changes from it. bindItem reads the item's
 * unordered quantity from OrderDbHelper, then sets the count controls, image, rating, price, diet
 * icon and listeners, handing this holder to each listener class. tryAddToCart either calls
 * updateCart directly or, when login is required and both the cart and the session are empty,
 * first creates a session and posts an add-cart call whose AddItemCallback receives the item and
 * quantity. updateCart stamps the item with the current time, then inserts it into the cart Realm
 * or changes an existing entry's quantity. When the cart ends up empty, it sends a delete-cart
 * call.
 */
package app.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasafen.R;
import com.drasafen.custom.ItemCountView;
import com.drasafen.utils.SmartApplication;

import java.util.Date;

import android.support.v4.content.ContextCompat;
import app.api.ApiClient;
import app.api.ApiParams;
import app.model.OrderInfo;
import app.model.Post;
import app.repository.OrderDbHelper;
import app.session.AnalyticsHelper;
import app.session.AppPrefs;
import app.session.NetworkChecker;
import app.session.RoundedCornerDrawable;
import app.util.ToastHelper;
import okhttp3.ResponseBody;
import retrofit2.Call;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import app.addon.SortOrder;
import io.realm.BaseRealm;
import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmViewHolder;

public class MenuItemViewHolder extends RealmViewHolder {
    public TextView nameText;
    public TextView addToCartText;
    public TextView priceText;
    public ImageView vegIcon;
    public LinearLayout customizationLayout;
    public TextView counterText;
    public RatingBar ratingBar;
    public ItemCountView countView;
    public FrameLayout countFrame;
    public Context context;
    public View itemView;
    public View sideView;
    /**
     * When true, bindItem hides the add button, updateCart skips the offline guard, and an emptied
     * cart does not trigger the delete-cart call.
     */
    public boolean isDisabled;
    /**
     * Decides in tryAddToCart whether an empty cart needs a session and a server call before the
     * first item is stored.
     */
    public boolean requiresLogin;
    public ImageView itemImage;
    /**
     * When true, updateCart skips the offline guard and the whole step after the cart change: no
     * delete-cart call and no analytics.
     */
    public boolean isFixed;
    public RelativeLayout imageLayout;
    public ProgressBar progressBar;
    /**
     * Read and written here only through the static accessors.
     */
    public long timestamp;
    /**
     * Holds the one dialog this holder shows; showProgress checks it to avoid stacking a second
     * dialog.
     */
    public ProgressDialog progressDialog;

    public MenuItemViewHolder(Context context, View itemView, boolean isDisabled, boolean isFixed, boolean requiresLogin) {
        super(itemView);
        this.context = context;
        this.itemView = itemView;
        this.isFixed = isFixed;
        this.isDisabled = isDisabled;
        this.requiresLogin = requiresLogin;
        nameText = itemView.findViewById(R.id.item_item_tv_name);
        addToCartText = itemView.findViewById(R.id.item_item_iv_addtocart);
        priceText = itemView.findViewById(R.id.item_item_tv_price);
        vegIcon = itemView.findViewById(R.id.item_item_img_veg);
        customizationLayout = itemView.findViewById(R.id.item_ll_customization_available);
        counterText = itemView.findViewById(R.id.item_item_tv_counter);
        ratingBar = itemView.findViewById(R.id.item_item_rb_rating);
        countView = itemView.findViewById(R.id.item_item_item_count_view);
        countFrame = itemView.findViewById(R.id.item_item_fl_count);
        sideView = itemView.findViewById(R.id.item_item_view_side);
        progressBar = itemView.findViewById(R.id.item_item_pb_item);
        imageLayout = itemView.findViewById(R.id.item_item_rl_image);
        itemImage = itemView.findViewById(R.id.item_item_img_item);
    }

    /**
     * Static accessors and forwarders that let collaborating classes reach this holder's views,
     * timestamp and cart methods.
     */
    public static ImageView getItemImage(MenuItemViewHolder holder) {
        return holder.itemImage;
    }

    public static ProgressBar getProgressBar(MenuItemViewHolder holder) {
        return holder.progressBar;
    }

    public static ItemCountView getCountView(MenuItemViewHolder holder) {
        return holder.countView;
    }

    public static Context getContext(MenuItemViewHolder holder) {
        return holder.context;
    }

    public static FrameLayout getCountFrame(MenuItemViewHolder holder) {
        return holder.countFrame;
    }

    public static long getTimestamp(MenuItemViewHolder holder) {
        return holder.timestamp;
    }

    public static void requestAddToCart(MenuItemViewHolder holder, Post foodItem, int quantity) {
        holder.tryAddToCart(foodItem, quantity);
    }

    public static void applyCartUpdate(MenuItemViewHolder holder, Post foodItem, int quantity) {
        holder.updateCart(foodItem, quantity);
    }

    public static long setTimestamp(MenuItemViewHolder holder, long timestamp) {
        holder.timestamp = timestamp;
        return timestamp;
    }

    public static void showCountState(MenuItemViewHolder holder, int quantity, TextView counterText,
            TextView addToCartText, View sideView, Context context) {
        holder.applyCountState(quantity, counterText, addToCartText, sideView, context);
    }

    /**
     * Returns early while a dialog is already visible; otherwise builds a new dialog that cannot
     * be cancelled, so it stays up until hideProgress is called.
     */
    public void showProgress(String msg) {
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(null);

        progressDialog.setCancelable(false);
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    public void hideProgress() {
        // Any exception from dismiss, for example when the window has already gone, is printed
        // instead of propagating.
        try {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    public void bindItem(Post foodItem, SectionedItemsAdapter.OnItemClick itemClickListener) {
        // The item's quantity comes from the cart database, keyed by the item's createdAt value,
        // not from the Post itself.
        int quantity = OrderDbHelper.getUnorderedCount(foodItem.getCreatedAt());

        // Resets the add-button colour first because a recycled row may still show the selected
        // white text.
        addToCartText.setTextColor(ContextCompat.getColor(context, R.color.color_positive));
        // Archived items and items whose caption is "1" keep the add button with a counter badge.
        // For a quantity of 3, applyCountState shows "3", selects the button and turns its text
        // white.
        if (foodItem.isArchived() || foodItem.getCaption().equalsIgnoreCase("1")) {
            countView.setVisibility(View.GONE);
            countFrame.setVisibility(View.VISIBLE);
            applyCountState(quantity, counterText, addToCartText, sideView, context);
        } else {
            // Other items swap the add button for a stepper once any are in the cart; for a
            // quantity of 2 the stepper starts at 2 and the badge is hidden.
            if (quantity > 0) {
                countFrame.setVisibility(View.GONE);
                countView.setVisibility(View.VISIBLE);
                countView.setStepperCount(quantity);
                counterText.setVisibility(View.GONE);
                sideView.setVisibility(View.VISIBLE);
                // The side header drawable depends on isDraft, the same flag that shows the image
                // block below.
                if (foodItem.isDraft())
                    sideView.setBackgroundResource(R.drawable.menu_item_add_header_wihtout_corner);
                else
                    sideView.setBackgroundResource(R.drawable.menu_item_add_header);

            } else {
                countView.setVisibility(View.GONE);
                countFrame.setVisibility(View.VISIBLE);
                counterText.setVisibility(View.GONE);
                sideView.setVisibility(View.INVISIBLE);
                addToCartText.setSelected(false);
                addToCartText.setTextColor(ContextCompat.getColor(context, R.color.color_positive));
            }
        }
        // Only draft items show an image. Glide loads the URI from getRegion with rounded top
        // corners, a placeholder during loading and on error, and an ImageLoadListener for this
        // holder. With no URI the progress bar is hidden instead.
        if (foodItem.isDraft()) {
            imageLayout.setVisibility(View.VISIBLE);
            if (foodItem.getRegion() != null  && foodItem.getRegion().length()>0) {
            DrawableTypeRequest load = Glide.with(context)
                    .load(Uri.parse(foodItem.getRegion()));

            load.transform(new BitmapTransformation[]{new RoundedCornerDrawable(120, 20, RoundedCornerDrawable.CornerType.TOP,context)});
            load.placeholder(R.drawable.ic_placeholder_detail);
            load.error(R.drawable.ic_placeholder_detail);
            load.centerCrop();
            load.skipMemoryCache(false);
            load.listener(new ImageLoadListener(MenuItemViewHolder.this));
            load.into(itemImage);
            }else
                progressBar.setVisibility(View.GONE);

        } else
            imageLayout.setVisibility(View.GONE);


        // getKey must hold a decimal number string; otherwise parseFloat throws and the row is not
        // bound.
        Float rate = Float.parseFloat(foodItem.getKey());
        ratingBar.setRating(rate);

        // The cast requires the rating bar's progress drawable to be a LayerDrawable with at least
        // three layers. Layers 1 and 2 are tinted yellow and layer 0 takes the secondary text
        // colour.
        LayerDrawable progress = (LayerDrawable) ratingBar.getProgressDrawable();

        progress.getDrawable(2).setColorFilter(ContextCompat.getColor(context, R.color.color_rating_yellow), PorterDuff.Mode.SRC_ATOP);
        progress.getDrawable(1).setColorFilter(ContextCompat.getColor(context, R.color.color_rating_yellow), PorterDuff.Mode.SRC_ATOP);

        progress.getDrawable(0).setColorFilter(ContextCompat.getColor(context, R.color.txt_secondary_color), PorterDuff.Mode.SRC_ATOP);

        nameText.setText(foodItem.getBody());

        // The price shown is the label when it is above zero. Otherwise, for a caption of "1", it
        // is the first attachment's price; for example, label "0" with a first attachment priced
        // "45.5" shows 45.5 through the rate format. In every other case the price is hidden.
        if (Float.parseFloat(foodItem.getLabel()) > 0) {
            priceText.setVisibility(View.VISIBLE);
            priceText.setText(String.format(context.getString(R.string.rate), Float.parseFloat(foodItem.getLabel())));
        } else if (foodItem.getCaption().equalsIgnoreCase("1")) {
            if (foodItem.getAttachments().size() > 0) {
                priceText.setVisibility(View.VISIBLE);
                priceText.setText(String.format(context.getString(R.string.rate), Float.parseFloat(foodItem.getAttachments().get(0).getPrice())));
            } else {
                priceText.setText("");
                priceText.setVisibility(View.GONE);
            }
        } else {
            priceText.setText("");
            priceText.setVisibility(View.GONE);
        }
        // A ref of "2" selects the non-veg icon; any other value, including a different case of
        // the same text, selects the veg icon.
        if (foodItem.getRef().equalsIgnoreCase("2"))
            vegIcon.setBackgroundResource(R.drawable.ic_non_veg);
        else
            vegIcon.setBackgroundResource(R.drawable.ic_veg);

        if (foodItem.isArchived() || foodItem.getCaption().equalsIgnoreCase("1"))
            customizationLayout.setVisibility(View.VISIBLE);
        else
            customizationLayout.setVisibility(View.GONE);

        // Only the add button is switched off; the stepper and the row click are still wired
        // below.
        if (isDisabled) {
            addToCartText.setEnabled(false);
            addToCartText.setVisibility(View.GONE);
        }
        // Each bind re-tags the controls and installs new listeners, so a recycled row acts on the
        // item bound last.
        addToCartText.setTag(foodItem);
        countView.setTag(foodItem);

    countView.setOnOrderItemValueChange(new StepperValueListener(MenuItemViewHolder.this));

        addToCartText.setOnClickListener(new ItemAddClickListener(MenuItemViewHolder.this,foodItem));


        itemView.setOnClickListener(new ItemClickForwarder(MenuItemViewHolder.this,itemClickListener,foodItem));
    }

    /**
     * Shared by bindItem and the static showCountState forwarder. A positive quantity shows the
     * number badge, selects the button and turns its text white. Zero or less hides the badge,
     * makes the side view invisible while keeping its space, and restores the unselected green
     * button.
     */
    public final void applyCountState(
            int quantity,
            TextView counterText,
            TextView addToCartText,
            View sideView,
            Context context) {
        if (quantity > 0) {
            counterText.setText(String.valueOf(quantity));
            counterText.setVisibility(View.VISIBLE);
            addToCartText.setSelected(true);
            addToCartText.setTextColor(ContextCompat.getColor(context, android.R.color.white));
            sideView.setVisibility(View.VISIBLE);
        } else {
            counterText.setVisibility(View.GONE);
            sideView.setVisibility(View.INVISIBLE);
            addToCartText.setSelected(false);
            addToCartText.setTextColor(ContextCompat.getColor(context, R.color.color_positive));
        }
    }


    // True when the stored item has a non-empty variant path that differs from the new item's.
    public final boolean isDifferentVariant(Post newItem, Post existingItem) {
        // For example, stored path "L" with new path "l" gives false because case is ignored; "L"
        // against "M" gives true; a null stored item gives false.
        return existingItem != null && !(
                existingItem.getPath().equalsIgnoreCase("") ||
                        newItem.getPath().equalsIgnoreCase(existingItem.getPath())
        );
    }

    /**
     * The item is stamped inside a default-Realm transaction that every path below cancels rather
     * than commits. The stamped values reach storage only through copyToRealm into the cart Realm.
     */
    public final void updateCart(Post foodItem, int quantity) {
        BaseRealm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        Date date = new Date();
        // One millisecond value is written to message, title, every tag's order id and every
        // attachment's phone field. Message and title later serve as the keys for deleteCartOrder
        // and setQuantity.
        long time = date.getTime();
        foodItem.setMessage(time + "");
        foodItem.setTitle(time + "");
        foodItem.setPath("");
        // Weight takes the parsed label, so a non-numeric label throws here with both transactions
        // still open.
        foodItem.setWeight(Float.parseFloat(foodItem.getLabel()));
        for (int i = 0; i < foodItem.getTags().size(); i++) {
            foodItem.getTags().get(i).setOrderId(time + "");
        }

        for (int i = 0; i < foodItem.getAttachments().size(); i++) {
            foodItem.getAttachments().get(i).setPhone(time + "");
        }

        // The cart Realm transaction is opened before the lookup, and each branch below must
        // either commit it or cancel it.
        Realm db = Realm.getInstance(SmartApplication.getInstance().cartRealmConfig);
        db.beginTransaction();
        // Whether quantity is positive is passed as the increment flag that findExistingItem
        // forwards to the lookup.
        Post existingItem = findExistingItem(foodItem, quantity > 0);


            // Adding: with no stored entry, or one with a different variant path, a new copy is
            // committed. Otherwise both transactions are cancelled and the stored count is
            // adjusted; for example, a stored count of 2 plus 1 becomes setQuantity(title, 3), and
            // a total of 0 deletes the entry by its message.
            if (quantity > 0) {

                if (existingItem == null) {
                    db.copyToRealm(foodItem);
                    db.commitTransaction();
                    realm.cancelTransaction();
                } else {
                    if (isDifferentVariant(foodItem, existingItem)) {
                        db.copyToRealm(foodItem);
                        db.commitTransaction();

                        realm.cancelTransaction();
                    } else {
                        db.cancelTransaction();
                        realm.cancelTransaction();
                        if (existingItem.getCount() + quantity == 0) {
                            OrderDbHelper.deleteCartOrder(existingItem.getMessage());
                        } else
                            OrderDbHelper.setQuantity(existingItem.getTitle(), existingItem.getCount() + quantity);

                    }
                }

            } else {
                // Offline guard for a non-fixed, enabled holder. If the cart holds exactly one
                // entry with a count of 1, going offline blocks the decrement with a toast,
                // because emptying the cart would lead to the delete-cart network call below.
                if (!isFixed) {
                    if (OrderDbHelper.getOrderedItemsSorted(false).size() == 1) {
                        if (((Post) OrderDbHelper.getOrderedItemsSorted(false).get(0)).getCount() == 1 && !isDisabled && !NetworkChecker.isNetworkAvailable()) {
                            db.cancelTransaction();
                            realm.cancelTransaction();
                            ToastHelper.showToastIfText(context.getString(R.string.message_no_internet));
                            return;
                        }

                    }
                }

                // Removing: a stored count of 1 with quantity -1 sums to 0 and deletes the entry;
                // a count of 3 becomes 2. With no stored entry nothing changes, and both
                // transactions are still cancelled.
                if (existingItem != null) {
                    db.cancelTransaction();

                    if (existingItem.getCount() + quantity == 0) {
                        OrderDbHelper.deleteCartOrder(existingItem.getMessage());
                    } else
                        OrderDbHelper.setQuantity(existingItem.getTitle(), existingItem.getCount() + quantity);
                    realm.cancelTransaction();
                } else {
                    db.cancelTransaction();
                    realm.cancelTransaction();
                }
            }


        // After the change, a non-fixed holder either sends the delete-cart call when the cart is
        // now empty and the holder is enabled, or logs a removal analytics event for any quantity
        // of zero or less.
        if (!isFixed) {
            if (OrderDbHelper.getOrderedItemsSorted(false).size() == 0 && !isDisabled) {
                showProgress(context.getString(R.string.message_progress_deleting));
                Call<ResponseBody> call = ApiClient.getApiService().
                        addOrDeleteCart(ApiParams.buildMethodCallParams(false, "showItemRemoveDialog"));
                call.enqueue(new ClearCartCallback(MenuItemViewHolder.this));
            } else if (quantity <= 0) {
                // getSelectedBranch must return a branch here, since its fields are read without a
                // null check.
                OrderInfo selectedBranch = OrderDbHelper.getSelectedBranch();
                AnalyticsHelper.logItemOrderFinal(
                        selectedBranch.getId(),
                        selectedBranch.getName(),
                        selectedBranch.getShortAddress(),
                        foodItem.getCreatedAt(),
                        foodItem.getBody(),
                        "1", String.valueOf(foodItem.getLabel()),
                        "",
                        AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getTable() != null ? AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getTable().getTableId() : "",
                        AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isFoodCourtWithoutBranch() ||
                                AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isCinemaWithoutBranch(),
                        AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getPrepaymentApplicable().equalsIgnoreCase("1"),
                        AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getPrepaymentToken().equalsIgnoreCase("1"),
                        AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isCashAndCarry());

            }

        }


    }

    /**
     * A stored item with no variant path is looked up by id alone; otherwise the lookup also
     * matches the path. When several match, the one with the highest orderId is returned; with no
     * match the result is null.
     */
    public final Post findExistingItem(Post newItem, boolean isFromIncrement) {
        OrderedRealmCollection checkItem =null;
            if(newItem.getPath().equalsIgnoreCase(""))
                checkItem = OrderDbHelper.findItemsById(isFromIncrement, newItem.getCreatedAt(), "");
        else
                checkItem = OrderDbHelper.findItemsWithNotes(true, newItem.getCreatedAt(), newItem.getPath(), "");

        if (checkItem != null && checkItem.size() > 0) {
            return (Post) checkItem.sort("orderId", SortOrder.DESCENDING).get(0);
        }
        return null;
    }

    /**
     * Routes the quantity change through updateCart, adding a session setup step only when login
     * is required.
     */
    public final void tryAddToCart(Post foodItem, int quantity) {
        if (!requiresLogin) {
            updateCart(foodItem, quantity);
        } else {
            OrderedRealmCollection count = OrderDbHelper.getOrderedItemsSorted(false);
            // A session is created only when the cart is empty and no session id is stored. The
            // branch id is saved from the item's summary, and the add-cart call's AddItemCallback
            // receives the item and quantity. In every other case the cart is updated at once.
            if (count.size() == 0 && AppPrefs.getInstance(context).getSessionId().equalsIgnoreCase("")) {
                AppPrefs.getInstance(context).createSessionId();
                AppPrefs.getInstance(context).setOrderBranchId(foodItem.getSummary());
                showProgress(context.getString(R.string.message_progress_adding));
                Call<ResponseBody> call = ApiClient.getApiService().addOrDeleteCart(ApiParams.buildMethodCallParams(true, "Item detail"));
                call.enqueue(new AddItemCallback(MenuItemViewHolder.this,foodItem, quantity));
            } else {

                updateCart(foodItem,quantity);
            }
        }
    }


}
