/*
 * Declares no methods, so implementing it adds a type but no behavior.
 */
package app.util;

public interface ListenerMarker {
}
