/*
 * Binds Realm Post rows into a RecyclerView of menu items and turns add-button taps and stepper
 * changes into cart writes. Each bind reads the item's unordered count from OrderDbHelper to
 * choose between the count frame and the ItemCountView stepper. It also fills in the image,
 * rating, price, veg icon and customization hint. Taps go through ItemRowClickListener, which
 * checks eat mode and branch before calling onItemCountChange with 1; stepper changes call it with
 * their value. onItemCountChange may first open a server cart session, then updateCartItem copies
 * the item into the cart realm or changes an existing row's quantity, and a cart left empty
 * outside cartMode triggers a server delete call.
 */
package app.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.ResponseBody;
import com.drasafen.BuildConfig;
import com.drasafen.R;
import com.drasafen.custom.ItemCountView;
import com.drasafen.utils.SmartApplication;

import app.api.ApiClient;
import app.api.ApiParams;
import app.dialog.OkDialog;
import app.model.AddonCount;
import app.model.Branch2;
import app.model.OrderInfo;
import app.model.Post;
import app.model.UserProfile2;
import app.repository.OrderDbHelper;
import app.session.AnalyticsHelper;
import app.session.AppPrefs;
import app.session.DismissOkDialog;
import app.session.NetworkChecker;
import app.util.ToastHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Date;
import android.support.v4.content.ContextCompat;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import app.addon.SortOrder;
import io.realm.BaseRealm;
import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmBasedRecyclerViewAdapter;
import io.realm.RealmResults;
import io.realm.RealmViewHolder;

public class MenuItemAdapter extends RealmBasedRecyclerViewAdapter<Post, MenuItemAdapter.Holder> {

    /**
     * When true, bind hides and disables the add button, and updateCartItem skips both the offline
     * guard and the server delete call.
     */
    public boolean readOnly;
    /**
     * When true, the first add to an empty cart with no session id waits for a server call before
     * anything is written.
     */
    public boolean syncWithServer;
    public onSearchItemClick searchItemListener;
    /**
     * When true, updateCartItem skips the offline guard, the server delete on an empty cart and
     * the removal analytics log.
     */
    public boolean cartMode;
    public boolean showDetails;
    /**
     * Time of the last accepted row tap; one value serves the whole adapter, so the debounce spans
     * all rows.
     */
    public long lastTapTime = 0;
    /**
     * Dialog shown during cart server calls; showProgress returns early while this one is showing.
     */
    public ProgressDialog progressDialog;
    /**
     * When set, the add button calls this instead of adding to the cart.
     */
    public OnAddToCartClick addToCartListener;

    /**
     * Uses the seven-argument base constructor, which adds section headers keyed on the branchName
     * column; the other constructor has no headers and sets showDetails to false.
     */
    public MenuItemAdapter(Context context, RealmResults<Post> items, boolean readOnly, boolean syncWithServer, boolean cartMode, boolean showDetails, onSearchItemClick searchItemListener) {
        super(context, items, true, false, true, "branchName", null);
        this.searchItemListener = searchItemListener;
        this.readOnly = readOnly;
        this.syncWithServer = syncWithServer;
        this.cartMode = cartMode;
        this.showDetails = showDetails;
    }

    public MenuItemAdapter(Context context, RealmResults<Post> items, boolean readOnly, boolean syncWithServer, boolean cartMode, onSearchItemClick searchItemListener) {
        super(context, items, true, false, null);
        this.searchItemListener = searchItemListener;
        this.readOnly = readOnly;
        this.syncWithServer = syncWithServer;
        this.cartMode = cartMode;
        this.showDetails = false;
    }

    public void setAddToCartListener(OnAddToCartClick listener) {
        this.addToCartListener = listener;
    }

    /**
     * inflater comes from the base adapter; every row uses item_category_item wrapped in a new
     * Holder.
     */
    @Override
    public Holder onCreateRealmViewHolder(ViewGroup viewGroup, int i) {
        LinearLayout itemLayout = (LinearLayout) inflater.inflate(R.layout.item_category_item, viewGroup, false);
        Holder holder = new Holder(itemLayout);
        return holder;
    }

