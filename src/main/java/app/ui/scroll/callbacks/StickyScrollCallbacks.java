package app.ui.scroll.callbacks;

/**
 * Receives sticky header events.
 */
public interface StickyScrollCallbacks {
    void height();

    void onStickyShow(int heights);

    void onExpand();

    void onStickyHide(int heights);

    void onOffsetChanged(int heights);

    void onScrollTo(int heights);
}
