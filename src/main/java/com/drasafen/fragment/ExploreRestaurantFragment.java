/*
 * Drives the restaurant home screen: each time its view is created it clears the leftover ordering
 * session, then shows either the city's home-page sections in a six-column grid or a "try again"
 * view. Taps on sections, deals, banners and buttons open other activities or dialogs, or swap
 * fragments in the host's content frame. The cityId field is compared with the saved PREF_CITY_ID
 * so the list reloads only when the city changes, and one lastClickTime debounces every tap
 * handler. Callback classes reach the fragment through the static accessors. Once a branch is
 * chosen or a 116 result returns, checkRestaurantState picks the next screen from the saved
 * branch.
 */
package com.drasafen.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.drasafen.ChainRestaurantActivity;
import com.drasafen.CreditActivity;
import com.drasafen.HomeActivity;
import com.drasafen.MoreRestaurantActivity;
import com.drasafen.PartnerRestaurantActivity;
import com.drasafen.ProfileUpdateActivity;
import com.drasafen.R;
import com.drasafen.ReferAndEarnActivity;
import com.drasafen.gcm.MyFirebaseInstanceIDService;
import com.drasafen.service.SocketService;
import com.drasafen.utils.SmartApplication;

import app.adapter.HomeAdapter;
import app.api.ApiClient;
import app.api.AppState;
import app.api.ApiParams;
import app.repository.OrderDbHelper;
import app.util.GridSpacingDecoration;
import app.util.ToastHelper;
import app.dialog.FoodCourtDialog;
import app.dialog.RestaurantInfoDialog;
import app.callback.VerifyEmailRequestCallback;
import app.callback.FoodCourtSelectionListener;
import app.callback.NoOpCallback;
import app.callback.ExploreSpanSizeLookup;
import app.callback.ExploreRestaurantCallback;
import app.callback.ExploreRestaurantCallback2;
import app.callback.RestaurantInfoDialogHandler;
import app.callback.SeatMapCallback;
import app.model.BannerItem;
import app.model.GeoPoint;
import app.model.Product;
import app.model.Catalog;
import app.model.TableInfo;
import app.model.ReferralInfo;
import app.session.AnalyticsHelper;
import app.session.OfferCategory;
import app.session.AppLogger;
import app.session.NetworkChecker;
import app.session.OverlayDialogHelper;
import app.session.SharedPrefs;
import app.session.AppPrefs;
import app.session.AppBootstrap;
import app.session.SectionItemDecoration;
import app.webview.WebViewBuilder;

import java.util.ArrayList;

import org.json.JSONObject;

public class ExploreRestaurantFragment extends BaseFragment implements View.OnClickListener, HomeAdapter.OnHomeItemClickListener {

    /**
     * Home-page sections read by the adapter side; replaced with a new empty list on every
     * resetSession and exposed to callbacks through getSections.
     */
    public ArrayList<Catalog> sections;
    public RecyclerView recyclerView;
    public View tryAgainLayout;
    public Button findRestaurantButton, imInButton, tryAgainButton;
    /**
     * Most recent info dialog from onDealSelected; submitBranchSelection dismisses it once a
     * branch has been saved.
     */
    public RestaurantInfoDialog dialog;
    /**
     * Starts empty and is kept equal to PREF_CITY_ID after each load; onResume and
     * onActivityResult reload only when the two differ.
     */
    public String cityId = "";
    public View rootView;
    /**
     * Elapsed-realtime time of the last accepted tap, shared by all debounced handlers, so a tap
     * on one item also blocks taps on the others for 1200 ms.
     */
    public long lastClickTime;
    public String userPhone;
    public String userEmail;
    public String userName;
    public FirebaseAnalytics firebaseAnalytics;

    // Accessors used by the callback classes.
    public static RecyclerView getRecyclerView(ExploreRestaurantFragment fragment) {
        return fragment.recyclerView;
    }

    public static void callShowNoInternet(ExploreRestaurantFragment fragment) {
        fragment.showNoInternet();
    }

    public static void callOpenFoodCourtList(ExploreRestaurantFragment fragment) {
        fragment.openFoodCourtList();
    }

    public static void callOpenCinemaList(ExploreRestaurantFragment fragment) {
        fragment.openCinemaList();
    }

