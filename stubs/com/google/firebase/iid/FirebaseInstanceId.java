// Stand-in for Firebase Instance ID: hands out one push token per app process (no push service here);
// deleteInstanceId drops it, and the next token differs, as Firebase's does.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private String token = newToken();

    private static String newToken() {
        return "stand-in-" + UUID.randomUUID().toString().replace("-", "");
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }

    /** Drops the token; Firebase then issues a new one and calls the app's onTokenRefresh. */
    public void deleteInstanceId() {
        token = newToken();
    }
}
