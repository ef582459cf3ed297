/*
 * View click listener that keeps the BannerPagerAdapter passed to its constructor in a final
 * field.
 */
package app.adapter;

import android.view.View;

@SuppressWarnings("WeakerAccess")
public class BuyClickListener implements View.OnClickListener {

	public final BannerPagerAdapter promoHolder;

	public BuyClickListener(BannerPagerAdapter promoHolder) {
		this.promoHolder = promoHolder;
	}

	@Override
	public void onClick(View v) {
	}
}
