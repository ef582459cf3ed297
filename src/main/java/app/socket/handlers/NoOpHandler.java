/*
 * Listener that ignores every event it is registered for, whatever arguments it receives.
 */
package app.socket.handlers;

import com.drasafen.service.SocketService;

import io.socket.emitter.Emitter.Listener;

public class NoOpHandler implements Listener {
    public final SocketService context;

    public NoOpHandler(SocketService context) {
        this.context = context;
    }

    @Override
    public void call(Object... args) {
        // Event is ignored
    }
}
