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

import f.c.b.J;
import f.c.b.b_2;

/**
 * Holds one socket connection, opened only when the user is signed in when the service is created.
 */
public class SocketService extends Service {
    public J socket;

    public SocketService() {
    }

    public static J getSocket(SocketService s) {
        return s.socket;
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered on every creation, whether or not a socket is opened.
        AppLifecycle.getInstance().addListener(new AppForegroundHandler(this));
        AppPrefs prefs = AppPrefs.getInstance(this);
        if (prefs.isSignedIn()) {
            try {
                b_2.Options options = new b_2.Options();
                // Sets option t before the socket is built; later changes would not reach the
                // created socket.
                options.t = true;
                socket = b_2.a(System.getProperty("app.socket.url", "https://control.service.example:3015/"), options);
                // Handed to the Application, whose disconnectSocket() drops it.
                SmartApplication.getInstance().socket = socket;
                // All listeners are attached before connecting with d() so no early event arrives
                // unhandled.
                socket.b("connect", new SocketConnectedListener(this));
                socket.b("disconnect", new SocketDisconnectedListener(this));
                socket.b("connect_error", new SocketStopListener(this));
                socket.b("connect_timeout", new SocketAbortListener(this));
                socket.b("error", new SocketShutdownListener(this));
                // Server event names must match these strings exactly; a mismatch means that
                // handler never fires.
                socket.b("USER_ASK_TO_MANAGER_REQUEST", new UserAskManagerListener(this));
                socket.b("USER_CONFIRMATION_FOR_CHANGE_TABLE", new UserConfirmChangeTabListener(this));
                socket.b("USER_REQUEST_TO_UNRESERVE_FOR_COMPANION", new CompanionUnreservedListener(this));
                socket.b("USER_ACCEPT_DECLINE_REQUEST_TO_UNRESERVE_FOR_COMPANION", new CompanionRequestHandler(this));
                socket.b("USER_CONFIRM_ORDER", new ConfirmOrderHandler(this));
                socket.b("USER_REJECT_ORDER_BY_MANAGER", new RejectOrderHandler(this));
                socket.b("USER_MAKE_PAYMENT_BY_MANAGER", new ManagerPaymentHandler(this));
                socket.b("USER_CONFIRM_TO_UNRESERVED_TABLE", new UnreservedTableHandler(this));
                socket.b("USER_ADD_ITEM_BY_MANAGER", new AddItemHandler(this));
                socket.b("USER_UPDATE_ITEM_BY_MANAGER", new UpdateItemHandler(this));
                socket.b("USER_DELETE_ITEM_BY_MANAGER", new DeleteItemHandler(this));
                socket.b("NEW_USER_LOGIN", new UserLoginHandler(this));
                socket.b("REPORT_ABUSE", new ReportAbuseHandler(this));
                // This event is bound to a handler named for doing nothing.
                socket.b("USER_PREPAYMENT_NOTIFY_FULL_REFUND", new NoOpHandler(this));
                socket.b("USER_ACCEPT_DECLINE_ACCESS_REQUEST", new TableAccessHandler(this));
                socket.b("USER_ASSIGN_TABLE", new AssignTableHandler(this));
                socket.b("USER_REJECT_TOKEN_REQUEST", new OrderCancelListener(this));
                socket.d();
            } catch (Exception e) {
                e.printStackTrace();
                // Runs after any exception in the setup, even if socket was never assigned.
                socket.d();
            }
        } else {
            // On a fresh instance socket has not been assigned yet, so this branch only acts if
            // the field was set elsewhere.
            if (socket != null && socket.e()) {
                socket.g();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.logError("onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("LocalService", "Received start id " + startId + ": " + intent);
        // START_STICKY asks the system to recreate the service after it is killed, which reruns
        // onCreate.
        return START_STICKY;
    }
}
