package app.callback;

import android.support.design.widget.TabLayout;

import com.drasafen.fragment.OffersFragment;

/**
 * Refreshes the styling of the offers tabs on selection changes; reselecting a tab does nothing.
 */
public class OffersTabListener implements TabLayout.OnTabSelectedListener
{
	public final OffersFragment fragment;

	public OffersTabListener(OffersFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void c(TabLayout.Tab tab) {
		// c reports selection (true), b reports deselection (false).
		OffersFragment.updateTab(fragment, true, tab);
	}

	@Override
	public void b(TabLayout.Tab tab) {
		OffersFragment.updateTab(fragment, false, tab);
	}

	@Override
	public void a(TabLayout.Tab tab) {

	}
}
