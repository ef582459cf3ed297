package com.sellerix.sdk.ui.util.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellerix.sdk.R;

/**
 * A check box drawn with the icon font (blank or checked box) before its text; a tap anywhere
 * on it toggles it.
 */
public class MBKCheckBox extends LinearLayout {
    public MBKIconsView boxView;
    public TextView textView;
    public boolean checked;

    public MBKCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        boxView = new MBKIconsView(context);
        boxView.setTextColor(getResources().getColor(R.color.mk_blue));
        addView(boxView);
        textView = new TextView(context);
        textView.setPadding(8, 0, 0, 0);
        addView(textView);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MBKIconAttrs, 0, 0);
        try {
            textView.setText(a.getString(R.styleable.MBKIconAttrs_mbkText));
        } finally {
            a.recycle();
        }
        setChecked(false);
        setOnClickListener(new CheckBoxClickListener(this));
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        boxView.setText(getResources().getString(checked ? R.string.MBK_IC_CHECKBOX_CHECKED : R.string.MBK_IC_CHECKBOX_BLANK));
    }

    public void toggle() {
        setChecked(!checked);
    }
}
