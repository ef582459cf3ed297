package app.adapter;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import d.c.a.h.d_2;
import d.c.a.h.b.j_2;

/**
 * Hides the banner's progress bar once the image load ends, whether it failed or succeeded. Both
 * callbacks return false.
 */
public class BannerImageListener implements d_2<Uri, Bitmap> {

    public final BannerPagerAdapter3 owner;
    public final ProgressBar progressBar;


    public BannerImageListener(BannerPagerAdapter3 owner, ProgressBar progressBar) {
        this.owner = owner;
        this.progressBar = progressBar;
    }

    @Override
    public boolean a(Exception e, Uri model, j_2<Bitmap> target, boolean isFirstResource) {
        progressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean a(Bitmap resource, Uri model, j_2<Bitmap> target,
                     boolean isFromMemoryCache, boolean isFirstResource) {
        progressBar.setVisibility(View.GONE);
        return false;
    }
}
