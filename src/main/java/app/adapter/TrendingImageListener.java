package app.adapter;

import android.view.View;

public class TrendingImageListener implements d.l.a.l {

	public final BannerPagerAdapter promoHolder;

	public TrendingImageListener(BannerPagerAdapter promoHolder) {
		this.promoHolder = promoHolder;
	}

	/**
	 * Both callbacks hide the same progress bar, so it is gone whichever one fires.
	 */
	@Override
	public void onSuccess() {
		BannerPagerAdapter.getProgressBar(promoHolder).setVisibility(View.GONE);
	}

	@Override
	public void a() {
		BannerPagerAdapter.getProgressBar(promoHolder).setVisibility(View.GONE);
	}
}
