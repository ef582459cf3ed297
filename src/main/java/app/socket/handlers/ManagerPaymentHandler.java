/*
 * Forwards a payment made by the manager to the app. The payload is broadcast on "dialog" as
 * "make_payment_by_manager", and ServiceLauncher is called with the same type. Nothing happens
 * unless a session id is stored.
 */
package app.socket.handlers;

import android.content.Intent;

import com.drasafen.service.SocketService;

import app.session.AppLogger;
import app.session.AppPrefs;
import app.session.ServiceLauncher;
import app.api.AppState;

import io.socket.emitter.Emitter.Listener;

import org.json.JSONObject;

public class ManagerPaymentHandler implements Listener {
    public final SocketService socketService;

    public ManagerPaymentHandler(SocketService socketService) {
        this.socketService = socketService;
    }

    @Override
    public void call(Object... args) {
        JSONObject jsnObj = (JSONObject) args[0];
        AppLogger.logError("USER_PAYMENT_BY_MANAGER" + jsnObj.toString());

        Intent newIntent = new Intent("dialog");
        newIntent.setPackage(socketService.getPackageName());
        newIntent.putExtra("action", "make_payment_by_manager");
        // The same JSON goes under both "response" and "data", so a receiver can read either key.
        newIntent.putExtra("response", jsnObj.toString());
        newIntent.putExtra("data", jsnObj.toString());

        // With a stored session id of "", both the broadcast and the tracking call are skipped,
        // and notificationCounter stays unchanged.
        if (!AppPrefs.getInstance(socketService).getSessionId().equalsIgnoreCase("")) {
            socketService.sendBroadcast(newIntent);
            ServiceLauncher.getInstance().startTracking(socketService, ++AppState.notificationCounter,
                    jsnObj.optString("pushMsg", ""),
                    "make_payment_by_manager",
                    jsnObj);
        }
    }
}
