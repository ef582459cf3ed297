/*
 * Rebuilds CustomRatingBar saved state from a Parcel when Android restores view state. newArray
 * returns an array of the given size holding nulls.
 */
package app.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.drasafen.custom.CustomRatingBar;

public final class RatingBarSavedStateCreator implements Parcelable.Creator<CustomRatingBar.SavedState> {
    @Override
    public CustomRatingBar.SavedState createFromParcel(Parcel in) {
        return new CustomRatingBar.SavedState(in);
    }

    @Override
    public CustomRatingBar.SavedState[] newArray(int size) {
        return new CustomRatingBar.SavedState[size];
    }
}
