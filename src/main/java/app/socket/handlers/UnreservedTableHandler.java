/*
 * Relays confirmation that a table was unreserved: the payload is logged, broadcast as
 * "confirm_to_unreserved" on "dialog" and passed to ServiceLauncher under the same type. No state
 * changes apart from the notification counter.
 */
package app.socket.handlers;

import android.content.Intent;

import com.drasafen.service.SocketService;

import app.session.AppLogger;
import app.session.ServiceLauncher;
import app.api.AppState;

import io.socket.emitter.Emitter.Listener;

import org.json.JSONObject;

public class UnreservedTableHandler implements Listener {
    public final SocketService socketService;

    public UnreservedTableHandler(SocketService socketService) {
        this.socketService = socketService;
    }

    @Override
    public void call(Object... args) {
        JSONObject jsnObj = (JSONObject) args[0];
        AppLogger.logError("USER_CONFIRM_TO_UNRESERVED_TABLE " + jsnObj.toString());

        Intent newIntent = new Intent("dialog");
        newIntent.setPackage(socketService.getPackageName());
        newIntent.putExtra("action", "confirm_to_unreserved");
        newIntent.putExtra("data", jsnObj.toString());
        socketService.sendBroadcast(newIntent);
        // Pre-increment: with the counter at 2, 3 is stored and passed, so this event gets a new
        // number.
        ServiceLauncher.getInstance().startTracking(socketService, ++AppState.notificationCounter,
                jsnObj.optString("pushMsg", ""),
                "confirm_to_unreserved",
                jsnObj);
    }
}
