package app.payment.sdk.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.payu.india.Model.PaymentParams;

/**
 * Rebuilds PaymentParams from a Parcel.
 */
public class PaymentParamsCreator implements Parcelable.Creator<PaymentParams> {
    @Override
    public PaymentParams createFromParcel(Parcel in) {
        return new PaymentParams(in);
    }

    @Override
    public PaymentParams[] newArray(int size) {
        return new PaymentParams[size];
    }
}
