package app.callbacks;

import android.view.View;

import com.drasafen.RegistrationActivity;

/** Scroll {@code view} to roughly the vertical centre of the registration scroll view. */
public class ScrollToViewRunnable implements Runnable {
    public final RegistrationActivity activity;
    public final View view;

    public ScrollToViewRunnable(RegistrationActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        // Vertical top and bottom are combined with the scroll view's height, and the result feeds
        // the y argument.
        int scrollBounds[] = new int[]{view.getTop(), view.getBottom()};
        // Example: top 100, bottom 300, height 200 gives (400 - 200) / 2 = 100.
        int y = scrollBounds[1] + scrollBounds[0] - activity.scrollview.getHeight();
        y = y / 2;
        activity.scrollview.smoothScrollTo(0, y);
    }
}
