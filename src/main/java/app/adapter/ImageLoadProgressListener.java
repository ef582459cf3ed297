/*
 * Glide request listener that hides a page's progress bar when a banner bitmap either fails or
 * finishes loading. Both callbacks return false, which tells Glide the event was not consumed.
 * Glide then still places the bitmap or the error drawable into the target itself.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadProgressListener implements RequestListener<Uri, Bitmap> {

    public final BannerImageAdapter owner;

    public final ProgressBar progress;

    public ImageLoadProgressListener(BannerImageAdapter bannerImageAdapter, ProgressBar progressBar) {
        owner = bannerImageAdapter;
        progress = progressBar;
    }

    @Override
    public boolean onException(Exception e, Uri model, Target<Bitmap> target, boolean isFirstResource) {
        progress.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Uri model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        progress.setVisibility(View.GONE);
        return false;
    }
}
