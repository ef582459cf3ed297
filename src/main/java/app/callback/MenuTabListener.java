/*
 * Tab listener for the menu fragment. Selecting a tab shows the items for the String stored as the
 * tab's tag and styles the tab as selected, unselecting restyles it, and reselection does nothing.
 */
package app.callback;

import android.support.design.widget.TabLayout;

import com.drasafen.fragment.NewMenuFragment;

public class MenuTabListener implements TabLayout.OnTabSelectedListener {
    public final NewMenuFragment fragment;

    public MenuTabListener(NewMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        fragment.styleTab(false, tab);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        fragment.showItemsForMenu((String) tab.getTag(), 0);
        fragment.styleTab(true, tab);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
