package com.drasafen.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import app.util.PinEntryFocusListener;
import app.util.PinEntryStateCreator;
import app.util.PinEntryTextWatcher;

/**
 * A row of digit boxes for a one-time code. The typed text lives in a hidden EditText (the last
 * child); the first {@link #digitCount} children are the boxes that show it.
 */
public class PinEntryView extends ViewGroup implements View.OnClickListener {

    /** No box is highlighted. */
    public static final int ACCENT_NONE = 0;
    /** Every box is highlighted while the view has focus. */
    public static final int ACCENT_ALL = 1;
    /** The box of the next character is highlighted while the view has focus. */
    public static final int ACCENT_CHARACTER = 2;

    public int digitCount = 6;
    public int digitSpacing;
    public int accentType = ACCENT_CHARACTER;
    public String mask = "";
    public EditText editText;
    public OnPinEnteredListener pinEnteredListener;
    public View.OnFocusChangeListener focusListener;

    public PinEntryView(Context context) {
        this(context, null);
    }

    public PinEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        digitSpacing = dp(8);
        addViews();
        setOnClickListener(this);
    }

    public static int getDigitCount(PinEntryView view) {
        return view.digitCount;
    }

    public static int getAccentType(PinEntryView view) {
        return view.accentType;
    }

    public static String getMask(PinEntryView view) {
        return view.mask;
    }

    public static EditText getEditText(PinEntryView view) {
        return view.editText;
    }

    public static OnPinEnteredListener getPinEnteredListener(PinEntryView view) {
        return view.pinEnteredListener;
    }

    public static View.OnFocusChangeListener getFocusListener(PinEntryView view) {
        return view.focusListener;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void addViews() {
        removeAllViews();
        for (int index = 0; index < digitCount; index++) {
            TextView digit = new TextView(getContext());
            digit.setGravity(Gravity.CENTER);
            digit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            digit.setTextColor(Color.BLACK);
            digit.setBackground(digitBackground());
            addView(digit);
        }

        editText = new EditText(getContext());
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(digitCount)});
        editText.addTextChangedListener(new PinEntryTextWatcher(this));
        editText.setOnFocusChangeListener(new PinEntryFocusListener(this));
        addView(editText);
    }

    private StateListDrawable digitBackground() {
        GradientDrawable normal = new GradientDrawable();
        normal.setColor(Color.WHITE);
        normal.setStroke(dp(1), Color.parseColor("#999999"));
        GradientDrawable selected = new GradientDrawable();
        selected.setColor(Color.WHITE);
        selected.setStroke(dp(2), Color.parseColor("#ef5d5d"));
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_selected}, selected);
        states.addState(new int[]{}, normal);
        return states;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? digitCount * dp(48) + (digitCount - 1) * digitSpacing
                : MeasureSpec.getSize(widthMeasureSpec);
        int digitWidth = Math.max(0, (width - getPaddingLeft() - getPaddingRight() - (digitCount - 1) * digitSpacing) / digitCount);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : digitWidth + getPaddingTop() + getPaddingBottom();
        int digitHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        for (int index = 0; index < getChildCount(); index++) {
            getChildAt(index).measure(MeasureSpec.makeMeasureSpec(digitWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(digitHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int index = 0; index < digitCount; index++) {
            View child = getChildAt(index);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            left += child.getMeasuredWidth() + digitSpacing;
        }
        // The hidden edit text sits under the first box, so it can take focus without showing.
        editText.layout(getPaddingLeft(), top, getPaddingLeft() + 1, top + 1);
    }

    @Override
    public void onClick(View view) {
        requestFocus();
    }

    /**
     * Moves focus to the hidden edit text and shows the keyboard for it.
     */
    @Override
    public boolean requestFocus(int direction, android.graphics.Rect previouslyFocusedRect) {
        boolean focused = editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
        return focused;
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        focusListener = listener;
    }

    public Editable getText() {
        return editText.getText();
    }

    /**
     * Empties every box.
     */
    public void clearText() {
        editText.setText("");
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState savedState = new SavedState(super.onSaveInstanceState());
        savedState.editTextValue = editText.getText().toString();
        return savedState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        editText.setText(savedState.editTextValue);
        editText.setSelection(savedState.editTextValue.length());
    }

    /**
     * Called with the whole code once every box is filled.
     */
    public interface OnPinEnteredListener {
        void onPinEntered(String pin);
    }

    /**
     * Keeps the typed code across a configuration change.
     */
    public static class SavedState extends BaseSavedState {

        public static final Parcelable.Creator<SavedState> CREATOR = new PinEntryStateCreator();

        public String editTextValue = "";

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel source) {
            super(source);
            editTextValue = source.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(editTextValue);
        }
    }
}
