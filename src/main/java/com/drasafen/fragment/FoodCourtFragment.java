/*
 * Lists partnered food courts or cinemas for a city, chosen by the isFoodCourt argument, and
 * routes the user on from a tapped entry. Creating the view reads the arguments, sets up the host
 * header, shows the host's progress dialog and requests the list. A callback handles the response
 * and can call back in through the static helpers. The search box filters the adapter, and taps
 * are debounced and need a network connection. A chosen entry either opens ChangeTableFragment or
 * resets stored order settings, saves the branch and switches the host to menu category 10.
 */
package com.drasafen.fragment;

import android.support.v4.app.FragmentTransaction;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drasafen.HomeActivity;
import com.drasafen.R;

import app.adapter.BranchListAdapter;
import app.api.ApiClient;
import app.api.ApiParams;
import app.callback.FoodCourtBackListener;
import app.callback.FoodCourtCallback;
import app.callback.FoodCourtResponseCallback;
import app.model.TableInfo;
import app.model.UserProfile;
import app.session.AnalyticsHelper;
import app.session.AppPrefs;
import app.session.NetworkChecker;
import app.util.ToastHelper;
import app.repository.OrderDbHelper;

public class FoodCourtFragment extends BaseFragment implements AdapterView.OnItemClickListener, TextWatcher {

    public View rootView;
    public TextView emptyText;
    public ListView listView;
    public EditText searchEditText;
    /**
     * Elapsed-realtime milliseconds of the last accepted tap; starts at zero.
     */
    public long lastClickTime;

    public String cityId;
    public boolean isFoodCourt;

    /**
     * Static helpers that give code holding the fragment reference access to its views, navigation
     * and selection.
     */
    public static ListView getListView(FoodCourtFragment fragment) {
        return fragment.listView;
    }

    public static EditText getSearchEditText(FoodCourtFragment fragment) {
        return fragment.searchEditText;
    }

    public static void openNoInternet(FoodCourtFragment fragment) {
        fragment.showNoInternet();
    }

    public static void goToExploreRestaurant(FoodCourtFragment fragment) {
        fragment.openExploreRestaurant();
    }

    public static void selectListItem(FoodCourtFragment fragment, int position, boolean isCourt, boolean isCinema) {
        fragment.selectItem(position, isCourt, isCinema);
    }

    public final void bindViews() {
        listView = rootView.findViewById(R.id.frgment_food_court_listview);
        searchEditText = rootView.findViewById(R.id.frgment_food_court_et_search);
        emptyText = rootView.findViewById(R.id.frgment_food_court_tv_no_restaurant);
    }

    public final void loadRestaurants() {
        // Without arguments, cityId stays null and isFoodCourt false, so the cinema title and
        // cinema request are used.
        if (this.getArguments() != null) {
            Bundle bundle = this.getArguments();
            cityId = bundle.getString("city_id", "");
            isFoodCourt = bundle.getBoolean("isFoodCourt", false);
        }

        // The empty view stays hidden until a search leaves the list with no entries.
        listView.setEmptyView(emptyText);
        listView.getEmptyView().setVisibility(View.GONE);

        ((HomeActivity) getHostActivity()).showBack();
        ((HomeActivity) getHostActivity()).hideMenu();
        ((HomeActivity) getHostActivity()).hideSearch();
        ((HomeActivity) getHostActivity()).hideSubTitel();
        if (isFoodCourt) {
            ((HomeActivity) getHostActivity()).setHomeTitle("Partnered Food Courts");
        } else {
            ((HomeActivity) getHostActivity()).setHomeTitle("Partnered Cinemas");
        }
        ((HomeActivity) getHostActivity()).showProgressDialog(getHostActivity().getResources().getString(R.string.message_progress));
        // The request carries the city and the mode, and the callback is given this fragment.
        ApiClient.getApiService().getNearbyFoodCourtList(ApiParams.buildCinemaParams(cityId, isFoodCourt)).enqueue(new FoodCourtResponseCallback(FoodCourtFragment.this));
    }

    public final void popTaggedFragment() {
        // Removes the fragment tagged "16" if it is present; otherwise does nothing.
        Fragment fragment = getHostActivity().getSupportFragmentManager().findFragmentByTag("16");
        if (fragment != null) {
            FragmentTransaction transaction = getHostActivity().getSupportFragmentManager().beginTransaction();
            transaction.remove(fragment);
            transaction.commit();
        }
    }

