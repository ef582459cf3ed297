package app.sdk.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.truecaller.android.sdk.TrueProfile;

/**
 * Parcelable creator for TrueProfile. It rebuilds instances from a Parcel through the two-argument
 * constructor and allocates typed arrays.
 */
public final class TrueProfileCreator implements Parcelable.Creator<TrueProfile>
{
    @Override
    public TrueProfile createFromParcel(final Parcel parcel) {
        return new TrueProfile(parcel, null);
    }
    
    @Override
    public TrueProfile[] newArray(final int n) {
        return new TrueProfile[n];
    }
}
