/*
 * Declares no methods, so it carries only a type.
 */
package app.ui.video;

public interface PlayerMarker {
}
