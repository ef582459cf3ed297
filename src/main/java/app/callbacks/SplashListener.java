/*
 * AppsFlyer conversion listener for the splash screen whose four callbacks all do nothing, so
 * install conversion data, app-open attribution and both failure reports arrive and are dropped.
 */
package app.callbacks;

import com.drasafen.SplashActivity;

import java.util.Map;

import com.appsflyer.AppsFlyerConversionListener;

public class SplashListener implements AppsFlyerConversionListener {

    public final SplashActivity activity;

    public SplashListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInstallConversionDataLoaded(Map<String, String> headers) {
        //No Operation
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> params) {
        // No Operation.
    }

    @Override
    public void onInstallConversionFailure(String json) {
        // No Operation.
    }

    @Override
    public void onAttributionFailure(String key) {
        // No Operation.
    }
}
