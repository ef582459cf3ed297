// Stand-in for the Truecaller SDK's PartnerInformation (the app's partner key and request nonce sent
// to Truecaller), as read back by app.sdk.internal.PartnerInformationCreator.
package com.truecaller.android.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class PartnerInformation implements Parcelable {
    public final String partnerKey;
    public final String packageName;
    public final String reqNonce;

    public PartnerInformation(String partnerKey, String packageName, String reqNonce) {
        this.partnerKey = partnerKey;
        this.packageName = packageName;
        this.reqNonce = reqNonce;
    }

    public PartnerInformation(Parcel in, Object unused) {
        partnerKey = in.readString();
        packageName = in.readString();
        reqNonce = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(partnerKey);
        dest.writeString(packageName);
        dest.writeString(reqNonce);
    }

    public static final Parcelable.Creator<PartnerInformation> CREATOR = new app.sdk.internal.PartnerInformationCreator();
}
