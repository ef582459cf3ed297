/*
 * Shows a list of partner restaurant branches near the user's location or chosen city, with a
 * search box, a filter screen and a rotating promotional banner. Branches and cuisines are stored
 * in Realm through OrderDbHelper. queryResult then re-reads them with the current search text and
 * the stored filter item and pushes the results into the list adapter. City and landmark choices
 * live in SharedPrefs, and each change to them leads to a new nearby-restaurant request. onCreate
 * must run initView before prepareView, because prepareView uses the views that initView looks up.
 */
package com.drasafen;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.BannerImageAdapter;
import app.adapter.RestaurantAdapter2;
import app.api.ApiClient;
import app.api.ApiParams;
import app.callbacks.CallPermissionListener;
import app.callbacks.NearbyRestaurantRunnable;
import app.callbacks.PartnerRestaurantCallback;
import app.callbacks.PartnerRestaurantCallback2;
import app.callbacks.PromotionalSlideRunnable;
import app.callbacks.PromotionalTouchListener;
import app.callbacks.RestaurantInfoDialogListener;
import app.dialog.RestaurantInfoDialog;
import app.model.Branch;
import app.model.CheckableItem;
import app.model.Session;
import app.model.StringPair;
import app.repository.OrderDbHelper;
import app.session.AnalyticsHelper;
import app.session.AppPrefs;
import app.session.ImageUtils;
import app.session.OverlayDialogHelper;
import app.session.SharedPrefs;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONObject;
import io.realm.Case;
import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmBaseAdapter;
import io.realm.RealmQuery;
import io.realm.RealmResults;

/**
 * The activity is its own click, text-change and list-item listener, so onClick tells its sources
 * apart by comparing the view reference.
 */
