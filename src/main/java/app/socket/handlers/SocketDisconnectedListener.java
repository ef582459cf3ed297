package app.socket.handlers;

import com.drasafen.service.SocketService;

import app.session.AppLogger;

import io.socket.emitter.Emitter;

/**
 * Reacts to a disconnect event by calling disconnect on the socket and logging it.
 */
public class SocketDisconnectedListener implements Emitter.Listener {
    public final SocketService service;

    public SocketDisconnectedListener(SocketService service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
        // Calls disconnect explicitly instead of leaving it to the socket library.
        SocketService.getSocket(service).disconnect();
        AppLogger.logError("Socket Disconnected");
    }
}
