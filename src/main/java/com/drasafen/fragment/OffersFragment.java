/*
 * Lists offers for the chosen city in two tabs, exclusive and other, with a city picker and a
 * search box that filters only the other tab. onCreateView runs initViews and then setupViews,
 * which reads the saved city and coordinates, builds and styles both tabs, attaches the search and
 * tab listeners and calls loadOffers. loadOffers records the city name and enqueues the request
 * with an OffersCallback that is given this fragment. The two offer lists and their id sets are
 * shared state, and showOffers builds a new adapter from the pair for the selected tab.
 */
package com.drasafen.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasafen.CityListActivity;
import com.drasafen.HomeActivity;
import com.drasafen.R;

import app.adapter.OffersAdapter;
import app.api.ApiClient;
import app.api.ApiParams;
import app.callback.OffersCallback;
import app.callback.OffersSearchWatcher;
import app.callback.OffersTabListener;
import app.model.MenuItem2;
import app.model.Session;
import app.repository.OrderDbHelper;
import app.session.AnalyticsHelper;
import app.session.AppPrefs;
import app.session.ImageUtils;
import app.session.SharedPrefs;

import java.util.ArrayList;
import java.util.TreeSet;

public class OffersFragment extends BaseFragment implements View.OnClickListener {
    public ListView offersList;
    public View emptyOffersView;
    public LinearLayout searchLayout;
    public RelativeLayout noInternetLayout;
    public View rootView;
    public OffersAdapter offersAdapter;
    public TextView currentCityView;
    public EditText searchInput;
    public TextView noSearchResultView;
    public LayoutInflater inflater;
    public TabLayout menuTabs;
    public TabLayout.Tab exclusiveTab;
    public TabLayout.Tab otherTab;
    public ProgressDialog progressDialog;
    public Location location;
    /**
     * Each list goes to the adapter together with its matching id set below; the other tab's list
     * also decides its empty state in updateTab and whether onActivityResult can skip a reload.
     */
    public ArrayList<MenuItem2> otherOffers = new ArrayList<MenuItem2>();
    public ArrayList<MenuItem2> exclusiveOffers = new ArrayList<MenuItem2>();
    public TreeSet<Integer> otherOfferIds = new TreeSet<Integer>();
    public TreeSet<Integer> exclusiveOfferIds = new TreeSet<Integer>();
    /**
     * City name as stored at the last loadOffers call; it stays empty until the first load.
     */
    public String savedCityName = "";


    /**
     * Needs location, which setupViews creates before calling this; the city id falls back to an
     * empty string when none is stored.
     */
    public final void loadOffers() {
        savedCityName = SharedPrefs.getString("PREF_CITY_NAME", "");
        showProgress(getHostActivity().getString(R.string.message_progress));
        ApiClient.getApiService().getOfferlist(ApiParams.buildCityCoordsParams(SharedPrefs.getString("PREF_CITY_ID", ""), location.getLatitude(), location.getLongitude()))
                .enqueue(new OffersCallback(this));
    }

    public void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the other tab is filtered, and only when the trimmed search text is non-empty; the text
     * handed to the filter is the untrimmed one.
     */
    public final void showOffers(boolean isExclusive) {
        if (isExclusive) {
            offersAdapter = new OffersAdapter(getHostActivity(), exclusiveOffers, exclusiveOfferIds);
        } else {
            offersAdapter = new OffersAdapter(getHostActivity(), otherOffers, otherOfferIds);
        }
        offersList.setAdapter(offersAdapter);
        if (!isExclusive) {
            if (searchInput.getText().toString().trim().length() > 0) {
                offersAdapter.getFilter().filter(searchInput.getText());
            }
        }
    }

    /**
     * Request code 115 is the one onActivityResult checks; the activity is started from the host
     * activity, not from the fragment.
     */
    public final void openCityList() {
        AnalyticsHelper.trackOffers();
        Intent intent = new Intent(getHostActivity(), CityListActivity.class);
        getHostActivity().startActivityForResult(intent, 115);
    }

    /**
     * Stores the inflater that updateTab uses, so this must run before setupViews builds the tabs.
     */
    public final void initViews() {
        ((HomeActivity) getHostActivity()).hideHeaderItemOrderCount();
        inflater = (LayoutInflater) getHostActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        offersList = (ListView) rootView.findViewById(R.id.lvOffers);
        emptyOffersView = rootView.findViewById(R.id.llNoOffers);
        searchLayout = (LinearLayout) rootView.findViewById(R.id.llSearch);
        noInternetLayout = (RelativeLayout) rootView.findViewById(R.id.rlNoInternet);
        currentCityView = (TextView) rootView.findViewById(R.id.offers_tvCurrentCity);
        searchInput = (EditText) rootView.findViewById(R.id.etSearchRestaurant);
        noSearchResultView = (TextView) rootView.findViewById(R.id.tvNoSearchResult);
        menuTabs = (TabLayout) rootView.findViewById(R.id.offers_menu_tabs);
    }

