package app.socket.handlers;

import com.drasafen.service.SocketService;
import com.drasafen.utils.SmartApplication;

import app.repository.OrderDbHelper;
import app.session.AppLogger;

import io.socket.emitter.Emitter;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * On every connect this sends the new socket id, access token, user id and app version to the
 * server, so the server can reach this client again.
 */
public class SocketConnectedListener implements Emitter.Listener {

    public final SocketService service;

    public SocketConnectedListener(SocketService service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
        AppLogger.logError("Socket Connected");
        // The result is discarded, so this line has no effect.
        Arrays.toString(args);
        try {
            JSONObject data = new JSONObject();
            data.put("socket_id", SocketService.getSocket(service).id());
            data.put("status", "1");
            data.put("access_token", OrderDbHelper.getUserProfile().getAccessToken());
            // versionCode is the integer build number, not the display name.
            data.put("app_version", SmartApplication.getContext()
                    .getPackageManager().getPackageInfo(SmartApplication.getContext()
                            .getPackageName(), 0).versionCode);
            AppLogger.logError("socket_id: " + SocketService.getSocket(service).id());
            data.put("user_id", OrderDbHelper.getUserProfile().getUserId());
            AppLogger.logError("user_id: " + OrderDbHelper.getUserProfile().getUserId());
            SocketService.getSocket(service).emit("UPDATE_SOCKET_ID", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
