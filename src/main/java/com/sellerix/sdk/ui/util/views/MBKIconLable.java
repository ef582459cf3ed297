package com.sellerix.sdk.ui.util.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellerix.sdk.R;
import com.sellerix.sdk.lib.utils.Utils;

/**
 * A row of an icon, a text and an accordion arrow; used for labels and for the expandable
 * payment option tabs. collapse() turns the arrow to show an open tab, resetArrow() and
 * expand() turn it back. A change asked for before the row is laid out is applied just after.
 */
public class MBKIconLable extends LinearLayout {
    public MBKIconsView iconView;
    public TextView textView;
    public MBKIconsView arrowView;
    /** 0 = nothing pending, 1 = collapse, 2 = expand. */
    public int pendingState;

    public MBKIconLable(Context context) {
        this(context, null);
    }

    public MBKIconLable(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        iconView = new MBKIconsView(context);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setTextColor(getResources().getColor(R.color.mk_text_color));
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        arrowView = new MBKIconsView(context);
        addView(arrowView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setTextMargin(Utils.dpToPx(4, context));
        if (attrs == null) return;
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MBKIconAttrs, 0, 0);
        try {
            iconView.setText(a.getString(R.styleable.MBKIconAttrs_mbkIcon));
            iconView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(R.styleable.MBKIconAttrs_mbkIconSize, Utils.spToPx(16, context)));
            iconView.setTextColor(a.getColor(R.styleable.MBKIconAttrs_mbkIconColor, getResources().getColor(R.color.mk_icon_color)));
            textView.setText(a.getString(R.styleable.MBKIconAttrs_mbkText));
            if (a.hasValue(R.styleable.MBKIconAttrs_mbkTextSize))
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(R.styleable.MBKIconAttrs_mbkTextSize, 0));
            textView.setTextColor(a.getColor(R.styleable.MBKIconAttrs_mbkTextColor, getResources().getColor(R.color.mk_text_color)));
            setTextMargin(a.getDimensionPixelSize(R.styleable.MBKIconAttrs_mbkTextMargin, Utils.dpToPx(4, context)));
        } finally {
            a.recycle();
        }
    }

    public static int getPendingState(MBKIconLable label) {
        return label.pendingState;
    }

    public static void setPendingState(MBKIconLable label, int state) {
        label.pendingState = state;
    }

    public MBKIconsView getIconView() {
        return iconView;
    }

    public TextView getTextView() {
        return textView;
    }

    public MBKIconsView getArrowView() {
        return arrowView;
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setIcon(String icon) {
        iconView.setText(icon);
    }

    public void setTextMargin(int margin) {
        ((LayoutParams) iconView.getLayoutParams()).setMargins(0, 0, margin, 0);
        iconView.requestLayout();
    }

    public void resetArrow() {
        arrowView.setRotation(0);
    }

    public void collapse() {
        turnArrow(1, 90);
    }

    public void expand() {
        turnArrow(2, 0);
    }

    private void turnArrow(int state, float rotation) {
        if (getWidth() == 0) {
            pendingState = state;
            post(new IconLabelUpdater(this));
            return;
        }
        arrowView.setRotation(rotation);
    }
}