    public static RestaurantInfoDialog getDialog(ExploreRestaurantFragment fragment) {
        return fragment.dialog;
    }

    public static void callLoadCityFromPrefs(ExploreRestaurantFragment fragment) {
        fragment.loadCityFromPrefs();
    }

    public static ArrayList getSections(ExploreRestaurantFragment fragment) {
        return fragment.sections;
    }

    public static Button getImInButton(ExploreRestaurantFragment fragment) {
        return fragment.imInButton;
    }

    public static void callOpenProfileUpdate(ExploreRestaurantFragment fragment) {
        fragment.openProfileUpdate();
    }

    public static void callLoadProfile(ExploreRestaurantFragment fragment) {
        fragment.loadProfile();
    }

    /**
     * These setters return the value they store so a callback can assign it and use it in one
     * expression.
     */
    public static String setCityId(ExploreRestaurantFragment fragment, String value) {
        fragment.cityId = value;
        return value;
    }

    public static void callFetchBranchDetails(ExploreRestaurantFragment fragment, Product deal) {
        fragment.fetchBranchDetails(deal);
    }

    public static String setUserName(ExploreRestaurantFragment fragment, String value) {
        fragment.userName = value;
        return value;
    }

    public static String setUserEmail(ExploreRestaurantFragment fragment, String value) {
        fragment.userEmail = value;
        return value;
    }

    public static void callOpenChangeTable(ExploreRestaurantFragment fragment, boolean isFoodCourt, boolean isCinema) {
        fragment.openChangeTable(isFoodCourt, isCinema);
    }

    public static String setUserPhone(ExploreRestaurantFragment fragment, String value) {
        fragment.userPhone = value;
        return value;
    }

    public static void callSubmitBranchSelection(ExploreRestaurantFragment fragment, Product deal) {
        fragment.submitBranchSelection(deal);
    }

    @Override
    public void onSectionSelected(Catalog section) {
        // Debounce example: a tap at 5000 ms is accepted; a tap at 5800 gives 800 < 1200 and is
        // dropped without moving the stamp; a tap at 6300 gives 1300 and is accepted.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1200) return;
        lastClickTime = SystemClock.elapsedRealtime();
        // Request code 116 sends the result to checkRestaurantState through onActivityResult; the
        // lat/lng extras are HomeActivity's static coordinates, last refreshed by
        // loadCityRestaurants.
        startActivityForResult(new Intent(getHostActivity(), MoreRestaurantActivity.class)
                .putExtra("headerTitle", section.getId())
                .putExtra("homepageSectionId", section.getTitle())
                .putExtra("cityId", cityId)
                .putExtra("lat", HomeActivity.lat)
                .putExtra("lng", HomeActivity.lng), 116);
    }

