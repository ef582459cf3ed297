/*
 * Hosts the main screen of the ordering app: one activity whose content frame is swapped between
 * fragments, each added under a numeric tag that later lookups cast back to its type, with a
 * sliding side menu and a shared header bar. onCreate reads intent extras to show a notification
 * dialog and pick the first fragment, and onNewIntent repeats the promotional and current-order
 * part for an instance that is already running. Cart changes reach the header count and the
 * attached fragments through the Realm change listener. The lifecycle methods pair the wake lock,
 * the dialog broadcast receiver, location updates and beacon scanning across start, resume, pause,
 * stop and destroy, while network calls are queued through ApiClient with callbacks that are
 * handed this activity.
 */
package com.drasafen;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.firebase.iid.FirebaseInstanceId;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.drasafen.fragment.ChangeTableFragment;
import com.drasafen.fragment.CreditFragment;
import com.drasafen.fragment.ExploreRestaurantFragment;
import com.drasafen.fragment.FavoriteFragment;
import com.drasafen.fragment.FoodCourtFragment;
import com.drasafen.fragment.FrgCurrentOrder;
import com.drasafen.fragment.NewMenuFragment;
import com.drasafen.fragment.OffersFragment;
import com.drasafen.fragment.OrderHistoryFragment;
import com.drasafen.fragment.ProfileFragment;
import com.drasafen.fragment.ReferAndEarnFragment;
import com.drasafen.fragment.SavedOrderFragment;
import com.drasafen.fragment.ScanQRCodeFragment;
import com.drasafen.fragment.SideMenuFragment;
import com.drasafen.fragment.TableOccupiedFragment;
import com.drasafen.gcm.MyFirebaseInstanceIDService;
import com.drasafen.utils.SmartApplication;

import app.callbacks.BackStackListener;
import app.callbacks.DialogBroadcastReceiver;
import app.callbacks.ForceUpdateListener;
import app.callbacks.HomeActivityCallback;
import app.callbacks.HomeActivityCallback2;
import app.callbacks.HomeBackResetRunnable;
import app.callbacks.HomeCallback;
import app.callbacks.HomeItemClickListener;
import app.callbacks.HomeLocationListener;
import app.callbacks.HomeOkDialogListener;
import app.callbacks.HomeRequestCallback;
import app.callbacks.HomeUpSellClickListener;
import app.callbacks.LocationCheckRunnable;
import app.callbacks.RateAppDialogListener;
import app.callbacks.SideMenuRefreshRunnable;
import app.adapter.UpSellAdapter;
import app.api.ApiClient;
import app.api.ApiParams;
import app.api.AppState;
import app.dialog.OkDialog;
import app.dialog.OkDialog2;
import app.dialog.TwoButtonDialog;
import app.model.GeoPoint;
import app.model.TableInfo;
import app.model.UpSellItem;
import app.repository.OrderDbHelper;
import app.session.AnalyticsHelper;
import app.session.AppConfig;
import app.session.AppLifecycle;
import app.session.AppLogger;
import app.session.AppPrefs;
import app.session.AppsFlyerEvents;
import app.session.BeaconScanner;
import app.session.LocationTracker;
import app.session.NetworkChecker;
import app.session.OverlayDialogHelper;
import app.session.ReservedSlotC;
import app.session.ServiceLauncher;
import app.session.SharedPrefs;
import app.util.ToastHelper;
import app.webview.WebViewBuilder;
import app.webview.enums.ToolbarPosition;

import io.realm.RealmChangeListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import org.json.JSONObject;
import io.realm.Realm;

