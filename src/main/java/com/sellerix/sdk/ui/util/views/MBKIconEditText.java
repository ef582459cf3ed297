package com.sellerix.sdk.ui.util.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellerix.sdk.R;
import com.sellerix.sdk.lib.utils.Utils;

/**
 * Composite input: an icon, the edit text, an optional card logo and an optional action text
 * ("Apply", "Resend OTP", "Show") in one row, a 1dp divider under it that turns blue on focus,
 * and a message line under the divider.
 */
public class MBKIconEditText extends LinearLayout {

    public enum Tone {
        POSITIVE, NEGATIVE, NUTRAL
    }

    public static final int rowLayoutId = Utils.generateViewId();

    public MBKIconsView iconView;
    public EditText editText;
    public ImageView auxView;
    public TextView actionView;
    public View divider;
    public TextView messageView;
    public boolean password;

    public MBKIconEditText(Context context) {
        this(context, null);
    }

    public MBKIconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setId(rowLayoutId);
        row.setGravity(Gravity.CENTER_VERTICAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        iconView = new MBKIconsView(context);
        LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconParams.setMargins(0, 0, Utils.dpToPx(4, context), 0);
        row.addView(iconView, iconParams);
        editText = new EditText(context);
        editText.setBackgroundDrawable(null);
        editText.setSingleLine(true);
        row.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        auxView = new ImageView(context);
        auxView.setVisibility(GONE);
        LayoutParams auxParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        auxParams.rightMargin = Utils.dpToPx(4, context);
        row.addView(auxView, auxParams);
        actionView = new TextView(context);
        actionView.setVisibility(GONE);
        actionView.setTextColor(context.getResources().getColor(R.color.mk_blue));
        row.addView(actionView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        divider = new View(context);
        divider.setBackgroundResource(R.color.mk_container_border);
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, Utils.dpToPx(1, context)));
        messageView = new TextView(context);
        messageView.setTextSize(11);
        addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.setOnFocusChangeListener(new EditTextFocusListener(this));
        if (attrs == null) return;
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MBKIconAttrs, 0, 0);
        try {
            iconView.setText(a.getString(R.styleable.MBKIconAttrs_mbkIcon));
            iconView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(R.styleable.MBKIconAttrs_mbkIconSize, Utils.spToPx(16, context)));
            iconView.setTextColor(a.getColor(R.styleable.MBKIconAttrs_mbkIconColor, context.getResources().getColor(R.color.mk_icon_color)));
            editText.setHint(a.getString(R.styleable.MBKIconAttrs_mbkHint));
            if (a.getBoolean(R.styleable.MBKIconAttrs_mbkIsNumeric, false))
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            if (a.getBoolean(R.styleable.MBKIconAttrs_mbkIsEmailInput, false))
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            if (a.getBoolean(R.styleable.MBKIconAttrs_mbkIsPassword, false))
                setIsPassword(true);
            int maxLength = a.getInt(R.styleable.MBKIconAttrs_mbkMaxLength, 0);
            if (maxLength > 0) setMaxChars(maxLength);
            if (a.getBoolean(R.styleable.MBKIconAttrs_mbkIsCardField, false)) {
                auxView.setVisibility(VISIBLE);
                post(new IconSizeUpdater(this));
            }
        } finally {
            a.recycle();
        }
    }

    public static View getDivider(MBKIconEditText view) {
        return view.divider;
    }

    public static ImageView getAuxView(MBKIconEditText view) {
        return view.auxView;
    }

    public static int getRowLayoutId() {
        return rowLayoutId;
    }

    public EditText getEditText() {
        return editText;
    }

    public MBKIconsView getIconView() {
        return iconView;
    }

    public TextView getActionView() {
        return actionView;
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setMaxChars(int maxChars) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxChars)});
    }

    public boolean isPassword() {
        return password;
    }

    public void setIsPassword(boolean password) {
        this.password = password;
        editText.setTransformationMethod(password ? PasswordTransformationMethod.getInstance() : null);
        editText.setSelection(editText.getText().length());
    }

    public void setActionButton(String text, OnClickListener listener) {
        actionView.setText(text);
        actionView.setOnClickListener(listener);
        actionView.setVisibility(VISIBLE);
    }

    /**
     * Shows the message under the field, blue for POSITIVE, red for NEGATIVE, plain otherwise.
     */
    public void setMessage(String message, Tone tone) {
        int color = tone == Tone.POSITIVE ? R.color.mk_blue : tone == Tone.NEGATIVE ? R.color.mk_uic_red : R.color.mk_text_color;
        messageView.setTextColor(getResources().getColor(color));
        messageView.setText(message);
    }
}
