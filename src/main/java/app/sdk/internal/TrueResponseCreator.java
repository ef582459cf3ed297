package app.sdk.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.truecaller.android.sdk.TrueResponse;

/**
 * Parcelable creator for TrueResponse. It rebuilds instances from a Parcel through the
 * two-argument constructor and allocates typed arrays.
 */
public final class TrueResponseCreator implements Parcelable.Creator<TrueResponse>
{
    @Override
    public TrueResponse createFromParcel(final Parcel parcel) {
        return new TrueResponse(parcel, null);
    }
    
    @Override
    public TrueResponse[] newArray(final int n) {
        return new TrueResponse[n];
    }
}
