/*
 * Live search for PrepareMenuActivity: each query change runs a Realm query over Post items and
 * pushes the results into the search list's adapter. Clearing the text brings the normal menu view
 * back.
 */
package app.callbacks;

import android.support.v7.widget.SearchView;

import com.drasafen.PrepareMenuActivity;

import io.realm.Case;
import io.realm.RealmQuery;

import app.adapter.MenuItemAdapter;
import app.model.Post;

public class MenuSearchQueryListener implements SearchView.OnQueryTextListener {

    public final PrepareMenuActivity activity;

    public MenuSearchQueryListener(PrepareMenuActivity act) {
        this.activity = act;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // A non-empty query hides the menu view; if the search list has no adapter yet, the query
        // is dropped. A query of only spaces still passes this check and, once trimmed, matches
        // every name.
        if (newText.length() > 0) {
            activity.hideMenuView();
            if (activity.searchRecycleView.getRecycleView().getAdapter() == null) {
                return false;
            }
            MenuItemAdapter adapter = (MenuItemAdapter) activity.searchRecycleView.getRecycleView().getAdapter();
            // With cbVeg checked, foodType must also equal "1". Both branches exclude recommended
            // and search-flagged posts and match the trimmed text anywhere in name, ignoring case,
            // so "pan" matches "Paneer".
            if (activity.cbVeg.isChecked()) {
                RealmQuery<Post> realmQuery = activity.realm.where(Post.class);
                realmQuery.equalTo("isRecommended", false);
                realmQuery.equalTo("isFromSearch", false);
                realmQuery.equalTo("foodType", "1");
                realmQuery.beginGroup();
                realmQuery.contains("name", newText.toString().trim(), Case.INSENSITIVE);
                realmQuery.endGroup();
                adapter.updateRealmResults(realmQuery.findAll());
            } else {
                RealmQuery<Post> realmQuery = activity.realm.where(Post.class);
                realmQuery.equalTo("isRecommended", false);
                realmQuery.equalTo("isFromSearch", false);
                realmQuery.beginGroup();
                realmQuery.contains("name", newText.toString().trim(), Case.INSENSITIVE);
                realmQuery.endGroup();
                adapter.updateRealmResults(realmQuery.findAll());
            }
        } else {
            activity.showMenuView(false);
        }
        // Returning false leaves the SearchView to its default handling.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
}
