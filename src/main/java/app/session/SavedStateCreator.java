/*
 * Parcelable creator for CirclePageIndicator.SavedState: it rebuilds a state by passing the Parcel
 * to the SavedState constructor, and allocates arrays of the requested size.
 */
package app.session;

import android.os.Parcel;
import android.os.Parcelable;

import com.drasafen.utils.CirclePageIndicator;

public final class SavedStateCreator implements Parcelable.Creator<CirclePageIndicator.SavedState> {
    @Override
    public CirclePageIndicator.SavedState createFromParcel(Parcel in) {
        return new CirclePageIndicator.SavedState(in);
    }

    @Override
    public CirclePageIndicator.SavedState[] newArray(int size) {
        return new CirclePageIndicator.SavedState[size];
    }
}
