package app.callback;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.drasafen.R;
import com.drasafen.fragment.SideMenuFragment;

/**
 * Replaces the main content with the target fragment, then closes the home activity's sliding menu
 * and hides its subtitle. These steps run in that order each time the runnable is run.
 */
public class ReplaceFragmentRunnable implements Runnable {
    public final int containerId;
    public final Fragment target;
    public final SideMenuFragment sideMenu;

    public ReplaceFragmentRunnable(SideMenuFragment sideMenu, Fragment target, int containerId) {
        this.sideMenu = sideMenu;
        this.target = target;
        this.containerId = containerId;
    }

    @Override
    public void run() {
        FragmentTransaction transaction = this.sideMenu.getActivity().getSupportFragmentManager().beginTransaction();
        // The fragment always goes into R.id.content_frame. containerId serves only as its tag,
        // turned into a string, so 3 becomes the tag "3".
        transaction.replace(R.id.content_frame, this.target, "" + this.containerId);
        transaction.commit();
        this.sideMenu.getHomeActivity().getSlidingMenu().toggle();
        this.sideMenu.getHomeActivity().hideSubTitel();
    }
}
