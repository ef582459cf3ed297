/*
 * Glide request listener for a home grid row's image. Both callbacks hide the row holder's
 * progress bar, so the spinner goes away on success and on failure alike.
 */
package app.adapter;

import android.net.Uri;
import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class HomeGridRowImageListener implements RequestListener<Uri, GlideDrawable> {
    public final HomeGridAdapter adapter;
    public final HomeGridAdapter.HomeGridRowHolder holder;

    public HomeGridRowImageListener(HomeGridAdapter adapter, HomeGridAdapter.HomeGridRowHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * Returning false lets Glide continue its default failure handling, so an error drawable set
     * on the request can still be shown.
     */
    @Override
    public boolean onException(Exception e, Uri model, Target<GlideDrawable> target, boolean
            isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }

    /**
     * Returning false leaves Glide to deliver the loaded drawable to the target as usual.
     */
    @Override
    public boolean onResourceReady(GlideDrawable resource, Uri model, Target<GlideDrawable> target,
                                   boolean isFromMemoryCache, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }
}
