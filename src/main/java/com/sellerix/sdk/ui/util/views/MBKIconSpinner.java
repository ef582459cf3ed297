/*
 * Compound form field: a horizontal row holding an MBKIconsView icon and a weighted Spinner, a
 * one-dip divider line below the row, and a text label below the divider for messages. The whole
 * layout takes clicks and forwards them to the inner spinner through SpinnerClickListener, while
 * the spinner itself is made non-focusable and non-clickable. Selections go through
 * SpinnerItemSelectedListener, which clears the label and forwards events to userListener when one
 * is set. The divider turns blue while the layout is pressed, via onCreateDrawableState, and the
 * XML constructor styles the icon from MBKIconAttrs.
 */
package com.sellerix.sdk.ui.util.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.sellerix.sdk.R;
import com.sellerix.sdk.lib.utils.Utils;

public class MBKIconSpinner extends RelativeLayout {
    /**
     * Ids are fixed once at class load and shared by every instance, so RelativeLayout rules such
     * as BELOW can refer to the row and divider.
     */
    public static final int iconViewId = Utils.generateViewId();
    public static final int layoutId = Utils.generateViewId();
    public static final int spinnerId = Utils.generateViewId();
    public static final int dividerId = Utils.generateViewId();
    public static final int labelId = Utils.generateViewId();

    public MBKIconsView iconView;
    public View divider;
    public TextView label;
    public Spinner spinner;
    public int textMargin;
    /**
     * itemListener is the listener installed on the spinner; userListener is the outer listener it
     * forwards to, null unless assigned.
     */
    public AdapterView.OnItemSelectedListener itemListener, userListener;

  

    public MBKIconSpinner(Context context) {
        super(context);

        // Without attributes the icon keeps default text, size and colour, and no icon margin is
        // set.
        initViews(context, null);
    }

    public MBKIconSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context, attrs);

        // Attributes are read after initViews so iconView and label already exist to receive them.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.MBKIconAttrs,
                0, 0);
        try {
            iconView.setText(a.getString(R.styleable.MBKIconAttrs_mbkIcon));
            // Size defaults to 16sp converted to pixels and is applied in pixel units so it is not
            // scaled a second time.
            iconView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(R.styleable.MBKIconAttrs_mbkIconSize, Utils.spToPx(16, context)));
            iconView.setTextColor(a.getColor(R.styleable.MBKIconAttrs_mbkIconColor, context.getResources().getColor(R.color.mk_icon_color)));
            // Replaces the 11sp size set in initViews.
            label.setTextSize(12f);

            textMargin = a.getDimensionPixelSize(R.styleable.MBKIconAttrs_mbkTextMargin, Utils.dpToPx(4, context));
            // These are the icon's layout params; the right margin spaces the icon from the
            // spinner, defaulting to 4dp.
            LinearLayout.LayoutParams labelParams = (LinearLayout.LayoutParams) iconView.getLayoutParams();
            labelParams.setMargins(0, 0, textMargin, 0);
        } finally {
            // Recycling in finally releases the TypedArray even if reading an attribute throws.
            a.recycle();
        }
    }

    public static Spinner spinnerOf(MBKIconSpinner iconSpinner) {
        return iconSpinner.spinner;
    }

    private void initViews(Context context, AttributeSet attrs) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setId(layoutId);

        RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        addView(layout, params);

        iconView = new MBKIconsView(context);
        iconView.setId(iconViewId);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconParams.gravity = Gravity.CENTER_VERTICAL;
        layout.addView(iconView, iconParams);

        spinner = new Spinner(context);
        spinner.setId(spinnerId);
        // Zero width with weight 1 lets the spinner take all row width left after the icon.
        LinearLayout.LayoutParams spinnerParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        spinnerParams.gravity = Gravity.CENTER_VERTICAL;
        spinnerParams.weight = 1.0f;
        layout.addView(spinner, spinnerParams);

        divider = new View(context);
        divider.setId(dividerId);
        // One dip in pixels, also used for the gap above the divider: e.g. 3px at 3x density gives
        // a 12px top margin.
        int dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, context.getResources().getDisplayMetrics());
        LayoutParams dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, dividerHeight);
        dividerParams.addRule(RelativeLayout.BELOW, layoutId);
        dividerParams.setMargins(0, dividerHeight * 4, 0, 0);
        addView(divider, dividerParams);

        label = new TextView(context);
        label.setId(labelId);
        LayoutParams labelParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        labelParams.addRule(BELOW, dividerId);
        addView(label, labelParams);
        label.setTextSize(11);

        divider.setBackgroundResource(R.color.mk_container_border);
        // The spinner is drawn without its own background; setBackgroundDrawable is the older name
        // for setBackground.
        spinner.setBackgroundDrawable(null);

        setOnClickListener(new SpinnerClickListener(this));
        // With the spinner neither focusable nor clickable, touches fall through to this layout,
        // which shows the pressed state and forwards the click.
        spinner.setFocusable(false);
        spinner.setFocusableInTouchMode(false);
        spinner.setClickable(false);

        itemListener = new SpinnerItemSelectedListener(this);
        spinner.setOnItemSelectedListener(itemListener);
    }

    public static AdapterView.OnItemSelectedListener getUserListener(MBKIconSpinner iconSpinner) {
        return iconSpinner.userListener;
    }

    public void clearLabel() {
        label.setText("");
    }

    /**
     * Tones other than POSITIVE and NEGATIVE keep the default text colour; tone must not be null,
     * as switching on a null enum throws.
     */
    public void setLabel(String text, MBKIconEditText.Tone tone) {
        int textColor = R.color.mk_text_color;

        switch (tone) {
            case POSITIVE:
                textColor = R.color.mk_blue;
                break;

            case NEGATIVE:
                textColor = R.color.mk_uic_red;
                break;
        }

        // getColor turns the resource id into an ARGB value, since setTextColor expects a colour,
        // not an id.
        label.setTextColor(getContext().getResources().getColor(textColor));

        label.setText(text);
    }

  

    public Spinner getSpinner() {
        return spinner;
    }

    public MBKIconsView getIconView() {
        return iconView;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Runs whenever the drawable state is rebuilt, including on press and release, so the
        // divider tracks this layout's pressed state.
        int[] drawableState = super.onCreateDrawableState(extraSpace);

        if (isPressed()) {
            divider.setBackgroundResource(R.color.mk_blue);
        } else {
            divider.setBackgroundResource(R.color.mk_container_border);
        }

        return drawableState;
    }

    
}
