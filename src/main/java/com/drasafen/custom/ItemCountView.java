package com.drasafen.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasafen.R;

import app.util.ItemCountClickListener;
import app.util.ItemCountIncrementListener;

/**
 * Minus / count / plus stepper for a menu row. Each tap changes the shown count by one and reports
 * the change (+1 or -1) to the listener; setStepperCount sets the shown count from the cart.
 */
public class ItemCountView extends LinearLayout {
    public int count = 0;
    public TextView countView;
    public TextView minusButton;
    public TextView plusButton;
    public OnOrderItemValueChange valueChangeListener;
    // Time of the last accepted tap, used by the click listeners to drop repeated taps.
    public long lastClickTime = 0;

    public ItemCountView(Context context) {
        super(context);
        initViews();
    }

    public ItemCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ItemCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_item_count, this, false);
        addView(view);
        this.countView = view.findViewById(R.id.view_item_count_tv_count);
        this.minusButton = view.findViewById(R.id.view_item_count_tv_minus);
        this.plusButton = view.findViewById(R.id.view_item_count_tv_plus);
        this.countView.setText(String.valueOf(this.count));
        this.minusButton.setOnClickListener(new ItemCountClickListener(this));
        this.plusButton.setOnClickListener(new ItemCountIncrementListener(this));
    }

    public void setStepperCount(int count) {
        this.count = count;
        this.countView.setText(String.valueOf(count));
    }

    public void setOnOrderItemValueChange(OnOrderItemValueChange listener) {
        this.valueChangeListener = listener;
    }

    public static long getValue(ItemCountView view) {
        return view.lastClickTime;
    }

    public static void setValue(ItemCountView view, long time) {
        view.lastClickTime = time;
    }

    public static OnOrderItemValueChange getValueChangeListener(ItemCountView view) {
        return view.valueChangeListener;
    }

    public interface OnOrderItemValueChange {
        void onValueChanged(int value, ItemCountView view);
    }
}
