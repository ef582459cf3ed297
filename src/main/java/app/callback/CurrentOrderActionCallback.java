/*
 * Handles the parsed reply of a current-order action. Both paths first close the fragment's
 * progress indicator. On success it records an offers event, clears the stored order and its
 * details, and leaves the order flow. It reaches the fragment through the Retrofit callback that
 * created it.
 */
package app.callback;

import app.api.ResponseParser;
import app.repository.OrderDbHelper;
import app.session.AnalyticsHelper;
import app.util.ToastHelper;

import com.drasafen.fragment.FrgCurrentOrder;

import org.json.JSONObject;

public class CurrentOrderActionCallback implements ResponseParser.ResponseParserCallback {
    public final CurrentOrderCallback9 callback;

    public CurrentOrderActionCallback(CurrentOrderCallback9 callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(JSONObject result, boolean success, String message) {
        callback.presenter.fragment.dismissProgress();
        ToastHelper.showToastIfText(result.optString("MESSAGE"));
        // The server MESSAGE, when it has text, is toasted before this branch, whatever the
        // outcome.
        if (success) {
            AnalyticsHelper.trackOffers();
            OrderDbHelper.clearOrderAndDetailsIfAny();
            callback.presenter.fragment.exitOrderFlow();
        } else {
            ToastHelper.showToastIfText(result.optString("MESSAGE"));
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        callback.presenter.fragment.dismissProgress();
    }
}
