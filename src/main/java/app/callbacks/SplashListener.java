package app.callbacks;

import com.drasafen.SplashActivity;

import java.util.Map;

import app.sdk.DataListener;

/**
 * Data listener for the splash screen; every event is ignored.
 */
public class SplashListener implements DataListener {

    public final SplashActivity activity;

    public SplashListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeadersReceived(Map<String, String> headers) {
        //No Operation
    }

    @Override
    public void onParamsReceived(Map<String, String> params) {
        // No Operation.
    }

    @Override
    public void onMessageReceived(String json) {
        // No Operation.
    }

    @Override
    public void onTokenReceived(String key) {
        // No Operation.
    }
}
