package app.socket.handlers;

import android.content.Intent;

import com.drasafen.service.SocketService;

import app.api.AppState;
import app.session.AppLogger;
import app.session.ServiceLauncher;

import io.socket.emitter.Emitter;

import org.json.JSONObject;

/**
 * Broadcasts that a companion was unreserved to the dialog receivers and also posts a
 * notification.
 */
public class CompanionUnreservedListener implements Emitter.Listener {
    public final SocketService service;

    public CompanionUnreservedListener(SocketService service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
        // Expects a JSONObject as the first argument.
        JSONObject data = (JSONObject) args[0];
        AppLogger.logError("USERUNRESERVE_COMPANION" + data.toString());
        Intent intent = new Intent("dialog");
        intent.setPackage(service.getPackageName());
        intent.putExtra("action", "companion_unreserved");
        intent.putExtra("data", data.toString());
        service.sendBroadcast(intent);
        // The notification id is pre-incremented so it stays unique among this app's posted
        // notifications.
        ServiceLauncher.getInstance().startTracking(service, ++AppState.notificationCounter,
                data.optString("pushMsg", ""), "companion_unreserved", data);
    }
}
