// Stand-in for the Truecaller SDK's TrueProfile: the user's shared profile (never produced here,
// since nobody signs in with Truecaller). The parcel constructor is the one
// app.sdk.internal.TrueProfileCreator calls.
package com.truecaller.android.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class TrueProfile implements Parcelable {
    public String firstName;
    public String lastName;
    public String phoneNumber;
    public String countryCode;
    public String gender;
    public String email;
    public String avatarUrl;
    public String city;
    public String companyName;
    public String jobTitle;
    public boolean isSimChanged;
    public String verificationMode;
    public long verificationTimestamp;
    public String requestNonce;

    public TrueProfile() {
    }

    public TrueProfile(Parcel in, Object unused) {
        firstName = in.readString();
        lastName = in.readString();
        phoneNumber = in.readString();
        countryCode = in.readString();
        gender = in.readString();
        email = in.readString();
        avatarUrl = in.readString();
        city = in.readString();
        companyName = in.readString();
        jobTitle = in.readString();
        isSimChanged = in.readInt() != 0;
        verificationMode = in.readString();
        verificationTimestamp = in.readLong();
        requestNonce = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(phoneNumber);
        dest.writeString(countryCode);
        dest.writeString(gender);
        dest.writeString(email);
        dest.writeString(avatarUrl);
        dest.writeString(city);
        dest.writeString(companyName);
        dest.writeString(jobTitle);
        dest.writeInt(isSimChanged ? 1 : 0);
        dest.writeString(verificationMode);
        dest.writeLong(verificationTimestamp);
        dest.writeString(requestNonce);
    }

    public static final Parcelable.Creator<TrueProfile> CREATOR = new app.sdk.internal.TrueProfileCreator();
}
