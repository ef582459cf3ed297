/*
 * Picasso callback that hides the progress bar held in the adapter's progress field when an image
 * load ends, whether it succeeded or failed. That field points at the page built most recently.
 */
package app.adapter;

import android.view.View;
import com.squareup.picasso.Callback;

public class BannerProgressCallback implements Callback {

    public final BannerPagerAdapter parent;

    public BannerProgressCallback(BannerPagerAdapter adapter) {
        parent = adapter;
    }

    @Override
    public void onError() {
        parent.progress.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess() {
        parent.progress.setVisibility(View.GONE);
    }
}
