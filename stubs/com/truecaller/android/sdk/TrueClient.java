// Stand-in for the Truecaller SDK's TrueClient. The Truecaller app is not on this device, so a
// profile request signs nobody in: the callback gets onFailureProfileShared (not installed).
package com.truecaller.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class TrueClient {
    private final ITrueCallback callback;
    private String reqNonce;

    public TrueClient(Context context, ITrueCallback callback) {
        this.callback = callback;
    }

    public void setReqNonce(String nonce) {
        this.reqNonce = nonce;
    }

    public String generateRequestNonce() {
        if (reqNonce == null) {
            reqNonce = UUID.randomUUID().toString();
        }
        return reqNonce;
    }

    public boolean isUsable() {
        return false;
    }

    public void getTruecallerUserProfile(Activity activity) {
        callback.onFailureProfileShared(new TrueError(TrueError.ERROR_TYPE_TRUECALLER_NOT_INSTALLED));
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
