/*
 * Reports the app's visibility to the server over the socket. On each lifecycle change it emits
 * "UPDATE_APP_MODE" with the signed-in user's id and access token. Nothing is sent unless a
 * current order exists. Any failure, such as a JSON error or a missing user profile, is printed
 * and swallowed, so the lifecycle callbacks never throw.
 */
package app.socket.handlers;

import com.drasafen.service.SocketService;

import app.session.AppLifecycle;
import app.session.AppLogger;
import app.session.AppPrefs;
import app.repository.OrderDbHelper;

import org.json.JSONObject;

public class AppForegroundHandler implements AppLifecycle.Listener {
    public final SocketService socketService;

    public AppForegroundHandler(SocketService socketService) {
        this.socketService = socketService;
    }

    @Override
    public void onBackground() {
        AppLogger.logError("App in background onBecameForeground");
        try {
            // Without a current order this callback sends nothing; the server is told about mode
            // changes only during an order.
            if (OrderDbHelper.getCurrentOrderInfo() != null) {
                JSONObject object = new JSONObject();
                object.put("status", "0");
                object.put("user_id", OrderDbHelper.getUserProfile().getUserId());
                object.put("access_token", OrderDbHelper.getUserProfile().getAccessToken());
                // Unlike the foreground message, this one carries only status, user id and access
                // token.
                SocketService.getSocket(socketService).emit("UPDATE_APP_MODE", object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onForeground() {
        AppLogger.logError("App in foreground onBecameForeground");
        try {
            // The foreground message also carries the session id. The status sent is "1" here and
            // "0" in the background.
            if (OrderDbHelper.getCurrentOrderInfo() != null) {
                JSONObject object = new JSONObject();
                object.put("status", "1");
                object.put("user_id", OrderDbHelper.getUserProfile().getUserId());
                object.put("access_token", OrderDbHelper.getUserProfile().getAccessToken());
                object.put("session_id", AppPrefs.getInstance(socketService).getSessionId());
                SocketService.getSocket(socketService).emit("UPDATE_APP_MODE", object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
