/*
 * When run, this smoothly scrolls the profile screen's scroll view horizontally to (top + bottom -
 * scroll view width) / 2. For example, top 100, bottom 300 and width 200 give an x offset of 100.
 */
package app.callbacks;

import android.view.View;

import com.drasafen.ProfileUpdateActivity;

public class ScrollToViewTask implements Runnable {
    public final ProfileUpdateActivity activity;
    public final View view;

    public ScrollToViewTask(ProfileUpdateActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        int top = view.getTop();
        int bottom = view.getBottom();
        int scrollViewWidth = activity.scrollview.getWidth();
        activity.scrollview.smoothScrollTo((top + bottom - scrollViewWidth) / 2, 0);
    }
}
