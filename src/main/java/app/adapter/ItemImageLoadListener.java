/*
 * Hides an offer row's progress bar when Glide's image load for that row ends, on success and on
 * failure alike, and keeps the owning adapter beside the holder.
 */
package app.adapter;

import android.net.Uri;
import android.view.View;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;


public class ItemImageLoadListener implements RequestListener<Uri, GlideDrawable> {

    public final OffersAdapter adapter;
    public final OffersAdapter.ViewHolder holder;

    public ItemImageLoadListener(OffersAdapter adapter, OffersAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onException(Exception e, Uri model, Target<GlideDrawable> target, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        // False means the failure is not consumed here, so Glide still sets the error drawable.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, Uri model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        // False keeps Glide's normal display of the loaded image.
        return false;
    }
}
