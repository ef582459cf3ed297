package com.drasafen.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasafen.R;

import app.util.TwoTextViewClickListener;

/**
 * A tappable tile with a title (or count) above a subtitle. A tap goes to the OnTwoTextViewClick
 * listener, if one is set.
 */
public class TwoTextView extends LinearLayout {
    public LinearLayout rootLayout;
    public TextView titleView;
    public TextView subTitleView;
    public OnTwoTextViewClick listener;

    public TwoTextView(Context context) {
        super(context);
        initViews();
    }

    public TwoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TwoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_two_text, this, false);
        addView(view);
        this.rootLayout = view.findViewById(R.id.view_two_text_ll_root);
        this.titleView = view.findViewById(R.id.view_two_text_tv_title);
        this.subTitleView = view.findViewById(R.id.view_two_text_tv_sub_title);
        setOnClickListener(new TwoTextViewClickListener(this));
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    public void setTitleCount(String count) {
        this.titleView.setText(count);
    }

    public void setSubTitle(String subTitle) {
        this.subTitleView.setText(subTitle);
    }

    public void setSubTitleColor(int color) {
        this.subTitleView.setTextColor(color);
    }

    public void setLeftAlign() {
        this.rootLayout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    public void setOnTwoTextViewClick(OnTwoTextViewClick listener) {
        this.listener = listener;
    }

    public static OnTwoTextViewClick getListener(TwoTextView view) {
        return view.listener;
    }

    public interface OnTwoTextViewClick {
        void onTwoTextViewClick();
    }
}
