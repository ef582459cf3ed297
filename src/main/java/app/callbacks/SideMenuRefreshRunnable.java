/*
 * When run, finds the side menu fragment in the home activity's menu frame and refreshes its
 * selection and profile; if no fragment is there, nothing happens.
 */
package app.callbacks;

import com.drasafen.HomeActivity;
import com.drasafen.R;
import com.drasafen.fragment.SideMenuFragment;

public class SideMenuRefreshRunnable implements Runnable {

    public final HomeActivity activity;

    public SideMenuRefreshRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SideMenuFragment f = (SideMenuFragment) this.activity.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
        if (f != null) {
            f.refreshSelection();
            f.updateProfile();
        }
    }
}
