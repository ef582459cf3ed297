package app.callback;

import com.drasafen.fragment.ProfileFragment;

/**
 * Runnable that triggers the profile fetch for the fragment.
 */
public class ProfileRunnable implements Runnable {

    public final ProfileFragment fragment;

    public ProfileRunnable(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Deferred so the fetch runs when the posted runnable is executed, not at posting time.
        ProfileFragment.fetchProfileOf(fragment);
    }
}
