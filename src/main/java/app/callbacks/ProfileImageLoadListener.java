/*
 * Glide listener for the profile picture. It adds a circular border behind the image when loading
 * succeeds and removes the background when loading fails.
 */
package app.callbacks;

import android.net.Uri;

import com.drasafen.ProfileUpdateActivity;
import com.drasafen.R;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;


public class ProfileImageLoadListener implements RequestListener<Uri, GlideDrawable> {
    public final ProfileUpdateActivity activity;

    public ProfileImageLoadListener(ProfileUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onException(Exception e, Uri model, Target<GlideDrawable> target, boolean isFirstResource) {
        // Clearing the background drops the border, so no empty ring is drawn around a failed
        // image.
        activity.findViewById(R.id.profileinfo_rl_image).setBackground(null);
        // Returning false lets Glide carry on with its normal handling, for example an error
        // placeholder.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, Uri model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        activity.findViewById(R.id.profileinfo_rl_image).setBackgroundResource(R.drawable.circle_border);
        // Returning false lets Glide set the loaded drawable on the target as usual.
        return false;
    }
}
