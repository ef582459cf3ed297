/*
 * Handles the parsed reply to a request whose details arrived in an Intent. On success it runs
 * logout(true) and passes the JSON from the Intent's data extra to openHomeWithSocketData;
 * otherwise it shows the server's MESSAGE text.
 */
package app.session;

import app.api.AppState;
import app.api.ResponseParser.ResponseParserCallback;
import app.repository.OrderDbHelper;
import app.util.ToastHelper;

import org.json.JSONObject;

public class IntentResponseCallback implements ResponseParserCallback {

    public final ScanRetrofitCallback callback;

    public IntentResponseCallback(ScanRetrofitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(final JSONObject response, boolean isSuccess, String message) {

        SocketNotificationHandler.dismissProgressDialog();

        if (isSuccess) {
            // requestInProgress is cleared on every path, onFailure included, so another request
            // can start.
            AppState.requestInProgress = false;
            OrderDbHelper.logout(true);
            try {
                // A missing or malformed data extra throws here. The catch prints it and
                // openHomeWithSocketData is skipped, although logout has already run.
                final JSONObject payload = new JSONObject(callback.intent.getStringExtra("data"));
                SocketNotificationHandler.openHomeWithSocketData(callback.activity, false, false, false, true, payload);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            AppState.requestInProgress = false;
            ToastHelper.showToastIfText(response.optString("MESSAGE"));
        }
    }

    @Override
    public void onFailure(String errorMessage) {

        AppState.requestInProgress = false;
        SocketNotificationHandler.dismissProgressDialog();
    }
}
