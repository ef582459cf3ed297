package app.ui.scroll;

import android.view.ViewTreeObserver;

import com.drasafen.stickyscrollview.ui.StickyScrollView;

/**
 * Runs the sticky setup once, after the first layout pass, then unregisters itself.
 */
public class StickyLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final StickyScrollView view;

    public StickyLayoutListener(StickyScrollView view) {
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // Attribute indices 1 and 0 select the sticky-position and sticky attributes.
        StickyScrollView.getStickyScrollState(view).onLayoutChanged(1, 0);
        // Removal keeps later layout passes from recycling the attributes a second time.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
