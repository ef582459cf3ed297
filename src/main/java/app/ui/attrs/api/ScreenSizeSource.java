package app.ui.attrs.api;

/**
 * Supplies the viewport height in pixels.
 */
public interface ScreenSizeSource {
    int height();
}
