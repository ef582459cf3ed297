/*
 * Shows the user's favorite items from the server as a searchable list grouped by branch. Creating
 * the view binds the views, starts the request and attaches the search watcher. The response
 * reaches parseResponse through handleResponse, which turns each branch's items into Collection
 * rows and then flags group headers. favoriteItems and addedItemIds are shared state:
 * loadFavorites clears the id list before each request, addItem appends to both, and setUpAdapter
 * wraps the finished list in a new adapter. When a stored table filter and a current order both
 * exist, items of the current branch or branches come first.
 */
package com.drasafen.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasafen.HomeActivity;
import com.drasafen.R;

import app.adapter.ItemRowAdapter;
import app.api.ApiClient;
import app.api.ApiParams;
import app.api.AppState;
import app.callback.FavoriteCallback;
import app.callback.FavoriteEmptyListener;
import app.callback.FavoriteItemClickListener;
import app.callback.FavoriteSearchWatcher;
import app.model.Branch2;
import app.model.Collection;
import app.model.Post;
import app.model.UserProfile2;
import app.repository.OrderDbHelper;
import app.session.AppPrefs;


import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import io.realm.Realm;
import io.realm.RealmQuery;

public class FavoriteFragment extends BaseFragment {


    public RecyclerView favoriteListView;

    /**
     * Replaced, not cleared, by parseResponse, so an adapter built earlier keeps pointing at the
     * old list until setUpAdapter runs again.
     */
    public ArrayList<Collection> favoriteItems = new ArrayList<>();
    public EditText searchEditText;
    public TextView noFavoriteText;
    public LinearLayout searchLayout;
    public View noFavoriteLayout;
    public View rootView;
    public ProgressDialog progressDialog;
    public RelativeLayout mainLayout;
    public RelativeLayout noInternetLayout;
    /**
     * Ids of items already turned into rows during the current load. addItem skips any id already
     * here, so an item listed under several branches appears once, under the first branch
     * processed. It is null until loadFavorites runs.
     */
    public ArrayList<String> addedItemIds;

    /**
     * Static accessors that give code holding only a fragment reference access to its views, its
     * list and its helper methods.
     */
    public static RecyclerView getFavoriteListView(FavoriteFragment fragment) {
        return fragment.favoriteListView;
    }

    public static void closeProgressDialog(FavoriteFragment fragment) {
        fragment.dismissProgressDialog();
    }

    public static ArrayList getFavoriteItems(FavoriteFragment fragment) {
        return fragment.favoriteItems;
    }

    public static View getNoFavoriteLayout(FavoriteFragment fragment) {
        return fragment.noFavoriteLayout;
    }

    public static LinearLayout getSearchLayout(FavoriteFragment fragment) {
        return fragment.searchLayout;
    }

    public static RelativeLayout getMainLayout(FavoriteFragment fragment) {
        return fragment.mainLayout;
    }

    public static RelativeLayout getNoInternetLayout(FavoriteFragment fragment) {
        return fragment.noInternetLayout;
    }

    public static void showFavorites(FavoriteFragment fragment) {
        fragment.setUpAdapter();
    }

    public static TextView getNoFavoriteText(FavoriteFragment fragment) {
        return fragment.noFavoriteText;
    }

    public static void handleResponse(FavoriteFragment fragment, JSONObject response) {
        fragment.parseResponse(response);
    }

    public final void bindViews() {
        // Must run after rootView is inflated and before initViews, which reads these fields.
        favoriteListView = rootView.findViewById(R.id.favorite_listview);
        searchEditText = rootView.findViewById(R.id.favorite_etSearch);
        noFavoriteText = rootView.findViewById(R.id.favorite_tv_nofavorite);
        searchLayout = rootView.findViewById(R.id.favorite_llSearch);
        noFavoriteLayout = rootView.findViewById(R.id.favorite_llNoFavorite);
        mainLayout = rootView.findViewById(R.id.favorite_llMain);
        noInternetLayout = rootView.findViewById(R.id.rlNoInternet);
    }

    public final void initViews() {
        TextView noDataView = (TextView) rootView.findViewById(R.id.no_data_tv_error_message);
        noDataView.setText(getString(R.string.message_no_favorites));
        favoriteListView.setHasFixedSize(true);
        favoriteListView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        noFavoriteText.setVisibility(View.GONE);
        searchLayout.setVisibility(View.GONE);

        // The first request starts here, so initViews must run after bindViews.
        loadFavorites();
    }

    public final void loadFavorites() {
        showProgressDialog(getHostActivity().getString(R.string.message_progress));
        // Reset before each request so a reload rebuilds every row instead of skipping all items
        // seen in the previous load.
        addedItemIds = new ArrayList<>();
        ApiClient.getApiService().getFavouriteItemList(ApiParams.buildAccountParams()).enqueue(new FavoriteCallback(FavoriteFragment.this));
    }

    public void refreshAdapter() {
        // Does nothing until setUpAdapter has installed an adapter.
        if (favoriteListView.getAdapter() != null) {
            ((ItemRowAdapter) favoriteListView.getAdapter()).notifyDataSetChanged();
        }
    }

