package com.drasafen.custom;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drasafen.R;

import app.util.RatingBarSavedStateCreator;

/**
 * A row of five stars. Tapping a star sets the rating to its position (1 to 5), fills the stars up
 * to it and tells the listener. The rating is kept across a recreation through SavedState.
 */
public class CustomRatingBar extends LinearLayout implements View.OnClickListener {
    public static final int STAR_COUNT = 5;

    public int rating = 0;
    public OnRatingBarClick onRatingBarClick;

    public CustomRatingBar(Context context) {
        this(context, null);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 1; i <= STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            star.setTag(i);
            star.setPadding(8, 8, 8, 8);
            star.setOnClickListener(this);
            addView(star);
        }
        updateStars();
    }

    public int getRating() {
        return rating;
    }

    public void setOnRatingBarClick(OnRatingBarClick onRatingBarClick) {
        this.onRatingBarClick = onRatingBarClick;
    }

    @Override
    public void onClick(View star) {
        rating = (Integer) star.getTag();
        updateStars();
        if (onRatingBarClick != null) {
            onRatingBarClick.onRatingChanged(rating);
        }
    }

    public final void updateStars() {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < rating ? R.drawable.menu_ic_rate_selected : R.drawable.menu_ic_rate);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState savedState = new SavedState(super.onSaveInstanceState());
        savedState.rating = rating;
        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        rating = savedState.rating;
        updateStars();
    }

    public interface OnRatingBarClick {
        void onRatingChanged(int rating);
    }

    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new RatingBarSavedStateCreator();

        public int rating;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);
            rating = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(rating);
        }
    }
}
