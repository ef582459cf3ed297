/*
 * Rebuilds PinEntryView saved state from a Parcel when Android restores view state. newArray
 * returns an array of the given size holding nulls.
 */
package app.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.drasafen.custom.PinEntryView;

public final class PinEntryStateCreator implements Parcelable.Creator<PinEntryView.SavedState> {
    @Override
    public PinEntryView.SavedState createFromParcel(Parcel source) {
        return new PinEntryView.SavedState(source);
    }

    @Override
    public PinEntryView.SavedState[] newArray(int size) {
        return new PinEntryView.SavedState[size];
    }
}
