/*
 * Glide listener for the item detail image that hides the progress bar on either outcome and makes
 * the image clickable, with the activity as handler, only after it has loaded.
 */
package app.callbacks;

import android.net.Uri;
import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.drasafen.ItemDetailActivity;

public class ItemImageLoadListener implements RequestListener<Uri, GlideDrawable> {
    public final ItemDetailActivity activity;

    public ItemImageLoadListener(ItemDetailActivity itemDetailActivity) {
        activity = itemDetailActivity;
    }

    @Override
    public boolean onException(Exception e, Uri model, Target<GlideDrawable> target, boolean isFirstResource) {
        activity.imgItem.setOnClickListener(null);
        activity.pb_item.setVisibility(View.GONE);
        // Returning false lets Glide carry on with its default failure handling.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, Uri model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // Clicks are wired only here, so a failed load leaves the image without a click handler.
        activity.imgItem.setOnClickListener(activity);
        activity.pb_item.setVisibility(View.GONE);
        // Returning false lets Glide put the loaded drawable into the target itself.
        return false;
    }
}
