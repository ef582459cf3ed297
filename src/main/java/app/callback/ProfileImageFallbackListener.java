/*
 * Glide listener for the fallback profile image that sets the background of the profile image
 * container: a failed load clears it, and a ready image gets the circular border. Both callbacks
 * return false, so Glide still does its own handling and sets the result or error on the target.
 */
package app.callback;

import android.net.Uri;

import com.drasafen.R;
import com.drasafen.fragment.ProfileFragment;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;


/**
 * Image request listener for the fallback profile image.
 * Shows circle border on success, clears background on failure.
 */
public class ProfileImageFallbackListener implements RequestListener<Uri, GlideDrawable> {

    public final ProfileFragment fragment;

    public ProfileImageFallbackListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onException(Exception e, Uri model, Target<GlideDrawable> target, boolean isFirstResource) {
        // The container is looked up from the fragment's root view on each callback, so that view
        // must exist when the load finishes.
        ProfileFragment.getRootViewOf(fragment).findViewById(R.id.profileinfo_rl_image).setBackground(null);
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, Uri model, Target<GlideDrawable> target,
                     boolean isFromMemoryCache, boolean isFirstResource) {
        ProfileFragment.getRootViewOf(fragment).findViewById(R.id.profileinfo_rl_image)
                .setBackgroundResource(R.drawable.circle_border);
        return false;
    }
}
