package app.callback;

import android.net.Uri;

import com.drasafen.R;
import com.drasafen.fragment.ProfileFragment;

import d.c.a.d.d.b.b_2;
import d.c.a.h.b.j_2;
import d.c.a.h.d_2;

/**
 * Image request listener for the fallback profile image.
 * Shows circle border on success, clears background on failure.
 */
public class ProfileImageFallbackListener implements d_2<Uri, b_2> {

    public final ProfileFragment fragment;

    public ProfileImageFallbackListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean a(Exception e, Uri model, j_2<b_2> target, boolean isFirstResource) {
        // Same behaviour as the main image listener; false keeps the default failure handling.
        ProfileFragment.getRootViewOf(fragment).findViewById(R.id.profileinfo_rl_image).setBackground(null);
        return false;
    }

    @Override
    public boolean a(b_2 resource, Uri model, j_2<b_2> target,
                     boolean isFromMemoryCache, boolean isFirstResource) {
        // Adds the circular border on success; false still lets the image be set.
        ProfileFragment.getRootViewOf(fragment).findViewById(R.id.profileinfo_rl_image)
                .setBackgroundResource(R.drawable.circle_border);
        return false;
    }
}
