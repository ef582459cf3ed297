/*
 * Turns a list of order items and price summaries into a scrollable review list with swipeable
 * item rows, subtotal, tax, discount, header and comment rows. buildRows flattens the data into
 * rowTypes, one view-type code per row (1 item, 2 subtotal, 3 tax, 4 header, 5 discount, 6
 * comment), and fills taxItems in the same order as the tax rows. onCreateViewHolder inflates a
 * layout for each code, and onBindViewHolder maps an adapter position back to an index in orders,
 * summaries or taxItems by counting the earlier rows of the same code. All holders share one
 * ViewHolder base, which binds from the adapter's fields, OrderDbHelper queries and stored
 * preferences. The comment row writes the user's time, drop-down choice, car detail and comment
 * back to AppPrefs as they change, and updateData rebuilds the rows before it notifies the list.
 */
package app.adapter;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;
import com.drasafen.R;
import com.drasafen.custom.OrderCountReviewView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;

import app.model.ItemDetails;
import app.model.KeyValuePair;
import app.model.OrderExtra;
import app.model.PriceRange;
import app.model.TaxLine;
import app.repository.OrderDbHelper;
import app.session.AppPrefs;
import app.session.SharedPrefs;
import io.realm.OrderedRealmCollection;

/**
 * Swipe-enabled adapter whose row list is described only by rowTypes; the holder subclasses add
 * nothing, so all binding code lives in ViewHolder and is chosen by the holder's class in
 * onBindViewHolder.
 */
