package app.socket.handlers;

import com.drasafen.service.SocketService;

import io.socket.emitter.Emitter;

/**
 * Disconnects the socket when this event fires; any arguments are ignored.
 */
public class SocketShutdownListener implements Emitter.Listener {
    public final SocketService service;

    public SocketShutdownListener(SocketService service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
        SocketService.getSocket(service).disconnect();
    }
}
