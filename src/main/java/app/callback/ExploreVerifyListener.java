/*
 * Reloads the profile on the explore fragment when the email-verify dialog reports success. The
 * fragment is reached through the HomeDataCallback parent's callback.
 */
package app.callback;

import com.drasafen.fragment.ExploreRestaurantFragment;

import app.dialog.VerifyEmailDialog;

public class ExploreVerifyListener implements VerifyEmailDialog.OnVerifyListener {

    public final HomeDataCallback parent;

    public ExploreVerifyListener(HomeDataCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onVerify() {
        ExploreRestaurantFragment.callLoadProfile(parent.callback.fragment);
    }
}
