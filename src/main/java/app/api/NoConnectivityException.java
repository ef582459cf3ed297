/*
 * An IOException with a fixed message, thrown by ConnectivityInterceptor when offline.
 */
package app.api;

import java.io.IOException;

public class NoConnectivityException extends IOException {
    @Override
    public String getMessage() {
        return "No connectivity exception";
    }
}
