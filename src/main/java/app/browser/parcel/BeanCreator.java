/*
 * Parcelable creator for a_2: createFromParcel builds one through its Parcel constructor, and
 * newArray returns an array of the requested size with every slot null.
 */
package app.browser.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class BeanCreator implements Parcelable.Creator {
    /**
     * The constructor must read the parcel in the same order in which the object was written.
     */
    public final com.payu.custombrowser.bean.a_2 createBean(Parcel source) {
        return new com.payu.custombrowser.bean.a_2(source);
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        return BeanCreator.this.createBean(source);
    }

    public final com.payu.custombrowser.bean.a_2[] createBeanArray(int size) {
        return new com.payu.custombrowser.bean.a_2[size];
    }

    @Override
    public final Object[] newArray(int size) {
        return BeanCreator.this.createBeanArray(size);
    }
}
