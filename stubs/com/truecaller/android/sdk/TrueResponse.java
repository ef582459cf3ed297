// Stand-in for the Truecaller SDK's TrueResponse: a shared profile or an error, as read back by
// app.sdk.internal.TrueResponseCreator.
package com.truecaller.android.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class TrueResponse implements Parcelable {
    public final TrueProfile trueProfile;
    public final TrueError trueError;

    public TrueResponse(TrueProfile profile, TrueError error) {
        this.trueProfile = profile;
        this.trueError = error;
    }

    public TrueResponse(Parcel in, Object unused) {
        trueProfile = in.readParcelable(TrueProfile.class.getClassLoader());
        trueError = in.readParcelable(TrueError.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(trueProfile, flags);
        dest.writeParcelable(trueError, flags);
    }

    public static final Parcelable.Creator<TrueResponse> CREATOR = new app.sdk.internal.TrueResponseCreator();
}