    public final void openExploreRestaurant() {
        ((HomeActivity) getHostActivity()).hideBack();
        ((HomeActivity) getHostActivity()).showMenu();
        // Opens the restaurant explorer as the landing page in content_frame. Allowing state loss
        // lets the commit go through even after the host has saved its state.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isLanding", true);
        ExploreRestaurantFragment restaurantFragment = new ExploreRestaurantFragment();
        restaurantFragment.setArguments(bundle);
        FragmentTransaction transaction = getHostActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content_frame, restaurantFragment, "13");
        transaction.commitAllowingStateLoss();
    }

    public final void showNoInternet() {
        FragmentTransaction transaction = getHostActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content_frame, new NoInternetFragment(), "15");
        transaction.commitAllowingStateLoss();
    }

    public final void openChangeTable() {
        ((HomeActivity) getHostActivity()).hideLocation();
        popTaggedFragment();
        Fragment changeTableFragment = new ChangeTableFragment();
        Bundle args = new Bundle();
        // Always food court mode, never cinema, matching selectItem, which calls this only when
        // isCourt is true.
        args.putBoolean("isFoodCourt", true);
        args.putBoolean("isCinema", false);
        changeTableFragment.setArguments(args);
        ((HomeActivity) getHostActivity()).dismissProgressDialog();
        FragmentTransaction transaction = getHostActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content_frame, changeTableFragment, "12");
        transaction.commitAllowingStateLoss();
    }

    public final void setUpListeners() {
        // The fragment itself acts as the text watcher and the item click listener; the host's
        // back button gets FoodCourtBackListener.
        searchEditText.addTextChangedListener(this);
        ((HomeActivity) getHostActivity()).setOnBackClickListener(new FoodCourtBackListener(this));
        listView.setOnItemClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_food_court, container, false);
        bindViews();
        loadRestaurants();
        setUpListeners();
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignore repeated taps within a short interval
        if (SystemClock.elapsedRealtime() - lastClickTime < 1200) {
            return;
        }
        // Example: a tap accepted at 5000 ms blocks taps until 6200. A tap at 5800 is dropped and
        // one at 6300 is accepted. The time is stored even when the network check below fails.
        lastClickTime = SystemClock.elapsedRealtime();
        if (!NetworkChecker.isNetworkAvailable()) {
            ToastHelper.showToastIfText(getHostActivity().getString(R.string.message_no_internet));
        } else {
            // Food courts are selected at once. Cinemas first request their screen list, and that
            // callback is given the tapped position.
            if (isFoodCourt) {
                AppPrefs.getInstance(getHostActivity()).setCinemaWithoutBranch(false);
                selectItem(position, true, false);
            } else {
                UserProfile restaurant = ((BranchListAdapter) listView.getAdapter()).getItem(position);
                ((HomeActivity) getHostActivity()).showProgressDialog(getHostActivity().getResources().getString(R.string.message_progress));
                ApiClient.getApiService().getCinemaScreenList(ApiParams.buildRestaurantOnlyParams(restaurant.getDescription())).enqueue(new FoodCourtCallback(FoodCourtFragment.this, position));
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Filtering is skipped while there is no adapter. Afterwards the empty view is shown only
        // when the adapter reports zero entries.
        if (listView.getAdapter() != null) {
            ((BranchListAdapter) listView.getAdapter()).getFilter().filter(s.toString().trim());
            if (listView.getAdapter().getCount() > 0) {
                listView.getEmptyView().setVisibility(View.GONE);
            } else {
                listView.getEmptyView().setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Empty because only afterTextChanged is needed from TextWatcher.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public final void selectItem(final int position, boolean isCourt, boolean isCinema) {
        // position must be valid for the adapter's current data.
        UserProfile tableInfo = ((BranchListAdapter) listView.getAdapter()).getItem(position);
        if (isCourt) {
            AnalyticsHelper.logFoodcourt(tableInfo.getDescription(), tableInfo.getEmail(), "FoodCourtList");
        }
        // Cinema analytics also include the state of the stored cinema seat.
        if (isCinema) {
            AnalyticsHelper.logCinemaSeat(tableInfo.getDescription(), tableInfo.getEmail(), "CinemaList",AppPrefs.getInstance(getContext()).getCinemaSeat().getState());
        }

        // A verified food court goes to table selection. Anything else resets the stored limits
        // and order flags, records which mode was chosen, stores a default filter and the branch,
        // then opens menu category 10.
        if (isCourt && tableInfo.isVerified()) {
            openChangeTable();
        } else {
            AppPrefs.getInstance(getHostActivity()).setAskManagerLimit(0);
            AppPrefs.getInstance(getHostActivity()).setRequestToManagerLimit(0);
            AppPrefs.getInstance(getHostActivity()).setRequestToCompanionLimit(0);
            AppPrefs.getInstance(getHostActivity()).setChangeTable(0);
            AppPrefs.getInstance(getHostActivity()).setAppUpSell(false);
            AppPrefs.getInstance(getHostActivity()).setOrderMerge(false);
            AppPrefs.getInstance(getHostActivity()).setExtraIngredientsFlag(false);
            AppPrefs.getInstance(getHostActivity()).setFoodCourtWithoutBranch(isCourt);
            AppPrefs.getInstance(getHostActivity()).setAssociatedFoodcourtBeaconApplicable(false);
            AppPrefs.getInstance(getHostActivity()).setCinemaWithoutBranch(isCinema);
            // Stores a non-null table filter, which FavoriteFragment's branch-first ordering
            // requires.
            resetFilter();
            OrderDbHelper.saveBranchDetail(tableInfo);
            popTaggedFragment();

            ((HomeActivity) getHostActivity()).replaceMenuCategory(10);
        }
    }

    public final void resetFilter() {
        // Default filter: each numeric criterion is "0", the search text is empty and the default
        // flag is set. It replaces any stored filter.
        TableInfo filterInfo = new TableInfo();
        filterInfo.setSortBy("0");
        filterInfo.setRating("0");
        filterInfo.setPrice("0");
        filterInfo.setSearchText("");
        filterInfo.setCategoryId("0");
        filterInfo.setCuisineId("0");
        filterInfo.setFoodType("0");
        filterInfo.setDefault(true);
        filterInfo.setDistance("0");
        AppPrefs.getInstance(getHostActivity()).setTable(filterInfo);
    }
}
