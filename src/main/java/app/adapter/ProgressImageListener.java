/*
 * Glide listener for bitmap loads in the banner pager. It hides the given progress bar when a load
 * finishes, whether the load succeeded or failed.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ProgressImageListener implements RequestListener<Uri, Bitmap> {

    public final BannerPagerAdapter2 owner;
    public final ProgressBar progressBar;

    public ProgressImageListener(BannerPagerAdapter2 owner, ProgressBar progressBar) {
        this.owner = owner;
        this.progressBar = progressBar;
    }

    /**
     * Both callbacks return false, so Glide still delivers the bitmap or the error drawable to the
     * target as it normally would.
     */
    @Override
    public boolean onException(Exception e, Uri model, Target<Bitmap> target, boolean isFirstResource) {
        progressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Uri model, Target<Bitmap> target, boolean
            isFromMemoryCache, boolean isFirstResource) {
        progressBar.setVisibility(View.GONE);
        return false;
    }
}