    public final void addSearchListener() {
        searchEditText.addTextChangedListener(new FavoriteSearchWatcher(this));
    }

    public final void setUpAdapter() {
        // A fresh adapter is built each time because parseResponse replaces favoriteItems with a
        // new list object.
        ItemRowAdapter adapter =
                new ItemRowAdapter(getHostActivity(), favoriteItems);
        adapter.setAllItemRemovedListener(new FavoriteEmptyListener(this));
        adapter.setFavouriteItemClickListener(new FavoriteItemClickListener(this));

        favoriteListView.setAdapter(adapter);

        // Re-applies the trimmed text already in the search box, so a reload keeps the user's
        // filter; for example, "  pizza " filters by "pizza". A blank box leaves the full list
        // shown.
        if (searchEditText.getText().toString().trim().length() > 0) {
            ((ItemRowAdapter) favoriteListView.getAdapter()).getFilter().filter(searchEditText.getText().toString().trim());
        }
    }

    public void reloadFavorites() {
        loadFavorites();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_favorite, container, false);
        // Cleared before initViews starts the first load, so the onResume that follows creation
        // does not request the list a second time.
        AppState.isFavouriteChanged = false;
        bindViews();
        initViews();
        addSearchListener();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) getHostActivity()).hideHeaderItemOrderCount();
        ((HomeActivity) getHostActivity()).hideSearch();
        // When the flag has been set since the last load, it is cleared before reloading, so one
        // change leads to one request.
        if (AppState.isFavouriteChanged) {
            AppState.isFavouriteChanged = false;
            loadFavorites();
        }
    }

    public final void showProgressDialog(String text) {
        // A new non-cancelable dialog is built on each call, so the user cannot close it and it
        // stays up until dismissProgressDialog runs.
        progressDialog = new ProgressDialog(getHostActivity());
        progressDialog.setTitle(null);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(text);
        progressDialog.show();
    }

    public final void dismissProgressDialog() {
        // Does nothing when no dialog was ever created or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public final void parseResponse(JSONObject response) {
        // A missing or non-array RESULT is treated as an empty list, which yields no rows.
        JSONArray resultsJson = response.optJSONArray("RESULT");
        if (resultsJson == null) {
            resultsJson = new JSONArray();
        }
        favoriteItems = new ArrayList<>();

        // Branch-first ordering needs both a stored table filter and current order info. Otherwise
        // every branch is added in server order with isCurrentBranch false.
        if (AppPrefs.getInstance(getHostActivity()).getTable() != null && OrderDbHelper.getCurrentOrderInfo() != null) {
            // First pass: items of the current branch(es), then the remaining ones
            for (int i = 0; i < resultsJson.length(); i++) {
                JSONObject singleBranch = resultsJson.optJSONObject(i);
                String branchId = singleBranch.optString("branch_id");

                // Outside a food court or cinema order, only the first stored branch counts as
                // current. In those orders any stored branch matches. Ids are compared ignoring
                // case.
                if (!OrderDbHelper.getCurrentOrderInfo().isFoodCourt() && !OrderDbHelper.getCurrentOrderInfo().isCinema()) {
                    String currentBranchId = OrderDbHelper.getBranches().get(0).getBranchId();
                    if (currentBranchId.equalsIgnoreCase(branchId)) {
                        addItem(singleBranch, true);
                    }
                } else {
                    List<Branch2> selectedBranches = OrderDbHelper.getBranches();
                    for (Branch2 branch2 : selectedBranches) {
                        if (branch2.getBranchId().equalsIgnoreCase(branchId)) {
                            addItem(singleBranch, true);
                        }
                    }
                }
            }

            // The second pass adds the other branches' items; addedItemIds skips anything the
            // first pass already added. Example: with stored branch A and response [B, A], A's
            // items come first, then B's.
            for (int i = 0; i < resultsJson.length(); i++) {
                JSONObject singleBranch = resultsJson.optJSONObject(i);
                String branchId = singleBranch.optString("branch_id");

                if (!OrderDbHelper.getCurrentOrderInfo().isFoodCourt() && !OrderDbHelper.getCurrentOrderInfo().isCinema()) {
                    String currentBranchId = OrderDbHelper.getBranches().get(0).getBranchId();
                    if (!currentBranchId.equalsIgnoreCase(branchId)) {
                        addItem(singleBranch, false);
                    }
                } else {
                    List<Branch2> selectedBranches = OrderDbHelper.getBranches();
                    for (Branch2 branch2 : selectedBranches) {
                        // With several stored branches, a response branch can differ from more
                        // than one of them and reach addItem repeatedly, but the id check keeps
                        // its items from repeating.
                        if (!branch2.getBranchId().equalsIgnoreCase(branchId)) {
                            addItem(singleBranch, false);
                        }
                    }
                }
            }

        } else {
            for (int i = 0; i < resultsJson.length(); i++) {
                JSONObject singleBranch = resultsJson.optJSONObject(i);
                addItem(singleBranch, false);
            }
        }

        // Headers are flagged only after ordering, because a group is a run of consecutive rows
        // with the same place label.
        favoriteItems = markBranchHeaders(favoriteItems);
    }

    public final void addItem(JSONObject singleBranch, boolean isCurrentBranch) {
        try {
            // The "name, city" label becomes the row's stamp, and markBranchHeaders groups by it.
            String place = singleBranch.optString("branch_name") + ", " + singleBranch.optString("branch_city");
            String placeId = singleBranch.optString("branch_id");
            JSONArray resultsJson = singleBranch.optJSONArray("item_detail");
            // A branch without an item_detail array throws here; the catch below prints the error
            // and that branch adds nothing.
            for (int j = 0; j < resultsJson.length(); j++) {
                JSONObject branchResult = resultsJson.optJSONObject(j);

                // Only the first occurrence of an item id becomes a row.
                if (!addedItemIds.contains(branchResult.optString("item_id"))) {
                    Collection category = new Collection();
                    category.setStamp(place);
                    category.setTag(placeId);
                    category.setPath(branchResult.optString("item_id"));
                    category.setKind(branchResult.optString("item_name"));
                    category.setLocation(branchResult.optString("item_description"));
                    category.setLabel(branchResult.optString("item_image"));
                    category.setVersion(branchResult.optString("food_type"));
                    category.setToken(branchResult.optString("price"));
                    category.setFilter(branchResult.optString("avg_ratings"));
                    category.setCode(branchResult.optString("is_different_size_available"));
                    category.setActive(false);
                    category.setReady(isCurrentBranch);

                    /*Check if extra addons available*/
                    final Realm realmDb = Realm.getDefaultInstance();
                    // Only rows of the current branch are matched against the locally stored Post
                    // with the same id. A match sets active, takes the caption from its url and
                    // sets the locked flag from its deleted state.
                    if (isCurrentBranch) {
                        RealmQuery query = realmDb.where(Post.class);
                        query.equalTo("id", category.getPath());
                        Post singlePost = (Post) query.findFirst();

                        if (singlePost != null) {
                            category.setActive(true);
                            category.setCaption(singlePost.getUrl());
                            category.setLocked(singlePost.isDeleted());
                        }
                    }

                    RealmQuery query = realmDb.where(Post.class);
                    query.equalTo("id", category.getPath());
                    final Post singlePost = (Post) query.findFirst();
                    // Visibility comes from the local Post when one exists: true if it has any
                    // attachment or comment. Otherwise it comes from the server flag
                    // is_custom_category_available, compared to "1" ignoring case.
                    if (singlePost != null) {
                        if (singlePost.getAttachments().size() > 0
                                || singlePost.getComments().size() > 0) {
                            category.setVisible(true);
                        } else {
                            category.setVisible(false);
                        }
                    } else {
                        category.setVisible(branchResult.optString("is_custom_category_available").equalsIgnoreCase("1"));
                    }

                    // The Realm instance is opened for each item and closed here once both lookups
                    // are done.
                    realmDb.close();
                    /*Check if extra addons available*/


                    JSONArray differentSizesArray = branchResult.optJSONArray("diffrent_sizes");
                    // Each size entry becomes a UserProfile2 holding its price in the email field
                    // and its type in the name field. Items without the array get no entries.
                    if (differentSizesArray != null) {

                        ArrayList<UserProfile2> differentSizes = new ArrayList<>();
                        for (int sizes = 0; sizes < differentSizesArray.length(); sizes++) {

                            JSONObject differentSizeObj = differentSizesArray.optJSONObject(sizes);
                            UserProfile2 differentSize = new UserProfile2();
                            differentSize.setEmail(differentSizeObj.optString("price"));
                            differentSize.setName(differentSizeObj.optString("type"));
                            differentSizes.add(differentSize);
                        }

                        category.setEntries(differentSizes);
                    }

                    // The id is recorded only after the row is fully built.
                    addedItemIds.add(category.getPath());
                    favoriteItems.add(category);
                }
            }
        } catch (Exception e) {
            // Any failure is printed and ends processing of this branch; rows added before it stay
            // in the list.
            e.printStackTrace();
        }
    }

    // Flags the first item of each group so that it is shown with a header
    public final ArrayList<Collection> markBranchHeaders(ArrayList<Collection> favoriteItems) {
        // Returns a new list holding the same objects in the same order; only the dirty flag
        // changes.
        ArrayList<Collection> markedList = new ArrayList<>();
        String currentBranchId = "";

        for (int i = 0; i < favoriteItems.size(); i++) {
            Collection category = favoriteItems.get(i);
            // Compares place labels, not ids. A label always contains ", ", so it never equals the
            // starting value and the first row is always a header. Example: stamps X, X, Y flag
            // positions 0 and 2.
            if (!currentBranchId.equalsIgnoreCase(favoriteItems.get(i).getStamp())) {
                category.setDirty(true);
                currentBranchId = favoriteItems.get(i).getStamp();
            }
            markedList.add(favoriteItems.get(i));
        }

        return markedList;
    }
}
