/*
 * Passes a report-abuse event straight on: the payload is broadcast as "report_abuse" on "dialog"
 * and handed to ServiceLauncher with the same type, without logging or storing anything.
 */
package app.socket.handlers;

import android.content.Intent;

import com.drasafen.service.SocketService;

import app.session.ServiceLauncher;
import app.api.AppState;

import io.socket.emitter.Emitter.Listener;

import org.json.JSONObject;

public class ReportAbuseHandler implements Listener {
    public final SocketService socketService;

    public ReportAbuseHandler(SocketService socketService) {
        this.socketService = socketService;
    }

    @Override
    public void call(Object... args) {
        JSONObject jsnObj = (JSONObject) args[0];
        Intent newIntent = new Intent("dialog");
        newIntent.setPackage(socketService.getPackageName());
        newIntent.putExtra("action", "report_abuse");
        newIntent.putExtra("data", jsnObj.toString());
        socketService.sendBroadcast(newIntent);
        // The counter is pre-incremented and "pushMsg" defaults to "".
        ServiceLauncher.getInstance().startTracking(socketService, ++AppState.notificationCounter,
                jsnObj.optString("pushMsg", ""),
                "report_abuse",
                jsnObj);
    }
}
