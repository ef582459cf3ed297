/*
 * Stand-in for the PayU India SDK (a payment gateway that cannot be had here): the hashes the
 * merchant's server computed for one payment, handed to the payment screen.
 */
package com.payu.india.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class PayuHashes implements Parcelable {
    private final String[] hashes = new String[8];

    public PayuHashes() {
    }

    PayuHashes(Parcel in) {
        in.readStringArray(hashes);
    }

    public void setCheckOfferStatusHash(String hash) {
        hashes[0] = hash;
    }

    public void setDeleteCardHash(String hash) {
        hashes[1] = hash;
    }

    public void setEditCardHash(String hash) {
        hashes[2] = hash;
    }

    public void setPaymentHash(String hash) {
        hashes[3] = hash;
    }

    public void setPaymentRelatedDetailsForMobileSdkHash(String hash) {
        hashes[4] = hash;
    }

    public void setSaveCardHash(String hash) {
        hashes[5] = hash;
    }

    public void setStoredCardsHash(String hash) {
        hashes[6] = hash;
    }

    public void setVasForMobileSdkHash(String hash) {
        hashes[7] = hash;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(hashes);
    }

    public static final Creator<PayuHashes> CREATOR = new Creator<PayuHashes>() {
        public PayuHashes createFromParcel(Parcel in) {
            return new PayuHashes(in);
        }

        public PayuHashes[] newArray(int size) {
            return new PayuHashes[size];
        }
    };
}
