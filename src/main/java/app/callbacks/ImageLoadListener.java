/*
 * Glide listener that hides the image screen's progress indicator when loading ends, whether it
 * succeeded or failed.
 */
package app.callbacks;

import android.net.Uri;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drasafen.ImageActivity;

public class ImageLoadListener implements RequestListener<Uri, GlideDrawable> {
    public final ImageActivity activity;
    public ImageLoadListener(ImageActivity a) { this.activity=a; }
    @Override public boolean onResourceReady(GlideDrawable r, Uri m, Target<GlideDrawable> t, boolean l, boolean f) {
        activity.dismissProgress();
        // Returning false lets Glide set the drawable on the target as usual.
        return false;
    }
    @Override public boolean onException(Exception e, Uri m, Target<GlideDrawable> t, boolean l) {
        activity.dismissProgress();
        // Returning false leaves error display to Glide's own handling.
        return false;
    }
}
