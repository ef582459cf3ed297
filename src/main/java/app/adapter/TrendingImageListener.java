/*
 * Picasso load callback that hides the progress view of the BannerPagerAdapter it holds once an
 * image load ends, on success and on error alike.
 */
package app.adapter;

import android.view.View;
import com.squareup.picasso.Callback;

public class TrendingImageListener implements Callback {

	public final BannerPagerAdapter promoHolder;

	public TrendingImageListener(BannerPagerAdapter promoHolder) {
		this.promoHolder = promoHolder;
	}

	@Override
	public void onSuccess() {
		promoHolder.progress.setVisibility(View.GONE);
	}

	@Override
	public void onError() {
		promoHolder.progress.setVisibility(View.GONE);
	}
}
