package com.drasafen.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.AddonStep;

/**
 * One add-on step row of the item screen: the step's name, the names of the items chosen in it,
 * and a check box for a step that is a single toggle. A disabled row ignores clicks until its
 * parent step has a choice.
 */
public class AddonAddView extends LinearLayout {
    public AddonStep addonStep;
    public TextView titleView;
    public TextView itemListView;
    public CheckBox checkBox;
    public boolean disabled;

    public AddonAddView(Context context) {
        this(context, (AttributeSet) null);
    }

    public AddonAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        itemListView = new TextView(context);
        checkBox = new CheckBox(context);
        // The box only shows the state; the row's click listener changes it.
        checkBox.setClickable(false);
        addView(titleView);
        addView(itemListView);
        addView(checkBox);
    }

    public AddonAddView(Context context, AddonStep addonStep, String title) {
        this(context, (AttributeSet) null);
        this.addonStep = addonStep;
        titleView.setText(title);
    }

    public AddonStep getAddonStep() {
        return addonStep;
    }

    /** Shows the chosen items' names; an empty string clears them. */
    public void setItemList(String items) {
        itemListView.setText(items);
    }

    public void setCb(boolean checked) {
        checkBox.setChecked(checked);
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
        setEnabled(!disabled);
        setAlpha(disabled ? 0.5f : 1f);
    }
}