public class PartnerRestaurantActivity extends BaseActivity implements View.OnClickListener, TextWatcher, AdapterView.OnItemClickListener {
    /**
     * One debounce timestamp shared by the location, filter, title and list-item taps. A tap
     * within 1200 ms of the last accepted tap on any of them is ignored.
     */
    public long mLastClickTime;
    public LinearLayout llMain;
    public LinearLayout llBack;
    public TextView tvTitle;
    public TextView tvCurrentCity;
    public RelativeLayout rlFilter;
    public RelativeLayout rlPromotional;
    public RelativeLayout rlNoInternet;
    public ViewPager mViewPager;
    public ListView listView;
    public EditText etSearchRestaurant;
    public TextView tvNoRestaurant;
    public ProgressDialog pDialog;
    public Realm realm;
    public Location mCurrentLocation;
    public RestaurantInfoDialog restaurantInfoDialog;
    /**
     * Set together with handler in runnable(), and read by removeRunnable. Both stay null until
     * the first banner is shown.
     */
    public Runnable animateViewPager;
    public Handler handler;
    /**
     * Delay of 15000 ms, so the first automatic banner slide comes 15 seconds after it is posted.
     */
    public static final long ANIM_VIEWPAGER_DELAY = 15000;
    /**
     * Request codes that onActivityResult matches to decide whether the filter, city list or
     * landmark list screen returned.
     */
    private static final int PARTNER_FILTER_REQUEST = 116, CITY_LIST_REQUEST = 115, LANDMARK_LIST_REQUEST = 119;
    /**
     * Each pair holds a banner's "text" on the left and its "images" value on the right, both from
     * the response.
     */
    public ArrayList<StringPair> promotionals;
    public boolean stopSliding = false;
    /**
     * The number to dial after the permission result. It is dialled only when non-empty and is
     * reset to "" right after.
     */
    public String branch_number = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_restaurant);
        initView();
        // Runs between view lookup and view preparation, so the stored feedback types are cleared
        // before any request is started.
        OrderDbHelper.clearFeedbackTypes();
        prepareView();
        setActionListener();
    }

    private void initView() {
        SharedPrefs.getString("PREF_LANDMARK_NAME", "");
        // The landmark id is cleared on every creation, so showLocation starts in its gray
        // "Location" state.
        SharedPrefs.putString("PREF_LANDMARK_ID", "");

        // A previously chosen city is stored as a Session, with the id in sessionId and the name
        // in userName. This is the same shape that onActivityResult reads back through
        // getRegistrationInfo.
        if (!SharedPrefs.getString("PREF_CITY_ID", "").equalsIgnoreCase("")) {
            Session userSession = new Session();
            userSession.setSessionId(SharedPrefs.getString("PREF_CITY_ID", ""));
            userSession.setUserName(SharedPrefs.getString("PREF_CITY_NAME", ""));
            OrderDbHelper.saveSession(userSession);
        }
        // This Realm instance stays open for the life of the activity and is closed in onDestroy.
        realm = Realm.getDefaultInstance();
        promotionals = new ArrayList<>();
        listView = (ListView) findViewById(R.id.activity_partner_restaurant_listview);
        etSearchRestaurant = (EditText) findViewById(R.id.activity_partner_restaurant_et_search);
        tvCurrentCity = (TextView) findViewById(R.id.activity_partner_restaurant_tv_current_city);
        tvNoRestaurant = (TextView) findViewById(R.id.activity_partner_restaurant_tv_no_restaurant);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        llBack = (LinearLayout) findViewById(R.id.llBack);
        llMain = (LinearLayout) findViewById(R.id.activity_partner_restaurant_llMain);
        rlFilter = (RelativeLayout) findViewById(R.id.rlFilter);
        rlPromotional = (RelativeLayout) findViewById(R.id.activity_partner_restaurant_rl_promotional);
        rlNoInternet = (RelativeLayout) findViewById(R.id.activity_partner_restaurant_rl_no_internet);
        mViewPager = (ViewPager) findViewById(R.id.activity_partner_restaurant_view_pager);
    }

    /**
     * Creates a new Handler on each call and posts one PromotionalSlideRunnable, built with the
     * banner count, after ANIM_VIEWPAGER_DELAY. The old handler reference is replaced, so callers
     * run removeRunnable first to cancel the earlier post.
     */
    public void runnable(int size) {
        handler = new Handler();
        animateViewPager = new PromotionalSlideRunnable(PartnerRestaurantActivity.this, size);
        handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
    }

    /**
     * Reports whether the first stored CheckableItem carries any filter choice. It returns true if
     * any of its five flags is set, or if its subtitle holds at least one comma-separated token.
     * For example, subtitle "3,7" gives 2 tokens and true, while "" with all flags false gives
     * false, as does an empty table. The local Realm is closed on every return path.
     */
    private boolean isFilterApplied() {
        Boolean flag = false;
        Realm realm = Realm.getDefaultInstance();
        RealmResults<CheckableItem> items = realm.where(CheckableItem.class).findAll();
        if (items.size() > 0) {
            CheckableItem checkableItem = items.get(0);
            if (checkableItem.isExpanded()) {
                flag = true;

                realm.close();
                return flag;
            } else if (checkableItem.isVisible()) {
                flag = true;

                realm.close();
                return flag;
            } else if (checkableItem.isEnabled()) {
                flag = true;

                realm.close();
                return flag;
            } else if (checkableItem.isSelected()) {
                flag = true;

                realm.close();
                return flag;
            } else if (checkableItem.isChecked()) {
                flag = true;

                realm.close();
                return flag;
            } else {
                // StringTokenizer skips empty tokens, so a subtitle of ",," counts as zero tokens
                // and does not mark the filter as applied.
                StringTokenizer tokenizer = new StringTokenizer(checkableItem.getSubtitle(), ",");
                if (tokenizer.countTokens() > 0) {
                    flag = true;

                    realm.close();
                    return flag;
                }
            }
        }
        realm.close();
        return flag;
    }

    private void prepareView() {
        showLocation();
        // The empty view is hidden at first, so the no-restaurant text does not show while the
        // first request is still loading.
        listView.setEmptyView(tvNoRestaurant);
        listView.getEmptyView().setVisibility(View.GONE);
        // The location has an empty provider name and stays at latitude and longitude 0 unless
        // AppPrefs holds a saved LatLng.
        mCurrentLocation = new Location("");
        llBack.setVisibility(View.VISIBLE);
        if (AppPrefs.getInstance(PartnerRestaurantActivity.this).getLatLng() != null) {
            mCurrentLocation.setLatitude(AppPrefs.getInstance(PartnerRestaurantActivity.this).getLatLng().getLatitude());
            mCurrentLocation.setLongitude(AppPrefs.getInstance(PartnerRestaurantActivity.this).getLatLng().getLongitude());
        }
        rlFilter.setVisibility(View.VISIBLE);
        tvCurrentCity.setText("Location");
        // With a saved city the title shows its name and the arrow style; otherwise it shows the
        // app name.
        if (!SharedPrefs.getString("PREF_CITY_ID", "").equalsIgnoreCase("")) {
            showArrow();

            tvTitle.setText(SharedPrefs.getString("PREF_CITY_NAME", ""));
        }else
        {
            tvTitle.setText(getResources().getString(R.string.app_name));
        }

        // The progress dialog opens before the delayed NearbyRestaurantRunnable is posted 300 ms
        // later on a local handler.
        showProgressDialog(getResources().getString(R.string.message_progress));
        Handler handler1 = new Handler();
        handler1.postDelayed(new NearbyRestaurantRunnable(this), 300);

        // The banner touch listener gets this local handler, not the handler field used for
        // auto-sliding.
        mViewPager.setOnTouchListener(new PromotionalTouchListener(PartnerRestaurantActivity.this, handler1));
    }

    private void setActionListener() {
        etSearchRestaurant.addTextChangedListener(this);
        tvCurrentCity.setOnClickListener(this);
        llBack.setOnClickListener(this);
        rlFilter.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        etSearchRestaurant.clearFocus();
        tvTitle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == tvCurrentCity) {
            // Shared debounce: a tap within 1200 ms of the last accepted one is dropped before
            // analytics or navigation.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1200) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            AnalyticsHelper.trackLocation();
            goToLandMarkListActivity();
        } else if (v == llBack) {
            // The keyboard is hidden before finishing with RESULT_CANCELED, so the caller can tell
            // that no branch was chosen.
            ImageUtils.hideCurrentKeyboard(PartnerRestaurantActivity.this);
            setResult(RESULT_CANCELED);
            finish();
        } else if (v == rlFilter) {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1200) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            AnalyticsHelper.trackSearch();

            startActivityForResult(new Intent(PartnerRestaurantActivity.this, RestaurantFilterActivity.class), PARTNER_FILTER_REQUEST);

        } else if (v == tvTitle) {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1200) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            goToCityListActivity();
        }
    }

    /*
        * Text changed listener for search
        * */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The adapter is null until the first response has been parsed. Typing before then filters
        // nothing, and parseGetNearbyRestaurant later applies the trimmed text itself.
        if (listView.getAdapter() != null) {
            queryResult(s.toString().trim());
        }
    }


    /**
     * Builds a Realm query on Branch. A non-empty keyword adds a case-insensitive match on
     * branchName. If a filter item exists, its flags add one OR'd group, and each cuisine id in
     * its subtitle adds an AND condition. For example, isChecked and isVisible give
     * (barAvailable=="1" OR foodType=="1" OR foodType=="3"). Section headers are then recomputed,
     * the adapter receives the results and the empty message is chosen.
     */
    private void queryResult(String keyword) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<CheckableItem> items = realm.where(CheckableItem.class).findAll();
        RealmQuery<Branch> query = realm.where(Branch.class);
        String keyword_name = keyword;
        if (keyword_name.length() > 0) {
            query.contains("branchName", keyword_name, Case.INSENSITIVE);
        }
        if (items.size() > 0) {
            CheckableItem checkableItem = items.get(0);
            query.beginGroup();
            StringTokenizer tokenizer = new StringTokenizer(checkableItem.getSubtitle(), ",");

            if (checkableItem.isChecked()) {
                query.equalTo("barAvailable", "1");
                // or() is added only when a later flag in the group is also set, so the group
                // never ends in a dangling or.
                if (checkableItem.isSelected() || checkableItem.isVisible() || checkableItem.isEnabled() || checkableItem.isExpanded()) {
                    query.or();
                }
            }

            if (checkableItem.isSelected()) {
                query.equalTo("jainAvailable", "1");
                if (checkableItem.isVisible() || checkableItem.isEnabled() || checkableItem.isExpanded())
                    query.or();
            }


            if (checkableItem.isVisible()) {
                query.equalTo("foodType", "1");
                query.or();
                query.equalTo("foodType", "3");

                if (checkableItem.isEnabled() || checkableItem.isExpanded()) {
                    query.or();
                }
            }

            if (checkableItem.isEnabled()) {
                query.equalTo("foodType", "2");
                query.or();
                query.equalTo("foodType", "3");
                if (checkableItem.isExpanded()) {
                    query.or();
                }
            }

            // This is the last condition in the group, so it needs no trailing or().
            if (checkableItem.isExpanded()) {
                query.equalTo("sheeshaAvailable", "1");
            }


            query.endGroup();
            // Cuisine conditions sit outside the group and are ANDed, so a branch must match every
            // selected cuisine.
            while (tokenizer.hasMoreTokens()) {
                String str = tokenizer.nextToken();
                // Wrapping the id in commas matches whole entries only. "3" matches ",3,7," but
                // not ",13,".
                query.contains("cuisineId", "," + str + ",");
                System.out.println(str);
            }
        }
        // Nothing is updated while the adapter is null, which is the case before the first
        // response.
        RealmBaseAdapter<Branch> adapter = (RestaurantAdapter2) listView.getAdapter();
        if (adapter != null) {

            // Section header flags are written before the adapter gets the results, so the rows
            // can read them.
            setCitySectionHeader(query.findAll(), null);
            adapter.updateData(query.findAll());
            // A typed keyword gives the "no result found" message; otherwise the generic "no data"
            // message is used.
            if (keyword_name.length() > 0) {
                tvNoRestaurant.setText(getResources().getString(R.string.message_no_result_found));
            } else {
                tvNoRestaurant.setText(getResources().getString(R.string.message_no_data_founds));
            }
        }
    }

    /**
     * Sends the current latitude and longitude. The boolean is passed unchanged to
     * PartnerRestaurantCallback.
     */
    public final void callGetNearbyRestaurant(boolean bool) {
        ApiClient.getApiService().getNearByFindRestaurant(ApiParams.buildLocationSearchParams(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude())).enqueue(new PartnerRestaurantCallback(PartnerRestaurantActivity.this, bool));
    }

    /**
     * Handles a nearby-restaurant response. Only a STATUS of "1" replaces the stored branches,
     * cuisines and banners and rebuilds the list adapter. In every case it updates the
     * no-restaurant text and re-runs the current search.
     */
    public final void parseGetNearbyRestaurant(JSONObject body, boolean isCityChange) {
        JSONArray jsonArray;
        JSONArray promotionalArray;
        int i;
        // The empty view becomes visible here whatever the status, because loading has ended.
        listView.getEmptyView().setVisibility(View.VISIBLE);
        tvNoRestaurant.setText(getResources().getString(R.string.message_no_data_founds));
        String access_status = body.optString("STATUS");
        if (access_status != null && access_status.equalsIgnoreCase("1")) {
            JSONObject jsonObject1 = body.optJSONObject("RESULT");
            if (jsonObject1 != null) {

                // Stored branches and cuisines are cleared before saving, so a city change leaves
                // no rows from the previous response.
                OrderDbHelper.clearBranches();
                OrderDbHelper.clearCuisineList();
                jsonArray = jsonObject1.optJSONArray("restaurant_list");
                // On a city change only the first city entry is used. Its id and name become the
                // saved city, and only its restaurants are stored.
                if (isCityChange && jsonArray.length() > 0) {
                    JSONObject jsonObject = jsonArray.optJSONObject(0);
                    SharedPrefs.putString("PREF_CITY_ID", jsonObject.optString("city_id", ""));
                    SharedPrefs.putString("PREF_CITY_NAME", jsonObject.optString("city_name", ""));

                    tvCurrentCity.setText("Location");
                    showArrow();
                    showLocation();
                    tvTitle.setText(SharedPrefs.getString("PREF_CITY_NAME", ""));
                    if (jsonObject.optJSONArray("restaurant") != null && jsonObject.optJSONArray("restaurant").length() > 0) {

                        OrderDbHelper.saveBranches(jsonObject.optJSONArray("restaurant"));
                    }
                } else {
                    // Without a city change, the restaurants of every entry in restaurant_list are
                    // stored.
                    for (i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        if (jsonObject.optJSONArray("restaurant") != null && jsonObject.optJSONArray("restaurant").length() > 0) {

                            OrderDbHelper.saveBranches(jsonObject.optJSONArray("restaurant"));
                        }
                    }
                }


                OrderDbHelper.saveCuisines(jsonObject1.optJSONArray("cuisine_list"));
                promotionalArray = jsonObject1.optJSONArray("promotionals");
                // Banners are rebuilt from scratch on each successful response.
                promotionals.clear();
                for (i = 0; i < promotionalArray.length(); i++) {
                    JSONObject promoJSONObj = promotionalArray.optJSONObject(i);
                    StringPair pair = new StringPair();
                    pair.setLeft(promoJSONObj.optString("text", ""));
                    pair.setRight(promoJSONObj.optString("images", ""));
                    promotionals.add(pair);
                }
            }
            // Section headers are written through this instance before a new adapter is built over
            // the stored city list.
            Realm realm = Realm.getDefaultInstance();
            setCitySectionHeader(OrderDbHelper.getCityList(), realm);
            RestaurantAdapter2 adapter = new RestaurantAdapter2(PartnerRestaurantActivity.this, OrderDbHelper.getCityList(), true);
            listView.setAdapter(adapter);

            adapter.setListener(new CallPermissionListener(PartnerRestaurantActivity.this));

            // Any pending slide is cancelled before a new adapter and runnable are set, so only
            // one slide post is active.
            if (promotionals.size() > 0) {
                removeRunnable();
                rlPromotional.setVisibility(View.VISIBLE);
                mViewPager.setAdapter(new BannerImageAdapter(PartnerRestaurantActivity.this, promotionals));
                runnable(promotionals.size());
            } else {
                removeRunnable();
                rlPromotional.setVisibility(View.GONE);
                // With no banners, the banner area is hidden and its pages are removed.
                mViewPager.removeAllViews();
            }
        }
        // The text shows only when no branches were stored.
        if (OrderDbHelper.getCityList().size() == 0) {
            tvNoRestaurant.setVisibility(View.VISIBLE);
        } else {
            tvNoRestaurant.setVisibility(View.GONE);
        }
        // Re-applies the current search text and filter to the newly stored branches.
        queryResult(etSearchRestaurant.getText().toString().trim());
    }

    private void removeRunnable() {
        // handler is null until the first banner has been shown, so there may be nothing to
        // cancel.
        if (handler != null) {
            handler.removeCallbacks(animateViewPager);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in initView.
        realm.close();
        OverlayDialogHelper.dismissOverlay();
    }

    /*
       * Listview item click listener
       * */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Same 1200 ms debounce as the other taps, shared through mLastClickTime.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1200) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        RestaurantAdapter2 adapter = (RestaurantAdapter2) listView.getAdapter();
        Branch branch = adapter.getItem(position);
        AnalyticsHelper.logBranchNameWithTab(branch.getRestaurantId(), branch.getBranchId(), branch.getBranchName(), "PartnerRestaurant");
        String branch_phone_number = branch.getBranchContactNumbers();
        // The listener gets the tapped branch, and the dialog is kept in restaurantInfoDialog for
        // navigateToGalleryScreen to dismiss.
        RestaurantInfoDialogListener listener = new RestaurantInfoDialogListener(this, branch);
        // Restaurant info dialog
        restaurantInfoDialog = new RestaurantInfoDialog(PartnerRestaurantActivity.this, branch.getBranchName(), branch_phone_number, branch.getUuid(), branch.isFoodCourt(), branch.isCinema(), listener);
        restaurantInfoDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 54: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Dials only if a number is stored. A grant without a pending number does
                    // nothing.
                    if (branch_number.length() > 0) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + branch_number));
                        startActivity(intent);
                        // The number is cleared after dialling, so a later grant does not dial it
                        // again.
                        branch_number = "";
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each returning screen is handled only with RESULT_OK, except the filter screen, which
        // also handles RESULT_CANCELED.
        if (resultCode == RESULT_OK) {
            if (requestCode == PARTNER_FILTER_REQUEST) {
                // The filter screen saved its choices to the CheckableItem, so the list is
                // re-queried first and then the filter icon shows whether any choice is active.
                queryResult(etSearchRestaurant.getText().toString());
                if (isFilterApplied()) {
                    ((ImageView) findViewById(R.id.partner_img_filter)).setImageResource(R.drawable.ic_filter_applied);
                } else {
                    ((ImageView) findViewById(R.id.partner_img_filter)).setImageResource(R.drawable.ic_filter);
                }
            } else if (requestCode == CITY_LIST_REQUEST) {
                // The chosen city is copied from the stored Session into SharedPrefs, and the
                // landmark id is cleared. The request is then sent with false, because the city is
                // already known.
                if (OrderDbHelper.getRegistrationInfo() != null) {
                    Session userSession = OrderDbHelper.getRegistrationInfo();
                    SharedPrefs.putString("PREF_CITY_NAME", userSession.getUserName());
                    SharedPrefs.putString("PREF_CITY_ID", userSession.getSessionId());
                    SharedPrefs.getString("PREF_LANDMARK_NAME", "");
                    SharedPrefs.putString("PREF_LANDMARK_ID", "");

                    tvCurrentCity.setText("Location");
                    showArrow();
                    showLocation();
                    tvTitle.setText(userSession.getUserName());
                    showProgressDialog(getResources().getString(R.string.message_progress));
                    callGetNearbyRestaurant(false);
                }
            } else if (requestCode == LANDMARK_LIST_REQUEST) {
                if (OrderDbHelper.getRegistrationInfo() != null) {

                    // Choosing current location clears the city and landmark and sends the request
                    // with true. The first city in the response then becomes the current city.
                    if (data != null && data.getBooleanExtra("isCurrentLocation", false)) {

                        SharedPrefs.putString("PREF_LANDMARK_ID", "");
                        SharedPrefs.getString("PREF_LANDMARK_NAME", "");
                        SharedPrefs.putString("PREF_CITY_ID", "");
                        SharedPrefs.putString("PREF_CITY_NAME", "");
                        tvTitle.setText("Dinewell");
                        showArrow();
                        showLocation();
                        showProgressDialog(getResources().getString(R.string.message_progress));
                        callGetNearbyRestaurant(true);
                    } else {

                        if (OrderDbHelper.getRegistrationInfo() != null) {
                            Session userSession = OrderDbHelper.getRegistrationInfo();
                            SharedPrefs.putString("PREF_CITY_NAME", userSession.getUserName());
                            SharedPrefs.putString("PREF_CITY_ID", userSession.getSessionId());
                            tvTitle.setText(userSession.getUserName());
                        }
                        // For a chosen landmark, its saved name replaces the "Location" text
                        // before the request is sent without a city change.
                        tvCurrentCity.setText(SharedPrefs.getString("PREF_LANDMARK_NAME", ""));
                        showArrow();
                        showLocation();
                        showProgressDialog(getResources().getString(R.string.message_progress));
                        callGetNearbyRestaurant(false);
                    }
                }
            }

        } else if (resultCode == RESULT_CANCELED) {
            if (requestCode == PARTNER_FILTER_REQUEST) {
                // On cancel the list is re-queried and the icon is set to the plain filter image.
                queryResult(etSearchRestaurant.getText().toString());
                ((ImageView) findViewById(R.id.partner_img_filter)).setImageResource(R.drawable.ic_filter);

            }
        }
    }


    /**
     * Creates a new dialog on every call. pDialog then refers to the newest one, which the user
     * cannot cancel.
     */
    public void showProgressDialog(String msg) {

        pDialog = new ProgressDialog(this);
        pDialog.setTitle(null);
        pDialog.setCancelable(false);
        pDialog.setMessage(msg);
        if (!pDialog.isShowing()) pDialog.show();
    }

    public void dismissProgressDialog() {
        try {
            // Any exception from dismissing is caught and printed, so it never reaches the caller.
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void goToCityListActivity() {
        AnalyticsHelper.trackCity();
        startActivityForResult(new Intent(PartnerRestaurantActivity.this, CityListActivity.class), CITY_LIST_REQUEST);
    }

    private void goToLandMarkListActivity() {
        AnalyticsHelper.trackLocation();
        startActivityForResult(new Intent(PartnerRestaurantActivity.this, LandMarkListActivity.class), LANDMARK_LIST_REQUEST);
    }

    /**
     * Runs only when no city is saved. It marks the first branch of each run of equal city names,
     * compared case-insensitively, as a section header inside one transaction. For example, cities
     * A, A, B give header flags true, false, true. A null realm is replaced by the default
     * instance.
     */
    private void setCitySectionHeader(OrderedRealmCollection<Branch> dataItemList, Realm realm) {
        Branch dataItem;
        if (SharedPrefs.getString("PREF_CITY_ID", "").equalsIgnoreCase(""))
            ;
        else {

            return;
        }
        String location_name = "";
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }
        realm.beginTransaction();
        for (int i = 0; i < dataItemList.size(); i++) {
            dataItem = dataItemList.get(i);
            if (!(dataItem.getCityName().equalsIgnoreCase(location_name))) {
                dataItem.setIsSectionHeader(true);
                location_name = dataItem.getCityName();
            } else {
                dataItem.setIsSectionHeader(false);
            }

        }
        realm.commitTransaction();
    }

    public void showArrow() {

        // Gives the title the arrow icon, highlight color and regular font, so it shows as a
        // tappable city picker.
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(PartnerRestaurantActivity.this, R.drawable.header_city_arrow), null);
        tvTitle.setTextColor(ContextCompat.getColor(PartnerRestaurantActivity.this, R.color.color_positive));
        tvTitle.setTypeface(Typeface.createFromAsset(getAssets(), getResources().getString(R.string.font_reg)));

    }

    public void showLocation() {
        // With no landmark id the label resets to gray "Location". Otherwise it only switches to
        // the black style and keeps whatever text the caller set.
        if (SharedPrefs.getString("PREF_LANDMARK_ID", "").equalsIgnoreCase("")) {
            tvCurrentCity.setText("Location");
            tvCurrentCity.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(PartnerRestaurantActivity.this, R.drawable.ic_location_gray), null);
            tvCurrentCity.setTextColor(ContextCompat.getColor(PartnerRestaurantActivity.this, R.color.txt_secondary_color));
        } else {
            tvCurrentCity.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(PartnerRestaurantActivity.this, R.drawable.ic_location_black), null);
            tvCurrentCity.setTextColor(ContextCompat.getColor(PartnerRestaurantActivity.this, R.color.color_4d4d4d));
        }
    }

    /**
     * The progress dialog stays open until PartnerRestaurantCallback2 handles the reply.
     */
    public final void loadSeatData(Branch branch) {
        showProgressDialog(getResources().getString(R.string.message_progress));
        // Only the branch id is sent, and the branch itself is handed to
        // PartnerRestaurantCallback2.
        ApiClient.getApiService().getCinemaScreenList(ApiParams.buildBranchParams(branch.getBranchId())).enqueue(new PartnerRestaurantCallback2(PartnerRestaurantActivity.this, branch));
    }

    /**
     * Saves the chosen branch as JSON through OrderDbHelper, dismisses the info dialog and
     * finishes with RESULT_OK. Boolean fields are written as "1" or "0".
     */
    public final void navigateToGalleryScreen(Branch branch) {
        if (branch.isFoodCourt()) {
            AnalyticsHelper.logFoodcourt(branch.getBranchId(), branch.getBranchName(), "PartnerRestaurant");
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("branch_id", branch.getBranchId());
            jsonObject.put("beacon_uuid", branch.getUuid());
            jsonObject.put("branch_name", branch.getBranchName());
            jsonObject.put("address", branch.getAddress());
            jsonObject.put("is_associated_foodcourt_branch", branch.isFoodCourt() ? "1" : "0");
            jsonObject.put("is_associated_cinema_branch", branch.isCinema() ? "1" : "0");
            jsonObject.put("is_beacon_detection_applicable", branch.isBeaconDetectionApplicable() ? "1" : "0");
            jsonObject.put("restaurant_id", branch.getRestaurantId());
            // Cinema and food-court branches also get the prepayment keys, with prepayment enabled
            // and the table and token flags set to "0".
            if (branch.isCinema() || branch.isFoodCourt()) {
                jsonObject.put("is_prepayment_applicable", "1");
                jsonObject.put("is_prepayment_table", "0");
                jsonObject.put("is_prepayment_token", "0");
            }
            OrderDbHelper.saveSelectedBranch(jsonObject, PartnerRestaurantActivity.this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Relies on onItemClick having created restaurantInfoDialog before this method runs.
        if (restaurantInfoDialog.isShowing()) {
            restaurantInfoDialog.dismiss();
        }
        setResult(RESULT_OK);
        finish();
    }

}
