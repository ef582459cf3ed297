/*
 * Detects the soft keyboard opening and closing by watching layout passes of a root view. On each
 * pass it measures how far the visible window frame falls short of the root view height. A gap at
 * or above a dp threshold counts as an open keyboard. Listeners are called only when that open or
 * closed state flips; opening also passes the gap in pixels. The constructor registers the watcher
 * with the view tree.
 */
package app.session;

import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

public class SoftKeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    public final List<SoftKeyboardStateListener> listeners = new LinkedList<SoftKeyboardStateListener>();

    public final View rootView;

    public final int minKeyboardDp = 100;

    /**
     * 100 dp, plus 48 dp on Lollipop and later (148 dp there). It is converted to pixels on each
     * layout pass using the current display metrics.
     */
    public final int keyboardThresholdDp = minKeyboardDp + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 48 : 0);

    public boolean keyboardOpen;

    public boolean keyboardStateKnown;
    public int keyboardHeight;

    public final Rect visibleFrame = new Rect();

    public SoftKeyboardWatcher(final View rootView) {
        this(rootView, false);
    }

    public SoftKeyboardWatcher(final View rootView, boolean isKeyboardKnown) {
        super();

        this.rootView = rootView;
        keyboardStateKnown = isKeyboardKnown;

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void addStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    public void removeStateListener(SoftKeyboardStateListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onGlobalLayout() {
        int softKeyboardHeight = 0;

        final DisplayMetrics displayMetrics = rootView.getResources().getDisplayMetrics();
        final int minKeyboardPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyboardThresholdDp, displayMetrics);

        rootView.getWindowVisibleDisplayFrame(visibleFrame);
        // Example: a 1920 px root view with a visible frame of 1000 px gives 920 px. That exceeds
        // 148 dp (444 px at density 3), so the keyboard counts as open with height 920.
        final int heightDiff = rootView.getRootView().getHeight() - (visibleFrame.bottom - visibleFrame.top);
        final boolean isKeyboardShowing = heightDiff >= minKeyboardPx;

        // Returning when the state is unchanged keeps listeners from being called on every layout
        // pass.
        if (isKeyboardShowing == keyboardOpen) {
            return;
        }

        keyboardOpen = isKeyboardShowing;

        if (keyboardOpen) {
            softKeyboardHeight = heightDiff;
            notifyKeyboardOpened(softKeyboardHeight);
        } else {
            notifyKeyboardClosed();
        }

    }

    public final void notifyKeyboardOpened(int keyboardHeightInPx) {
        keyboardHeight = keyboardHeightInPx;
        for (SoftKeyboardStateListener listener : listeners) {
            if (listener != null) {
                listener.onSoftKeyboardOpened(keyboardHeightInPx);
            }
        }
    }

    public final void notifyKeyboardClosed() {
        for (SoftKeyboardStateListener listener : listeners) {
            if (listener != null) {
                listener.onSoftKeyboardClosed();
            }
        }
    }
}
