/*
 * Treats a large gap between the root view's height and the bottom of the visible window frame as
 * an open soft keyboard, and hides the item detail screen's bottom bar while it lasts.
 */
package app.callbacks;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.drasafen.ItemDetailActivity;

public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View rootView;
    public final ItemDetailActivity activity;

    public KeyboardVisibilityListener(ItemDetailActivity itemDetailActivity, View view) {
        activity = itemDetailActivity;
        rootView = view;
    }

    @Override
    public void onGlobalLayout() {
        final Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);

        // Hide the bottom bar while the hidden part of the window exceeds 15% of its height
        int heightDiff = rootView.getRootView().getHeight() - r.bottom;
        // For example, a root height of 2000 gives a threshold of 300: a visible bottom at 1200
        // (gap 800) hides the bar, and one at 1900 (gap 100) shows it again on the next layout
        // pass.
        double screenHeight = rootView.getRootView().getHeight();
        if (heightDiff > screenHeight * 0.15) {
            activity.llBottom.setVisibility(View.GONE);
        } else {
            activity.llBottom.setVisibility(View.VISIBLE);
        }
    }
}
