/*
 * A Runnable that hides the soft keyboard of the profile fragment's host activity when run; it
 * holds nothing but the fragment.
 */
package app.callback;

import com.drasafen.fragment.ProfileFragment;

import app.session.ImageUtils;

public class ProfileDialogRunnable implements Runnable {

    public final ProfileFragment fragment;

    public ProfileDialogRunnable(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ImageUtils.hideCurrentKeyboard(fragment.getHostActivity());
    }
}
