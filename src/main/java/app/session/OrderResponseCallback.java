/*
 * Finishes an order request once its reply is parsed. It dismisses the progress dialog first. On
 * success it runs logout(true) and opens home with the payload kept by OrderRetrofitCallback; on
 * failure it shows the server's MESSAGE text.
 */
package app.session;

import app.api.ResponseParser.ResponseParserCallback;
import app.repository.OrderDbHelper;
import app.util.ToastHelper;

import org.json.JSONObject;

public class OrderResponseCallback implements ResponseParserCallback {

    public final OrderRetrofitCallback callback;

    public OrderResponseCallback(OrderRetrofitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(JSONObject response, boolean isSuccess, String message) {

        SocketNotificationHandler.dismissProgressDialog();

        if (isSuccess) {
            OrderDbHelper.logout(true);
            SocketNotificationHandler.openHomeWithSocketData(callback.activity, false, false, false, true, callback.payload);
        } else {
            ToastHelper.showToastIfText(response.optString("MESSAGE"));
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        SocketNotificationHandler.dismissProgressDialog();
    }
}
