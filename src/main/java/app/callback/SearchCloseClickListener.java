/*
 * Closes the menu search. It hides the host's search view, clears the query and the search list,
 * and restores the fragment's normal views.
 */
package app.callback;

import android.support.v7.widget.SearchView;
import android.view.View;

import com.drasafen.HomeActivity;
import com.drasafen.ViewMenuActivity;
import com.drasafen.fragment.NewMenuFragment;

public class SearchCloseClickListener implements View.OnClickListener {
    public final NewMenuFragment fragment;
    public final SearchView searchView;

    public SearchCloseClickListener(NewMenuFragment fragment, SearchView searchView) {
        this.fragment = fragment;
        this.searchView = searchView;
    }

    @Override
    public void onClick(View v) {
        // Any host that is not a HomeActivity is cast to ViewMenuActivity.
        if (fragment.getHostActivity() instanceof HomeActivity) {
            ((HomeActivity) fragment.getHostActivity()).hideSearchView();
        } else {
            ((ViewMenuActivity) fragment.getHostActivity()).hideSearchView();
        }
        // The listener is removed before the text is cleared, so clearing it does not fire the
        // listener's text-change callback.
        searchView.setOnQueryTextListener(null);
        searchView.setQuery("", false);
        fragment.searchRecyclerView.setAdapter(null);
        fragment.updateVisibility(true);
    }
}