/**
 * Serves as click listener for its header views, open/closed listener for the sliding menu, Realm
 * listener for the cart database and receiver of beacon scan results, so each of those callbacks
 * below runs on this one instance.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, SlidingMenu.OnClosedListener, SlidingMenu.OnOpenedListener, RealmChangeListener, BeaconScanner.CheckBeaconAvailable {

    public TextView tvTitle, tvSubTitle, tvTotalItemCount;
    public ImageView ivMenu, ivMenuClose, imgSearchClose, header_ivRefresh, imgHeaderSearch;
    /**
     * Single progress dialog shared by showProgressDialog, changeProgressMessage and
     * dismissProgressDialog; it is null until the first one is shown.
     */
    public ProgressDialog pDialog;
    public MasterActivity.IMaster iMaster;
    /**
     * Set by the first back press in onBackPressed; while it is true, the next press goes on to
     * the normal back behaviour.
     */
    public boolean doubleBackToExitPressedOnce = false;
    /**
     * Opened on the cart configuration in onCreate; this activity listens to it and closes it in
     * onDestroy.
     */
    public Realm realm;
    public LinearLayout llMenu, llBack, llLocation, llHelp, llHowItWorks, llSearch;
    public RelativeLayout rlRefreshInternet, rlReviewOrder, rlRefresh, rlSearch, rlReminder;
    /**
     * Created in prepareViews, connected in onStart, paused and resumed with the activity, and
     * disconnected in onStop.
     */
    public LocationTracker locationApi;
    /**
     * Receiver for the "dialog" action, registered through registerReceiver and unregistered in
     * onPause.
     */
    public BroadcastReceiver receiver;
    /**
     * Request code passed to the Play services error dialog in checkPlayServices.
     */
    public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;
    /**
     * Receives clicks on the header back button; while it is null, tapping that button does
     * nothing.
     */
    public TableOccupiedFragment.OnBackClickListener onBackClickListener;
    public boolean is_green = true;
    public SearchView searchView;
    public ProgressBar headerProgressBar;
    /**
     * Dim-screen wake lock from keepDeviceOn; it stays null when onCreate returns before that
     * call.
     */
    public PowerManager.WakeLock mWakeLock;
    /**
     * The upsell dialog and its adapter; refreshItemCount and onActivityResult refresh the adapter
     * while they exist.
     */
    public Dialog upSellDialog;
    public UpSellAdapter upSellAdapter;
    public long mLastClickTime = 0;
    /**
     * Scanner created by startBeaconScanning; onDestroy cancels its timeout.
     */
    public BeaconScanner beaconAvailable;
    public static double lat = 0, lng = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        registerReceiver();
        // Resets the shared homeLaunchHandled flag each time this activity is created.
        AppState.homeLaunchHandled = false;
        // Opens the cart Realm before anything reads it or listens to it; setActionListener later
        // adds this activity as its change listener.
        realm = Realm.getInstance(SmartApplication.getInstance().cartRealmConfig);
        receiver = new DialogBroadcastReceiver(HomeActivity.this);
        // Picks at most one notification dialog from the launch extras, tested in order.
        // isForceClear also clears the saved table, so the default-screen choice further down
        // falls through to table selection.
        if (getIntent().getBooleanExtra("isForceClear", false)) {
            AppPrefs.getInstance(HomeActivity.this).setTable(null);
            showInformationDialog(getIntent().getStringExtra("message"), getIntent().getStringExtra("title"));
        } else if (getIntent().getBooleanExtra("isFromSocketNotification", false)) {
            if (getIntent().getBooleanExtra("isTableOccupy", false))
                showInformationDialog(getIntent().getStringExtra("message"), getIntent().getStringExtra("title"));
            else
                showInformationDialog(getIntent().getStringExtra("message"), getIntent().getStringExtra("title"));
        } else if (getIntent().getBooleanExtra("isOrderRejected", false)) {
            HomeActivity.this.showInformationDialog(getIntent().getStringExtra("message"), getIntent().getStringExtra("title"));
        } else if (getIntent().getBooleanExtra("isOrderRejected", false)) {
            HomeActivity.this.showInformationDialog(getIntent().getStringExtra("message"), getIntent().getStringExtra("title"));
        } else {
            // For a promotional push, the web redirect path runs only when isRedirectToWeb is
            // true, no session id is stored and there is no current order; otherwise a plain
            // dialog shows the description. Example: isRedirectToWeb true with session id "S1"
            // takes the plain dialog path and clears isPromoWebRedirect.
            if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("isPromotional", false)) {
                AnalyticsHelper.logNotificationOpen("", getIntent().getExtras().getString("description"), "Promotional");
                if (!getIntent().getBooleanExtra("isRedirectToWeb", false) || !AppPrefs.getInstance(HomeActivity.this).getSessionId().equalsIgnoreCase("") || OrderDbHelper.getCurrentOrderInfo() != null) {
                    AppState.isPromoWebRedirect = false;
                    showPromotionalDialog(null, getIntent().getExtras().getString("description"));
                } else {
                    // The banner, offer and source ids go into shared AppState fields before the
                    // redirect dialog is shown, so the code that handles that dialog can read
                    // them.
                    AppState.isPromoWebRedirect = true;
                    AppState.promoBannerId = getIntent().getExtras().getString("banner_id");
                    AppState.promoOfferId = getIntent().getExtras().getString("offer_id");
                    AppState.promoSource = getIntent().getExtras().getString("source");
                    showPromotionalDialogWebRedirect(getIntent().getExtras().getString("description"));
                }
                AppsFlyerEvents.sendOpenedFromPushEvent("isPromotional");
            }
        }
        // Posts the delayed runnable first, then looks up, prepares and wires the views in that
        // order, since prepareViews and setActionListener use the fields that initViews fills.
        hideKeyboard();
        initViews();
        prepareViews();
        setActionListener();

        // The next three launch targets return early, so on those launches the Play services token
        // step, the wake lock, the default screen and the back stack listener below are all
        // skipped.
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("isCurrentOrder", false)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFromSideMenu", true);
            Fragment mFragment = new FrgCurrentOrder();
            mFragment.setArguments(bundle);
            replaceFragment(mFragment, 1);
            // A local push also shows its title in the promotional dialog on top of the current
            // order screen.
            if (getIntent().getBooleanExtra("isFromLocalPush", false)) {
                showPromotionalDialog(null, getIntent().getStringExtra("LocalPushTitle"));
            }
            return;
        } else if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("isRedirectOrderHistory", false)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFromRestaurant", true);
            setHomeTitle(getString(R.string.menu_order_history));
            Fragment mFragment = new OrderHistoryFragment();
            mFragment.setArguments(bundle);
            replaceFragment(mFragment, 3);
            return;
        } else if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("isScanQRCode", false)) {
            // Clears the shared scanned flag before the scanner fragment starts.
            AppState.qrCodeScanned = false;
            setHomeTitle(getString(R.string.title_scan_fragment));
            replaceFragment(new ScanQRCodeFragment(), 21);
            return;
        } else if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("isOfferDeepLink", false)
                && AppPrefs.getInstance(HomeActivity.this).getSessionId().equalsIgnoreCase("")
                && OrderDbHelper.getCurrentOrderInfo() == null) {
            WebViewBuilder b = new WebViewBuilder(HomeActivity.this);
            b.setMode(2);
            b.setShowCloseButton(false);
            b.setFullScreen(true);
            b.setToolbarColor(R.color.color_positive);
            b.startUrl(null);
        }
        // Only when Play services are available: a missing Firebase token starts the instance ID
        // service, otherwise the existing token is sent to the server.
        if (checkPlayServices()) {
            if (FirebaseInstanceId.getInstance().getToken() == null) {
                new MyFirebaseInstanceIDService();
                startService(new Intent(HomeActivity.this, MyFirebaseInstanceIDService.class));
            } else {
                AppLogger.logError("Token " + FirebaseInstanceId.getInstance().getToken());
                callForUpdateDeviceToken();
            }
        }
        // The screen wake lock taken here is released on pause and taken again on resume.
        keepDeviceOn();
        AppLogger.logError("sessionId: " + AppPrefs.getInstance(HomeActivity.this).getSessionId());
        // Default screen, first match wins: current order detail opens the table scan screen (tag
        // 12), a change-table launch opens the occupied-table screen (tag 16) with the extras
        // copied into its arguments, no saved table opens restaurant exploration (tag 13), and
        // otherwise the menu (tag 10).
        if (getIntent().getBooleanExtra("flagCurrentOrderDetail", false)) {
            replaceTableScan();
        } else if (getIntent().getBooleanExtra("isFromChangeTable", false)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFromChangeTable", getIntent().getBooleanExtra("isFromChangeTable", false));
            bundle.putSerializable("selectedTable", getIntent().getSerializableExtra("selectedTable"));
            bundle.putBoolean("isPreviouslyOccupiedFromManager", getIntent().getBooleanExtra("isPreviouslyOccupiedFromManager", false));
            Fragment mFragment = new TableOccupiedFragment();
            mFragment.setArguments(bundle);
            replaceFragment(mFragment, 16);
        } else if (AppPrefs.getInstance(HomeActivity.this).getTable() == null) {
            replaceTableSelection();
        } else {
            // Marks that the menu was opened from this screen before the menu fragment is created.
            AppState.openedMenuFromHome = true;
            replaceMenuCategory(10);
        }

        // Registered last, and only on launches that reach this line.
        getSupportFragmentManager().addOnBackStackChangedListener(getListener());
    }

    private void hideKeyboard() {
        // Only posts a LocationCheckRunnable on the calling thread's looper to run 300 ms later;
        // onCreate, the menu toggle and both sliding-menu callbacks call it.
        new Handler().postDelayed(new LocationCheckRunnable(HomeActivity.this), 300);
    }

    /**
     * Uses a dim-screen wake lock; it is released while the activity is paused.
     */
    private void keepDeviceOn() {
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The tag string is only a label for the lock.
        mWakeLock = pm.newWakeLock((PowerManager.SCREEN_DIM_WAKE_LOCK), "My Tag");
        mWakeLock.acquire();
    }

    private FragmentManager.OnBackStackChangedListener getListener() {
        // A new BackStackListener bound to this activity; onCreate adds it once.
        return new BackStackListener(HomeActivity.this);
    }


    private void callForUpdateDeviceToken() {
        // Sends nothing when the device is offline or when no user is signed in.
        if (!NetworkChecker.isNetworkAvailable()) {
            return;
        }

        if (!AppPrefs.getInstance(SmartApplication.getAppContext()).isSignedIn()) {
            return;
        } else {
            // Both coordinate pairs default to the string "0", and both take the saved location
            // when one exists; e.g. a saved point of 12.5, 77.1 sends "12.5" and "77.1" in each
            // pair.
            String latitude = "0", longitude = "0", geoLat = "0", geoLng = "0";
            GeoPoint latlon = AppPrefs.getInstance(HomeActivity.this).getLatLng();
            if (latlon != null) {
                latitude = latlon.getLatitude() + "";
                longitude = latlon.getLongitude() + "";

                geoLat = latlon.getLatitude() + "";
                geoLng = latlon.getLongitude() + "";
            }

            // The token is read again here rather than passed in; HomeCallback receives the server
            // reply.
            String token = FirebaseInstanceId.getInstance().getToken();
            ApiClient.getApiService().updateDeviceToken(ApiParams.buildDeviceRegisterParams(token, latitude, longitude, geoLat, geoLng))
                    .enqueue(new HomeCallback(HomeActivity.this));
        }
    }


    private boolean checkPlayServices() {
        // Returns true only on SUCCESS. A user-recoverable error also shows the resolution dialog
        // with request code 1000; every failure returns false, which in onCreate skips the token
        // step.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                if (!GooglePlayServicesUtil.getErrorDialog(resultCode, this, PLAY_SERVICES_RESOLUTION_REQUEST).isShowing()) {
                    GooglePlayServicesUtil.getErrorDialog(resultCode, this, PLAY_SERVICES_RESOLUTION_REQUEST).show();
                }
            }
            return false;
        }
        return true;
    }


    private void replaceFragment(Fragment fragment, int item_id) {
        // Does nothing once the activity is finishing. Header items are reset by target tag:
        // anything but 10 hides the review-order bar, anything but 12 hides refresh, anything but
        // 13 hides location, how-it-works and search. Example: tag 13 hides review order and
        // refresh but keeps location and search as the caller set them.
        if (!HomeActivity.this.isFinishing()) {
            if (item_id != 10) {
                rlReviewOrder.setVisibility(View.GONE);
            }
            if (item_id != 12) {
                rlRefresh.setVisibility(View.GONE);
            }
            if (item_id != 13) {
                hideLocation();
                hideSearch();
            }

            FragmentManager mFragmentManager = getSupportFragmentManager();
            FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
            // The tag is the item id as a string, which is how the findFragmentByTag calls in this
            // class find this fragment and cast it; reusing an id for another fragment type would
            // make those casts throw.
            mFragmentTransaction.replace(R.id.content_frame, fragment, item_id + "");
            // commit() is carried out later on the main thread, so a lookup by tag right after
            // this call may still find the previous fragment.
            mFragmentTransaction.commit();

            // The item id is also saved as the menu type, and the side menu is refreshed 500 ms
            // later.
            AppPrefs.getInstance(HomeActivity.this).setMenuType(item_id + "");
            refreshSideMenuData();
        }
    }

    public void replaceMenuCategory(int menu_id) {
        // The title is the selected branch name only when a table is saved and a branch is
        // selected; in every other case it is the app name.
        if (AppPrefs.getInstance(HomeActivity.this).getTable() == null) {
            tvTitle.setText(getString(R.string.app_name));
        } else {
            if (OrderDbHelper.getSelectedBranch() != null) {
                tvTitle.setText(OrderDbHelper.getSelectedBranch().getName());
            } else {
                tvTitle.setText(getString(R.string.app_name));
            }
        }
        // The count update runs before the replacement is committed, so it acts on whatever menu
        // fragment currently holds tag 10.
        setTotalCountText();
        replaceFragment(new NewMenuFragment(), menu_id);
    }

    public void replaceScanQRCode() {
        tvTitle.setText(getString(R.string.title_scan_fragment));
        replaceFragment(new ScanQRCodeFragment(), 21);
    }

    public void replaceTableScan() {
        // Tag 12 leaves the refresh button as it is, while review order, location and search are
        // hidden.
        tvTitle.setText(getString(R.string.title_category_fragment));
        hideBack();
        showMenu();
        setTotalCountText();
        replaceFragment(new ChangeTableFragment(), 12);
    }

    public void replaceTableSelection() {
        // A menu fragment still tagged 10 has its pending menu call cancelled before it is
        // replaced.
        NewMenuFragment menuFragment = (NewMenuFragment) getSupportFragmentManager().findFragmentByTag("10");
        if (menuFragment != null) {
            menuFragment.cancelMenuCall();
        }
        tvTitle.setText(getString(R.string.app_name));
        hideRefresh();
        // Search and the city-arrow title style are set before replaceFragment with tag 13, which
        // leaves them in place; any other tag would hide them again.
        showSearch();
        header_ivRefresh.setImageResource(R.drawable.refresh_btn_table_identify);
        Fragment mFragment = new ExploreRestaurantFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isLanding", true);
        mFragment.setArguments(bundle);
        replaceFragment(mFragment, 13);
    }

    public void replaceMenuCategoryWithNavigation(String navigationString) {
        // Unlike replaceMenuCategory, the title is always the category title, and the navigation
        // message reaches the fragment through its arguments.
        tvTitle.setText(getString(R.string.title_category_fragment));
        setTotalCountText();
        Fragment mFragment = new NewMenuFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isNavigation", true);
        bundle.putString("message", navigationString);
        mFragment.setArguments(bundle);
        replaceFragment(mFragment, 10);
    }

    @Override
    public void onClick(View v) {

        // Each header view is matched by identity, so only one branch runs per click.
        if (v == llMenu) {
            hideKeyboard();
            getSlidingMenu().toggle();
        } else if (v == llBack) {
            if (onBackClickListener != null) {
                onBackClickListener.onBackClick();
            }
        } else if (v == rlRefresh) {
            // Offline taps only show a toast; otherwise restaurant exploration is loaded again.
            if (!NetworkChecker.isNetworkAvailable()) {
                ToastHelper.showToast(getString(R.string.message_no_internet));
                return;
            }
            replaceTableSelection();
        } else if (v == rlRefreshInternet) {
            if (!NetworkChecker.isNetworkAvailable()) {
                ToastHelper.showToast(getString(R.string.message_no_internet));
                return;
            }
            // Reloads each of the profile, order history, favorites and menu screens that is
            // attached at the moment of the tap.
            ProfileFragment profileFragment = (ProfileFragment) getSupportFragmentManager().findFragmentByTag("9");
            if (profileFragment != null) {
                profileFragment.reloadProfile();
            }

            OrderHistoryFragment orderHistoryFragment = (OrderHistoryFragment) getSupportFragmentManager().findFragmentByTag("3");
            if (orderHistoryFragment != null) {
                orderHistoryFragment.reloadOrders();
            }

            FavoriteFragment favoriteFragment = (FavoriteFragment) getSupportFragmentManager().findFragmentByTag("4");
            if (favoriteFragment != null) {
                favoriteFragment.reloadFavorites();
            }

            NewMenuFragment fragment = (NewMenuFragment) getSupportFragmentManager().findFragmentByTag("10");
            if (fragment != null) {
                fragment.onRetry();
            }
        } else if (v == rlReminder) {
            // Refreshes table orders only while the current order screen is attached.
            FrgCurrentOrder f = (FrgCurrentOrder) getSupportFragmentManager().findFragmentByTag("1");
            if (f != null) {
                f.refreshTableOrders();
            }
        } else if (v == llLocation) {
            // Opens the city picker with request code 115; onActivityResult passes the result to
            // the explore or offers screen.
            AnalyticsHelper.trackScreen("HomePage");
            Intent intent = new Intent(HomeActivity.this, CityListActivity.class);
            startActivityForResult(intent, 115);
        } else if (v == llHowItWorks) {
            startActivity(new Intent(HomeActivity.this, TableGalleryActivity.class));
        } else if (v == llHelp) {
            // Help opens a web page that depends on the screen shown: the credits screen (tag 17)
            // and the QR scan screen (tag 21) each get their own titled page without navigation
            // buttons, URL bar or progress; on other screens the tap does nothing.
            CreditFragment f1 = (CreditFragment) getSupportFragmentManager().findFragmentByTag("17");
            if (f1 != null) {
                if (NetworkChecker.isNetworkAvailable()) {
                    WebViewBuilder b = new WebViewBuilder(HomeActivity.this);
                    b.setMode(2);
                    b.setShowBackButton(false);
                    b.setShowCloseButton(false);
                    b.setShowForwardButton(false);
                    b.setToolbarHeight(4);
                    b.setTitleColor(R.color.color_4d4d4d);
                    b.setTitleSize(getResources().getDimension(R.dimen.app_text_size_large));
                    b.setTitleFont(getResources().getString(R.string.font_bold));
                    b.setShowUrlBar(false);
                    b.setShowProgress(false);
                    b.setPlacement(ToolbarPosition.BOTTON_OF_TOOLBAR);
                    b.setTitleText(R.string.title_webview_credit);
                    b.startUrl("http://control.tablemate.example/public/credits/");
                } else {
                    ToastHelper.showToastIfText(getResources().getString(R.string.message_no_internet));
                }

            }

            ScanQRCodeFragment f2 = (ScanQRCodeFragment) getSupportFragmentManager().findFragmentByTag("21");
            if (f2 != null) {
                if (NetworkChecker.isNetworkAvailable()) {
                    WebViewBuilder b = new WebViewBuilder(HomeActivity.this);
                    b.setMode(2);
                    b.setShowBackButton(false);
                    b.setShowForwardButton(false);
                    b.setShowCloseButton(false);
                    b.setToolbarHeight(4);
                    b.setTitleColor(R.color.color_4d4d4d);
                    b.setTitleSize(getResources().getDimension(R.dimen.app_text_size_large));
                    b.setTitleFont(getResources().getString(R.string.font_bold));
                    b.setShowUrlBar(false);
                    b.setShowProgress(false);
                    b.setPlacement(ToolbarPosition.BOTTON_OF_TOOLBAR);
                    b.setTitleText(R.string.title_webview_qr_code_scane);
                    b.startUrl("https://control.tablemate.example/how_to_use_scan_qr/");
                } else {
                    ToastHelper.showToastIfText(getResources().getString(R.string.message_no_internet));
                }

            }
        } else if (v == tvTitle) {
            // The title works as a city picker only on the explore screen, where showSearch gave
            // it the arrow.
            ExploreRestaurantFragment f1 = (ExploreRestaurantFragment) getSupportFragmentManager().findFragmentByTag("13");
            if (f1 != null) {
                AnalyticsHelper.trackScreen("HomePage");

                Intent intent = new Intent(HomeActivity.this, CityListActivity.class);
                startActivityForResult(intent, 115);
            }
        } else if (v == rlSearch) {
            // On the menu screen, search is set up in the header views; on other screens the
            // partner restaurant list opens with request code 116.
            NewMenuFragment history = (NewMenuFragment) getSupportFragmentManager().findFragmentByTag("10");
            if (history != null) {
                history.setupSearch(searchView, imgSearchClose, headerProgressBar, imgHeaderSearch);
            } else {
                AnalyticsHelper.trackRewards();
                startActivityForResult(new Intent(HomeActivity.this, PartnerRestaurantActivity.class), 116);
            }
        } else if (v == rlReviewOrder) {
            // Once the upsell dialog has been shown (isAppUpSell true), review opens directly with
            // request code 107; before that, the upsell dialog comes first.
            if (!NetworkChecker.isNetworkAvailable()) {
                ToastHelper.showToast(getString(R.string.message_no_internet));
                return;
            }
            if (AppPrefs.getInstance(HomeActivity.this).isAppUpSell()) {
                startActivityForResult(new Intent(HomeActivity.this, ReviewOrderActivity.class), 107);
            } else {
                showUpSellItemDialog();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored. Each request code is forwarded to the fragment
        // that owns it, found by tag, and dropped if that fragment is no longer attached.
        if (resultCode == RESULT_OK) {
            // Codes 201, 202, 203, 6709 and 105 belong to the profile screen (tag 9).
            if (requestCode == 201 || requestCode == 202 || requestCode == 203 || requestCode == 6709 || requestCode == 105) {
                ProfileFragment f = (ProfileFragment) getSupportFragmentManager().findFragmentByTag("9");
                if (f != null) {
                    f.onActivityResult(requestCode, resultCode, data);
                }
            } else if (requestCode == 111 || requestCode == 208) {
                // Codes 111 and 208 go to the change-table screen (tag 12).
                ChangeTableFragment f = (ChangeTableFragment) getSupportFragmentManager().findFragmentByTag("12");
                if (f != null) {
                    f.onActivityResult(requestCode, resultCode, data);
                }
            } else if (requestCode == 115) {
                // Code 115 goes to the explore screen first.
                ExploreRestaurantFragment f = (ExploreRestaurantFragment) getSupportFragmentManager().findFragmentByTag("13");
                if (f != null) {
                    f.onActivityResult(requestCode, resultCode, data);
                } else {
                    // the city picker may also have been opened from the offers screen
                    OffersFragment offersFragment = (OffersFragment) getSupportFragmentManager().findFragmentByTag("5");
                    if (offersFragment != null) {
                        offersFragment.onActivityResult(requestCode, resultCode, data);
                    }
                }
            } else if (requestCode == 206) {
                // Code 206 goes to saved orders (tag 7), 1111 to refer and earn (tag 11) and 116
                // to the explore screen.
                SavedOrderFragment f = (SavedOrderFragment) getSupportFragmentManager().findFragmentByTag("7");
                if (f != null) {
                    f.onActivityResult(requestCode, resultCode, data);
                }
            } else if (requestCode == 1111) {
                ReferAndEarnFragment f = (ReferAndEarnFragment) getSupportFragmentManager().findFragmentByTag("11");
                if (f != null) {
                    f.onActivityResult(requestCode, resultCode, data);
                }
            } else if (requestCode == 116) {
                ExploreRestaurantFragment f = (ExploreRestaurantFragment) getSupportFragmentManager().findFragmentByTag("13");
                if (f != null) {
                    f.onActivityResult(requestCode, resultCode, data);
                }
            } else if (requestCode == 10001) {
                // Code 10001 only refreshes the upsell list, if its adapter exists.
                if (upSellAdapter != null) {
                    upSellAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    public void setListener(MasterActivity.IMaster listener) {
        this.iMaster = listener;
    }

    public void showProgressDialog(String message) {
        // Skipped while finishing, and no new dialog is made while one is showing, so a second
        // call keeps the first message; changeProgressMessage is how the text is updated.
        if (HomeActivity.this.isFinishing())
            return;
        if (pDialog != null && pDialog.isShowing())
            return;

        pDialog = new ProgressDialog(HomeActivity.this);
        pDialog.setTitle(null);
        // Not cancellable, so the user cannot close it; dismissProgressDialog does.
        pDialog.setCancelable(false);
        pDialog.setMessage(message);
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
    }

    public void changeProgressMessage(String message) {
        if (pDialog != null && pDialog.isShowing())
            pDialog.setMessage(message);
    }

    public void dismissProgressDialog() {
        // Exceptions from dismiss, such as when the window is already gone, are printed and
        // swallowed, so lifecycle callbacks can call this at any point.
        try {
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onChange(Object element) {
        // Realm calls this on each change to the cart database; all count and list refreshes go
        // through refreshItemCount.
        refreshItemCount();
    }


    private void prepareViews() {
        rlReviewOrder.setVisibility(View.GONE);
        // The tracker reports through HomeLocationListener; it is created here, before onStart
        // connects it.
        locationApi = new LocationTracker(HomeActivity.this, new HomeLocationListener(HomeActivity.this));
        ivMenu.setVisibility(View.VISIBLE);
        llMenu.setVisibility(View.VISIBLE);
    }


    private void initViews() {
        llMenu = (LinearLayout) findViewById(R.id.llMenu);
        llBack = (LinearLayout) findViewById(R.id.llBack);
        llHelp = (LinearLayout) findViewById(R.id.llHelp);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvSubTitle = (TextView) findViewById(R.id.tvSubTitle);
        tvTotalItemCount = (TextView) findViewById(R.id.tvTotalItemCount);
        rlReviewOrder = (RelativeLayout) findViewById(R.id.rlReviewOrder);
        rlRefresh = (RelativeLayout) findViewById(R.id.rlRefresh);
        rlRefreshInternet = (RelativeLayout) findViewById(R.id.rlRefreshInternet);
        rlSearch = (RelativeLayout) findViewById(R.id.rlSearch);
        rlReminder = (RelativeLayout) findViewById(R.id.rlReminder);
        llLocation = (LinearLayout) findViewById(R.id.llLocation);
        llHowItWorks = (LinearLayout) findViewById(R.id.llHowItWorks);
        llSearch = (LinearLayout) findViewById(R.id.llMenuSearch);
        searchView = (SearchView) findViewById(R.id.header_searchview);
        imgSearchClose = (ImageView) findViewById(R.id.header_img_search_close);
        ivMenu = (ImageView) findViewById(R.id.ivMenu);
        ivMenuClose = (ImageView) findViewById(R.id.ivMenuClose);
        header_ivRefresh = (ImageView) findViewById(R.id.header_ivRefresh);
        imgHeaderSearch = (ImageView) findViewById(R.id.header_search_img_search);
        headerProgressBar = (ProgressBar) findViewById(R.id.header_search_progressbar);
    }

    private void setActionListener() {
        llMenu.setOnClickListener(this);
        llBack.setOnClickListener(this);
        rlRefresh.setOnClickListener(this);
        rlRefreshInternet.setOnClickListener(this);
        rlReminder.setOnClickListener(this);
        llLocation.setOnClickListener(this);
        llHowItWorks.setOnClickListener(this);
        llHelp.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        rlSearch.setOnClickListener(this);
        getSlidingMenu().setOnClosedListener(this);
        getSlidingMenu().setOnOpenedListener(this);
        // The Realm listener is added here and again in onResume; onDestroy removes it before
        // closing Realm.
        realm.addChangeListener(this);
    }

    public void setHomeTitle(String string) {
        tvTitle.setText(string);
    }

    public void setSubTitle(String string) {
        tvSubTitle.setText(string);
    }

    @Override
    public void showMenu() {
        llMenu.setVisibility(View.VISIBLE);
    }

    public void setMenuEnable(boolean flag) {
        llMenu.setEnabled(flag);
    }

    public void showLocation() {
        llLocation.setVisibility(View.VISIBLE);
        llHowItWorks.setVisibility(View.VISIBLE);
    }

    public void hideLocation() {
        llLocation.setVisibility(View.GONE);
        llHowItWorks.setVisibility(View.GONE);
    }

    public void showSearch() {
        rlSearch.setVisibility(View.VISIBLE);
        // Search mode also restyles the title as a city selector with an arrow on the right, the
        // positive color and the regular font; hideSearch reverses all three and uses the bold
        // font.
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(HomeActivity.this, R.drawable.header_city_arrow), null);
        tvTitle.setTextColor(ContextCompat.getColor(HomeActivity.this, R.color.color_positive));
        // A new Typeface is loaded from assets on every call.
        tvTitle.setTypeface(Typeface.createFromAsset(getAssets(), getResources().getString(R.string.font_reg)));
    }

    public void hideSearch() {
        rlSearch.setVisibility(View.GONE);
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tvTitle.setTextColor(ContextCompat.getColor(HomeActivity.this, R.color.color_4d4d4d));
        tvTitle.setTypeface(Typeface.createFromAsset(getAssets(), getResources().getString(R.string.font_bold)));
    }

    public void showMenuSearch() {
        // Changes only the search button; the title style is left alone, unlike showSearch.
        rlSearch.setVisibility(View.VISIBLE);
    }

    public void hideMenuSearch() {
        rlSearch.setVisibility(View.GONE);
    }

    public void hideMenu() {
        llMenu.setVisibility(View.GONE);
    }

    public void showBack() {
        llBack.setVisibility(View.VISIBLE);
    }

    public void hideBack() {
        llBack.setVisibility(View.GONE);
    }

    public void showHelp() {
        llHelp.setVisibility(View.VISIBLE);
    }

    public void hideHelp() {
        llHelp.setVisibility(View.GONE);
    }

    public void setOnBackClickListener(TableOccupiedFragment.OnBackClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
    }

    @Override
    public void onClosed() {
        // On close, the side menu (tag 20) returns to its main list and the open icon is shown
        // again.
        SideMenuFragment f = (SideMenuFragment) getSupportFragmentManager().findFragmentByTag("20");
        if (f != null) {
            f.showMainMenu();
        }
        hideKeyboard();
        ivMenuClose.setVisibility(View.GONE);
        ivMenu.setVisibility(View.VISIBLE);
    }

    @Override
    public void onOpened() {
        hideKeyboard();
        // Both open and close leave ivMenu visible and ivMenuClose hidden.
        ivMenu.setVisibility(View.VISIBLE);
        ivMenuClose.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back is handled in this order: menu-screen resets first, then an owned occupied table
        // swallows the press, then the food court goes back to table selection, and only then the
        // double-press exit.
        NewMenuFragment menuF = (NewMenuFragment) getSupportFragmentManager().findFragmentByTag("10");
        if (menuF != null) {
            // With the header back button visible, the menu fragment resets its branch view
            // instead of leaving; with the side menu button visible and a food court or cinema
            // order, it resets its footer.
            if (llBack.getVisibility() == View.VISIBLE) {
                menuF.resetBranchView();
                return;
            } else if (llMenu.getVisibility() == View.VISIBLE && OrderDbHelper.getCurrentOrderInfo() != null) {
                if (OrderDbHelper.getCurrentOrderInfo().isFoodCourt() || OrderDbHelper.getCurrentOrderInfo().isCinema()) {
                    menuF.resetFooter();
                    return;
                }
            }
        }

        TableOccupiedFragment f16 = (TableOccupiedFragment) getSupportFragmentManager().findFragmentByTag("16");
        // While the occupied-table screen owns the table, back is ignored entirely.
        if (f16 != null && f16.ownsTable) {
            return;
        } else {
            FoodCourtFragment foodCourtFragment = (FoodCourtFragment) getSupportFragmentManager().findFragmentByTag("18");
            // From the food court with the back button shown, back returns to restaurant
            // exploration and restores the side menu button.
            if (foodCourtFragment != null && llBack.getVisibility() == View.VISIBLE) {
                hideBack();
                showMenu();
                replaceTableSelection();
                return;
            }
        }

        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        // a second press within two seconds closes the app
        this.doubleBackToExitPressedOnce = true;
        ToastHelper.showToast("Press BACK again to close Tablemate");
        // HomeBackResetRunnable is handed this activity and runs 2000 ms later.
        new Handler().postDelayed(new HomeBackResetRunnable(HomeActivity.this), 2000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume: location updates, the wake lock and the receiver are stopped here
        // and started again there, and any progress dialog is dropped.
        locationApi.pauseUpdates();
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        if (receiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, so each pause depends on an earlier registration.
            unregisterReceiver(receiver);
        }
        dismissProgressDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared refresh-on-resume flag is only cleared here; nothing else in this method
        // depends on it.
        if (AppState.refreshOnResume)
            AppState.refreshOnResume = false;

        ServiceLauncher.getInstance().initialize(HomeActivity.this);
        // The return value is ignored; the choice of dialog is made inside showUpdateDialog.
        showUpdateDialog();
        if (realm != null)
            realm.addChangeListener(this);
        checkPlayServices();
        setTotalCountText();
        locationApi.resumeUpdates();
        // The wake lock is taken again only if onCreate created it.
        if (mWakeLock != null && !mWakeLock.isHeld()) {
            mWakeLock.acquire();
        }
        registerReceiver();
        // Also updates the attached fragments and the upsell list, beyond the header count already
        // set above.
        refreshItemCount();
    }

    private void setTotalCountText() {
        // The header count is the number of cart branches in the database, shown as plain text.
        // Zero hides the review-order bar and sets the menu footer to 0; a non-zero count does not
        // show the bar here, it only updates the footer and shows a one-time overlay.
        int total = OrderDbHelper.getCartBranches();
        tvTotalItemCount.setText(total + "");

        if (total == 0) {
            AppLogger.logError("Count 0");
            rlReviewOrder.setVisibility(View.GONE);
            NewMenuFragment f = (NewMenuFragment) getSupportFragmentManager().findFragmentByTag("10");
            if (f != null) {
                if (f.getFooterView() != null)
                    f.getFooterView().setOrderCount(0);
            }
        } else {
            AppLogger.logError("Count " + total);
            NewMenuFragment f = (NewMenuFragment) getSupportFragmentManager().findFragmentByTag("10");
            if (f != null) {
                OverlayDialogHelper.showOverlayOnce("HELP_SEVEN", HomeActivity.this);
                if (f.getFooterView() != null)
                    f.getFooterView().setOrderCount(total);
            }
        }
        refreshSideMenuData();
    }

    private void refreshSideMenuData() {
        // The side menu refresh runs 500 ms later through SideMenuRefreshRunnable, so repeated
        // calls schedule repeated refreshes.
        new Handler().postDelayed(new SideMenuRefreshRunnable(HomeActivity.this), 500);
    }

    public void refreshItemCount() {
        // Menu screen attached: its adapters, the header count and the empty-order check all
        // refresh. Current order screen attached: side menu refresh. Favorites attached: adapter
        // refresh. Upsell dialog showing: list refresh.
        NewMenuFragment f = (NewMenuFragment) getSupportFragmentManager().findFragmentByTag("10");
        FavoriteFragment favorite = (FavoriteFragment) getSupportFragmentManager().findFragmentByTag("4");
        if (f != null) {
            f.refreshAdapters();
            setTotalCountText();
            checkTotalOrderCount();
        }

        FrgCurrentOrder orderFragment = (FrgCurrentOrder) getSupportFragmentManager().findFragmentByTag("1");
        if (orderFragment != null) {
            refreshSideMenuData();
        }

        if (favorite != null) {
            favorite.refreshAdapter();
        }

        if (upSellDialog != null) {
            if (upSellDialog.isShowing()) {
                if (upSellAdapter != null) {
                    upSellAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void checkTotalOrderCount() {
        // Acts only when no items are ordered and deleteEmptyOrderEnabled is set;
        // deleteEmptyOrderRequested alone passes the outer test but not the inner one. Example:
        // enabled false and requested true makes no call.
        if (OrderDbHelper.countOrderedItems() == 0) {
            if ((AppState.deleteEmptyOrderEnabled || AppState.deleteEmptyOrderRequested)) {
                if (AppState.deleteEmptyOrderEnabled) {
                    // Needs a stored session id, and returns while a current-order fetch is in
                    // progress, so that fetch's own progress dialog is left as it is.
                    if (!AppPrefs.getInstance(HomeActivity.this).getSessionId().equalsIgnoreCase("")) {
                        if (AppState.fetchingCurrentOrder)
                            return;
                        // HomeRequestCallback handles the status reply; the progress dialog stays
                        // until something dismisses it.
                        showProgressDialog(getString(R.string.message_progress_deleting));
                        ApiClient.getApiService().checkCurrentOrderStatus(ApiParams.buildMethodCallParams(false, "checkTotalOrderCount Cateagory"))
                                .enqueue(new HomeRequestCallback(HomeActivity.this));
                    }
                }
            }
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Counterpart to connect in onStart.
        locationApi.disconnect();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown closes the overlay and the progress dialog, removes the Realm listener before
        // closing Realm, releases the wake lock if it is still held and cancels any beacon
        // timeout.
        OverlayDialogHelper.dismissOverlay();
        dismissProgressDialog();
        realm.removeChangeListener(this);
        realm.close();
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        if (beaconAvailable != null) {
            if (beaconAvailable != null) {
                beaconAvailable.cancelTimeout();
            }
        }
    }


    private void registerReceiver() {
        // Listens for the "dialog" action with the shared receiver; onCreate and onResume call
        // this.
        IntentFilter intentFilter = new IntentFilter("dialog");
        registerReceiver(receiver, intentFilter);
    }

    private void showInformationDialog(String message, String title) {
        // An empty message shows no dialog; message must not be null, since equalsIgnoreCase is
        // called on it.
        if (!message.equalsIgnoreCase("")) {
            new OkDialog(HomeActivity.this, new HomeOkDialogListener(HomeActivity.this), message, title).show();
        }
    }

    public boolean isBackVisible() {
        return llBack.getVisibility() == View.VISIBLE;
    }

    public void showHowItWorks() {
        llHowItWorks.setVisibility(View.VISIBLE);
    }

    public void showSubTitle() {
        tvSubTitle.setVisibility(View.VISIBLE);
    }

    public void hideSubTitel() {
        tvSubTitle.setVisibility(View.GONE);
    }

    public void showSearchView() {
        // Swaps the title for the search bar and hides the search, menu and back buttons;
        // hideSearchView restores the search button and the title but not the menu or back
        // buttons.
        hideMenuSearch();
        tvTitle.setVisibility(View.GONE);
        hideMenu();
        hideBack();
        llSearch.setVisibility(View.VISIBLE);

    }

    public void hideSearchView() {
        showMenuSearch();
        llSearch.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
    }

    public void showReminder() {
        // When getPrepaymentApplicable returns "1" the reminder stays hidden; any other value
        // shows it.
        if (AppPrefs.getInstance(HomeActivity.this).getPrepaymentApplicable().equalsIgnoreCase("1")) {
            rlReminder.setVisibility(View.GONE);
        } else {
            rlReminder.setVisibility(View.VISIBLE);
        }

    }

    public void hideReminder() {
        rlReminder.setVisibility(View.GONE);
    }

    public void showRefresh() {
        // Of the two refresh buttons, only the plain one is left visible.
        rlRefreshInternet.setVisibility(View.GONE);
        rlRefresh.setVisibility(View.VISIBLE);
    }

    public void hideRefresh() {
        rlRefresh.setVisibility(View.GONE);
    }

    public void showInternetRefresh() {
        rlRefreshInternet.setVisibility(View.VISIBLE);
    }

    public void hideInternetRefresh() {
        rlRefreshInternet.setVisibility(View.GONE);
    }


    private void showUpSellItemDialog() {

        // A non-empty upsell list marks upsell as shown, so the next review tap in onClick goes
        // straight to ReviewOrderActivity. An empty list opens review at once, started without a
        // request code, unlike the 107 path.
        ArrayList<UpSellItem> upsellList = OrderDbHelper.buildUpsellList();
        if (upsellList.size() > 0) {
            AppPrefs.getInstance(HomeActivity.this).setAppUpSell(true);
            upSellDialog = new Dialog(HomeActivity.this);
            upSellDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            upSellDialog.setContentView(R.layout.dialog_upsell);

            Button btn_done = (Button) upSellDialog.findViewById(R.id.dialog_upsell_btn_done);
            ListView listView = (ListView) upSellDialog.findViewById(R.id.dialog_upsell_listview);
            upSellAdapter = new UpSellAdapter(HomeActivity.this, upsellList, false);
            listView.setAdapter(upSellAdapter);
            // Item clicks and the done button go to listeners that are handed this activity; the
            // dialog is not cancellable, so back presses and outside taps do not close it.
            listView.setOnItemClickListener(new HomeItemClickListener(HomeActivity.this, listView));
            btn_done.setOnClickListener(new HomeUpSellClickListener(HomeActivity.this));

            upSellDialog.setCancelable(false);
            upSellDialog.show();
        } else {
            startActivity(new Intent(HomeActivity.this, ReviewOrderActivity.class));
        }
    }


    public void callForGetCurrentOrderDetail() {
        AppLogger.logError("callForGetCurrentOrderDetail()");
        // Current order details arrive in HomeActivityCallback; onStart calls this after setting
        // fetchingCurrentOrder.
        ApiClient.getApiService().getCurrentOrderDetail(ApiParams.buildCartParams())
                .enqueue(new HomeActivityCallback(HomeActivity.this));
    }

    public final void setTableDetail(JSONObject jsonObject) {
        // Builds the table from the response with optString, which gives "" for missing keys, then
        // saves the table and the session id.
        TableInfo selectedTable = new TableInfo();
        selectedTable.setOccupiedByManager(jsonObject.optString("is_table_occupied_by_manager"));
        selectedTable.setOccupied(jsonObject.optString("is_table_occupied"));
        selectedTable.setTableId(jsonObject.optString("table_id"));
        selectedTable.setPermanentTableNumber(jsonObject.optString("permanent_table_number"));
        selectedTable.setBeaconUuid(jsonObject.optString("beacon_uuid"));
        selectedTable.setBeaconMajor(jsonObject.optString("beacon_major"));
        selectedTable.setBeaconMinor(jsonObject.optString("beacon_minor"));
        // The reference number defaults to "0"; it and request_reference_no_id are stored only
        // when it is neither "" nor "0". Example: "0" stores nothing, while "A12" stores "A12" and
        // the id, or "" if the id is absent.
        String referenceNumber = jsonObject.optString("token_reference_no", "0");
        if (!(referenceNumber.equalsIgnoreCase("") || referenceNumber.equalsIgnoreCase("0"))) {
            AppPrefs.getInstance(HomeActivity.this).setReferenceNumber(referenceNumber);
            SharedPrefs.putString("request_reference_no_id", jsonObject.optString("request_reference_no_id", ""));
        }
        // The table and session id are saved on every call, even when their fields are empty.
        AppPrefs.getInstance(HomeActivity.this).setTable(selectedTable);
        AppPrefs.getInstance(HomeActivity.this).setSessionId(jsonObject.optString("session_id"));
    }

    @Override
    public void onBeaconAvailable(boolean isAvailable) {
        // Being inside range only logs, with debug toasts when AppConfig.debugEnabled is set.
        if (isAvailable) {
            AppLogger.logError("session id: " + AppPrefs.getInstance(HomeActivity.this).getSessionId());
            if (AppConfig.debugEnabled) {
                ToastHelper.showToastIfText("Indside");
            }
        } else {
            if (AppConfig.debugEnabled) {
                ToastHelper.showToastIfText("Outside");
            }
            // Outside range with no session and nothing ordered: the order is logged out, this
            // activity restarts as the root of a new cleared task without animation, and a
            // ReservedSlotC event is posted.
            if (AppPrefs.getInstance(HomeActivity.this).getSessionId().equalsIgnoreCase("") && OrderDbHelper.countOrderedItems() == 0) {
                OrderDbHelper.logout(true);
                Intent returnIntent = new Intent(HomeActivity.this, HomeActivity.class);
                returnIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                returnIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(returnIntent);
                finish();
                overridePendingTransition(0, 0);
                EventBus.getDefault().post(new ReservedSlotC());
            } else if (OrderDbHelper.countOrderedByFlag(false) > 0 && OrderDbHelper.countOrderedByFlag(true) == 0) {
                ApiClient.getApiService().checkCurrentOrderStatus(ApiParams.buildMethodCallParams(false, "MasterActivity"))
                        .enqueue(new HomeActivityCallback2(HomeActivity.this));
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The refresh on start runs only while AppLifecycle reports the app in the foreground and
        // a table is saved.
        if (AppLifecycle.getInstance().isForeground()) {
            if (AppPrefs.getInstance(HomeActivity.this).getTable() != null) {
                // Launches without extras skip the detail fetch, as do current-order launches and
                // launches without a session id.
                if (getIntent().getExtras() != null && !getIntent().getExtras().getBoolean("isCurrentOrder", false)) {
                    if (!AppPrefs.getInstance(HomeActivity.this).getSessionId().equalsIgnoreCase("")) {
                        showProgressDialog(getString(R.string.message_table_processing));
                        // skipStartRefresh suppresses the fetch and the beacon scan for one start
                        // only, since it is cleared below on every start.
                        if (!AppState.skipStartRefresh) {
                            AppState.fetchingCurrentOrder = true;
                            callForGetCurrentOrderDetail();
                        }
                    }
                }

                if (!AppState.skipStartRefresh) {
                    startBeaconScanning();
                }
            }
            AppLogger.logError("back");
        } else {
            AppLogger.logError("for");
        }
        AppState.skipStartRefresh = false;
        // Location connects on every start, matched by disconnect in onStop.
        locationApi.connect();
    }

    public void startBeaconScanning() {
        if (AppConfig.debugEnabled)
            ToastHelper.showToastIfText("startBeaconScanning()");

        // Each guard returns without scanning: orders without a beacon, QR orders, cinema without
        // branch, cash and carry, a food court without branch unless its associated beacon
        // applies, and a missing branch or branch UUID.
        if (SharedPrefs.getBoolean("PREF_IS_WITHOUT_BEACON_ORDER", false))
            return;

        if (SharedPrefs.getBoolean("PREF_IS_QR_CODE_ORDER", false))
            return;

        if (AppPrefs.getInstance(HomeActivity.this).isCinemaWithoutBranch())
            return;

        if (AppPrefs.getInstance(HomeActivity.this).isCashAndCarry())
            return;


        if (AppPrefs.getInstance(HomeActivity.this).isFoodCourtWithoutBranch()) {
            if (!AppPrefs.getInstance(HomeActivity.this).isAssociatedFoodcourtBeaconApplicable()) {
                return;
            }
        }

        if (OrderDbHelper.getSelectedBranch() == null)
            return;

        if (OrderDbHelper.getSelectedBranch().getUuid() == null)
            return;

        // A new scanner is made on each call and only the latest is kept for onDestroy; its result
        // comes back through onBeaconAvailable.
        beaconAvailable = new BeaconScanner();
        beaconAvailable.start(OrderDbHelper.getSelectedBranch().getUuid(), this, HomeActivity.this);
    }

    public void refreshProfileData() {
        // Both side menu helpers act only when the side menu fragment is attached under tag 20.
        SideMenuFragment mSideMenuFragment = (SideMenuFragment) getSupportFragmentManager().findFragmentByTag("20");
        if (mSideMenuFragment != null) {
            mSideMenuFragment.updateProfile();
        }
    }

    public void reloadSideMenuListView() {
        SideMenuFragment mSideMenuFragment = (SideMenuFragment) getSupportFragmentManager().findFragmentByTag("20");
        if (mSideMenuFragment != null) {
            mSideMenuFragment.notifyMenuAdapter();
        }
    }

    public boolean showUpdateDialog() {

        // Only without a session: a mandatory update shows its dialog on every call and returns
        // true.
        if (AppPrefs.getInstance(HomeActivity.this).getSessionId().equalsIgnoreCase("")) {
            if (AppPrefs.getInstance(HomeActivity.this).isAppUpdateAvailable()) {
                if (AppPrefs.getInstance(HomeActivity.this).isAppMandatory()) {
                    new OkDialog2(HomeActivity.this, new ForceUpdateListener(HomeActivity.this), "You are using an old version of the app that is no longer supported. Please update the app to continue.", "Version Update").show();
                    return true;
                } else {
                    // An optional update shows at most once each time the saved-state flag is set,
                    // because the flag is cleared before the check, and not while the dialog is
                    // marked visible; it returns true only when the dialog is shown.
                    if (AppPrefs.getInstance(HomeActivity.this).isSaveUpdateDialogState()) {
                        AppPrefs.getInstance(HomeActivity.this).setSaveUpdateDialogState(false);
                        if (AppPrefs.getInstance(HomeActivity.this).isUpdateDialogVisible())
                            return false;

                        AppPrefs.getInstance(HomeActivity.this).setUpdateDialogVisible(true);
                        final Dialog dialog = new TwoButtonDialog(HomeActivity.this, "You are using an old version of Tablemate app. Please update the app.", "UPDATE", "CANCEL", "Version Update", new RateAppDialogListener(HomeActivity.this));
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }
                        return true;
                    } else {
                        return false;
                    }
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go only to the profile screen (tag 9).
        ProfileFragment f = (ProfileFragment) getSupportFragmentManager().findFragmentByTag("9");
        if (f != null) {
            f.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void setSideMenuItemSelected(int navigation_layout) {
        // Found by container id rather than by tag.
        SideMenuFragment sideMenuFragment = (SideMenuFragment) getSupportFragmentManager().findFragmentById(R.id.menu_frame);
        if (sideMenuFragment != null) {
            sideMenuFragment.highlightItem(navigation_layout);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Puts one fixed entry into the state bundle before the superclass saves, so the bundle is
        // never empty.
        String WORKAROUND_FOR_BUG_19917_KEY = "WORKAROUND_FOR_BUG_19917_KEY";
        String WORKAROUND_FOR_BUG_19917_VALUE = "WORKAROUND_FOR_BUG_19917_VALUE";
        outState.putString(WORKAROUND_FOR_BUG_19917_KEY, WORKAROUND_FOR_BUG_19917_VALUE);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // An instance that is already running only gets the promotional and current-order handling
        // here; onCreate's other extras are not checked.
        super.onNewIntent(intent);

        if (intent.getExtras() != null && intent.getExtras().getBoolean("isPromotional", false)) {
            AnalyticsHelper.logNotificationOpen("", intent.getExtras().getString("description"), "Promotional");
            // Here the analytics and push events are sent before the dialog, with the same
            // redirect rule as onCreate.
            AppsFlyerEvents.sendOpenedFromPushEvent("isPromotional");

            if (!intent.getExtras().getBoolean("isRedirectToWeb", false) || !AppPrefs.getInstance(HomeActivity.this).getSessionId().equalsIgnoreCase("") || OrderDbHelper.getCurrentOrderInfo() != null) {
                AppState.isPromoWebRedirect = false;
                showPromotionalDialog(null, intent.getExtras().getString("description"));
            } else {
                AppState.isPromoWebRedirect = true;
                AppState.promoBannerId = intent.getExtras().getString("banner_id");
                AppState.promoOfferId = intent.getExtras().getString("offer_id");
                AppState.promoSource = intent.getExtras().getString("source");
                showPromotionalDialogWebRedirect(intent.getExtras().getString("description"));
            }
        }

        if (intent.getExtras() != null && intent.getExtras().getBoolean("isCurrentOrder", false)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFromSideMenu", true);
            Fragment mFragment = new FrgCurrentOrder();
            mFragment.setArguments(bundle);
            // The current order screen replaces whatever is shown, and a local push adds its title
            // dialog on top.
            replaceFragment(mFragment, 1);

            if (intent.getBooleanExtra("isFromLocalPush", false)) {
                showPromotionalDialog(null, intent.getStringExtra("LocalPushTitle"));
            }
        }
    }

    public void hideHeaderItemOrderCount() {
        // setTotalCountText and replaceFragment also hide this bar.
        rlReviewOrder.setVisibility(View.GONE);
    }
}
