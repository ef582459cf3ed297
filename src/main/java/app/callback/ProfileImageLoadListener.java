package app.callback;

import android.net.Uri;

import com.drasafen.R;
import com.drasafen.fragment.ProfileFragment;

/**
 * Toggles the border around the profile picture depending on whether the image load succeeded.
 */
public class ProfileImageLoadListener implements d.c.a.h.d_2<Uri, d.c.a.d.d.b.b_2> {

    public final ProfileFragment fragment;

    public ProfileImageLoadListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    // Load failed: drop the border around the profile picture
    @Override
    public boolean a(Exception e, Uri model, d.c.a.h.b.j_2<d.c.a.d.d.b.b_2> target, boolean isFirstResource) {
        // Returning false from both callbacks lets the loader go on to set the image or error
        // itself.
        ProfileFragment.getRootViewOf(fragment).findViewById(R.id.profileinfo_rl_image).setBackground(null);
        return false;
    }

    // Image loaded: show the circular border around the profile picture
    @Override
    public boolean a(d.c.a.d.d.b.b_2 resource, Uri model, d.c.a.h.b.j_2<d.c.a.d.d.b.b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
        ProfileFragment.getRootViewOf(fragment).findViewById(R.id.profileinfo_rl_image).setBackgroundResource(R.drawable.circle_border);
        return false;
    }
}
