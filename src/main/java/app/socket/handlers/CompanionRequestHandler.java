/*
 * Relays the answer to a companion request. The "flag" inside
 * "accept_decline_request_to_companion_details" picks the action. The whole payload is then
 * broadcast on "dialog" and passed to ServiceLauncher under that same action name. Nothing is
 * stored locally.
 */
package app.socket.handlers;

import android.content.Intent;

import com.drasafen.service.SocketService;

import app.session.AppLogger;
import app.session.ServiceLauncher;
import app.api.AppState;

import io.socket.emitter.Emitter.Listener;

import org.json.JSONObject;

public class CompanionRequestHandler implements Listener {
    public final SocketService socketService;

    public CompanionRequestHandler(SocketService socketService) {
        this.socketService = socketService;
    }

    @Override
    public void call(Object... args) {
        JSONObject jsnObj = (JSONObject) args[0];
        AppLogger.logError("USER_ACCEPT_DECLINE" + jsnObj.toString());
        Intent newIntent = new Intent("dialog");
        newIntent.setPackage(socketService.getPackageName());
        // Only a flag of "0" (compared case-insensitively) counts as a rejection; any other value,
        // including a missing flag read as "", is taken as acceptance. The details object itself
        // must be present.
        if (jsnObj.optJSONObject("accept_decline_request_to_companion_details").optString("flag")
                .equalsIgnoreCase("0")) {
            newIntent.putExtra("action", "reject_request_companion");
            newIntent.putExtra("data", jsnObj.toString());
            socketService.sendBroadcast(newIntent);
            // The counter is pre-incremented in both branches, so each answer gets its own number.
            ServiceLauncher.getInstance().startTracking(socketService, ++AppState.notificationCounter,
                    jsnObj.optString("pushMsg", ""),
                    "reject_request_companion",
                    jsnObj);
        } else {
            newIntent.putExtra("action", "accept_request_companion");
            newIntent.putExtra("data", jsnObj.toString());
            socketService.sendBroadcast(newIntent);
            ServiceLauncher.getInstance().startTracking(socketService, ++AppState.notificationCounter,
                    jsnObj.optString("pushMsg", ""),
                    "accept_request_companion",
                    jsnObj);
        }
    }
}
