/*
 * Reacts to a "user_login" event, whose default push message reports an expired session. A
 * signed-in user gets a "user_login" broadcast on "dialog" and a ServiceLauncher call. Otherwise,
 * if a connected socket exists, it is disconnected and the service stops itself.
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

public class UserLoginHandler implements Listener {
    public final SocketService socketService;

    public UserLoginHandler(SocketService socketService) {
        this.socketService = socketService;
    }

    @Override
    public void call(Object... args) {
        JSONObject jsnObj = (JSONObject) args[0];
        AppLogger.logError("user_login " + jsnObj.toString());
        // The check uses the stored sign-in state, not anything in the payload.
        if (AppPrefs.getInstance(socketService).isSignedIn()) {

            Intent newIntent = new Intent("dialog");
            newIntent.setPackage(socketService.getPackageName());
            newIntent.putExtra("action", "user_login");
            newIntent.putExtra("data", jsnObj.toString());
            socketService.sendBroadcast(newIntent);
            // The counter is pre-incremented; when "pushMsg" is missing, the session-expired text
            // below is used.
            ServiceLauncher.getInstance().startTracking(socketService,
                    ++AppState.notificationCounter,
                    jsnObj.optString("pushMsg", "Your session has been expired, please login to continue.."),
                    "user_login",
                    jsnObj);

        } else {
            // Not signed in: drop the connection and stop the service
            if (SocketService.getSocket(socketService) != null && SocketService.getSocket(socketService).connected()) {
                // The service is stopped only when a socket exists and is connected. With
                // no socket, the service keeps running.
                SocketService.getSocket(socketService).disconnect();
                socketService.stopSelf();
            }
        }
    }
}
