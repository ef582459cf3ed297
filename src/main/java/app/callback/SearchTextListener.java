/*
 * Filters menu items as the search text changes. It uses local Realm queries over Post objects, or
 * a network search when the order is a multi-branch food court or cinema, outside branch mode,
 * with neither fromViewMenu nor areAllBranchesLoaded true. Local results replace the data of the
 * search list's MenuItemAdapter. A network search keeps its call in fragment.loadCall so the next
 * keystroke can cancel it, and swaps progressView and searchIcon visibility while it runs.
 */
package app.callback;

import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.View;

import com.drasafen.fragment.NewMenuFragment;

import app.adapter.MenuItemAdapter;
import app.api.ApiClient;
import app.api.ApiParams;
import app.model.Post;
import app.repository.OrderDbHelper;
import io.realm.Case;
import io.realm.RealmBasedRecyclerViewAdapter;
import io.realm.RealmQuery;

public class SearchTextListener implements SearchView.OnQueryTextListener {
    public final NewMenuFragment fragment;
    public final android.view.View progressView;
    public final android.widget.ImageView searchIcon;
    public final SearchView searchView;

    public SearchTextListener(NewMenuFragment fragment, android.view.View progressView,
                              android.widget.ImageView searchIcon, SearchView searchView) {
        this.fragment = fragment;
        this.progressView = progressView;
        this.searchIcon = searchIcon;
        this.searchView = searchView;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView default action; filtering happens only
        // on text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // The multi-branch path needs more than one branch, a food-court or cinema order, and
        // branchMode off. For example, a food court with two branches outside branch mode enters
        // here, while a single-branch order falls to the else branch below.
        if (OrderDbHelper.getBranches().size() > 1 && (OrderDbHelper.getCurrentOrderInfo().isFoodCourt() || OrderDbHelper.getCurrentOrderInfo().isCinema()) && !fragment.branchMode) {
            // Local search over all branches runs when fromViewMenu is set or OrderDbHelper
            // reports all branches loaded. No branchId condition is added in this path, so matches
            // from every branch can appear.
            if (fragment.fromViewMenu || OrderDbHelper.areAllBranchesLoaded()) {
                if (query.length() > 0) {
                    fragment.showLoadingState();
                    RealmBasedRecyclerViewAdapter adapter = (MenuItemAdapter) fragment.searchRecyclerView.getRecycleView().getAdapter();
                    // A checked veg box adds foodType "1". Both variants exclude recommended and
                    // search-sourced items and match the trimmed text case-insensitively anywhere
                    // in the name, so " pan " matches "Paneer".
                    if (fragment.vegCheckBox.isChecked()) {
                        RealmQuery realmQuery = fragment.realm.where(Post.class);
                        realmQuery.equalTo("isRecommended", false);
                        realmQuery.equalTo("isFromSearch", false);
                        realmQuery.equalTo("foodType", "1");
                        realmQuery.beginGroup();
                        realmQuery.contains("name", query.trim(), Case.INSENSITIVE);
                        realmQuery.endGroup();

                        adapter.updateRealmResults(realmQuery.findAll());
                    } else {
                        RealmQuery realmQuery = fragment.realm.where(Post.class);
                        realmQuery.equalTo("isRecommended", false);
                        realmQuery.equalTo("isFromSearch", false);
                        realmQuery.beginGroup();
                        realmQuery.contains("name", query.trim(), Case.INSENSITIVE);
                        realmQuery.endGroup();
                        adapter.updateRealmResults(realmQuery.findAll());
                    }
                } else {
                    // An emptied box hides the results through updateVisibility(false) instead of
                    // querying.
                    fragment.updateVisibility(false);
                }
            } else {
                // A pending network search is cancelled first, so an older query's call does not
                // keep running alongside the new one.
                if (fragment.loadCall != null) {
                    fragment.loadCall.cancel();
                    fragment.dismissProgressDialog();
                }
                Log.e("length", query.length() + "");
                // The server is queried only from four characters on. For example, "pan" sends
                // nothing and leaves the current display, while "pane" starts a request.
                if (query.length() > 3) {
                    progressView.setVisibility(View.VISIBLE);
                    searchIcon.setVisibility(View.GONE);
                    // The call is stored in loadCall before it is enqueued so the next keystroke
                    // can cancel it. MenuSearchCallback receives this listener and the query it
                    // answers.
                    fragment.loadCall = ApiClient.getApiService().getSearchVanMenuItemList(ApiParams.buildItemSearchParams(query.trim()));
                    fragment.loadCall.enqueue(new MenuSearchCallback(this, query));

                } else {
                    // Only a fully cleared box shows the search icon again and hides the progress view.
                    if (query.length() == 0) {
                        progressView.setVisibility(View.GONE);
                        searchIcon.setVisibility(View.VISIBLE);
                        fragment.dismissProgressDialog();
                        fragment.updateVisibility(false);
                    }
                }
            }
        } else {
            // Here search is always local. For a food court or cinema it is narrowed to the
            // fragment's branchId; for other orders no branch condition is applied.
            if (query.length() > 0) {
                fragment.showLoadingState();
                // If the search list has no adapter yet, only the loading state is shown and no
                // query runs.
                if (fragment.searchRecyclerView.getRecycleView().getAdapter() != null) {
                    RealmBasedRecyclerViewAdapter adapter = (MenuItemAdapter) fragment.searchRecyclerView.getRecycleView().getAdapter();
                    if (!OrderDbHelper.getCurrentOrderInfo().isFoodCourt() && !OrderDbHelper.getCurrentOrderInfo().isCinema()) {
                        if (fragment.vegCheckBox.isChecked()) {
                            RealmQuery realmQuery = fragment.realm.where(Post.class);
                            realmQuery.equalTo("isRecommended", false);
                            realmQuery.equalTo("isFromSearch", false);
                            realmQuery.equalTo("foodType", "1");
                            realmQuery.beginGroup();
                            realmQuery.contains("name", query.toString().trim(), Case.INSENSITIVE);
                            realmQuery.endGroup();

                            adapter.updateRealmResults(realmQuery.findAll());
                        } else {
                            RealmQuery realmQuery = fragment.realm.where(Post.class);
                            realmQuery.equalTo("isRecommended", false);
                            realmQuery.equalTo("isFromSearch", false);
                            realmQuery.beginGroup();
                            realmQuery.contains("name", query.toString().trim(), Case.INSENSITIVE);
                            realmQuery.endGroup();

                            adapter.updateRealmResults(realmQuery.findAll());
                        }
                    } else {
                        if (fragment.vegCheckBox.isChecked()) {
                            RealmQuery realmQuery = fragment.realm.where(Post.class);
                            realmQuery.equalTo("isRecommended", false);
                            realmQuery.equalTo("isFromSearch", false);
                            realmQuery.equalTo("foodType", "1");
                            realmQuery.beginGroup();
                            realmQuery.contains("name", query.toString().trim(), Case.INSENSITIVE);
                            realmQuery.endGroup();
                            // Realm joins conditions with AND by default, so adding branchId after
                            // endGroup narrows the same query.
                            realmQuery.equalTo("branchId", fragment.branchId);
                            adapter.updateRealmResults(realmQuery.findAll());
                        } else {
                            RealmQuery realmQuery = fragment.realm.where(Post.class);
                            realmQuery.equalTo("isRecommended", false);
                            realmQuery.equalTo("isFromSearch", false);
                            realmQuery.beginGroup();
                            realmQuery.contains("name", query.toString().trim(), Case.INSENSITIVE);
                            realmQuery.endGroup();
                            realmQuery.equalTo("branchId", fragment.branchId);
                            adapter.updateRealmResults(realmQuery.findAll());
                        }
                    }

                }
            } else {
                fragment.updateVisibility(false);
            }
        }

        // Returning false reports the change as not consumed, so SearchView keeps its default
        // suggestion behaviour.
        return false;
    }
}