public class ReviewOrderAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    /**
     * Read by buildRows, which leaves out tax rows when it is true, and at bind time by bindRefNo,
     * bindSummary and bindCommentOptions; updateData changes it and then rebuilds the rows so both
     * uses agree.
     */
    public boolean isReadOnly;
    public OnOrderItmeClick listener;
    public Context context;
    public ArrayList<ItemDetails> orders;
    public ArrayList<PriceRange> summaries;
    /**
     * Set only in the constructor; when true, buildRows adds no subtotal, tax or comment rows.
     */
    public boolean hideExtras;
    /**
     * One view-type code per adapter row, so its size is the item count and its entries are the
     * view types.
     */
    public ArrayList<Integer> rowTypes = new ArrayList<>();
    /**
     * Tax lines in the same order as the type-3 rows in rowTypes; the nth tax row binds the nth
     * entry.
     */
    public ArrayList<TaxLine> taxItems = new ArrayList<>();
    /**
     * Time last read from the stored show time in bindCommentOptions, in 24-hour form, and used as
     * the picker's starting time; both stay 0 until a stored time above zero has been bound.
     */
    public int hour, minute;
    /**
     * Choices for the comment row's drop-down, rebuilt by every buildRows call from the JSON array
     * stored under DROP_DOWN_VALUE.
     */
    public ArrayList<KeyValuePair> dropDownOptions;
    /**
     * Swipe state manager for this adapter; bindOrder registers each item row's root view with it.
     */
    public SwipeItemRecyclerMangerImpl itemManager = new SwipeItemRecyclerMangerImpl(this);

    /**
     * Fields are assigned before buildRows runs because buildRows reads hideExtras and isReadOnly
     * to decide which rows exist.
     */
    public ReviewOrderAdapter(Context context, ArrayList<ItemDetails> orders, ArrayList<PriceRange> summaries, boolean hideExtras, boolean isReadOnly, OnOrderItmeClick onItemClick) {
        this.context = context;
        this.isReadOnly = isReadOnly;
        this.orders = orders;
        this.listener = onItemClick;
        this.summaries = summaries;
        this.hideExtras = hideExtras;
        buildRows(orders);
    }

    @Override
    public int getItemCount() {
        // Counts rows, not orders: one header, one row per item, the optional subtotal and tax
        // rows, and the discount and comment rows.
        return rowTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        return rowTypes.get(position);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Any exception while binding is caught and printed, so a failure leaves that row with
        // whatever it had already set rather than stopping the list.
        try {
            // Holder classes are mutually exclusive, so exactly one branch runs; each branch first
            // converts the adapter position into an index for its own data list.
            if (holder instanceof ItemRowHolder)
                ((ItemRowHolder) holder).bindOrder(getOrder(position), getOrderPosition(position));
            else if (holder instanceof SubTotalRowHolder)
                ((SubTotalRowHolder) holder).bindSummary(getSubTotalPosition(position));
            else if (holder instanceof TaxRowHolder)
                ((TaxRowHolder) holder).bindTaxItem(getTaxPosition(position));
            else if (holder instanceof DrasafenDiscountHolder)
                ((DrasafenDiscountHolder) holder).bindDrasafenDiscount(getDrasafenDiscountPosition(position));
            else if (holder instanceof CommentViewHolder)
                ((CommentViewHolder) holder).bindCommentOptions();
            else if (holder instanceof HeaderHolder)
                ((HeaderHolder) holder).bindRefNo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // The same swipe layout id serves every row; the swipe base class asks for it per
        // position.
        return R.id.swipe;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Codes must match the ones buildRows writes into rowTypes; each code gets its own layout
        // and holder subclass.
        if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review_order, parent, false);
            return new ItemRowHolder(v);
        } else if (viewType == 2) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review_order_footer, parent, false);
            return new SubTotalRowHolder(v);
        } else if (viewType == 3) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tax, parent, false);
            return new TaxRowHolder(v);
        } else if (viewType == 4) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review_order_header, parent, false);
            return new HeaderHolder(v);
        } else if (viewType == 5) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review_order_drasafen_discount, parent, false);
            return new DrasafenDiscountHolder(v);
        } else if (viewType == 6) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review_order_comment, parent, false);
            return new CommentViewHolder(v);
        }
        // buildRows only ever produces codes 1 to 6, so this line is reached only for other codes.
        return null;
    }

    /**
     * Counts the type-1 rows before the given position to get the item's index in orders; for
     * rowTypes [4,1,2,3,1,5,6], position 4 is the second item row and yields 1.
     */
    public int getOrderPosition(int position) {
        int priceCount = 0;
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemViewType(i) == 1) {
                if (i == position) {
                    return priceCount;
                }
                priceCount++;
            }
        }
        // Reached when the position is not an item row, in which case index 0 comes back.
        return 0;
    }

    /**
     * Same counting over type-3 rows, returning the matching TaxLine; for rowTypes
     * [4,1,2,3,3,5,6], position 4 returns taxItems.get(1).
     */
    public TaxLine getTaxPosition(int position) {
        int priceCount = 0;
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemViewType(i) == 3) {
                if (i == position) {
                    return taxItems.get(priceCount);
                }
                priceCount++;
            }
        }
        // A null result is tolerated by bindTaxItem, which then leaves the row untouched.
        return null;
    }

    /**
     * Counts earlier type-2 rows to pick the summaries entry, so summaries must hold at least as
     * many entries as there are subtotal rows; with [4,1,2,1,2,5,6], position 4 gives 1.
     */
    public int getSubTotalPosition(int position) {
        int priceCount = 0;
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemViewType(i) == 2) {
                if (i == position) {
                    return priceCount;
                }
                priceCount++;
            }
        }
        return 0;
    }

    /**
     * Same counting over type-5 rows, giving the summaries index for the discount row.
     */
    public int getDrasafenDiscountPosition(int position) {
        int priceCount = 0;
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemViewType(i) == 5) {
                if (i == position) {
                    return priceCount;
                }
                priceCount++;
            }
        }
        return 0;
    }

    /**
     * Replaces the data and read-only flag but keeps hideExtras; the row list is rebuilt before
     * notifyDataSetChanged so the list never reads counts from the old rows.
     */
    public void updateData(ArrayList<ItemDetails> orders, ArrayList<PriceRange> summaries, boolean isReadOnly) {
        this.orders = orders;
        this.summaries = summaries;
        this.isReadOnly = isReadOnly;
        buildRows(orders);
        notifyDataSetChanged();
    }

    /**
     * Mirrors getOrderPosition but returns the ItemDetails itself, so both agree on which order a
     * row shows; null comes back for a non-item position.
     */
    public ItemDetails getOrder(int position) {
        int priceCount = 0;
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemViewType(i) == 1) {
                if (i == position) {
                    return orders.get(priceCount);
                }
                priceCount++;
            }
        }
        return null;
    }

    /**
     * Rebuilds rowTypes, taxItems and dropDownOptions together. Example: two items, the first
     * visible with two taxes, not read-only and extras shown, gives [4,1,2,3,3,1,5,6] with two tax
     * lines; an empty order list gives no rows at all.
     */
    public final void buildRows(ArrayList<ItemDetails> orders) {
        // New lists rather than clear() so rows from an earlier build cannot remain.
        rowTypes = new ArrayList<>();
        taxItems = new ArrayList<>();
        // The header row appears only when there is at least one order.
        if (orders.size() > 0)
            rowTypes.add(4);
        for (int i = 0; i < orders.size(); i++) {
            ItemDetails item = orders.get(i);
            rowTypes.add(1);
            // Each visible item gets its own subtotal row, which is why summaries is indexed per
            // subtotal row.
            if (item.isVisible() && !hideExtras) {
                rowTypes.add(2);
                // Tax rows are only listed in editable mode; in read-only mode a visible item gets
                // a subtotal row and nothing more.
                if (!isReadOnly) {
                    // Taxes are fetched per item by its name, and each result adds both a type-3
                    // row and a TaxLine so the two lists stay in step.
                    for (OrderExtra orderExtra : OrderDbHelper.getTaxesByBranch(item.getName())) {
                        rowTypes.add(3);
                        taxItems.add(new TaxLine(orderExtra.getTaxName(), orderExtra.getTaxCharge()));
                    }
                }
            }
        }
        // Only one type-5 row is ever added, so getDrasafenDiscountPosition always yields 0 and the
        // discount row binds summaries.get(0).
        if (orders.size() > 0) rowTypes.add(5);
        // The comment row follows the discount row and, like the subtotal rows, is suppressed by
        // hideExtras.
        if (!hideExtras && orders.size() > 0) rowTypes.add(6);
        dropDownOptions = new ArrayList<>();
        // When the stored string is empty the options list stays empty, and showDropDown then does
        // nothing.
        if (!SharedPrefs.getString("DROP_DOWN_VALUE", "").equalsIgnoreCase("")) {
            try {
                JSONArray dropDownArray = new JSONArray(SharedPrefs.getString("DROP_DOWN_VALUE", ""));
                for (int i = 0; i < dropDownArray.length(); i++) {
                    KeyValuePair keyValuePair = new KeyValuePair();
                    // optString turns each array entry into text, and the key is the entry's index
                    // as a string ("0", "1", ...).
                    keyValuePair.setValue(dropDownArray.optString(i));
                    keyValuePair.setKey("" + i);
                    dropDownOptions.add(keyValuePair);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
    }

    private class SubTotalRowHolder extends ViewHolder {

        public SubTotalRowHolder(View itemView) {
            super(itemView);
        }

    }

    private class CommentViewHolder extends ViewHolder {

        public CommentViewHolder(View itemView) {
            super(itemView);
        }

    }

    private class DrasafenDiscountHolder extends ViewHolder {

        public DrasafenDiscountHolder(View itemView) {
            super(itemView);
        }
    }

    private class TaxRowHolder extends ViewHolder {

        public TaxRowHolder(View itemView) {
            super(itemView);
        }

    }

    private class HeaderHolder extends ViewHolder {

        public HeaderHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * One holder type looks up the views of all six layouts; ids missing from the inflated layout
     * give null fields, so each bind method may only touch the views of its own row type.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Explicit reference to the outer adapter for holders handed to click listeners.
         */
        public final ReviewOrderAdapter adapter = ReviewOrderAdapter.this;
        public final SwipeLayout swipeLayout;
        public LinearLayout itemsLayout, headerLayout, totalTaxLayout, mainLayout, subTotalLayout,
                footerTaxLayout, managerDiscountLayout, drasafenDiscountLayout, deleteLayout,
                refNoLayout, carDetailLayout, showTimeLayout, dropDownLayout, extraOptionLayout;
        public OrderCountReviewView counterView;
        public TextView headerText, headerRateText, totalTaxLabel, totalTaxValue, taxValue, taxLabel,
                subTotalValue, managerDiscountLabel, managerDiscountValue, drasafenDiscountLabel,
                drasafenDiscountValue, excludingTaxesText, categoryNameText, branchNameText, refNoText,
                carDetailLabel, showTimeText, showTimeLabel, dropDownLabel, dropDownText;
        public EditText carDetailEdit, commentEdit;
        public ImageView confirmIcon;
        public View headerDivider, carDetailDivider, showTimeDivider, commentDivider, dropDownDivider;

        public View rootView;

        /**
         * All lookups run for every row type, so a field is non-null only if its id exists in the
         * layout passed in.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            itemsLayout = itemView.findViewById(R.id.item_review_order_ll_items);
            headerLayout = itemView.findViewById(R.id.item_review_order_ll_header);
            extraOptionLayout = itemView.findViewById(R.id.item_review_order_ll_extraoption);
            mainLayout = itemView.findViewById(R.id.review_order_llMain);
            totalTaxLayout = itemView.findViewById(R.id.item_review_order_ll_total_tax);
            footerTaxLayout = itemView.findViewById(R.id.review_footer_ll_total_tax);
            subTotalLayout = itemView.findViewById(R.id.review_footer_ll_subtotal);
            managerDiscountLayout = itemView.findViewById(R.id.review_footer_ll_managerdiscount);
            drasafenDiscountLayout = itemView.findViewById(R.id.review_footer_ll_voolsydiscount);
            counterView = itemView.findViewById(R.id.item_review_order_counter_item);
            managerDiscountLabel = itemView.findViewById(R.id.review_footer_tv_managerdiscount_lbl);
            managerDiscountValue = itemView.findViewById(R.id.review_footer_tv_managerdiscount);
            drasafenDiscountLabel = itemView.findViewById(R.id.review_footer_tv_voolsydiscount_lbl);
            drasafenDiscountValue = itemView.findViewById(R.id.review_footer_tv_voolsydiscount);
            refNoText = itemView.findViewById(R.id.review_order_tv_ref_no);
            totalTaxLabel = itemView.findViewById(R.id.review_footer_tv_total_tax_lbl);
            headerText = itemView.findViewById(R.id.item_review_order_tv_header);
            branchNameText = itemView.findViewById(R.id.item_review_order_tv_branch_name);
            headerRateText = itemView.findViewById(R.id.item_review_order_tv_header_rate);
            categoryNameText = itemView.findViewById(R.id.item_review_order_tv_category_name);
            totalTaxValue = itemView.findViewById(R.id.review_footer_tv_total_tax);
            subTotalValue = itemView.findViewById(R.id.review_footer_tv_subtotal);
            excludingTaxesText = itemView.findViewById(R.id.review_footer_tv_excluding_taxes);
            showTimeText = itemView.findViewById(R.id.item_review_order_comment_tv_show_time);
            carDetailEdit = itemView.findViewById(R.id.item_review_order_comment_et_car_detail);
            commentEdit = itemView.findViewById(R.id.item_review_order_comment_et_comment);
            headerDivider = itemView.findViewById(R.id.review_order_sepheader);
            confirmIcon = itemView.findViewById(R.id.item_review_order_img_isconfirm);
            taxLabel = itemView.findViewById(R.id.item_tax_tv_tax_lbl);
            taxValue = itemView.findViewById(R.id.item_tax_tv_tax_charge);
            swipeLayout = itemView.findViewById(R.id.swipe);
            deleteLayout = itemView.findViewById(R.id.review_order_ll_delete);
            refNoLayout = itemView.findViewById(R.id.review_order_ll_ref_no);
            carDetailLayout = itemView.findViewById(R.id.item_review_order_comment_ll_car_detail);
            showTimeLayout = itemView.findViewById(R.id.item_review_order_comment_ll_show_time);
            carDetailLabel = itemView.findViewById(R.id.item_review_order_comment_tv_car_detail_lbl);
            showTimeLabel = itemView.findViewById(R.id.item_review_order_comment_tv_show_time_lbl);
            carDetailDivider = itemView.findViewById(R.id.item_review_order_comment_view_car_detail);
            commentDivider = itemView.findViewById(R.id.item_review_order_comment_view_comment);
            showTimeDivider = itemView.findViewById(R.id.item_review_order_comment_view_show_time);
            dropDownDivider = itemView.findViewById(R.id.item_review_order_comment_view_drop_down);
            dropDownLabel = itemView.findViewById(R.id.item_review_order_comment_tv_drop_down_lbl);
            dropDownText = itemView.findViewById(R.id.item_review_order_comment_tv_drop_down);
            dropDownLayout = itemView.findViewById(R.id.item_review_order_comment_ll_drop_down);
        }

        /**
         * Binds one item row from its ItemDetails and its index in orders, using OrderDbHelper
         * counts to decide header, dimming, swipe and enabled state; mainLayout's alpha is set on
         * every path so recycled rows never keep an old value.
         */
        public void bindOrder(final ItemDetails orderItem, final int position) {
            // add header
            if (OrderDbHelper.countOrderedByFlag(true) > 0 && OrderDbHelper.countOrderedByFlag(false) > 0) {
                if (position == 0 && !orderItem.isVeg()) {
                    headerText.setText("New Order");
                    headerLayout.setVisibility(View.VISIBLE);
                    headerDivider.setVisibility(View.VISIBLE);
                    mainLayout.setAlpha(1.0f);
                } else if (position == OrderDbHelper.countUnorderedItems() && orderItem.isVeg()) {
                    OrderedRealmCollection orderedBasic = OrderDbHelper.getItemsByOrdered(true, false);
                    OrderedRealmCollection orderedExtras = OrderDbHelper.getExtraIngredientsByFlag(true);
                    // The header total adds the summed totalPrice of ordered basic items to that
                    // of ordered extra ingredients before formatting it with the rate string.
                    float total = orderedBasic.sum("totalPrice").floatValue() + orderedExtras.sum("totalPrice").floatValue();
                    headerText.setText("Previous Order");
                    headerRateText.setVisibility(View.VISIBLE);
                    headerRateText.setText(String.format(context.getString(R.string.rate), total));
                    headerLayout.setVisibility(View.VISIBLE);
                    headerDivider.setVisibility(View.VISIBLE);
                    mainLayout.setAlpha(0.5f);
                } else if (position > OrderDbHelper.countUnorderedItems()) {
                    headerLayout.setVisibility(View.GONE);
                    mainLayout.setAlpha(0.5f);
                } else {
                    headerLayout.setVisibility(View.GONE);
                    mainLayout.setAlpha(1.0f);
                }

            } else if (OrderDbHelper.countOrderedByFlag(true) > 0 && OrderDbHelper.countOrderedByFlag(false) == 0) {
                headerLayout.setVisibility(View.GONE);
                headerText.setVisibility(View.GONE);
                headerDivider.setVisibility(View.GONE);
                if (orderItem.isVeg()) {
                    if (orderItem.isAvailable()) {
                        mainLayout.setAlpha(1.0f);
                    } else {
                        mainLayout.setAlpha(0.5f);
                    }
                } else {
                    mainLayout.setAlpha(1.0f);
                }
            } else {
                headerLayout.setVisibility(View.GONE);
                headerText.setVisibility(View.GONE);
                headerDivider.setVisibility(View.GONE);
                if (orderItem.isVeg()) {
                    if (orderItem.isAvailable()) {
                        mainLayout.setAlpha(1.0f);
                    } else {
                        mainLayout.setAlpha(0.5f);
                    }
                } else {
                    mainLayout.setAlpha(1.0f);
                }
            }

            // Hidden first so a recycled row does not keep a branch name; it is shown only for
            // food-court or cinema orders and items with isFavorite() true.
            branchNameText.setVisibility(View.GONE);
            if (OrderDbHelper.getCurrentOrderInfo() != null) {
                if ((OrderDbHelper.getCurrentOrderInfo().isFoodCourt() || OrderDbHelper.getCurrentOrderInfo().isCinema()) && orderItem.isFavorite()) {
                    branchNameText.setVisibility(View.VISIBLE);
                    branchNameText.setText(orderItem.getUnit());
                }
            }

            counterView.setName(orderItem.getImageUrl(), false);
            counterView.setTotalPriceReviewOrder();
            // The unit price text comes from getTax() in both cases; expanding only adds the
            // category text built from the item's steps.
            if (!orderItem.isExpanded()) {
                categoryNameText.setVisibility(View.GONE);
                counterView.setPrice(String.format(context.getString(R.string.rate), orderItem.getTax()));

            } else {
                SpannableStringBuilder textCategoryName;
                if (orderItem.isVeg()) {
                    // The step text is looked up by code for items with isVeg() true and by
                    // subtitle for the rest; an empty result hides the category line.
                    textCategoryName = OrderDbHelper.buildStepText(OrderDbHelper.findOrderItem(orderItem.getCode()));
                } else {
                    textCategoryName = OrderDbHelper.buildStepText(OrderDbHelper.getOrderItemByOrderId(orderItem.getSubtitle()));
                }
                if (textCategoryName.length() > 0) {
                    categoryNameText.setVisibility(View.VISIBLE);
                    categoryNameText.setText(textCategoryName, TextView.BufferType.SPANNABLE);
                } else {
                    categoryNameText.setVisibility(View.GONE);
                }

                counterView.setPrice(String.format(context.getString(R.string.rate), orderItem.getTax()));
            }
            counterView.setQuantity(orderItem.getCount() + "");
            // The total price is set in up to three steps and the last one wins: getPrice2(), then
            // zero if isOpen(), then getPrice() when thumbnail is "1" or "2"; an open item with
            // thumbnail "1" therefore shows getPrice().
            counterView.setTotalPrice(String.format(context.getString(R.string.rate), orderItem.getPrice2()));

            if (orderItem.isOpen()) {
                counterView.setTotalPrice(String.format(context.getString(R.string.rate), 0F));
            }

            if ((orderItem.getThumbnail() != null) && (orderItem.getThumbnail().equalsIgnoreCase("1") || orderItem.getThumbnail().equalsIgnoreCase("2"))) {
                counterView.setTotalPrice(String.format(context.getString(R.string.rate), orderItem.getPrice()));
            }
            // The discount is hidden first, then set to "NC" for open items, then replaced by the
            // tagline amount for thumbnail "1" or the tagline percentage for "2", each with "
            // (D)".
            counterView.hideDiscount();

            if (orderItem.isOpen()) {
                counterView.setDiscount("NC");
            }
            if ((orderItem.getThumbnail() != null) && (orderItem.getThumbnail().equalsIgnoreCase("1"))) {
                // The tagline is parsed as a float; text that is not a number throws, and the
                // catch in onBindViewHolder stops the rest of this row's binding.
                counterView.setDiscount(String.format(context.getString(R.string.rate), Float.parseFloat(orderItem.getTagline())) + " (D)");
            } else if ((orderItem.getThumbnail() != null) && (orderItem.getThumbnail().equalsIgnoreCase("2"))) {
                counterView.setDiscount(String.format(context.getString(R.string.percentage), Float.parseFloat(orderItem.getTagline())) + " (D)");
            }
            // Rows with isVeg() true can never be swiped and are enabled only when not available;
            // all other rows are enabled and swipeable.
            if (orderItem.isVeg()) {
                if (orderItem.isAvailable()) {
                    rootView.setEnabled(false);
                } else {
                    rootView.setEnabled(true);
                }
                swipeLayout.setSwipeEnabled(false);
            } else {
                rootView.setEnabled(true);
                swipeLayout.setSwipeEnabled(true);
            }

            // Extra views are cleared before adding notes because holders are recycled; without
            // this, notes from earlier items would pile up.
            itemsLayout.removeAllViews();
            extraOptionLayout.removeAllViews();
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);

            // Each flag adds its own note view: bookmarked adds "1/2 Serve", completed adds
            // "Jain", and a non-empty title adds a "Note : " line.
            if (orderItem.isBookmarked()) {
                OrderCountReviewView prepr = new OrderCountReviewView(context);
                prepr.setName("1/2 Serve", false);
                prepr.setViewForNote();
                extraOptionLayout.addView(prepr);
            }
            if (orderItem.isCompleted()) {
                OrderCountReviewView prepr = new OrderCountReviewView(context);
                prepr.setName("Jain", false);
                prepr.setViewForNote();
                extraOptionLayout.addView(prepr);
            }
            if (orderItem.getTitle() != null && !orderItem.getTitle().equalsIgnoreCase("")) {
                OrderCountReviewView prepr = new OrderCountReviewView(context);
                prepr.setName("Note : " + orderItem.getTitle(), true);
                prepr.setViewForNoteAll();
                extraOptionLayout.addView(prepr);
            }

            // New listeners on each bind capture this holder and the current item, so taps act on
            // the item now shown.
            mainLayout.setOnClickListener(new HolderItemClickListener(this, orderItem));
            deleteLayout.setOnClickListener(new HolderItemResetClickListener(this, orderItem));
            // Registers the row with the swipe manager using the order index from
            // getOrderPosition.
            itemManager.bindView(rootView, position);

        }

        /**
         * Shows the discount line only when the summary's discount is non-zero, labelled with
         * getCurrency() and shown as a negative amount.
         */
        public void bindDrasafenDiscount(int pos) {
            PriceRange priceRange = summaries.get(pos);
            if (priceRange.getDiscount() == 0.0F) {
                drasafenDiscountLayout.setVisibility(View.GONE);
            } else {
                drasafenDiscountLayout.setVisibility(View.VISIBLE);
                drasafenDiscountLabel.setText(priceRange.getCurrency());
                drasafenDiscountValue.setText("- " + String.format(context.getString(R.string.rate), priceRange.getDiscount()));
            }
        }

        /**
         * The reference number row appears only in read-only mode and only when the stored
         * reference number is not empty.
         */
        public void bindRefNo() {
            if (isReadOnly && !(AppPrefs.getInstance(context).getReferenceNumber().equalsIgnoreCase(""))) {
                refNoText.setText(AppPrefs.getInstance(context).getReferenceNumber());
                refNoLayout.setVisibility(View.VISIBLE);
            } else {
                refNoLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Fills the footer from one PriceRange: getMinPrice() as subtotal, getMaxPrice() as total
         * tax and getTax() with getUnit() as the manager discount.
         */
        public void bindSummary(int pos) {
            PriceRange priceRange = summaries.get(pos);
            subTotalLayout.setVisibility(View.VISIBLE);
            subTotalValue.setText(String.format(context.getString(R.string.rate), priceRange.getMinPrice()));
            // The tax footer is hidden in read-only mode or when the tax total is exactly zero,
            // though its value text is still set.
            if (isReadOnly || priceRange.getMaxPrice() == 0.0F) {
                footerTaxLayout.setVisibility(View.GONE);
            } else {
                footerTaxLayout.setVisibility(View.VISIBLE);
            }
            totalTaxValue.setText(String.format(context.getString(R.string.rate), priceRange.getMaxPrice()));
            if (isReadOnly)
                excludingTaxesText.setVisibility(View.VISIBLE);
            else
                excludingTaxesText.setVisibility(View.GONE);

            // A zero manager discount hides its line; otherwise it is shown with a leading "- ".
            if (priceRange.getTax() == 0.0F) {
                managerDiscountLayout.setVisibility(View.GONE);
            } else {
                managerDiscountLayout.setVisibility(View.VISIBLE);
                managerDiscountLabel.setText(priceRange.getUnit());
                managerDiscountValue.setText("- " + String.format(context.getString(R.string.rate), priceRange.getTax()));
            }
        }

        /**
         * Sets charge and label from the TaxLine chosen by getTaxPosition, doing nothing when it
         * is null.
         */
        public void bindTaxItem(TaxLine orderExta) {
            if (orderExta != null) {
                taxValue.setText(String.format(context.getString(R.string.rate), orderExta.getCharge()));
                taxLabel.setText(orderExta.getLabel());
            }
        }

        /**
         * Shows or hides the car detail, drop-down and time sections from stored boolean settings,
         * fills labels and hints from stored strings, and restores the user's earlier input.
         */
        public void bindCommentOptions() {

            if (SharedPrefs.getBoolean("is_display_car_details", false)) {
                carDetailLayout.setVisibility(View.VISIBLE);
                carDetailDivider.setVisibility(View.VISIBLE);
            } else {
                carDetailLayout.setVisibility(View.GONE);
                carDetailDivider.setVisibility(View.GONE);
            }

            if (SharedPrefs.getBoolean("IS_DISPLAY_DROP_DOWN_DETAILS", false)) {
                dropDownLayout.setVisibility(View.VISIBLE);
                dropDownDivider.setVisibility(View.VISIBLE);
            } else {
                dropDownLayout.setVisibility(View.GONE);
                dropDownDivider.setVisibility(View.GONE);
            }

            if (SharedPrefs.getBoolean("is_display_time", false)) {
                showTimeLayout.setVisibility(View.VISIBLE);
                showTimeDivider.setVisibility(View.VISIBLE);
            } else {
                showTimeLayout.setVisibility(View.GONE);
                showTimeDivider.setVisibility(View.GONE);
            }

            // The comment divider is hidden in read-only mode or when no tax rows were built.
            if (isReadOnly || ReviewOrderAdapter.this.taxItems.size() == 0)
                commentDivider.setVisibility(View.GONE);
            else
                commentDivider.setVisibility(View.VISIBLE);
            // This check runs last and can hide a divider the line above showed: time hidden with
            // car detail shown always hides it.
            if ((showTimeLayout.getVisibility() == View.GONE) && (carDetailLayout.getVisibility() == View.VISIBLE))
                commentDivider.setVisibility(View.GONE);


            carDetailLabel.setText(SharedPrefs.getString("label_car_details", ""));
            showTimeLabel.setText(SharedPrefs.getString("label_time", ""));
            showTimeText.setHint(SharedPrefs.getString("place_holder_time", ""));
            carDetailEdit.setHint(SharedPrefs.getString("place_holder_car_details", ""));
            // A stored time of zero or less leaves the text empty so the hint shows; otherwise it
            // is shown as "hh:mm a", e.g. 14:05 shows as 02:05 PM.
            long milliTime = AppPrefs.getInstance(context).getShowTime();
            if (milliTime > 0) {
                final Calendar c = Calendar.getInstance();
                c.setTimeInMillis(milliTime);
                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
                String strDate = sdf.format(c.getTime());
                // The picker needs 24-hour values, so HOUR_OF_DAY is kept here rather than the
                // 12-hour field shown in the text.
                hour = c.get(Calendar.HOUR_OF_DAY);
                minute = c.get(Calendar.MINUTE);
                showTimeText.setText(strDate);
            }
            // Stored values are written into the fields before their text watchers are added
            // below.
            commentEdit.setText(AppPrefs.getInstance(context).getOrderComment());
            carDetailEdit.setText(AppPrefs.getInstance(context).getCarNumber());
            // An empty stored choice shows the placeholder hint; otherwise the chosen value is
            // shown.
            if (AppPrefs.getInstance(context).getDropDownValue().equalsIgnoreCase("")) {
                dropDownText.setHint(SharedPrefs.getString("PLACE_HOLDER_DROP_DOWN_DETAILS", ""));
            } else {
                dropDownText.setText(AppPrefs.getInstance(context).getDropDownValue());
            }

            dropDownLabel.setText(SharedPrefs.getString("LABEL_DROP_DOWN", ""));
            dropDownText.setOnClickListener(new DropDownClickListener());
            showTimeText.setOnClickListener(new TimePickerClickListener());

            // Watchers save every edit to AppPrefs, so the text survives rebinding after
            // notifyDataSetChanged.
            carDetailEdit.addTextChangedListener(new CarDetailTextWatcher());
            commentEdit.addTextChangedListener(new CommentTextWatcher());

        }
    }

    /**
     * Opens the time picker for the tapped time field.
     */
    private class TimePickerClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            showTimePickerDialog(view);
        }
    }

    /**
     * Opens a 12-hour time picker starting at the hour and minute last read in bindCommentOptions,
     * or 0:00 before any time was stored.
     */
    private void showTimePickerDialog(final View view) {
        // Launch Time Picker Dialog
        TimePickerDialog timePickerDialog = new TimePickerDialog(context,
                new TimePickerDialog.OnTimeSetListener() {

                    // Shows the picked time in the tapped view and stores it in AppPrefs, from
                    // which bindCommentOptions reads it back after a rebind.
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
                        final Calendar c = Calendar.getInstance();
                        // Only the hour and minute matter. The date is left as today, so the stored
                        // millis are positive and only their time of day is read back.
                        c.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        c.set(Calendar.MINUTE, minute);
                        String date = sdf.format(c.getTime());
                        ((TextView) view).setText(date);
                        AppPrefs.getInstance(context).setShowTime(c.getTimeInMillis());
                    }
                }, hour, minute, false);
        timePickerDialog.show();

    }

    /**
     * Holder for type-1 item rows; onBindViewHolder binds it through bindOrder.
     */
    public class ItemRowHolder extends ViewHolder {
        public ItemRowHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Callbacks for tapping or deleting an item row; the constructor stores the instance in
     * listener.
     */
    public interface OnOrderItmeClick {
        void onItemClick(ItemDetails order);

        void onItemDelete(ItemDetails order);

    }

    /**
     * Opens the drop-down list for the tapped field.
     */
    private class DropDownClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            showDropDown(view);
        }
    }

    /**
     * Shows dropDownOptions in a modal popup anchored to the tapped view and sized to its content.
     */
    private void showDropDown(final View view) {
        // No parsed options means no popup.
        if (dropDownOptions.size() == 0) return;
        final ListPopupWindow listPopup = new ListPopupWindow(context);
        OrderDropDownAdapter titleDropDownAdapter = new OrderDropDownAdapter(dropDownOptions, context);
        listPopup.setAdapter(titleDropDownAdapter);
        listPopup.setAnchorView(view);
        listPopup.setModal(true);
        listPopup.setWidth(ListPopupWindow.WRAP_CONTENT);
        listPopup.setHeight(ListPopupWindow.WRAP_CONTENT);
        listPopup.show();
        // On a pick, the chosen row's text is copied into the screen's drop-down field, its value
        // is stored, and the list is rebound.
        listPopup.setOnItemClickListener(new ListView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (dropDownOptions.size() > 0) {
                    ((TextView) view.findViewById(R.id.toolbarTitleSpinnerItem1)).setTextColor(context.getResources().getColor(R.color.colorBlack));
                    // Reads the text from the tapped list row's own view rather than from
                    // dropDownOptions.
                    replaceCommentText(((TextView) view.findViewById(R.id.toolbarTitleSpinnerItem1)).getText().toString());
                    // The stored value comes from dropDownOptions at the same position, which
                    // bindCommentOptions shows after the rebind.
                    AppPrefs.getInstance(context).setDropDownValue(dropDownOptions.get(position).getValue());
                    // Rebinding makes the comment row read the new stored value back.
                    notifyDataSetChanged();
                }

                listPopup.dismiss();

            }
        });
    }

    /**
     * Looks the drop-down field up through the Activity rather than a holder, so context must be
     * an Activity; the first view with that id on screen is updated.
     */
    private void replaceCommentText(String string) {
        ((TextView) ((Activity) context).findViewById(R.id.item_review_order_comment_tv_drop_down)).setText(string);
    }

    /**
     * Saves the car detail text to AppPrefs on every change.
     */
    private class CarDetailTextWatcher implements android.text.TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Trimmed before saving, so leading and trailing spaces are never stored.
            AppPrefs.getInstance(context).setCarNumber(s.toString().trim());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Saves the order comment text to AppPrefs on every change.
     */
    private class CommentTextWatcher implements android.text.TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Unlike the car detail, the comment is stored as typed, spaces included.
            AppPrefs.getInstance(context).setOrderComment(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
