/*
 * Glide listener for a menu row's image that hides the row's progress bar when loading ends. On
 * failure it also removes the image's click listener.
 */
package app.adapter;

import android.net.Uri;
import android.view.View;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;


public class HolderImageListener implements RequestListener<Uri, GlideDrawable> {
    public final MenuItemAdapter owner;
    public final MenuItemAdapter.Holder holder;


    public HolderImageListener(MenuItemAdapter owner, MenuItemAdapter.Holder holder) {

        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public boolean onException(Exception e, Uri uri, Target<GlideDrawable> target, boolean isFirstResource) {
        // After a failed load, taps on the image no longer run any handler.
        holder.itemImage.setOnClickListener(null);
        holder.progressBar.setVisibility(View.GONE);
        // Returning false leaves Glide's default handling of the target in place.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable drawable, Uri uri, Target<GlideDrawable> target,
                     boolean isFromMemoryCache, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        // Returning false lets Glide still set the drawable on the target.
        return false;
    }
}
