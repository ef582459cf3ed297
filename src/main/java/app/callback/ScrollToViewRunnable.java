package app.callback;

import android.view.View;

import com.drasafen.fragment.ProfileFragment;

/**
 * Runnable that scrolls the profile scroll view to center a given child view.
 */
public class ScrollToViewRunnable implements Runnable {

    public final ProfileFragment fragment;
    public final View view;

    public ScrollToViewRunnable(ProfileFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void run() {
        // The centre of the child is (top + bottom) / 2, measured in the scroll view's content.
        int top = view.getTop();
        int bottom = view.getBottom();
        int scrollViewHeight = ProfileFragment.getScrollViewOf(fragment).getHeight();
        // Scrolls vertically only, so that centre lands mid-viewport. Example: top 400, bottom
        // 600, height 400 gives y 300.
        ProfileFragment.getScrollViewOf(fragment)
                .smoothScrollTo(0, (top + bottom - scrollViewHeight) / 2);
    }
}
