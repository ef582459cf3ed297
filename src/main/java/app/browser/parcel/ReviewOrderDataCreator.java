/*
 * Parcelable creator for ReviewOrderData: createFromParcel builds one through its Parcel
 * constructor, and newArray returns an array of the requested size with every slot null.
 */
package app.browser.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.payu.custombrowser.bean.ReviewOrderData;

public final class ReviewOrderDataCreator implements Parcelable.Creator {
    /**
     * The constructor must read the parcel in the order in which the data was written.
     */
    public final ReviewOrderData createReviewOrderData(Parcel in) {
        return new ReviewOrderData(in);
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        return ReviewOrderDataCreator.this.createReviewOrderData(in);
    }

    public final ReviewOrderData[] createReviewOrderDataArray(int size) {
        return new ReviewOrderData[size];
    }

    @Override
    public final Object[] newArray(int size) {
        return ReviewOrderDataCreator.this.createReviewOrderDataArray(size);
    }
}
