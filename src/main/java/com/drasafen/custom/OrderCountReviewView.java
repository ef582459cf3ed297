/*
 * Displays one row of the review-order list, inflated from a layout into this LinearLayout, with
 * name, quantity, rate, amount, discount, status and indication fields. Callers shape the row
 * after construction. Note rows get styled text and hide the numeric columns. Status rows show a
 * coloured status badge in place of price and total. Spacing helpers convert dp values to pixels
 * for padding and margins.
 */
package com.drasafen.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasafen.R;

public class OrderCountReviewView extends LinearLayout {
    public TextView indicationView;
    public TextView itemNameView;
    public TextView priceView;
    public TextView quantityView;
    /**
     * Root of the inflated row; setRowPadding changes its vertical padding only.
     */
    public View rootView;
    public TextView statusView;
    public LinearLayout statusLayout;
    public TextView discountView;
    public TextView totalView;

    public OrderCountReviewView(Context context) {
        super(context);
        initViews();
    }

    public OrderCountReviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public OrderCountReviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        // Inflated without attaching, then added, so the XML root params resolve against this
        // LinearLayout.
        this.rootView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_review_order_item, this, false);
        addView(this.rootView);
        this.itemNameView = this.rootView.findViewById(R.id.revieworder_tvItemName);
        this.discountView = this.rootView.findViewById(R.id.revieworder_tv_discount);
        this.quantityView = this.rootView.findViewById(R.id.revieworder_tvQty);
        this.priceView = this.rootView.findViewById(R.id.revieworder_tvRate);
        this.totalView = this.rootView.findViewById(R.id.revieworder_tvAmt);
        this.statusView = this.rootView.findViewById(R.id.revieworder_tvStatus);
        this.statusLayout = this.rootView.findViewById(R.id.revieworder_llStatus);
        this.indicationView = this.rootView.findViewById(R.id.revieworder_tv_indication);
    }

    public void setName(SpannableStringBuilder name) {
        // Shows prebuilt spans as they are, without the note styling of the other overload.
        this.itemNameView.setText(name);
    }

    public void setName(String name, boolean isNote) {
        if (isNote) {
            SpannableStringBuilder noteDescription = new SpannableStringBuilder();
            noteDescription.append(name);
            // The first seven characters are grey and the rest use txt_color, so a note name must
            // have at least seven characters, or setSpan throws an IndexOutOfBoundsException.
            noteDescription.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_999999)), 0, 7, 33);
            noteDescription.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.txt_color)), 7, noteDescription.length(), 33);
            this.itemNameView.setText(noteDescription);
            this.itemNameView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.note));
            // The typeface is loaded from assets on every call, using the path held in the
            // font_reg string.
            Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), getContext().getString(R.string.font_reg));
            this.itemNameView.setTypeface(myTypeface);
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches getDimension, since that already
            // returns pixels.
            this.itemNameView.setTextSize(0, getResources().getDimension(R.dimen.app_text_size_small));
            return;
        }
        this.itemNameView.setText(name);
    }

    public void setViewForNote() {
        // GONE frees the space of the price, total, quantity and indication columns, leaving the
        // name to fill the row; setViewForNoteAll and hideDetailViews hide the same four views.
        this.priceView.setVisibility(View.GONE);
        this.totalView.setVisibility(View.GONE);
        this.quantityView.setVisibility(View.GONE);
        this.indicationView.setVisibility(View.GONE);
    }

    public void setViewForNoteAll() {
        this.priceView.setVisibility(View.GONE);
        this.totalView.setVisibility(View.GONE);
        this.quantityView.setVisibility(View.GONE);
        this.indicationView.setVisibility(View.GONE);
    }

    public void setQuantity(String quantity) {
        this.quantityView.setText(quantity);
    }

    public void setPrice(String price) {
        this.priceView.setText(price);
    }

    public void setTotalPrice(String price) {
        this.totalView.setText(price);
    }

    public void setDiscount(String discount) {
        // Makes the discount visible on every call; hideDiscount is the way to remove it again.
        this.discountView.setVisibility(VISIBLE);
        this.discountView.setText(discount);
    }

    public void hideDiscount() {
        this.discountView.setVisibility(View.GONE);
    }

    public void hideDetailViews() {
        this.quantityView.setVisibility(View.GONE);
        this.priceView.setVisibility(View.GONE);
        this.totalView.setVisibility(View.GONE);
        this.indicationView.setVisibility(View.GONE);
    }

    public void setRowPadding() {
        // Unit 1 is COMPLEX_UNIT_DIP, so 1 dp becomes pixels and the cast truncates it: density
        // 2.0 gives 2 px, and density 1.5 gives 1 px. Left and right padding are kept.
        int padding = (int) TypedValue.applyDimension(1, 1.0f, getResources().getDisplayMetrics());
        this.rootView.setPadding(this.rootView.getPaddingLeft(), padding, this.rootView.getPaddingRight(), padding);
    }

    public void setStatus(String status) {
        // The padding is captured first because setting a background drawable can replace the
        // view's padding with the drawable's own; it is restored below.
        int startPad = this.statusView.getCompoundPaddingLeft();
        int endPad = this.statusView.getCompoundPaddingRight();
        int topPad = this.statusView.getCompoundPaddingTop();
        int bottomPad = this.statusView.getCompoundPaddingBottom();
        // status must be non-null. Only "Pending", in any case, gets the negative style; every
        // other text gets the positive style.
        if (status.equalsIgnoreCase("Pending")) {
            this.statusView.setBackgroundResource(R.drawable.category_tab_tv_background);
            this.statusView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_negative));
        } else {
            this.statusView.setBackgroundResource(R.drawable.menu_tab_tv_background);
            this.statusView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_positive));
        }
        this.statusView.setPadding(startPad, topPad, endPad, bottomPad);
        this.statusLayout.setVisibility(VISIBLE);
        // Price, total and indication are hidden for status rows, but quantity stays visible.
        this.priceView.setVisibility(View.GONE);
        this.totalView.setVisibility(View.GONE);
        this.indicationView.setVisibility(View.GONE);
        this.statusView.setText(status);
    }

    public void setTotalPriceReviewOrder() {
        // A 2 dp right margin is applied to both the total and the price; their left, top and
        // bottom margins are set to 0.
        int px = (int) TypedValue.applyDimension(1, 2, getResources().getDisplayMetrics());
        // LayoutParams here is LinearLayout.LayoutParams, so both views must be children of a
        // LinearLayout or the casts fail.
        LayoutParams params = (LayoutParams) this.totalView.getLayoutParams();
        params.setMargins(0, 0, px, 0);
        this.totalView.setLayoutParams(params);
        LayoutParams priceParams = (LayoutParams) this.priceView.getLayoutParams();
        priceParams.setMargins(0, 0, px, 0);
        this.priceView.setLayoutParams(priceParams);
    }
}
