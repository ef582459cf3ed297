package app.socket.handlers;

import com.drasafen.service.SocketService;

import app.api.AppState;
import app.session.AppLogger;
import app.session.ServiceLauncher;

import io.socket.emitter.Emitter;

import org.json.JSONObject;

/**
 * Shows a notification when a user asks for the manager; no dialog broadcast is sent.
 */
public class UserAskManagerListener implements Emitter.Listener {
    public final SocketService service;

    public UserAskManagerListener(SocketService service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
        // Expects a JSONObject as the first argument.
        JSONObject data = (JSONObject) args[0];
        AppLogger.logError("USER_ASK_TO_MANAGER" + data.toString());
        // An absent pushMsg gives an empty notification text.
        ServiceLauncher.getInstance().startTracking(service, ++AppState.notificationCounter,
                data.optString("pushMsg", ""), "USER_ASK_TO_MANAGER", data);
    }
}
