/*
 * When run, clears the home screen's double-back-to-exit flag, so a later back press starts the
 * count over.
 */
package app.callbacks;

import com.drasafen.HomeActivity;

public class HomeBackResetRunnable implements Runnable {
    public final HomeActivity activity;
    public HomeBackResetRunnable(HomeActivity a) { this.activity=a; }
    @Override public void run(){ activity.doubleBackToExitPressedOnce=false; }
}
