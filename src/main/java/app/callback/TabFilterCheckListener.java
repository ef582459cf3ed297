/*
 * Reacts to the veg-only checkbox of NewMenuFragment. It stores and logs the new filter and
 * recolours the checkbox. It then redraws items for the tab that was selected before the change,
 * matched by tag ignoring case, or for the first tab if none matches.
 */
package app.callback;

import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.widget.CompoundButton;

import app.model.Category;
import app.session.AnalyticsHelper;

import com.drasafen.R;
import com.drasafen.fragment.NewMenuFragment;

public class TabFilterCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final NewMenuFragment fragment;

    public TabFilterCheckListener(NewMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        fragment.vegOnly = isChecked;
        AnalyticsHelper.logVegFilter(fragment.vegOnly);
        // The selected tab's tag is captured before tabs are restyled, so the same menu is shown
        // again under the new filter.
        String selectedTabName = "";
        if (fragment.tabLayout.getTabCount() > 0) {
            selectedTabName = (String) fragment.tabLayout.getTabAt(fragment.tabLayout.getSelectedTabPosition()).getTag();
        }
        if (isChecked) {
            fragment.vegCheckBox.setTextColor(ContextCompat.getColor(fragment.getHostActivity(), R.color.color_positive));
        } else {
            fragment.vegCheckBox.setTextColor(ContextCompat.getColor(fragment.getHostActivity(), R.color.color_aaaaaa));
        }
        if (fragment.tabLayout.getTabCount() > 0) {
            if (fragment.tabLayout.getTabCount() > 0) {
                boolean found = false;
                // Every tab is visited: matching tabs are selected and styled active, others
                // inactive. If two tags match ignoring case, each is selected and shown in turn,
                // so the last match ends up selected.
                for (int i = 0; i < fragment.tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tab = fragment.tabLayout.getTabAt(i);
                    if (((String) tab.getTag()).equalsIgnoreCase(selectedTabName)) {
                        tab.select();
                        fragment.styleTab(true, tab);
                        fragment.showItemsForMenu(selectedTabName, 0);
                        found = true;
                    } else {
                        fragment.styleTab(false, tab);
                    }
                }
                // If no tag matched, tab 0 becomes active; the other tabs were already styled
                // inactive in the loop.
                if (!found) {
                    TabLayout.Tab tab = fragment.tabLayout.getTabAt(0);
                    tab.select();
                    fragment.styleTab(true, tab);
                    fragment.showItemsForMenu((String) tab.getTag(), 0);
                }
            }
        } else {
            // With no tabs, the kind of the first Category for this branch is shown; if no
            // Category is stored, nothing is shown.
            Category firstCategory = (Category)
                    fragment.realm.where(Category.class)
                            .equalTo("branchId", fragment.branchId)
                            .findFirst();
            if (firstCategory != null) {
                fragment.showItemsForMenu(firstCategory.getKind(), 0);
            }
        }
    }
}
