/*
 * Glide request listener for a home grid row's image that clears the row holder's progress bar
 * when a load ends. It does this both when the image loads and when the request fails.
 */
package app.adapter;

import android.net.Uri;
import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class HomeGridRowImageListenerAlt implements RequestListener<Uri, GlideDrawable> {
    public final HomeGridAdapter adapter;
    public final HomeGridAdapter.HomeGridRowHolder holder;

    public HomeGridRowImageListenerAlt(HomeGridAdapter adapter, HomeGridAdapter.HomeGridRowHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * Hides the spinner on failure; false keeps Glide's own error handling, such as showing an
     * error drawable.
     */
    @Override
    public boolean onException(Exception e, Uri model, Target<GlideDrawable> target, boolean
            isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }

    /**
     * Hides the spinner on success; false lets Glide put the drawable into the target itself.
     */
    @Override
    public boolean onResourceReady(GlideDrawable resource, Uri model, Target<GlideDrawable> target,
                                   boolean isFromMemoryCache, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }
}
