/*
 * Glide request listener for a home grid cell. It hides the cell's progress bar once loading ends,
 * whether the image arrived or the load failed.
 */
package app.adapter;

import android.net.Uri;
import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class GridImageListener implements RequestListener<Uri, GlideDrawable> {
    public final HomeAdapter.GridViewHolder holder;

    public GridImageListener(HomeAdapter.GridViewHolder holder) {
        this.holder = holder;
    }

    /**
     * Both callbacks return false, so Glide goes on with its default handling and the target still
     * receives the image or the error drawable.
     */
    @Override
    public boolean onException(Exception e, Uri model, Target<GlideDrawable> target, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, Uri model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }
}
