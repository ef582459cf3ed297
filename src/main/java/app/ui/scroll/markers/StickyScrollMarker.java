package app.ui.scroll.markers;

/**
 * Empty marker interface.
 */
public interface StickyScrollMarker {
}
