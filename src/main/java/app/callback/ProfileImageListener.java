package app.callback;

import android.net.Uri;

import com.drasafen.R;
import com.drasafen.fragment.ProfileFragment;

import d.c.a.d.d.b.b_2;
import d.c.a.h.b.j_2;
import d.c.a.h.d_2;

/**
 * Image request listener for profile image loading.
 * Shows circle border on success, clears background on failure.
 */
public class ProfileImageListener implements d_2<Uri, b_2> {

    public final ProfileFragment fragment;

    public ProfileImageListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean a(Exception e, Uri model, j_2<b_2> target, boolean isFirstResource) {
        // On load failure the border background is removed. Returning false lets the default
        // failure handling run.
        ProfileFragment.getRootViewOf(fragment).findViewById(R.id.profileinfo_rl_image).setBackground(null);
        return false;
    }

    @Override
    public boolean a(b_2 resource, Uri model, j_2<b_2> target,
                     boolean isFromMemoryCache, boolean isFirstResource) {
        // On success the circular border is added. Returning false still lets the loaded image be
        // set.
        ProfileFragment.getRootViewOf(fragment).findViewById(R.id.profileinfo_rl_image)
                .setBackgroundResource(R.drawable.circle_border);
        return false;
    }
}
