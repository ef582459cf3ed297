/*
 * Parcelable creator for a_2, where createFromParcel and newArray forward to typed helpers that
 * build an a_2 from a Parcel or allocate an a_2 array of the given size.
 */
package app.packagelist;

import android.os.Parcel;
import android.os.Parcelable;

import com.payu.custombrowser.upiintent.a_2;

public final class PackageInfoCreator implements Parcelable.Creator {
    public PackageInfoCreator() {
    }

    public a_2 readFromParcel(Parcel in) {
        return new a_2(in);
    }

    public a_2[] newTypedArray(int size) {
        return new a_2[size];
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return this.readFromParcel(in);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newTypedArray(size);
    }

}
