package app.socket.handlers;

import com.drasafen.service.SocketService;

import app.session.AppLogger;

import io.socket.emitter.Emitter;

/**
 * Logs a disconnect event; reconnecting after a dropped connection is left to the socket library.
 */
public class SocketDisconnectedListener implements Emitter.Listener {
    public final SocketService service;

    public SocketDisconnectedListener(SocketService service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
        AppLogger.logError("Socket Disconnected");
    }
}
