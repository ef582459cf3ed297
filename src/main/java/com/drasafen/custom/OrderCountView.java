/*
 * A stepper row that shows an item name and a count with plus and minus buttons, inflated from a
 * layout into this LinearLayout. The plus and minus clicks go to listener objects that each
 * receive this view. stepperCount holds the number, countView shows it, and setStepperCount
 * updates the two together.
 */
package com.drasafen.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasafen.R;

import app.util.OrderCountDecrementListener;
import app.util.OrderCountIncrementListener;

public class OrderCountView extends LinearLayout {
    /**
     * Starts at 0, and initViews displays that value before any setter runs.
     */
    public int stepperCount = 0;
    public TextView nameView;
    public TextView countView;
    public ImageView minusButton;
    public ImageView plusButton;
    /**
     * Stays null until setOnOrderItemValueChange is called.
     */
    public OnOrderItemValueChange valueChangeListener;

    public OrderCountView(Context context) {
        super(context);
        initViews();
    }

    public OrderCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public OrderCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setName(String name) {
        this.nameView.setText(name);
    }

    public final void initViews() {
        // Inflated without attaching, then added, so the XML root params resolve against this
        // LinearLayout.
        View view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_category_desc_extraitem, this, false);
        addView(view);
        this.nameView = view.findViewById(R.id.itemview_tv_name);
        this.countView = view.findViewById(R.id.view_mstepper_white_tvCount);
        this.minusButton = view.findViewById(R.id.view_mstepper_white_llMinus);
        this.plusButton = view.findViewById(R.id.view_mstepper_white_llPlus);
        this.countView.setText(String.valueOf(this.stepperCount));
        this.plusButton.setOnClickListener(new OrderCountIncrementListener(this));
        this.minusButton.setOnClickListener(new OrderCountDecrementListener(this));
    }

    public void setStepperCount(int count) {
        // Takes the value as given, with no clamping, and writes the field and the text together
        // so they never differ.
        this.stepperCount = count;
        this.countView.setText(String.valueOf(this.stepperCount));
    }

    public void setOnOrderItemValueChange(OnOrderItemValueChange listener) {
        this.valueChangeListener = listener;
    }

    public interface OnOrderItemValueChange {
        /**
         * Receives an int and the view that reported it.
         */
        void onOrderItemValueChange(int i, OrderCountView orderCountView);
    }
}
