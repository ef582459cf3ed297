/*
 * Glide listener for the main profile image load. On failure it removes the background of the
 * profile image container, and on success it sets the circular border drawable there. Returning
 * false from both callbacks leaves Glide's own target update and error handling in place.
 */
package app.callback;

import android.net.Uri;

import com.drasafen.R;
import com.drasafen.fragment.ProfileFragment;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;


/**
 * Image request listener for profile image loading.
 * Shows circle border on success, clears background on failure.
 */
public class ProfileImageListener implements RequestListener<Uri, GlideDrawable> {

    public final ProfileFragment fragment;

    public ProfileImageListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onException(Exception e, Uri model, Target<GlideDrawable> target, boolean isFirstResource) {
        ProfileFragment.getRootViewOf(fragment).findViewById(R.id.profileinfo_rl_image).setBackground(null);
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, Uri model, Target<GlideDrawable> target,
                     boolean isFromMemoryCache, boolean isFirstResource) {
        // The view is fetched through the fragment's root view at callback time, so the fragment
        // must still hold its view then.
        ProfileFragment.getRootViewOf(fragment).findViewById(R.id.profileinfo_rl_image)
                .setBackgroundResource(R.drawable.circle_border);
        return false;
    }
}
