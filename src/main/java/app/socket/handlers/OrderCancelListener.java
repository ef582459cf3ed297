package app.socket.handlers;

import android.content.Intent;

import app.api.AppState;
import app.repository.OrderDbHelper;
import app.session.AppLogger;
import app.session.ServiceLauncher;

import com.drasafen.service.SocketService;

import io.socket.emitter.Emitter;

import org.json.JSONObject;

/**
 * Handles a cancelled order pushed over the socket: raises the rejection flags, wipes the locally
 * stored order and taxes, then tells the UI and posts a notification.
 */
public class OrderCancelListener implements Emitter.Listener {
    public final SocketService service;

    public OrderCancelListener(SocketService service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
        // Expects a JSONObject as the first argument; an empty args array or another type throws
        // here.
        JSONObject cancelData = (JSONObject) args[0];
        AppLogger.logError("USER_REJECT_TOKEN_REQUEST response: "+cancelData.toString());
        AppState.tokenRejected = true;
        AppState.orderRejected = true;
        AppState.managerRejected = true;

        AppLogger.logError("USER_REJECT_ORDER_BY_MANAGER: "+cancelData.toString());
        // Local order data is cleared before the broadcast, so dialog receivers already see the
        // emptied store.
        OrderDbHelper.clearTaxes();
        OrderDbHelper.clearOrderAndDetailsIfAny();
        Intent intent = new Intent("dialog");
        intent.setPackage(service.getPackageName());
        intent.putExtra("action", "cancel_order");
        intent.putExtra("response", cancelData.toString());
        intent.putExtra("data", cancelData.toString());
        service.sendBroadcast(intent);
        // The notification id is pre-incremented, so each cancel gets a fresh id and earlier
        // notifications are not replaced.
        ServiceLauncher.getInstance().startTracking(service, ++AppState.notificationCounter,
                cancelData.optString("pushMsg", ""), "cancel_order", cancelData);
    }
}
