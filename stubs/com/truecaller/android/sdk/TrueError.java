// Stand-in for the Truecaller SDK's TrueError: why a profile was not shared. The second constructor
// argument matches the SDK's parcel constructor used by app.sdk.internal.TrueErrorCreator.
package com.truecaller.android.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class TrueError implements Parcelable {
    public static final int ERROR_TYPE_INTERNAL = 0;
    public static final int ERROR_TYPE_TRUECALLER_CLOSED_UNEXPECTEDLY = 1;
    public static final int ERROR_TYPE_NETWORK = 2;
    public static final int ERROR_TYPE_USER_DENIED = 3;
    public static final int ERROR_TYPE_UNAUTHORIZED_PARTNER = 4;
    public static final int ERROR_TYPE_UNAUTHORIZED_USER = 5;
    public static final int ERROR_TYPE_TRUESDK_TOO_OLD = 6;
    public static final int ERROR_TYPE_TRUECALLER_NOT_INSTALLED = 7;

    private final int errorType;

    public TrueError(int errorType) {
        this.errorType = errorType;
    }

    public TrueError(Parcel in, Object unused) {
        this.errorType = in.readInt();
    }

    public int getErrorType() {
        return errorType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errorType);
    }

    public static final Parcelable.Creator<TrueError> CREATOR = new app.sdk.internal.TrueErrorCreator();
}
