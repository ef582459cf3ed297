package app.callbacks;

import android.net.Uri;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drasafen.ProfileUpdateActivity;
import com.drasafen.R;

/**
 * Toggles the border of the profile image container: removed when the load fails, set to the
 * circle border when the image is ready.
 */
public class ProfileImageLoadListener
        implements RequestListener<Uri, GlideDrawable> {

    public final ProfileUpdateActivity activity;

    public ProfileImageLoadListener(ProfileUpdateActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean onException(Exception e,
                               Uri model,
                               Target<GlideDrawable> target,
                               boolean isFirstResource) {

        activity.findViewById(R.id.profileinfo_rl_image).setBackground(null);

        // Returning false leaves Glide's default handling in place, so the target still shows its
        // error or loaded image.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource,
                                   Uri model,
                                   Target<GlideDrawable> target,
                                   boolean isFromMemoryCache,
                                   boolean isFirstResource) {

        activity.findViewById(R.id.profileinfo_rl_image)
                .setBackgroundResource(R.drawable.circle_border);

        return false;
    }
}
