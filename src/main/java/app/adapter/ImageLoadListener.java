/*
 * Glide request listener for a MenuItemViewHolder image that hides the holder's progress bar when
 * loading ends, whether it succeeds or fails. On failure it also clears the image's click
 * listener. Both methods return false, so Glide still places the loaded image or the request's
 * error drawable on the target.
 */
package app.adapter;

import android.net.Uri;
import android.view.View;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadListener implements RequestListener<Uri, GlideDrawable>
{
    public final MenuItemViewHolder owner;

    public ImageLoadListener(MenuItemViewHolder adapter)
    {
        this.owner = adapter;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, Uri model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource)
    {
        MenuItemViewHolder.getProgressBar(this.owner).setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onException(Exception e, Uri model, Target<GlideDrawable> target, boolean isFirstResource)
    {
        MenuItemViewHolder.getItemImage(this.owner).setOnClickListener(null);
        MenuItemViewHolder.getProgressBar(this.owner).setVisibility(View.GONE);
        return false;
    }
}
