package app.callbacks;

import android.view.View;

import com.drasafen.RegistrationActivity;

/** Scroll {@code view} to roughly the horizontal centre of the registration scroll view. */
public class ScrollToViewRunnable implements Runnable {
    public final RegistrationActivity activity;
    public final View view;

    public ScrollToViewRunnable(RegistrationActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        // Vertical top and bottom are mixed with the scroll view's width, and the result feeds the
        // x argument.
        int scrollBounds[] = new int[]{view.getTop(), view.getBottom()};
        // Example: top 100, bottom 300, width 200 gives (400 - 200) / 2 = 100.
        int y = scrollBounds[1] + scrollBounds[0] - activity.scrollview.getWidth();
        y = y / 2;
        activity.scrollview.smoothScrollTo(y, 0);
    }
}
