// Stand-in for the Facebook SDK core (sign-in is a host service not available here). It only keeps
// the application context; like the real SDK, which initialises itself at app start, it finds the
// running application when sdkInitialize was not called.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static synchronized Context getApplicationContext() {
        if (applicationContext == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                applicationContext = (Context) app;
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return applicationContext;
    }
}
