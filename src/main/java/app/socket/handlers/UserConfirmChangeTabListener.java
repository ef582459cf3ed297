package app.socket.handlers;

import android.content.Intent;

import com.drasafen.service.SocketService;

import app.api.AppState;
import app.session.AppLogger;
import app.session.ServiceLauncher;

import io.socket.emitter.Emitter;

import org.json.JSONObject;

/**
 * Broadcasts a tab-change confirmation to the dialog receivers and also posts a notification.
 */
public class UserConfirmChangeTabListener implements Emitter.Listener {
    public final SocketService service;

    public UserConfirmChangeTabListener(SocketService service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
        // Expects a JSONObject as the first argument.
        JSONObject data = (JSONObject) args[0];
        AppLogger.logError("USER_CONFIRM_CHANGE_TAB" + data.toString());
        Intent intent = new Intent("dialog");
        intent.setPackage(service.getPackageName());
        intent.putExtra("action", "user_confirm_change_tab");
        intent.putExtra("data", data.toString());
        service.sendBroadcast(intent);
        // The notification id is pre-incremented so it stays unique among this app's posted
        // notifications.
        ServiceLauncher.getInstance().startTracking(service, ++AppState.notificationCounter,
                data.optString("pushMsg", ""), "user_confirm_change_tab", data);
    }
}
