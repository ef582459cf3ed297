package app.callback;

import android.net.Uri;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drasafen.R;
import com.drasafen.fragment.SideMenuFragment;

/**
 * A Glide listener for the side-menu image. It removes the image container's background when
 * loading fails and sets the circle border once the image is ready. Both callbacks return false,
 * so Glide still applies its own error or resource to the target.
 */
public class SideMenuImageListener implements RequestListener<Uri, GlideDrawable> {
    public final SideMenuFragment fragment;

    public SideMenuImageListener(SideMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onException(Exception e, Uri uri, Target<GlideDrawable> target, boolean isFirstResource) {
        this.fragment.rootView.findViewById(R.id.sidemenu_rl_image).setBackground(null);
        // Returning false leaves error handling to Glide; true would stop the target from
        // receiving the failure.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, Uri uri, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        this.fragment.rootView.findViewById(R.id.sidemenu_rl_image).setBackgroundResource(R.drawable.circle_border);
        return false;
    }
}
