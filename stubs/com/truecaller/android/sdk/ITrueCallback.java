// Stand-in for the Truecaller SDK's ITrueCallback (sign-in with Truecaller is a host service).
package com.truecaller.android.sdk;

public interface ITrueCallback {
    void onSuccesProfileShared(TrueProfile profile);

    void onFailureProfileShared(TrueError error);
}
