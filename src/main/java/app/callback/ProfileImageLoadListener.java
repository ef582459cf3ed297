/*
 * A Glide listener that sets or clears the border behind the profile picture, depending on whether
 * the image loaded. It looks up the picture's container in the fragment's root view on each call.
 */
package app.callback;

import android.net.Uri;

import com.drasafen.R;
import com.drasafen.fragment.ProfileFragment;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ProfileImageLoadListener implements RequestListener<Uri, GlideDrawable> {

    public final ProfileFragment fragment;

    public ProfileImageLoadListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    // Load failed: drop the border around the profile picture
    @Override
    public boolean onException(Exception e, Uri model, Target<GlideDrawable> target, boolean isFirstResource) {
        ProfileFragment.getRootViewOf(fragment).findViewById(R.id.profileinfo_rl_image).setBackground(null);
        // Returning false lets Glide continue with its default failure handling, such as showing
        // an error drawable.
        return false;
    }

    // Image loaded: show the circular border around the profile picture
    @Override
    public boolean onResourceReady(GlideDrawable resource, Uri model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        ProfileFragment.getRootViewOf(fragment).findViewById(R.id.profileinfo_rl_image).setBackgroundResource(R.drawable.circle_border);
        // Returning false keeps Glide's default behaviour of placing the drawable into the target.
        return false;
    }
}
