package app.sdk.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.truecaller.android.sdk.TrueError;

/**
 * Parcelable creator for TrueError. It rebuilds instances from a Parcel through the two-argument
 * constructor and allocates typed arrays.
 */
public final class TrueErrorCreator implements Parcelable.Creator<TrueError>
{
    @Override
    public TrueError createFromParcel(final Parcel parcel) {
        return new TrueError(parcel, null);
    }
    
    @Override
    public TrueError[] newArray(final int n) {
        return new TrueError[n];
    }
}
