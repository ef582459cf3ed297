/*
 * One-shot global layout listener for the menu fragment. On the first layout pass it reads the
 * visible display frame, logs the footer and table image heights, and removes itself so later
 * layout passes log nothing.
 */
package app.callback;

import android.view.ViewTreeObserver;

import com.drasafen.fragment.NewMenuFragment;

import app.session.AppLogger;

public class MenuLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NewMenuFragment fragment;

    public MenuLayoutListener(NewMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        android.graphics.Rect r = new android.graphics.Rect();
        fragment.mainLayout.getWindowVisibleDisplayFrame(r);
        AppLogger.logError("Height " + fragment.getFooterView().getHeight());
        AppLogger.logError("Height " + fragment.tableImageView.getHeight());
        fragment.mainLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
