/*
 * Click listener that closes the menu search and brings back the title and back views.
 */
package app.callbacks;

import android.view.View;

import com.drasafen.PrepareMenuActivity;

public class SearchCloseClickListener implements View.OnClickListener {

    public final PrepareMenuActivity activity;

    public SearchCloseClickListener(PrepareMenuActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        // The query listener is removed before the text is cleared, so setQuery("") does not start
        // a search. The search list then loses its adapter and the full menu returns.
        activity.searchView.setOnQueryTextListener(null);
        activity.searchView.setQuery("", false);
        activity.searchRecycleView.setAdapter(null);
        activity.showMenuView(true);
        activity.tvTitle.setVisibility(View.VISIBLE);
        activity.llBack.setVisibility(View.VISIBLE);
        activity.llSearch.setVisibility(View.GONE);
    }
}
