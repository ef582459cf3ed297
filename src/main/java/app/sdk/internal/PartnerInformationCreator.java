/*
 * Parcelable creator for PartnerInformation. It rebuilds objects from a Parcel through a
 * constructor that takes the parcel and null, and it allocates typed arrays.
 */
package app.sdk.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.truecaller.android.sdk.PartnerInformation;

public final class PartnerInformationCreator implements Parcelable.Creator<PartnerInformation>
{
    @Override
    public PartnerInformation createFromParcel(final Parcel parcel) {
        return new PartnerInformation(parcel, null);
    }
    
    @Override
    public PartnerInformation[] newArray(final int n) {
        // Returns an array of n null slots for the Parcel machinery to fill.
        return new PartnerInformation[n];
    }
}
