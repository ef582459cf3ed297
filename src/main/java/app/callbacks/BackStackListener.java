/*
 * Listens for changes to the home activity's fragment back stack. On each change it looks up the
 * fragment tagged "12" and, if one is present, calls its onResume directly.
 */
package app.callbacks;

import com.drasafen.HomeActivity;
import com.drasafen.fragment.ChangeTableFragment;

import android.support.v4.app.FragmentManager;

public class BackStackListener implements FragmentManager.OnBackStackChangedListener {

    public final HomeActivity activity;

    public BackStackListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackStackChanged() {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm != null) {
            // The cast assumes any fragment registered under this tag is a ChangeTableFragment; a
            // fragment of another type under the same tag would throw ClassCastException here.
            ChangeTableFragment fragment = (ChangeTableFragment) fm.findFragmentByTag("12");
            if (fragment != null) {
                fragment.onResume();
            }
        }
    }
}
