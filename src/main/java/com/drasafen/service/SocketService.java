/*
 * When the stored preferences report a signed-in user, this service opens a Socket.IO connection,
 * publishes it on SmartApplication and routes each named server event to its own handler object,
 * which is given this service. onCreate registers a foreground handler, builds the socket,
 * attaches every listener and then connects. onDestroy disconnects and removes all listeners.
 * onStartCommand returns START_STICKY so the system can restart the service after killing it.
 */
package com.drasafen.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import app.socket.handlers.AddItemHandler;
import app.socket.handlers.AppForegroundHandler;
import app.socket.handlers.AssignTableHandler;
import app.socket.handlers.CompanionRequestHandler;
import app.socket.handlers.CompanionUnreservedListener;
import app.socket.handlers.ConfirmOrderHandler;
import app.socket.handlers.DeleteItemHandler;
import app.socket.handlers.ManagerPaymentHandler;
import app.socket.handlers.NoOpHandler;
import app.socket.handlers.OrderCancelListener;
import app.socket.handlers.RejectOrderHandler;
import app.socket.handlers.ReportAbuseHandler;
import app.socket.handlers.SocketAbortListener;
import app.socket.handlers.SocketConnectedListener;
import app.socket.handlers.SocketDisconnectedListener;
import app.socket.handlers.SocketShutdownListener;
import app.socket.handlers.SocketStopListener;
import app.socket.handlers.TableAccessHandler;
import app.socket.handlers.UnreservedTableHandler;
import app.socket.handlers.UpdateItemHandler;
import app.socket.handlers.UserAskManagerListener;
import app.socket.handlers.UserConfirmChangeTabListener;
import app.socket.handlers.UserLoginHandler;
import app.session.AppLifecycle;
import app.session.AppLogger;
import app.session.AppPrefs;
import com.drasafen.utils.SmartApplication;

import io.socket.client.Socket;
import io.socket.client.IO;

public class SocketService extends Service {
    /**
     * Null until onCreate builds it, and stays null if no user was signed in at creation.
     */
    public Socket socket;

    public SocketService() {
    }

    /**
     * Returns the field as is, so callers must handle null.
     */
    public static Socket getSocket(SocketService s) {
        return s.socket;
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered on every onCreate, whether or not a user is signed in.
        AppLifecycle.getInstance().addListener(new AppForegroundHandler(this));
        AppPrefs prefs = AppPrefs.getInstance(this);
        // Sign-in is checked only here, so a user who signs in later gets a socket only once the
        // service is created again.
        if (prefs.isSignedIn()) {
            try {
                IO.Options options = new IO.Options();
                // Sets forceNew before the socket is built; later changes would not reach the
                // created socket.
                options.forceNew = true;
                // The server address comes from the app.socket.url system property, falling back
                // to the built-in default when it is unset.
                socket = IO.socket(System.getProperty("app.socket.url", "https://control.service.example:3015/"), options);
                // Handed to the Application, whose disconnectSocket() drops it.
                SmartApplication.getInstance().socket = socket;
                // All listeners are attached before connecting with connect() so no early event arrives
                // unhandled.
                socket.on("connect", new SocketConnectedListener(this));
                // Connection-state events, each with its own listener that holds this service.
                socket.on("disconnect", new SocketDisconnectedListener(this));
                socket.on("connect_error", new SocketStopListener(this));
                socket.on("connect_timeout", new SocketAbortListener(this));
                socket.on("error", new SocketShutdownListener(this));
                // Application events from the server; each name is matched exactly, so it must
                // equal the string the server emits.
                socket.on("USER_ASK_TO_MANAGER_REQUEST", new UserAskManagerListener(this));
                socket.on("USER_CONFIRMATION_FOR_CHANGE_TABLE", new UserConfirmChangeTabListener(this));
                socket.on("USER_REQUEST_TO_UNRESERVE_FOR_COMPANION", new CompanionUnreservedListener(this));
                socket.on("USER_ACCEPT_DECLINE_REQUEST_TO_UNRESERVE_FOR_COMPANION", new CompanionRequestHandler(this));
                socket.on("USER_CONFIRM_ORDER", new ConfirmOrderHandler(this));
                socket.on("USER_REJECT_ORDER_BY_MANAGER", new RejectOrderHandler(this));
                socket.on("USER_MAKE_PAYMENT_BY_MANAGER", new ManagerPaymentHandler(this));
                socket.on("USER_CONFIRM_TO_UNRESERVED_TABLE", new UnreservedTableHandler(this));
                socket.on("USER_ADD_ITEM_BY_MANAGER", new AddItemHandler(this));
                socket.on("USER_UPDATE_ITEM_BY_MANAGER", new UpdateItemHandler(this));
                socket.on("USER_DELETE_ITEM_BY_MANAGER", new DeleteItemHandler(this));
                socket.on("NEW_USER_LOGIN", new UserLoginHandler(this));
                socket.on("REPORT_ABUSE", new ReportAbuseHandler(this));
                socket.on("USER_PREPAYMENT_NOTIFY_FULL_REFUND", new NoOpHandler(this));
                socket.on("USER_ACCEPT_DECLINE_ACCESS_REQUEST", new TableAccessHandler(this));
                socket.on("USER_ASSIGN_TABLE", new AssignTableHandler(this));
                socket.on("USER_REJECT_TOKEN_REQUEST", new OrderCancelListener(this));
                socket.connect();
            } catch (Exception e) {
                e.printStackTrace();
                // Runs after any exception in the setup, only if socket was assigned.
                if (socket != null) {
                    socket.connect();
                }
            }
        } else {
            if (socket != null && socket.connected()) {
                socket.disconnect();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a service created with no user signed in; off() then drops every
        // listener, so none of the handlers that hold this service stays attached to the socket.
        if (socket != null) {
            socket.disconnect();
            socket.off();
        }
        // Logged on every destroy, whether or not a socket existed.
        AppLogger.logError("onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // On a sticky restart Android passes a null intent, which is logged as "null".
        Log.e("LocalService", "Received start id " + startId + ": " + intent);
        // After the process is killed the system recreates the service, so onCreate runs again and
        // rebuilds the socket if the user is still signed in.
        return START_STICKY;
    }
}