    public final void setupViews() {
        AnalyticsHelper.trackSupport();
        TextView tvErrorMsg = (TextView) rootView.findViewById(R.id.no_data_tv_error_message);
        tvErrorMsg.setText(getHostActivity().getString(R.string.frg_offers_message));

        // An empty or fully filtered adapter shows the no-search-result view in place of the list.
        offersList.setEmptyView(noSearchResultView);
        // Without saved coordinates, the location keeps latitude and longitude at 0.0, and those
        // are the values loadOffers sends.
        location = new Location("");


        currentCityView.setOnClickListener(this);
        ((HomeActivity) getHostActivity()).hideHeaderItemOrderCount();

        // The city label is changed only when a city id is stored.
        if(!SharedPrefs.getString("PREF_CITY_ID", "").equalsIgnoreCase("")){
            currentCityView.setText(SharedPrefs.getString("PREF_CITY_NAME", ""));
        }
        if (AppPrefs.getInstance(getHostActivity()).getLatLng() != null){
            location.setLatitude(AppPrefs.getInstance(getHostActivity()).getLatLng().getLatitude());
            location.setLongitude(AppPrefs.getInstance(getHostActivity()).getLatLng().getLongitude());
        }

        // The exclusive tab is added first, so it has position 0, the position that showOffers
        // calls treat as exclusive.
        exclusiveTab = menuTabs.newTab();
        exclusiveTab.setText("Exclusive Offers");
        menuTabs.addTab(exclusiveTab);

        otherTab = menuTabs.newTab();
        otherTab.setText("Other Offers");
        menuTabs.addTab(otherTab);

        // Styling runs before loadOffers, so the first showOffers call binds the still empty
        // exclusive list.
        updateTab(true, exclusiveTab);
        updateTab(false, otherTab);

        // With no indicator, the selected tab stands out only by the white title that updateTab
        // gives it.
        menuTabs.setSelectedTabIndicatorHeight(0);
        // Listeners are attached after the tabs are added, so adding and styling the tabs does not
        // reach OffersTabListener.
        setupListeners();
        loadOffers();
    }

    public final void setupListeners() {
        searchInput.addTextChangedListener(new OffersSearchWatcher(this));
        menuTabs.addOnTabSelectedListener(new OffersTabListener(this));
    }

    public void showProgress(String message) {
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = new ProgressDialog(getHostActivity());
        progressDialog.setTitle(null);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_offers, container, false);
        initViews();
        setupViews();
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picked city is read from OrderDbHelper.getRegistrationInfo(): its session id is
        // stored as the city id and its user name as the city name.
        if (resultCode == Activity.RESULT_OK && requestCode == 115) {
            if (OrderDbHelper.getRegistrationInfo() != null) {
                Session session = OrderDbHelper.getRegistrationInfo();
                SharedPrefs.putString("PREF_CITY_ID", session.getSessionId());
                SharedPrefs.putString("PREF_CITY_NAME", session.getUserName());
                currentCityView.setText(session.getUserName());
                // Reloading is skipped only when the name matches the last load and other offers
                // exist. For example, if the last load was for city A with 5 other offers and A is
                // picked again, the selected tab is redisplayed; picking B, or having no saved
                // name, calls loadOffers.
                if (!savedCityName.equalsIgnoreCase("") && savedCityName.equalsIgnoreCase(SharedPrefs.getString("PREF_CITY_NAME", "")) && otherOffers.size() > 0) {
                    showOffers(menuTabs.getSelectedTabPosition() == 0 ? true : false);
                } else {
                    loadOffers();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.offers_tvCurrentCity) {
            openCityList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) getHostActivity()).hideSearch();
        ((HomeActivity) getHostActivity()).hideHeaderItemOrderCount();
    }

    /**
     * With on true, it calls ImageUtils.hideCurrentKeyboard, sets search, list and empty-view
     * visibility for the given tab, redisplays the offers and gives the tab a white title. With on
     * false, it gives the tab a black title without a background, reusing the tab's custom view if
     * it has one.
     */
    public final void updateTab(boolean on, TabLayout.Tab tab) {
        if (on) {
            ImageUtils.hideCurrentKeyboard(getHostActivity());
            tab.setCustomView((View) null);
            if (tab == exclusiveTab) {
                searchLayout.setVisibility(View.GONE);
                offersList.setVisibility(View.VISIBLE);
                emptyOffersView.setVisibility(View.GONE);
            } else if (tab == otherTab) {
                searchLayout.setVisibility(View.VISIBLE);
                // For the other tab with offers present, list and empty-view visibility are left
                // as they were.
                if (otherOffers.size() == 0) {
                    offersList.setVisibility(View.GONE);
                    emptyOffersView.setVisibility(View.VISIBLE);
                }
            }
            // The offers shown follow the selected position, not the tab argument.
            showOffers(menuTabs.getSelectedTabPosition() == 0 ? true : false);
            View view = inflater.inflate(R.layout.custom_menu_tab_layout, null);
            TextView textView = (TextView) view.findViewById(R.id.custom_category_tab_title);
            textView.setText(tab.getText().toString());
            textView.setTextColor(Color.WHITE);
            tab.setCustomView(view);
        }
        // Inactive tab
        else {
            View view = tab.getCustomView();
            if (view != null) {
                TextView textView = (TextView) view.findViewById(R.id.custom_category_tab_title);
                textView.setText(tab.getText().toString());
                textView.setTextColor(Color.BLACK);
                view.findViewById(R.id.custom_category_tab_title).setBackground(null);
            } else {
                view = inflater.inflate(R.layout.custom_menu_tab_layout, null);
                TextView textView = (TextView) view.findViewById(R.id.custom_category_tab_title);
                textView.setText(tab.getText().toString());
                textView.setTextColor(Color.BLACK);
                view.findViewById(R.id.custom_category_tab_title).setBackground(null);
                tab.setCustomView(view);
            }
        }
    }
}
