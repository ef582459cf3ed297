package app.ui.scroll.state;

import app.ui.attrs.api.AttributeSource;
import app.ui.attrs.api.ScreenSizeSource;
import app.ui.scroll.callbacks.StickyScrollCallbacks;

/**
 * Tracks scroll and size values for the sticky header and decides when it is shown, hidden,
 * expanded or collapsed.
 */
public class StickyScrollState {
    public int scrollOffset, contentHeight, viewportHeight, viewHeight, stickyTop;
    public boolean isScrolledDown;
    public boolean isScrolling, isStickyVisible;

    public StickyScrollCallbacks callbacks;
    public final AttributeSource attributes;

    public StickyScrollState(StickyScrollCallbacks callbacks, ScreenSizeSource screenSize,
                             AttributeSource attributes) {
        // The viewport height is read once at construction, so later display changes are not
        // picked up.
        viewportHeight = screenSize.height();
        this.attributes = attributes;
        this.callbacks = callbacks;
    }

    //on layout changed
    public void onLayoutChanged(int stickyPositionAttr, int stickyAttr) {
        int resId = attributes.getResourceId(stickyPositionAttr);
        if (resId != 0) callbacks.onStickyHide(resId);
        int resIds = attributes.getResourceId(stickyAttr);
        if (resIds != 0) callbacks.onScrollTo(resIds);
        // Recycles the attributes, so this method must run only once.
        attributes.recycle();
    }

    /**
     * Compares the new offset with the last recorded one: moving down reports the difference,
     * anything else counts as expanding. Example: 300 after 120 gives onStickyShow(180).
     */
    public final void onStickyHide(int currentOffset) {
        if (currentOffset > scrollOffset) {
            callbacks.onStickyShow(currentOffset - scrollOffset);
            isScrolledDown = true;
        } else {
            callbacks.onExpand();
            isScrolledDown = false;
        }
    }

    //scroll offset changed
    public void onOffsetChanged(int currentOffset) {
        scrollOffset = currentOffset;
    }

    public void onScrollTo(int currentOffset) {
        isScrolling = true;
        // Visibility is checked before direction, and scrollOffset is not updated here.
        onStickyShow(currentOffset);
        onStickyHide(currentOffset);
    }

    public final void onStickyShow(int currentOffset) {
        // Hides the sticky once the offset passes contentHeight - viewportHeight + viewHeight.
        // Example: 2000 - 800 + 100 = 1300.
        if (currentOffset > contentHeight - viewportHeight + viewHeight) {
            callbacks.height();
            isStickyVisible = false;
        } else {
            callbacks.onOffsetChanged(stickyTop + currentOffset);
            isStickyVisible = true;
        }
    }
}
