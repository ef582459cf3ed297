/*
 * Runnable that finishes menu-fragment startup. Beacon scanning and AppBootstrap.init run only
 * when the prefs allow it; views are set up and listeners bound in every case.
 */
package app.callback;

import com.drasafen.fragment.NewMenuFragment;
import app.session.AppBootstrap;

import app.session.AppPrefs;

public class MenuInitTask implements Runnable {
    public final NewMenuFragment fragment;

    public MenuInitTask(NewMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // True unless the venue is a cinema without branch, or a food court without branch that
        // has no associated beacon applicable.
        if (!AppPrefs.getInstance(fragment.getHostActivity()).isCinemaWithoutBranch() && (!AppPrefs.getInstance(fragment.getHostActivity()).isFoodCourtWithoutBranch() || AppPrefs.getInstance(fragment.getHostActivity()).isAssociatedFoodcourtBeaconApplicable())) {
            fragment.startBeaconScanningIfNeeded();
            AppBootstrap.init();
        }
        fragment.setupViews();
        fragment.bindListeners();
    }
}
