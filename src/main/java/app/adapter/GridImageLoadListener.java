/*
 * Hides a grid cell's progress bar once Glide finishes loading its image, whether the load
 * succeeded or failed.
 */
package app.adapter;

import android.net.Uri;
import android.view.View;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;


public class GridImageLoadListener implements RequestListener<Uri, GlideDrawable> {
    public final HomeAdapter.GridViewHolder holder;

    public GridImageLoadListener(HomeAdapter.GridViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onException(Exception e, Uri model, Target<GlideDrawable> target, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        // Returning false leaves Glide to apply its error drawable to the target as usual.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, Uri model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        // False lets Glide put the loaded drawable into the target itself.
        return false;
    }
}
