/*
 * A size-choice row showing an item name, the chosen size and its price, inflated from a layout
 * into this LinearLayout. setSpinnerData copies a RealmList of size entries into plain
 * UserProfile2 objects in sizeItems, storing each price in the email field and each type in the
 * name field. It also records selectedIndex and fills the size and price views from the chosen
 * entry. Tapping the size view hands this view to OrderSizeClickListener.
 */
package com.drasafen.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasafen.R;

import app.model.UserProfile2;
import app.util.OrderSizeClickListener;


import java.util.ArrayList;
import io.realm.RealmList;

public class OrderSizeView extends LinearLayout {
    public ArrayList<UserProfile2> sizeItems;
    public TextView nameView;
    public TextView priceView;
    public TextView sizeView;
    /**
     * The context given to the constructor, used to format the price string.
     */
    public Context hostContext;
    public OnItemSizeValueChange sizeChangeListener;
    /**
     * Stays -1 until setSpinnerData stores the chosen position.
     */
    public int selectedIndex = -1;

    public OrderSizeView(Context context) {
        super(context);
        hostContext = context;
        initViews();
    }

    public OrderSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hostContext = context;
        initViews();
    }

    public OrderSizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hostContext = context;
        initViews();
    }

    public void setName(String name) {
        this.nameView.setText(name);
    }

    public final void initViews() {
        View view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_category_desc_size, this, false);
        addView(view);
        this.nameView = view.findViewById(R.id.sizeitemview_tv_name);
        this.priceView = view.findViewById(R.id.itemview_tv_price);
        this.sizeView = view.findViewById(R.id.itemview_tv_size);
        this.sizeView.setOnClickListener(new OrderSizeClickListener(this));
    }

    public void setPrice(String priceString) {
        this.priceView.setText(priceString);
    }

    public interface OnItemSizeValueChange {
        void onDoneClick(int i, OrderSizeView orderSizeView);
    }

    public void setSpinnerData(RealmList<UserProfile2> spinnerList, int selectedValue) {
        // selectedValue must be a valid index into spinnerList, or the get calls below throw.
        this.selectedIndex = selectedValue;
        // A fresh list is built on each call, so earlier entries are discarded.
        this.sizeItems = new ArrayList<>();
        for (int i = 0; i < spinnerList.size(); i++) {
            UserProfile2 userProfile = new UserProfile2();
            userProfile.setEmail(spinnerList.get(i).getPrice());
            userProfile.setName(spinnerList.get(i).getType());
            this.sizeItems.add(userProfile);
            // Only the copy at selectedValue is marked verified.
            if (i == selectedValue) {
                userProfile.setVerified(true);
            }
        }
        this.sizeView.setText(spinnerList.get(selectedValue).getType());
        // The chosen price must parse as a float, or a NumberFormatException is thrown. For
        // example, entries ("S", "2.5") and ("L", "4") with selectedValue 1 show "L" and format
        // 4.0f through the rate string.
        this.priceView.setText(String.format(this.hostContext.getString(R.string.rate), new Object[]{Float.valueOf(Float.parseFloat(spinnerList.get(selectedValue).getPrice()))}));
    }

    public void setOnItemSizeValueChange(OnItemSizeValueChange listener) {
        this.sizeChangeListener = listener;
    }
}
