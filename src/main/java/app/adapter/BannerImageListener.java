/*
 * Hides a banner page's progress spinner once Glide finishes its bitmap load, whether the load
 * succeeded or failed.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;


public class BannerImageListener implements RequestListener<Uri, Bitmap> {

    public final BannerPagerAdapter3 owner;
    public final ProgressBar progressBar;


    public BannerImageListener(BannerPagerAdapter3 owner, ProgressBar progressBar) {
        this.owner = owner;
        this.progressBar = progressBar;
    }

    @Override
    public boolean onException(Exception e, Uri model, Target<Bitmap> target, boolean isFirstResource) {
        progressBar.setVisibility(View.GONE);
        // Returning false lets Glide go on with its default handling of the target after a
        // failure.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Uri model, Target<Bitmap> target,
                     boolean isFromMemoryCache, boolean isFirstResource) {
        progressBar.setVisibility(View.GONE);
        // Returning false lets Glide still deliver the bitmap to the image target itself.
        return false;
    }
}
