/*
 * Refreshes the menu search results after an item is added to the cart.
 */
package app.callback;

import com.drasafen.fragment.NewMenuFragment;

import app.adapter.MenuItemAdapter;

public class MenuCartRefresher implements MenuItemAdapter.OnAddToCartClick {

    public final NewMenuFragment fragment;

    public MenuCartRefresher(NewMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAddToCart() {
        // Redraws every row of the search list, not just the changed one. The recycler view must
        // have an adapter attached when this runs.
        fragment.searchRecyclerView.getRecycleView().getAdapter().notifyDataSetChanged();
    }
}
