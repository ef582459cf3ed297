/*
 * Decides how many grid spans each row of the explore list takes, reading the view type and column
 * count from the fragment's adapter. Rows take 6 spans unless they are of view type 3.
 */
package app.callback;

import android.support.v7.widget.GridLayoutManager;

import com.drasafen.fragment.ExploreRestaurantFragment;

import app.adapter.HomeAdapter;

public class ExploreSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final ExploreRestaurantFragment fragment;

    public ExploreSpanSizeLookup(ExploreRestaurantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {

        // For view type 3 the span is 6 divided by the adapter's column count. Three columns give
        // 2 spans each, two columns give 3, and any other count falls back to 6.
        if (ExploreRestaurantFragment.getRecyclerView(fragment).getAdapter().getItemViewType(position) == 3) {
            int columnCount = ((HomeAdapter) ExploreRestaurantFragment.getRecyclerView(fragment).getAdapter()).getColumnCount(position);
            if (columnCount == 3) {
                return 2;
            } else if (columnCount == 2) {
                return 3;
            }
        }
        return 6;
    }
}
