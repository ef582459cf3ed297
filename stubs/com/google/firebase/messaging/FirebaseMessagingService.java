// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (push delivery is a host service
// not available here). A test hands a RemoteMessage to the app's service with deliver(), as Firebase
// would when a push arrives.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Delivers a push message to the given (created) messaging service. */
    public static void deliver(FirebaseMessagingService service, RemoteMessage message) {
        service.onMessageReceived(message);
    }
}