    @Override
    public void onBindRealmViewHolder(Holder holder, int position) {
        // realmResults is the base adapter's result list, so position indexes the current query
        // result.
        Post item = this.realmResults.get(position);
        // Cart quantity for this item, keyed on getCreatedAt; it decides which of the two count
        // controls shows.
        int cartCount = OrderDbHelper.getUnorderedCount(item.getCreatedAt());
        // Reset first because updateCartCount may have left white text on this recycled row.
        holder.addToCartButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_positive));
        // Archived items and items with a caption of "1" never use the stepper here; they keep the
        // count frame with a badge from updateCartCount. For other items, a count above zero shows
        // the stepper at that count, and zero shows the plain frame.
        if (item.isArchived() || item.getCaption().equalsIgnoreCase("1")) {
            Holder.getItemCountView(holder).setVisibility(View.GONE);
            Holder.getCountFrame(holder).setVisibility(View.VISIBLE);
            updateCartCount(cartCount, holder.counterView, holder.addToCartButton, holder.sideView);
        } else {
            if (cartCount > 0) {
                Holder.getCountFrame(holder).setVisibility(View.GONE);
                Holder.getItemCountView(holder).setVisibility(View.VISIBLE);
                Holder.getItemCountView(holder).setStepperCount(cartCount);
                holder.counterView.setVisibility(View.GONE);
                holder.sideView.setVisibility(View.VISIBLE);
                // Picks the header drawable by isDraft, the same flag that shows the image
                // container below.
                if (item.isDraft()) {
                    holder.sideView.setBackgroundResource(R.drawable.menu_item_add_header_wihtout_corner);
                } else {
                    holder.sideView.setBackgroundResource(R.drawable.menu_item_add_header);
                }
            } else {
                Holder.getItemCountView(holder).setVisibility(View.GONE);
                Holder.getCountFrame(holder).setVisibility(View.VISIBLE);
                holder.counterView.setVisibility(View.GONE);
                holder.sideView.setVisibility(View.INVISIBLE);
                holder.addToCartButton.setSelected(false);
                holder.addToCartButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_positive));
            }
        }

        // Only draft items show the image area; with a null or empty region the progress bar is
        // hidden and no load starts.
        if (item.isDraft()) {
            Holder.getImageContainer(holder).setVisibility(View.VISIBLE);
            if (item.getRegion() != null && item.getRegion().length() > 0) {
                DrawableTypeRequest request = Glide.with(getContext()).load(Uri.parse(item.getRegion()));
                request.placeholder(R.drawable.ic_placeholder_detail);
                request.error(R.drawable.ic_placeholder_detail);
                request.centerCrop();
                request.skipMemoryCache(false);
                // Both callbacks hide the progress bar and return false, so Glide still sets the
                // image or the error placeholder.
                request.listener(new RequestListener<Uri, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, Uri model, Target<GlideDrawable> target, boolean isFirstResource) {
                        Holder.getProgressBar(holder).setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, Uri model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        Holder.getProgressBar(holder).setVisibility(View.GONE);
                        return false;
                    }
                });
                request.into(Holder.getItemImage(holder));
            } else {
                Holder.getProgressBar(holder).setVisibility(View.GONE);
            }
        } else {
            Holder.getImageContainer(holder).setVisibility(View.GONE);
        }
        // The rating comes from parsing getKey, which throws NumberFormatException for a
        // non-numeric string.
        Float rating = Float.parseFloat(item.getKey());
        holder.ratingBar.setRating(rating);
        // The cast and getDrawable(2) need the bar's progress drawable to be a LayerDrawable with
        // at least three layers.
        LayerDrawable stars = (LayerDrawable) holder.ratingBar.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(ContextCompat.getColor(getContext(), R.color.color_rating_yellow), PorterDuff.Mode.SRC_ATOP); // for filled stars
        stars.getDrawable(1).setColorFilter(ContextCompat.getColor(getContext(), R.color.color_rating_yellow), PorterDuff.Mode.SRC_ATOP); // for half filled stars
        stars.getDrawable(0).setColorFilter(ContextCompat.getColor(getContext(), R.color.txt_secondary_color), PorterDuff.Mode.SRC_ATOP); // for empty stars
        holder.nameView.setText(item.getBody());
        // Price order: a label above zero wins; otherwise a caption of "1" with attachments shows
        // the first attachment's price; otherwise the field is cleared and hidden. Example: label
        // "0", caption "1" and first attachment price "120" show 120 through the rate format.
        if (Float.parseFloat(item.getLabel()) > 0) {
            holder.priceView.setVisibility(View.VISIBLE);
            holder.priceView.setText(String.format(getContext().getString(R.string.rate), Float.parseFloat(item.getLabel())));
        } else if (item.getCaption().equalsIgnoreCase("1")) {
            if (item.getAttachments().size() > 0) {
                holder.priceView.setVisibility(View.VISIBLE);
                holder.priceView.setText(String.format(getContext().getString(R.string.rate), Float.parseFloat(((UserProfile2) item.getAttachments().get(0)).getPrice())));
            } else {
                holder.priceView.setText("");
                holder.priceView.setVisibility(View.GONE);
            }

        } else {
            holder.priceView.setText("");
            holder.priceView.setVisibility(View.GONE);
        }

        // A ref of "2" gets the non-veg icon; any other value gets the veg icon.
        if (item.getRef().equalsIgnoreCase("2")) {
            holder.vegIcon.setBackgroundResource(R.drawable.ic_non_veg);
        } else {
            holder.vegIcon.setBackgroundResource(R.drawable.ic_veg);
        }

        // Same condition as the count-frame branch above, so items that never use the stepper also
        // show the customization hint.
        if (item.isArchived() || item.getCaption().equalsIgnoreCase("1")) {
            holder.customizationLayout.setVisibility(View.VISIBLE);
        } else {
            holder.customizationLayout.setVisibility(View.GONE);
        }

        // In read-only lists the button is disabled and removed from the layout.
        if (readOnly) {
            holder.addToCartButton.setEnabled(false);
            holder.addToCartButton.setVisibility(View.GONE);
        }
        // The item rides on the views' tags so the stepper callback reads the item from the row's
        // latest bind.
        holder.addToCartButton.setTag(this.realmResults.get(position));
        Holder.getItemCountView(holder).setTag(this.realmResults.get(position));
        Holder.getItemCountView(holder).setOnOrderItemValueChange(new ItemCountView.OnOrderItemValueChange() {
            @Override
            public void onValueChanged(int value, ItemCountView itemCountView) {
                Post item = (Post) itemCountView.getTag();
                onItemCountChange(item, value);
            }
        });
        // A new click listener each bind replaces the no-op one that Holder set in its
        // constructor.
        holder.addToCartButton.setOnClickListener(new ItemRowClickListener(holder, item));
        holder.rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchItemListener != null) {
                    // Taps closer than Constants.MILLISECONDS to the last accepted one are
                    // dropped; lastTapTime updates only on an accepted tap.
                    if (System.currentTimeMillis() - lastTapTime > Constants.MILLISECONDS) {
                        lastTapTime = System.currentTimeMillis();
                        searchItemListener.onItemClick(item);
                    }
                }
            }
        });

    }

    /**
     * count is a change, not a total: the add button passes 1 and the stepper passes its value.
     * With syncWithServer, an empty cart and an empty session id, this creates a session, saves
     * the item's summary as the order branch id, and makes the cart write wait for the
     * addOrDeleteCart call. Every other case writes at once.
     */
    public final void onItemCountChange(Post item, int count) {
        if (syncWithServer) {
            if (OrderDbHelper.getOrderedItemsSorted(false).size() == 0 && AppPrefs.getInstance(getContext()).getSessionId().equalsIgnoreCase("")) {
                AppPrefs.getInstance(getContext()).createSessionId();
                AppPrefs.getInstance(getContext()).setOrderBranchId(item.getSummary());
                showProgress(getContext().getString(R.string.message_progress_adding));
                Call<ResponseBody> call = ApiClient.getApiService().addOrDeleteCart(ApiParams.buildMethodCallParams(true, "Item detail"));
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        dismissProgress();
                        try {
                            // Retrofit calls onResponse for any HTTP reply, error codes included,
                            // so the item is written whenever the server answers; exceptions are
                            // printed, with a toast in debug builds.
                            updateCartItem(item, count);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (BuildConfig.DEBUG) {
                                ToastHelper.showToastIfText("Menu item row");
                            }
                        }
                    }

                    // On failure nothing is written, the progress dialog is closed and the session
                    // made for this add is dropped.
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        dismissProgress();
                        AppPrefs.getInstance(getContext()).setSessionId("");
                        notifyDataSetChanged();
                    }
                });
            } else {
                updateCartItem(item, count);
            }

        } else {
            updateCartItem(item, count);
        }
    }

    /**
     * Applies a quantity change to the cart realm. The item is stamped inside a default-realm
     * transaction that is cancelled on every path below, so the stamps are not committed there and
     * reach the cart only through copyToRealm. Positive counts copy in a new cart row or raise an
     * existing one; zero or negative counts lower or delete an existing one.
     */
    public final void updateCartItem(Post item, int count) {
        BaseRealm baseRealm = Realm.getDefaultInstance();
        baseRealm.beginTransaction();

        // The current time in milliseconds becomes the message, the title and every tag's and
        // attachment's orderId, so the copied row and its add-ons share one id; the path is
        // cleared and the weight set from the parsed label.
        String appendStr = "" + new Date().getTime();
        item.setMessage(appendStr);
        item.setTitle(appendStr);
        item.setPath("");
        item.setWeight(Float.parseFloat(item.getLabel()));
        for (int i = 0; i < item.getTags().size(); i++) {
            ((AddonCount) item.getTags().get(i)).setOrderId(appendStr);
        }
        for (int i = 0; i < item.getAttachments().size(); i++) {
            ((UserProfile2) item.getAttachments().get(i)).setOrderId(appendStr);
        }
        Realm database = Realm.getInstance(SmartApplication.getInstance().cartRealmConfig);
        database.beginTransaction();
        // Runs after setPath(""), so findExistingOrder here always looks up by id rather than by
        // notes.
        Post orderedItem = findExistingOrder(item, count > 0);
        if (count > 0) {
            if (orderedItem != null) {
                // Because the item's path is now empty, this is true only when the existing row
                // has a non-empty path; that row is left alone and a separate cart row is copied
                // in.
                if (isDifferentOrder(item, orderedItem)) {
                    database.copyToRealm(item);
                    database.commitTransaction();
                    baseRealm.cancelTransaction();
                } else {
                    database.cancelTransaction();
                    baseRealm.cancelTransaction();
                    // The new quantity is the existing quantity plus the change: 2 plus 1 stores 3
                    // by title, and a sum of 0 deletes the row by message.
                    if (orderedItem.getCount() + count == 0) {
                        OrderDbHelper.deleteCartOrder(orderedItem.getMessage());
                    } else {
                        OrderDbHelper.setQuantity(orderedItem.getTitle(), orderedItem.getCount() + count);
                    }
                }
            } else {
                database.copyToRealm(item);
                database.commitTransaction();
                baseRealm.cancelTransaction();
            }
        } else {
            // Outside cartMode and readOnly, a removal from a cart whose only item has count 1 is
            // refused offline: both transactions are cancelled, a toast shows and the list redraws
            // from the stored counts.
            if (!cartMode) {
                if (OrderDbHelper.getOrderedItemsSorted(false).size() == 1 && ((Post) OrderDbHelper.getOrderedItemsSorted(false).get(0)).getCount() == 1) {
                    if (!readOnly) {
                        if (!NetworkChecker.isNetworkAvailable()) {
                            database.cancelTransaction();
                            baseRealm.cancelTransaction();
                            ToastHelper.showToastIfText(getContext().getString(R.string.message_no_internet));
                            notifyDataSetChanged();
                            return;
                        }
                    }
                }
            }
            // Lowering works only on an existing row: 3 with -1 stores 2, and 1 with -1 deletes
            // the row; with no existing row nothing changes.
            if (orderedItem != null) {
                database.cancelTransaction();
                if (orderedItem.getCount() + count == 0) {
                    OrderDbHelper.deleteCartOrder(orderedItem.getMessage());
                } else {
                    OrderDbHelper.setQuantity(orderedItem.getTitle(), orderedItem.getCount() + count);
                }
                baseRealm.cancelTransaction();
            } else {
                database.cancelTransaction();
                baseRealm.cancelTransaction();
            }
        }

        // Checked after every change: if the cart is now empty outside cartMode and readOnly, the
        // server is told to delete, with a progress dialog and a redraw on either outcome.
        if (!cartMode && OrderDbHelper.getOrderedItemsSorted(false).size() == 0 && !readOnly) {
            showProgress(getContext().getString(R.string.message_progress_deleting));
            Call<ResponseBody> call = ApiClient.getApiService().addOrDeleteCart(ApiParams.buildMethodCallParams(false, "showItemRemoveDialog"));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    dismissProgress();
                    try {
                        notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (BuildConfig.DEBUG) {
                            ToastHelper.showToastIfText("Menu item row");
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    dismissProgress();
                    notifyDataSetChanged();
                }
            });
        } else if (!cartMode && count <= 0) {
            // Otherwise a removal outside cartMode is logged with the selected branch, the item id
            // and name, quantity "1", the label as price, the table id (or "" with no table) and
            // the mode flags from AppPrefs.
            OrderInfo orderInfo = OrderDbHelper.getSelectedBranch();
            AnalyticsHelper.logItemOrderFinal(orderInfo.getId(), orderInfo.getName(), orderInfo.getShortAddress(), item.getCreatedAt(), item.getBody(), "1", String.valueOf(item.getLabel()), "", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getTable() != null ? AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getTable().getTableId() : "", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isFoodCourtWithoutBranch() || AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isCinemaWithoutBranch(), AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getPrepaymentApplicable().equalsIgnoreCase("1"), AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getPrepaymentToken().equalsIgnoreCase("1"), AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isCashAndCarry());
        }
    }

    /**
     * Looks up cart rows for the item's id, through the notes query when the item has a path, and
     * returns the one with the largest orderId, or null when none match.
     */
    public final Post findExistingOrder(Post item, boolean countChanged) {
        OrderedRealmCollection itemsOrdered;
        if (item.getPath().equalsIgnoreCase("")) {
            itemsOrdered = OrderDbHelper.findItemsById(countChanged, item.getCreatedAt(), "");
        } else {
            itemsOrdered = OrderDbHelper.findItemsWithNotes(true, item.getCreatedAt(), item.getPath(), "");
        }
        if (itemsOrdered != null && itemsOrdered.size() > 0) {
            return (Post) itemsOrdered.sort("orderId", SortOrder.DESCENDING).get(0);
        }
        return null;
    }


    /**
     * True only when the ordered row has a non-empty path that differs, ignoring case, from the
     * item's path; a null ordered row counts as the same order.
     */
    public final boolean isDifferentOrder(Post item, Post orderedItem) {
        if (orderedItem == null) {
            return false;
        }
        if (orderedItem.getPath().equalsIgnoreCase("") || item.getPath().equalsIgnoreCase(orderedItem.getPath())) {
            return false;
        }
        return true;
    }

    /**
     * Count-frame state: a positive count shows the number badge, selects the button with white
     * text and shows the side view; zero or less reverses each of these.
     */
    public final void updateCartCount(int count, TextView counterView, TextView addToCartButton, View sideView) {
        if (count > 0) {
            counterView.setText(String.valueOf(count));
            counterView.setVisibility(View.VISIBLE);
            addToCartButton.setSelected(true);
            addToCartButton.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
            sideView.setVisibility(View.VISIBLE);
        } else {
            counterView.setVisibility(View.GONE);
            sideView.setVisibility(View.INVISIBLE);
            addToCartButton.setSelected(false);
            addToCartButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_positive));
        }
    }

    /**
     * Looks up each row view once, then shows the top section and hides the bottom section of the
     * shared layout.
     */
    public class Holder extends RealmViewHolder implements View.OnClickListener {
        public LinearLayout rootView;
        public TextView nameView;
        public TextView addToCartButton;
        public TextView counterView;
        public ImageView vegIcon;
        public TextView priceView;
        public RatingBar ratingBar;
        public RelativeLayout imageContainer;
        public ProgressBar progressBar;
        public ItemCountView itemCountView;
        public FrameLayout countFrame;
        public ImageView itemImage;
        public View sideView;
        public LinearLayout customizationLayout;

        public Holder(LinearLayout layout) {
            super(layout);
            this.rootView = layout;
            nameView = (TextView) layout.findViewById(R.id.item_item_tv_name);
            addToCartButton = (TextView) layout.findViewById(R.id.item_item_iv_addtocart);
            priceView = (TextView) layout.findViewById(R.id.item_item_tv_price);
            vegIcon = (ImageView) layout.findViewById(R.id.item_item_img_veg);
            customizationLayout = (LinearLayout) layout.findViewById(R.id.item_ll_customization_available);
            counterView = (TextView) layout.findViewById(R.id.item_item_tv_counter);
            ratingBar = (RatingBar) layout.findViewById(R.id.item_item_rb_rating);
            itemCountView = (ItemCountView) layout.findViewById(R.id.item_item_item_count_view);
            countFrame = (FrameLayout) layout.findViewById(R.id.item_item_fl_count);
            sideView = (View) layout.findViewById(R.id.item_item_view_side);
            progressBar = (ProgressBar) layout.findViewById(R.id.item_item_pb_item);
            imageContainer = (RelativeLayout) layout.findViewById(R.id.item_item_rl_image);
            itemImage = (ImageView) layout.findViewById(R.id.item_item_img_item);
            (layout.findViewById(R.id.item_category_top)).setVisibility(View.VISIBLE);
            (layout.findViewById(R.id.item_category_bottom)).setVisibility(View.GONE);
            // Replaced on every bind by ItemRowClickListener, so the empty onClick below does not
            // handle add taps.
            addToCartButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        }

        public static ItemCountView getItemCountView(Holder holder) {
            return holder.itemCountView;
        }

        public static FrameLayout getCountFrame(Holder holder) {
            return holder.countFrame;
        }

        public static RelativeLayout getImageContainer(Holder holder) {
            return holder.imageContainer;
        }

        public static ImageView getItemImage(Holder holder) {
            return holder.itemImage;
        }

        public static ProgressBar getProgressBar(Holder holder) {
            return holder.progressBar;
        }
    }

    /**
     * Receives the tapped row's item after the tap debounce.
     */
    public interface onSearchItemClick {
        void onItemClick(Post item);
    }

    /**
     * Returns early while a dialog is showing, so overlapping calls show one dialog; each new
     * dialog can't be cancelled by the user.
     */
    public void showProgress(String message) {
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle(null);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Any exception thrown by dismiss is printed and ignored.
     */
    public void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When set through setAddToCartListener, the add button calls this and skips every cart check
     * and write.
     */
    public interface OnAddToCartClick {
        void onAddToCart();
    }

    /**
     * Shrinks the view to 0.75 of its size on both axes and back, over 200 ms.
     */
    public final void animatePulse(View v) {
        int duration = 200;
        float intensity = (float) 0.75;

        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(v, "scaleX", 1f, intensity, 1f);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(v, "scaleY", 1f, intensity, 1f);

        AnimatorSet bouncer = new AnimatorSet();
        bouncer.setDuration(duration);
        bouncer.playTogether(scaleDownX, scaleDownY);

        bouncer.start();
    }

    /**
     * Add-button handler bound to one row's holder and item.
     */
    private class ItemRowClickListener implements OnClickListener {
        Post item;
        Holder holder;

        public ItemRowClickListener(Holder holder, Post item) {
            this.item = item;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // Non-veg items are blocked when the item's branch serves none, before any other
            // listener runs.
            Branch2 itemBranch = OrderDbHelper.getBranchById(item.getSummary());
            if (item.getRef().equalsIgnoreCase("2") && itemBranch != null && !itemBranch.isNonVeg()) {
                ToastHelper.showToastIfText(R.string.msg_non_veg_not_available);
                return;
            }

            // A set addToCartListener takes over the tap entirely.
            if (addToCartListener != null) {
                addToCartListener.onAddToCart();
                return;
            }
            // With no table and with isFoodCourtWithoutBranch and isCinemaWithoutBranch both
            // false, the user is asked to choose an eat mode and nothing is added.
            if (AppPrefs.getInstance(getContext()).getTable() == null && !AppPrefs.getInstance(getContext()).isFoodCourtWithoutBranch() && !AppPrefs.getInstance(getContext()).isCinemaWithoutBranch()) {
                new OkDialog(getContext(), new DismissOkDialog(), getContext().getString(R.string.message_choose_eat_mode), "", false).show();
            } else {
                // A non-empty cart from another branch blocks the add unless the selected branch
                // is a food court; the dialog names that branch.
                if (!OrderDbHelper.getOrderedItemsSorted(true).isEmpty() && !OrderDbHelper.getSelectedBranch().getId().equalsIgnoreCase(item.getSummary()) && !OrderDbHelper.getSelectedBranch().getIsFoodCourt()) {
                    new OkDialog(getContext(), new DismissOkDialog(), "You already have item from " + OrderDbHelper.getSelectedBranch().getName() + ". Please remove existing items to add from other branch." + AppPrefs.getInstance(getContext()).getClearItemMessage(), "CART", true).show();
                } else {
                    // Otherwise one unit is added and the button pulses.
                    onItemCountChange(item, 1);
                    animatePulse(holder.addToCartButton);
                }
            }
        }
    }
}