    @Override
    public void onDealSelected(Product deal) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1200) return;
        lastClickTime = SystemClock.elapsedRealtime();

        // DEAL-category and taxable products do nothing, although the debounce stamp has already
        // been updated, so they still block other taps for 1200 ms.
        if (deal.getDetail() == OfferCategory.DEAL || deal.isTaxable()) return;

        // Discounted products open a chain listing that can come back with 116; all others get the
        // info dialog.
        if (deal.isDiscounted()) {
            AnalyticsHelper.logBranchName(deal.getBarcode(), deal.getCode());

            startActivityForResult(new Intent(getHostActivity(), ChainRestaurantActivity.class)
                    .putExtra("headerTitle", deal.getCode())
                    .putExtra("homepageSectionId", deal.getBarcode())
                    .putExtra("sectionId", deal.getNote())
                    .putExtra("cityId", cityId)
                    .putExtra("outletCount", deal.getQuantity())
                    .putExtra("lat", HomeActivity.lat)
                    .putExtra("lng", HomeActivity.lng), 116);
        } else {
            AnalyticsHelper.logBranchNameWithSource(
                    deal.getBrand(),
                    deal.getSummary(),
                    deal.getCode(),
                    "HomeScreen"
            );

            // The two booleans tell the dialog whether the branch is a food court or a cinema, and
            // the handler holds this fragment and the deal so the dialog's choice can reach
            // callFetchBranchDetails or callSubmitBranchSelection.
            dialog = new RestaurantInfoDialog(
                    getHostActivity(),
                    deal.getCode(),
                    deal.getColor(),
                    deal.getCategory(),
                    deal.getDetail() == OfferCategory.FOODCOURT,
                    deal.getDetail() == OfferCategory.CINEMA,
                    new RestaurantInfoDialogHandler(this, deal)
            );
            dialog.show();
        }
    }

    @Override
    public void onDealBuyClick(Product deal) {
        ToastHelper.showToastIfText(deal.getCode());
    }

    @Override
    public void onItemCountChanged(int count) {
        // Sizing the view cache to the item count keeps every row cached instead of rebinding it
        // while scrolling.
        recyclerView.setItemViewCacheSize(count);
    }

    @Override
    public void onBannerSelected(BannerItem banner) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1200) return;
        lastClickTime = SystemClock.elapsedRealtime();

        // Banners without an image ignore the tap, although the debounce stamp is still updated.
        if (banner.isHasImage()) {
            WebViewBuilder builder = new WebViewBuilder(getHostActivity());
            builder.setMode(2);
            builder.setCancelable(false);
            builder.setFullScreen(true);
            builder.setToolbarColor(R.color.color_positive);
            builder.startUrl(banner.getRedirectUrl());
        }
    }

    @Override
    public void onReferClick() {
        // Analytics is logged only for taps that pass the debounce check.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1200) return;
        AnalyticsHelper.trackOrders();
        lastClickTime = SystemClock.elapsedRealtime();
        startActivity(new Intent(getHostActivity(), ReferAndEarnActivity.class));
    }

    @Override
    public void onLoadMoreClick() {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1200) return;
        AnalyticsHelper.trackProfile();
        lastClickTime = SystemClock.elapsedRealtime();
        startActivity(new Intent(getHostActivity(), CreditActivity.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // resetSession must run before setupScreen and setClickListeners because it binds the
        // buttons, layout and recycler view those methods use.
        rootView = inflater.inflate(R.layout.fragment_explore_restaurant, container, false);
        resetSession();
        setupScreen();
        setClickListeners();

        // By this point setupScreen has already copied a non-empty PREF_CITY_ID into cityId, so
        // this load is the only one and the following onResume sees no city change.
        if (getArguments() != null && getArguments().getBoolean("isLanding", false)) {
            loadCityRestaurants(SharedPrefs.getString("PREF_CITY_ID", ""));
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads only if the saved city has changed since the last load, for example after
        // another screen writes a new PREF_CITY_ID; cityId is then updated so the next resume does
        // not reload again.
        if (!cityId.equalsIgnoreCase(SharedPrefs.getString("PREF_CITY_ID", ""))) {
            ((HomeActivity) getHostActivity()).setHomeTitle(SharedPrefs.getString("PREF_CITY_NAME", ""));
            ((HomeActivity) getHostActivity()).hideSubTitel();
            loadCityRestaurants(SharedPrefs.getString("PREF_CITY_ID", ""));
            cityId = SharedPrefs.getString("PREF_CITY_ID", "");
        }

        ((HomeActivity) getHostActivity()).hideHeaderItemOrderCount();

        // Offline, this fragment is replaced by NoInternetFragment after any reload attempt, which
        // itself returns early when there is no network.
        if (!NetworkChecker.isNetworkAvailable()) {
            showNoInternet();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            // A 115 result reloads only when PREF_CITY_ID now differs from cityId; the comparison
            // ignores case.
            if (requestCode == 115) {
                String currentCityId = SharedPrefs.getString("PREF_CITY_ID", "");
                if (!currentCityId.equalsIgnoreCase(cityId)) {
                    ((HomeActivity) getHostActivity()).setHomeTitle(SharedPrefs.getString("PREF_CITY_NAME", ""));
                    ((HomeActivity) getHostActivity()).hideSubTitel();
                    // Passing the pref value directly means the load does not depend on cityId,
                    // which is updated right after.
                    loadCityRestaurants(SharedPrefs.getString("PREF_CITY_ID", ""));
                    cityId = SharedPrefs.getString("PREF_CITY_ID", "");
                }
            } else if (requestCode == 116) {
                // Request 116 comes from the section, chain and partner screens started here.
                checkRestaurantState();
            }
        }
    }

    /**
     * Decision on the saved branch: food court with beacon detection goes to the partner table
     * picker, food court without it goes straight to the menu in food-court mode, cinema goes to
     * the menu in cinema mode, and anything else, including no saved branch, goes to the partner
     * table picker with both flags false.
     */
    public final void checkRestaurantState() {
        if (OrderDbHelper.getSelectedBranch() != null &&
                OrderDbHelper.getSelectedBranch().getIsFoodCourt()) {

            if (OrderDbHelper.getSelectedBranch().getIsBeaconDetectionApplicable()) {
                openChangeTableFromPartner(true, false);
            } else {
                resetAndOpenMenu(true, false);
            }

        } else if (OrderDbHelper.getSelectedBranch() != null &&
                OrderDbHelper.getSelectedBranch().getIsCinema()) {

            resetAndOpenMenu(false, true);

        } else {
            openChangeTableFromPartner(false, false);
        }
    }

    /**
     * Zeroes the manager/companion request limits and the change-table count, clears the upsell,
     * merge and extra-ingredient flags, stores which "without branch" mode applies, resets the
     * table, and removes any fragment tagged "16" before the host shows menu category 10.
     */
    public final void resetAndOpenMenu(boolean isFoodCourt, boolean isCinema) {

        AppPrefs.getInstance(getHostActivity()).setAskManagerLimit(0);
        AppPrefs.getInstance(getHostActivity()).setRequestToManagerLimit(0);
        AppPrefs.getInstance(getHostActivity()).setRequestToCompanionLimit(0);
        AppPrefs.getInstance(getHostActivity()).setChangeTable(0);
        AppPrefs.getInstance(getHostActivity()).setAppUpSell(false);
        AppPrefs.getInstance(getHostActivity()).setOrderMerge(false);
        AppPrefs.getInstance(getHostActivity()).setExtraIngredientsFlag(false);
        AppPrefs.getInstance(getHostActivity()).setFoodCourtWithoutBranch(isFoodCourt);
        AppPrefs.getInstance(getHostActivity()).setAssociatedFoodcourtBeaconApplicable(false);
        AppPrefs.getInstance(getHostActivity()).setCinemaWithoutBranch(isCinema);

        resetTableInfo();
        removeExistingFragment();
        ((HomeActivity) getHostActivity()).replaceMenuCategory(10);
    }

    public final void loadCityFromPrefs() {
        // With no saved city, cityId and the title are left untouched, so cityId stays empty until
        // a city is chosen.
        if (!SharedPrefs.getString("PREF_CITY_ID", "").equalsIgnoreCase("")) {
            ((HomeActivity) getHostActivity()).setHomeTitle(SharedPrefs.getString("PREF_CITY_NAME", ""));
            ((HomeActivity) getHostActivity()).hideSubTitel();
            cityId = SharedPrefs.getString("PREF_CITY_ID", "");
        }
    }

    public final void showNoInternet() {
        // Skipped while the activity is finishing; commitAllowingStateLoss lets the swap commit
        // even after state has been saved, at the cost of losing it if the activity is later
        // restored.
        if (!getHostActivity().isFinishing()) {
            Fragment fragment = new NoInternetFragment();
            FragmentTransaction transaction = getHostActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content_frame, fragment, "15");
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OverlayDialogHelper.dismissOverlay();
    }

    public final void setupScreen() {
        ((TextView) rootView.findViewById(R.id.no_data_tv_error_message))
                .setText(getHostActivity().getString(R.string.frg_menu_lbl_oops_msg));

        // Per-order inputs (table, car, comment, reference, dropdown, show time, cash-and-carry)
        // are cleared before the network check, so they are reset even when the screen goes
        // offline.
        AppPrefs.getInstance(getHostActivity()).setOrderFromTable("");
        AppPrefs.getInstance(getHostActivity()).setCarNumber("");
        AppPrefs.getInstance(getHostActivity()).setOrderComment("");
        AppPrefs.getInstance(getHostActivity()).setTableNumber("");
        AppPrefs.getInstance(getHostActivity()).setShowTime(0L);
        AppPrefs.getInstance(getHostActivity()).setReferenceNumber("");
        AppPrefs.getInstance(getHostActivity()).setDropDownValue("");
        SharedPrefs.putString("request_reference_no_id", "");
        AppPrefs.getInstance(getHostActivity()).setCashAndCarry(false);

        // Offline, the method stops here, before the arguments are handled and before the recycler
        // gets its layout manager and decorations.
        if (!NetworkChecker.isNetworkAvailable()) {
            showNoInternet();
            return;
        }

        ((HomeActivity) getHostActivity()).setSideMenuItemSelected(0);

        // "isLanding" true shows the section list; otherwise the "jsonArray" argument is reported
        // and the try-again view shown; with no arguments at all, only the location is hidden and
        // an error is logged.
        if (getArguments() != null) {
            if (getArguments().getBoolean("isLanding", false)) {
                showLandingView();
            } else {
                loadRestaurantsByJson(getArguments().getString("jsonArray", ""));
                showErrorView();
            }
        } else {
            ((HomeActivity) getHostActivity()).hideLocation();
            AppLogger.logError("null Arguments");
        }

        ((HomeActivity) getHostActivity()).setHomeTitle(getHostActivity().getString(R.string.app_name));
        ((HomeActivity) getHostActivity()).setSubTitle("");
        ((HomeActivity) getHostActivity()).showRefresh();
        ((HomeActivity) getHostActivity()).hideRefresh();

        // Runs after the title is set to the app name, so a saved city name overrides it.
        loadCityFromPrefs();
        // Hidden by default here, although showLandingView has already made it visible when
        // isLanding is true.
        imInButton.setVisibility(View.GONE);

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        // Six spans, vertical orientation (1), not reversed; ExploreSpanSizeLookup gives each item
        // its width out of 6, so a span of 2 fits three items per row and a span of 6 fills the
        // row.
        GridLayoutManager layoutManager = new GridLayoutManager(getHostActivity(), 6, 1, false);
        new GridSpacingDecoration(getHostActivity(), R.dimen._8sdp);

        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen._7sdp);
        // Section spacing comes from the _7sdp dimension converted to pixels for this device.
        recyclerView.addItemDecoration(new SectionItemDecoration(dimensionPixelSize));
        layoutManager.setSpanSizeLookup(new ExploreSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * One listener (onClick) serves all three buttons and tells them apart by identity.
     */
    public final void setClickListeners() {
        findRestaurantButton.setOnClickListener(this);
        imInButton.setOnClickListener(this);
        tryAgainButton.setOnClickListener(this);
    }

    /**
     * Reports the failed lookup only when a stored location exists; the response is discarded by
     * NoOpCallback.
     */
    public final void loadRestaurantsByJson(String jsonArray) {
        AnalyticsHelper.trackRestaurantList(jsonArray.toString());
        if (AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getLatLng() != null) {
            ApiClient.getApiService().addNoRestaurantFoundHistory(
                    ApiParams.buildLocationParams(jsonArray))
                    .enqueue(new NoOpCallback(this));
        }
    }

    public final void loadCityRestaurants(String cityId) {
        // Offline, nothing happens: no progress dialog and no request.
        if (!NetworkChecker.isNetworkAvailable()) return;

        ((HomeActivity) getHostActivity()).showProgressDialog(getHostActivity().getResources().getString(R.string.message_progress));

        // Refreshes HomeActivity's static coordinates from the stored location; without one,
        // whatever values they already hold are sent.
        if (AppPrefs.getInstance(getHostActivity()).getLatLng() != null) {
            HomeActivity.lat = AppPrefs.getInstance(getHostActivity()).getLatLng().getLatitude();
            HomeActivity.lng = AppPrefs.getInstance(getHostActivity()).getLatLng().getLongitude();
        }

        // ExploreRestaurantCallback2 receives the sections for this fragment and is expected to
        // close the progress dialog shown above.
        ApiClient.getApiService().getHomePageSection(ApiParams.buildCityLocationParams(cityId, HomeActivity.lat, HomeActivity.lng))
                .enqueue(new ExploreRestaurantCallback2(this));
    }

    /**
     * True only for a non-empty string made entirely of digits, scanned from the last character:
     * "123" gives true, "12a" stops at 'a' and gives false, and null or "" gives false;
     * Character.isDigit also accepts non-ASCII Unicode digits.
     */
    public boolean isNumeric(String str) {
        if (str == null || str.length() == 0) return false;

        for (int i = str.length(); --i >= 0; ) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public final void showLandingView() {
        tryAgainLayout.setVisibility(View.GONE);
        tryAgainButton.setVisibility(View.GONE);

        ((HomeActivity) getHostActivity()).showSearch();
        ((HomeActivity) getHostActivity()).showLocation();
        recyclerView.setVisibility(View.VISIBLE);
        imInButton.setVisibility(View.VISIBLE);
    }

    public final void showErrorView() {
        // The toast comes first, then the try-again controls replace the list and the title,
        // search and location are changed on the host.
        ToastHelper.showToastIfText(getHostActivity().getString(R.string.turnon_bleuthooth_again));
        ((HomeActivity) getHostActivity()).hideLocation();

        tryAgainLayout.setVisibility(View.VISIBLE);
        tryAgainButton.setVisibility(View.VISIBLE);

        ((HomeActivity) getHostActivity()).setHomeTitle("Menuly");
        ((HomeActivity) getHostActivity()).hideSearch();
        ((HomeActivity) getHostActivity()).hideLocation();

        recyclerView.setVisibility(View.GONE);
        imInButton.setVisibility(View.GONE);
    }

    /**
     * Tag "14" marks the partner path; the bundle carries isFromPartner plus the food-court flag,
     * and isCinema is written as false.
     */
    public final void openChangeTableFromPartner(boolean isFoodCourt, boolean isCinema) {
        ((HomeActivity) getHostActivity()).hideLocation();

        Fragment fragment = new ChangeTableFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromPartner", true);
        bundle.putBoolean("isFoodCourt", isFoodCourt);
        bundle.putBoolean("isCinema", false);
        fragment.setArguments(bundle);

        FragmentTransaction transaction = getHostActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content_frame, fragment, "14");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Tag "12"; the "16" fragment is removed and the progress dialog closed before the swap.
     */
    public final void openChangeTable(boolean isFoodCourt, boolean isCinema) {
        ((HomeActivity) getHostActivity()).hideLocation();
        removeExistingFragment();

        Fragment fragment = new ChangeTableFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFoodCourt", isFoodCourt);
        bundle.putBoolean("isCinema", isCinema);
        fragment.setArguments(bundle);

        ((HomeActivity) getHostActivity()).dismissProgressDialog();

        FragmentTransaction transaction = getHostActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content_frame, fragment, "12");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Only a fragment tagged "16" is removed; when none exists this does nothing.
     */
    public final void removeExistingFragment() {
        Fragment fragment = getHostActivity().getSupportFragmentManager().findFragmentByTag("16");
        if (fragment != null) {
            FragmentTransaction transaction = getHostActivity().getSupportFragmentManager().beginTransaction();
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Food courts and cinemas share FoodCourtFragment and tag "18"; only the two flags in the
     * bundle differ, and cityId picks the city.
     */
    public final void openFoodCourtList() {
        removeExistingFragment();
        ((HomeActivity) getHostActivity()).dismissProgressDialog();

        Fragment fragment = new FoodCourtFragment();
        Bundle bundle = new Bundle();
        bundle.putString("city_id", cityId);
        bundle.putBoolean("isFoodCourt", true);
        bundle.putBoolean("isCinema", false);
        fragment.setArguments(bundle);

        FragmentTransaction transaction = getHostActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content_frame, fragment, "18");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Same as openFoodCourtList with the flags swapped, so the fragment lists cinemas.
     */
    public final void openCinemaList() {
        removeExistingFragment();
        ((HomeActivity) getHostActivity()).dismissProgressDialog();

        Fragment fragment = new FoodCourtFragment();
        Bundle bundle = new Bundle();
        bundle.putString("city_id", cityId);
        bundle.putBoolean("isFoodCourt", false);
        bundle.putBoolean("isCinema", true);
        fragment.setArguments(bundle);

        FragmentTransaction transaction = getHostActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content_frame, fragment, "18");
        transaction.commitAllowingStateLoss();
    }

    /**
     * deal.getSummary() is sent as the branch identifier; SeatMapCallback keeps the deal so the
     * chosen branch can be used when the screen list arrives.
     */
    public final void fetchBranchDetails(Product deal) {
        ((HomeActivity) getHostActivity()).showProgressDialog(getHostActivity().getResources().getString(R.string.message_progress));

        ApiClient.getApiService().getCinemaScreenList(
                ApiParams.buildRestaurantOnlyParams(deal.getSummary())
        ).enqueue(new SeatMapCallback(this, deal));
    }

    /**
     * The JSON mirrors the branch record OrderDbHelper stores: flags are "1"/"0" strings, and
     * food-court or cinema branches are also marked prepayment-applicable with no table or token
     * prepayment.
     */
    public final void submitBranchSelection(Product deal) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("branch_id", deal.getSummary());
            jsonObject.put("beacon_uuid", deal.getCategory());
            jsonObject.put("branch_name", deal.getCode());
            jsonObject.put("restaurant_id", deal.getBrand());
            // The beacon-detection flag comes from deal.isGiftWrapped().
            jsonObject.put("is_beacon_detection_applicable", deal.isGiftWrapped() ? "1" : "0");
            jsonObject.put("is_associated_foodcourt_branch",
                    deal.getDetail() == OfferCategory.FOODCOURT ? "1" : "0");
            jsonObject.put("is_associated_cinema_branch",
                    deal.getDetail() == OfferCategory.CINEMA ? "1" : "0");

            if (deal.getDetail() == OfferCategory.FOODCOURT ||
                    deal.getDetail() == OfferCategory.CINEMA) {

                jsonObject.put("is_prepayment_applicable", "1");
                jsonObject.put("is_prepayment_table", "0");
                jsonObject.put("is_prepayment_token", "0");

                if (deal.getDetail() == OfferCategory.FOODCOURT) {
                    AnalyticsHelper.logFoodcourt(deal.getBrand(), deal.getCode(), "HomePage");
                }
            }

            OrderDbHelper.saveSelectedBranch(jsonObject, getHostActivity());
            // Must follow the save, because checkRestaurantState reads the branch back through
            // OrderDbHelper.getSelectedBranch.
            checkRestaurantState();

        } catch (Exception e) {
            // A failure while building or saving is only printed; no navigation happens, but the
            // dialog below is still dismissed.
            e.printStackTrace();
        }

        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Stores a neutral table: every id and count "0", an empty name, and available true.
     */
    public final void resetTableInfo() {
        TableInfo tableInfo = new TableInfo();
        tableInfo.setTableId("0");
        tableInfo.setSectionId("0");
        tableInfo.setFloorId("0");
        tableInfo.setTableName("");
        tableInfo.setSeatCount("0");
        tableInfo.setOccupiedCount("0");
        tableInfo.setStatus("0");
        tableInfo.setAvailable(true);
        tableInfo.setWaiterId("0");
        AppPrefs.getInstance(getHostActivity()).setTable(tableInfo);
    }

    /**
     * Runs only when online and signed in; device and user coordinates are always the same value,
     * and both pairs stay "0" when no location is stored.
     */
    public final void sendFcmToken() {
        if (!NetworkChecker.isNetworkAvailable()) return;

        if (AppPrefs.getInstance(SmartApplication.getAppContext()).isSignedIn()) {

            String userLat = "0";
            String userLng = "0";
            String deviceLat = "0";
            String deviceLng = "0";

            GeoPoint location = AppPrefs.getInstance(getHostActivity()).getLatLng();
            if (location != null) {
                deviceLat = "" + location.getLatitude();
                deviceLng = "" + location.getLongitude();
                userLat = "" + location.getLatitude();
                userLng = "" + location.getLongitude();
            }

            ApiClient.getApiService().updateDeviceToken(
                    ApiParams.buildDeviceRegisterParams(
                            FirebaseInstanceId.getInstance().getToken(),
                            deviceLat,
                            deviceLng,
                            userLat,
                            userLng
                    )
            ).enqueue(new ExploreRestaurantCallback(this));
        }
    }

    /**
     * Without a stored profile nothing is sent; otherwise a progress dialog opens and
     * VerifyEmailRequestCallback handles the result of the email request.
     */
    public final void loadProfile() {
        ReferralInfo referralInfo = OrderDbHelper.getUserProfile();
        if (referralInfo == null) return;

        ((HomeActivity) getHostActivity()).showProgressDialog(getHostActivity().getResources().getString(R.string.message_progress));
        ApiClient.getApiService().sendVerifyEmailTemplate(ApiParams.buildEmailParams(referralInfo.getEmail()))
                .enqueue(new VerifyEmailRequestCallback(this));
    }

    public final void openProfileUpdate() {
        startActivity(new Intent(getHostActivity(), ProfileUpdateActivity.class));
    }

    /**
     * Runs on each onCreateView: stops the socket service, clears the saved branch, order data and
     * table, and resets the car, dropdown and time field settings so a new visit starts with no
     * branch.
     */
    public final void resetSession() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(getHostActivity());

        getHostActivity().stopService(new Intent(getHostActivity(), SocketService.class));
        ((HomeActivity) getHostActivity()).hideBack();
        ((HomeActivity) getHostActivity()).showSearch();
        ((HomeActivity) getHostActivity()).showMenu();

        OrderDbHelper.clearSelectedBranch();
        OrderDbHelper.clearOrderAndDetailsIfAny();
        OrderDbHelper.clearAllData("");

        AppPrefs.getInstance(getHostActivity()).clearTable();

        SharedPrefs.putBoolean("PREF_IS_WITHOUT_BEACON_ORDER", false);
        SharedPrefs.putBoolean("is_mandatory_car_details", false);
        SharedPrefs.putBoolean("is_display_car_details", false);
        SharedPrefs.putString("place_holder_car_details", "");
        SharedPrefs.putString("label_car_details", "");
        SharedPrefs.putBoolean("IS_MANDATORY_DROP_DOWN_DETAILS", false);
        SharedPrefs.putBoolean("IS_DISPLAY_DROP_DOWN_DETAILS", false);
        SharedPrefs.putString("PLACE_HOLDER_DROP_DOWN_DETAILS", "");
        SharedPrefs.putString("LABEL_DROP_DOWN", "");
        SharedPrefs.putString("DROP_DOWN_VALUE", "");

        SharedPrefs.putBoolean("is_mandatory_time", false);
        SharedPrefs.putBoolean("is_display_time", false);
        SharedPrefs.putString("place_holder_time", "");
        SharedPrefs.putString("label_time", "");
        ((HomeActivity) getHostActivity()).setSubTitle("");

        // With no FCM token yet, the instance-ID service is started to obtain one; with a token,
        // it is sent to the server at once.
        if (FirebaseInstanceId.getInstance().getToken() == null) {
            getHostActivity().startService(
                    new Intent(getHostActivity(), new MyFirebaseInstanceIDService().getClass())
            );
        } else {
            AppLogger.logError("Token available");
            sendFcmToken();
        }

        // Views are bound here rather than in setupScreen, which is why resetSession must come
        // first in onCreateView.
        findRestaurantButton = (Button) rootView.findViewById(R.id.frg_explore_restaurant_btn_find_restaurant);
        imInButton = (Button) rootView.findViewById(R.id.frg_explore_restaurant_btn_im_in);
        tryAgainButton = (Button) rootView.findViewById(R.id.frg_explore_restaurant_btn_try_again);
        tryAgainLayout = rootView.findViewById(R.id.frg_explore_restaurant_ll_try_again);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.frg_explore_restaurant_recycler_view_list);
        sections = new ArrayList<>();
    }

    @Override
    public void onClick(View view) {
        // Buttons are matched by reference, so only these three fields trigger anything.
        if (imInButton == view) {
            AnalyticsHelper.trackImInClick();

            // When the saved prefs mark an associated food-court or cinema branch, the user picks
            // through FoodCourtDialog, which receives the user details the callbacks stored.
            if (AppPrefs.getInstance(getHostActivity()).isAssociatedFoodcourtBranch() ||
                    AppPrefs.getInstance(getHostActivity()).isAssociatedCinemaBranch()) {

                new FoodCourtDialog(
                        getHostActivity(),
                        userName,
                        userEmail,
                        userPhone,
                        new FoodCourtSelectionListener(this)
                ).show();

            } else {
                // Otherwise state is initialised and the table picker opens with both flags false.
                AppBootstrap.init();
                ((HomeActivity) getHostActivity()).hideLocation();
                openChangeTable(false, false);
            }

        } else if (findRestaurantButton == view) {
            // The partner list returns with request 116, which leads to checkRestaurantState.
            AnalyticsHelper.trackRewards();
            startActivityForResult(
                    new Intent(getHostActivity(), PartnerRestaurantActivity.class),
                    116
            );

        } else if (tryAgainButton == view) {
            ((HomeActivity) getHostActivity()).hideLocation();
            // Try again reopens the table picker in food-court mode when
            // AppState.isFoodCourtSession is set.
            openChangeTable(AppState.isFoodCourtSession, false);
        }
    }
}
