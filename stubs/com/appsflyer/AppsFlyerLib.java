// Stand-in for the AppsFlyer SDK (install attribution and event analytics, a host service): calls are
// accepted and recorded nowhere; no attribution data arrives, so the conversion listener is not called.
package com.appsflyer;

import android.app.Application;
import android.content.Context;

import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        return this;
    }

    public void startTracking(Application application, String devKey) {
    }

    public void enableUninstallTracking(String senderId) {
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }
}
