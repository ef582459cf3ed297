// Stand-in for Firebase Instance ID's service: the app overrides onTokenRefresh, which a test may call
// to hand the token to the server as Firebase would after issuing it.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
