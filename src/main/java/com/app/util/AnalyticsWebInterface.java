package com.app.util;

import android.content.Context;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * JavaScript bridge of the web view screens: pages call AnalyticsWebInterface.logEvent(name,
 * params) to log an analytics event, params being a JSON object of strings and numbers.
 */
public class AnalyticsWebInterface {

    public final Context context;

    public AnalyticsWebInterface(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void logEvent(String name, String jsonParams) {
        FirebaseAnalytics.getInstance(context).logEvent(name, bundleFromJson(jsonParams));
    }

    public final Bundle bundleFromJson(String json) {
        Bundle bundle = new Bundle();
        if (json == null || json.length() == 0) return bundle;
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = object.get(key);
                if (value instanceof Number) {
                    bundle.putDouble(key, ((Number) value).doubleValue());
                } else {
                    bundle.putString(key, String.valueOf(value));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }
}
