/*
 * Tab listener that forwards selection and deselection to the offers fragment's updateTab with a
 * true or false flag; reselecting a tab does nothing.
 */
package app.callback;

import android.support.design.widget.TabLayout;

import com.drasafen.fragment.OffersFragment;

public class OffersTabListener implements TabLayout.OnTabSelectedListener
{
	public final OffersFragment fragment;

	public OffersTabListener(OffersFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		// onTabSelected reports selection (true), onTabUnselected reports deselection (false).
		fragment.updateTab(true, tab);
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
		fragment.updateTab(false, tab);
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {

	}
}
