/*
 * Finds the user's branch by scanning for Bluetooth beacons and then lets them pick a table there.
 * On creation it asks for location permission and binds views. It then either runs a power-mode
 * beacon scan or, when opened with isFromPartner, asks the server for the stored branch. A
 * progress dialog with a Timer shows progress while this runs. Scan results come back through
 * onBeaconsFound, which sends measured beacons to the server, matches them against beaconArray to
 * choose a branch, or opens the explore screen when nothing fits. showBranchDetail saves the
 * chosen branch and fills the screen, or for food courts and cinemas goes straight to selectTable,
 * which builds a placeholder TableInfo and opens TableOccupiedFragment. Fields such as mTimer,
 * progressDialog, scanFinished, beaconMajor, beaconMinor and selectedTable carry state between
 * these steps.
 */
package com.drasafen.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasafen.FullScreenVideoActivity;
import com.drasafen.HomeActivity;
import com.drasafen.OrderHistoryActivity;
import com.drasafen.R;
import com.drasafen.SaveOrderActivity;
import com.drasafen.ViewMenuActivity;
import com.drasafen.service.SocketService;
import com.drasafen.utils.GpsLocationReceiver;
import com.drasafen.utils.SmartApplication;

import app.api.ApiClient;
import app.util.ToastHelper;
import app.api.ApiParams;
import app.repository.OrderDbHelper;
import app.dialog.MessageDialog;
import app.dialog.EatOutDialog;
import app.callback.LocationReceiver;
import app.dialog.NearBranchDialog;
import app.callback.LocationSettingsListener;
import app.callback.ChangeTableCallback2;
import app.callback.ChangeTableProgressRunnable;
import app.callback.ChangeTableDismissListener;
import app.callback.EatOutSelectionListener;
import app.callback.ChangeTableCallback;
import app.callback.TableSelectListener;
import app.callback.ChangeTableTickTask;
import app.callback.RestaurantSelectionListener2;
import app.model.BluetoothDeviceInfo;
import app.model.StringPair;
import app.model.GeoPoint;
import app.model.Contact;
import app.model.OrderInfo;
import app.model.TableInfo;
import app.model.PaymentPayload;
import app.session.AnalyticsHelper;
import app.session.OverlayDialogHelper;
import app.session.ImageUtils;
import app.session.AppLogger;
import app.session.NetworkChecker;
import app.session.AppPrefs;
import app.session.BeaconScanner2;
import app.session.AppBootstrap;
import app.api.AppState;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

/**
 * Serves as the click listener for its own buttons and as the BeaconScanner2.OnBeaconScan target,
 * so every scanner it creates reports back through onBeaconsFound.
 */
public class ChangeTableFragment extends BaseFragment implements View.OnClickListener, BeaconScanner2.OnBeaconScan {

    public Button mChangeTableButton, mGoToMenuButton, mSelectTableButton;
    public ImageView restaurantImage, videoIcon;
    public LinearLayout mSaveOrderlayout, mPastOrderlayout, mOrderLayout, mNoOrderLayout;
    public TextView mRestaurantNameTextView, mSaveOrderCountTextView, mPastOrderCountTextView, mAddressTextView, mDescriptionTextView, mNoPersonLableTextView, mSaveOrderCountLabel, mPastOrderCountLabel;

    public LinearLayout mHorizontalScrollLayout;
    public View rootView;

    /**
     * Text written into mNoPersonLableTextView by loadRestaurantInfo, above the row of person
     * chips.
     */
    public String noPersonText;
    public ProgressDialog progressDialog;
    /**
     * Created only by showProgressDialog when initTimer is true, and cancelled by stopScanning. A
     * cancelled java.util.Timer rejects new tasks, so a fresh one is needed before startTimer can
     * schedule again.
     */
    public Timer mTimer;
    /**
     * Each entry becomes one clickable chip in loadRestaurantInfo. The loop reads it directly, so
     * it must be non-null by the time that method runs.
     */
    public ArrayList<Contact> tableName;

    /**
     * Read from the fragment arguments in bindViews. Either flag makes showBranchDetail skip the
     * branch chooser and the restaurant screen and go straight to selectTable.
     */
    public boolean isFoodCourt = false, isCinema = false;

    public MessageDialog locationDialog;
    /**
     * Registered for GpsLocationReceiver.ACTION in onCreateView and unregistered in onDestroy, so
     * the two calls stay paired over the fragment's life.
     */
    public BroadcastReceiver gpsReceiver = new LocationReceiver(ChangeTableFragment.this);

    /**
     * Scan length in milliseconds: the stored max scan time in seconds times 1000, so 10 becomes
     * 10000.
     */
    public int mTimeout;

    /**
     * Set from the chosen payload's gateway and token in showBranchDetail. Copied onto the
     * placeholder table and passed to the menu screen.
     */
    public String beaconMajor;
    public String beaconMinor;

    /**
     * False while a scanner started here is still running and true once onBeaconsFound fires.
     * onDestroy cancels the pending scan only while it is false.
     */
    public boolean scanFinished;
    public ArrayList<TableInfo> tableSelections = new ArrayList<TableInfo>();
    public ArrayList<StringPair> tablePairs = new ArrayList<StringPair>();
    /**
     * The table that confirmTableSelection reports and openTableOccupiedScreen passes on. Replaced
     * by each selectTable call.
     */
    public TableInfo selectedTable = new TableInfo();

    public BeaconScanner2 beaconScanner;

    /**
     * Timer period in milliseconds, derived from mTimeout in startBeaconScan before each
     * startTimer call.
     */
    public int mPeriod = 0;
    /**
     * Starting progress value, reset by startTimer to its last argument.
     */
    public int mProgress = 1;

    /**
     * Mode strings passed to BeaconScanner2.init and compared with the strScan value returned in
     * onBeaconsFound. In this class only the table and power modes start a scan.
     */
    public final String scanModeBranch = "2", scanModeTable = "3", scanModePower = "4";

    /**
     * Beacon records carrying beacon_uuid, branch_name, branch_id and distance. A branch-mode
     * result needs it to be non-null, since it is iterated without a check.
     */
    public JSONArray beaconArray;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_change_table, container, false);

        // Keeps the window from resizing or panning when a keyboard opens on this screen.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        // Stays hidden until showBranchDetail has data for an ordinary branch. The food court and
        // cinema path never reveals it.
        rootView.setVisibility(View.INVISIBLE);
        getActivity().startService(new Intent(getActivity(), SocketService.class));

        AppBootstrap.init();
        requestLocationPermission();
        // bindViews must come before initScanTimeout, which touches restaurantImage and starts the
        // scan, and before bindClickListeners, which needs the bound views.
        bindViews();
        initScanTimeout();
        registerGpsReceiver();
        bindClickListeners();
        return rootView;
    }

    /**
     * Disables the image tap until loadRestaurantInfo finds a video, derives mTimeout, hides the
     * header order count and starts the scan. mTimeout must be set before startBeaconScan, which
     * derives the timer period from it.
     */
    public final void initScanTimeout() {
        restaurantImage.setEnabled(false);
        mTimeout = AppPrefs.getInstance(getHostActivity()).getMaxScanTime() * 1000;
        ((HomeActivity) getHostActivity()).hideHeaderItemOrderCount();
        startBeaconScan();
    }

    /**
     * Request code 1 links this request to onRequestPermissionsResult. Below API 23 the permission
     * comes with installation, so only the device location setting is checked, and the settings
     * dialog is shown when it is off.
     */
    public final void requestLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            }
        } else {
            if (!ImageUtils.isLocationEnabled(getHostActivity())) {
                //location is not enabled, display location enabling dialog
                showLocationSettingsDialog();
            }
        }
    }

    /**
     * Shows a plain alert with a single OK button and no title. ChangeTableDismissListener runs
     * when it closes, whichever way it is dismissed.
     */
    public final void showLocationError(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
        builder.setTitle(null);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setOnDismissListener(new ChangeTableDismissListener(this));
        builder.show();
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // An empty grantResults array means the request was interrupted, and it falls into the
            // denial branch.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppLogger.logError("Location permission granted");
                // A grant alone is not enough: onLocationEnabled starts a scan only if the device
                // location setting is also on.
                onLocationEnabled();
            } else {
                AppLogger.logError("Location permission denied");
                showLocationError(getHostActivity().getString(R.string.message_desc_location_deny));
            }
        }
    }

    /**
     * checkSelfPermission exists only from API 23. In this class it is reached only inside the
     * SDK_INT check in requestLocationPermission.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public final boolean hasPermission(String permission) {
        return getHostActivity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Besides finding views, resets the header title, subtitle and search, and closes the sliding
     * menu if it is open. It also clears stored order data and reads the food court and cinema
     * flags.
     */
    public final void bindViews() {
        mChangeTableButton = (Button) rootView.findViewById(R.id.frg_change_table_btn_change_table);
        mGoToMenuButton = (Button) rootView.findViewById(R.id.frg_change_table_btn_go_to_menu);
        mSelectTableButton = (Button) rootView.findViewById(R.id.frg_change_table_btn_select_table);
        restaurantImage = (ImageView) rootView.findViewById(R.id.frg_change_table_img_restaurant);
        videoIcon = (ImageView) rootView.findViewById(R.id.frg_change_table_img_video_icon);
        mSaveOrderlayout = (LinearLayout) rootView.findViewById(R.id.frg_change_table_ll_save_order);
        mPastOrderlayout = (LinearLayout) rootView.findViewById(R.id.frg_change_table_ll_past_order);
        mNoOrderLayout = (LinearLayout) rootView.findViewById(R.id.frg_change_table_ll_no_order);
        mOrderLayout = (LinearLayout) rootView.findViewById(R.id.frg_change_table_ll_order);

        mRestaurantNameTextView = (TextView) rootView.findViewById(R.id.frg_change_table_tv_restaurantname);
        mSaveOrderCountTextView = (TextView) rootView.findViewById(R.id.frg_change_table_tv_save_order_count);
        mPastOrderCountTextView = (TextView) rootView.findViewById(R.id.frg_change_table_tv_past_order_count);
        mSaveOrderCountLabel = (TextView) rootView.findViewById(R.id.frg_change_table_tv_save_order_count_lbl);
        mPastOrderCountLabel = (TextView) rootView.findViewById(R.id.frg_change_table_tv_past_order_count_lbl);
        mAddressTextView = (TextView) rootView.findViewById(R.id.frg_change_table_tv_address);
        mDescriptionTextView = (TextView) rootView.findViewById(R.id.frg_change_table_tv_description);
        mNoPersonLableTextView = (TextView) rootView.findViewById(R.id.frg_change_table_tv_no_person_lbl);

        mHorizontalScrollLayout = (LinearLayout) rootView.findViewById(R.id.frg_change_table_horizontal_scroll_view);
        ((HomeActivity) getHostActivity()).setHomeTitle(getHostActivity().getString(R.string.app_name));
        ((HomeActivity) getHostActivity()).hideSubTitel();
        ((HomeActivity) getHostActivity()).hideSearch();

        // toggle flips the menu state, so it is called only when the menu is showing, which closes
        // it.
        if (((HomeActivity) getHostActivity()).getSlidingMenu().isMenuShowing())
            ((HomeActivity) getHostActivity()).getSlidingMenu().toggle();

        OrderDbHelper.clearAllData("");

        if (getArguments() != null) {
            isFoodCourt = getArguments().getBoolean("isFoodCourt", false);
            isCinema = getArguments().getBoolean("isCinema", false);
        }
        // Reset first so a value left by an earlier session never carries over; it becomes true
        // only for a food court.
        AppState.isFoodCourtSession = false;
        if (isFoodCourt)
            AppState.isFoodCourtSession = true;
    }

    public final void bindClickListeners() {
        mGoToMenuButton.setOnClickListener(ChangeTableFragment.this);
        mChangeTableButton.setOnClickListener(ChangeTableFragment.this);
        mSelectTableButton.setOnClickListener(ChangeTableFragment.this);
        mPastOrderlayout.setOnClickListener(ChangeTableFragment.this);
        mSaveOrderlayout.setOnClickListener(ChangeTableFragment.this);
        restaurantImage.setOnClickListener(this);
    }

    /**
     * Pairs with unregisterGpsReceiver in onDestroy. Registering the same receiver again without
     * unregistering would leave it listed twice.
     */
    public final void registerGpsReceiver() {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(GpsLocationReceiver.ACTION);
        getHostActivity().registerReceiver(gpsReceiver, intentFilter);
    }

    /**
     * Used after a permission grant. Without location services the scan is not started.
     */
    public final void onLocationEnabled() {
        if (ImageUtils.isLocationEnabled(getHostActivity())) {
            startBeaconScan();
        }
    }

    /**
     * With no network, shows a toast, the header refresh control and the no-internet screen in
     * place of this fragment. Otherwise it opens the progress dialog, creating a new Timer, before
     * any startTimer call.
     */
    public final void startBeaconScan() {
        if (!NetworkChecker.isNetworkAvailable()) {
            ToastHelper.showToast(getHostActivity().getString(R.string.message_no_internet));
            ((HomeActivity) getHostActivity()).showRefresh();
            showNoInternetScreen();
        } else {
            showProgressDialog((isFoodCourt) ? getHostActivity().getString(R.string.message_identify_foodcourt) : getHostActivity().getString(R.string.message_identify_table), true);

            // The isFromPartner path skips scanning and asks the server for the branch already
            // stored in OrderDbHelper.
            if (getArguments() != null && getArguments().getBoolean("isFromPartner", false)) {
                try {
                    // Integer arithmetic: with mTimeout 10000 this is 10000/100 + 40000/1000 = 100
                    // + 40, a 140 ms tick period.
                    mPeriod = (mTimeout / 100) + (mTimeout * 4) / 1000;
                    startTimer(20, 0);

                    // getSelectedBranch must return a stored branch here. Any exception on this
                    // path closes the dialog and timer through stopScanning.
                    OrderInfo selectedBranch = OrderDbHelper.getSelectedBranch();

                    ApiClient.getApiService().getSingleBranchDetail(ApiParams.buildBranchFlagsParams(selectedBranch.getId(), selectedBranch.getRestaurantId(), isFoodCourt, isCinema))
                            .enqueue(new ChangeTableCallback2(this));
                } catch (Exception e) {
                    e.printStackTrace();
                    stopScanning();
                }

            } else {
                mPeriod = (mTimeout / 100) + (mTimeout * 4) / 1000;
                // The scan phase runs the timer with limit 80 from 0. A power-mode result later
                // restarts it from 80 with limit 100 while the server request runs.
                startTimer(80, 0);

                GeoPoint mCurrentLocationPoint = new GeoPoint(HomeActivity.lat, HomeActivity.lng);
                // Cleared before the scanner starts so onDestroy knows a scan may still be
                // pending.
                scanFinished = false;
                beaconScanner = new BeaconScanner2();
                // Power mode, with mTimeout as the scan length and this fragment as the result
                // listener.
                beaconScanner.init(getHostActivity(), scanModePower, mTimeout, (isFoodCourt) ? getHostActivity().getString(R.string.message_identify_foodcourt) : getHostActivity().getString(R.string.message_identify_table), false, this);
            }
        }
    }

    /**
     * Sets mProgress to last, then schedules a ChangeTableTickTask with the given limit, starting
     * at once and repeating every mPeriod ms. mTimer must be a live Timer, and scheduleAtFixedRate
     * rejects a period of zero or less. The period stays positive for any max scan time of at
     * least one second: 1 second gives 10 + 4 = 14 ms.
     */
    public void startTimer(int limit, int last) {
        mProgress = last;
        mTimer.scheduleAtFixedRate(new ChangeTableTickTask(ChangeTableFragment.this, limit), 0, mPeriod);
    }


    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared before the click so the automatic table selection runs once per
        // request.
        if (AppState.autoSelectTable) {
            AppState.autoSelectTable = false;
            mSelectTableButton.performClick();
        }
    }

    /**
     * Opens this app's system details page, where the user can grant permissions by hand.
     */
    public final void openAppSettings() {
        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.fromParts("package", getHostActivity().getPackageName(), null));
        startActivity(i);
    }

    /**
     * Show a dialog that prompt the user to turn on location service
     */
    public final void showLocationSettingsDialog() {
        // Guards against building a dialog when the fragment is no longer attached to its
        // activity.
        if (isAdded()) {
            locationDialog = new MessageDialog(getHostActivity(), new LocationSettingsListener(ChangeTableFragment.this), getHostActivity().getString(R.string.dialog_location_service_msg), getHostActivity().getString(R.string.dialog_location_service_title), getHostActivity().getString(R.string.lbl_settings));
            // Not cancelable, so the user must answer it through LocationSettingsListener.
            locationDialog.setCancelable(false);
            if (!locationDialog.isShowing())
                locationDialog.show();
        }
    }

    /**
     * Every path ends in selectTable with previouslyOccupied false only when isPrepaymentMode is
     * true. A counter branch also hides the keyboard first, and when prepayment applicable is "0"
     * isPrepaymentMode is false anyway.
     */
    public final void refreshTableState() {
        if (OrderDbHelper.getSelectedBranch().getIsCounterBranchApplicable()) {
            ImageUtils.hideCurrentKeyboard(getHostActivity());

            if (isPrepaymentMode()) {
                selectTable(false);
            } else {
                selectTable(true);
            }
        } else {
            if (AppPrefs.getInstance(getHostActivity()).getPrepaymentApplicable().equalsIgnoreCase("0")) {
                selectTable(true);
            } else {
                if (isPrepaymentMode()) {
                    selectTable(false);
                } else {
                    selectTable(true);
                }
            }
        }
    }

    /**
     * Bundles the current selectedTable, the venue flags and the manager flag for
     * TableOccupiedFragment.
     */
    public final void openTableOccupiedScreen(boolean isPreviouslyOccupiedFromManager) {

        Bundle args = new Bundle();
        args.putSerializable("selectedTable", selectedTable);
        args.putBoolean("isFoodCourt", isFoodCourt);
        args.putBoolean("isCinema", isCinema);
        args.putBoolean("isPreviouslyOccupiedFromManager", isPreviouslyOccupiedFromManager);

        Fragment fragment = new TableOccupiedFragment();
        fragment.setArguments(args);

        FragmentTransaction fragmentTransaction = getHostActivity().getSupportFragmentManager().beginTransaction();
        // Added on top and placed on the back stack, so pressing back returns to this fragment
        // instead of leaving it.
        fragmentTransaction.add(R.id.content_frame, fragment, "16");
        fragmentTransaction.addToBackStack("16");
        fragmentTransaction.commit();
    }

    /**
     * Stops the timer and dialog before replacing this fragment, with no back stack entry.
     */
    public final void openExploreScreen() {
        stopScanning();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isLanding", false);
        Fragment fragment = new ExploreRestaurantFragment();
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getHostActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, fragment, "13");
        fragmentTransaction.commit();
    }

    /**
     * Replaces this fragment without a back stack entry. The isAdded check keeps a detached
     * fragment from starting a transaction.
     */
    public final void showNoInternetScreen() {
        if (isAdded()) {
            FragmentManager fragmentManager = getHostActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.content_frame, new NoInternetFragment(), "15");
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes any help overlay and unregisters the receiver registered in onCreateView.
        OverlayDialogHelper.dismissOverlay();
        unregisterGpsReceiver();

        // A scan that already reported has nothing to cancel, so only an unfinished scan is
        // stopped.
        if (!scanFinished) {
            if (beaconScanner != null)
                beaconScanner.cancelPendingScan();
        }
    }


    public final void unregisterGpsReceiver() {
        getHostActivity().unregisterReceiver(gpsReceiver);
    }

    @Override
    public void onDestroyView() {
        // The dialog is tied to the view's window, so it is dismissed here when the view goes
        // away.
        super.onDestroyView();

        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * True only when prepayment applicable is "1" and prepayment table is "0", ignoring case. For
     * example, applicable "1" with table "1" gives false.
     */
    public final boolean isPrepaymentMode() {
        return AppPrefs.getInstance(getHostActivity()).getPrepaymentApplicable().equalsIgnoreCase("1") &&
                AppPrefs.getInstance(getHostActivity()).getPrepaymentTable().equalsIgnoreCase("0");
    }

    /**
     * Every branch except the restaurant image clears the order-from-table preference first.
     */
    @Override
    public void onClick(View v) {
        Intent intentViewMenu;
        if (v == mChangeTableButton) {
            AppPrefs.getInstance(getActivity()).setOrderFromTable("");
            if (!NetworkChecker.isNetworkAvailable()) {
                ((HomeActivity) getHostActivity()).showRefresh();
                showNoInternetScreen();
            } else {
                // Table-mode scan of 5000 ms. Its result only closes the progress dialog in
                // onBeaconsFound. The dialog is opened without a new Timer.
                scanFinished = false;
                showProgressDialog(getHostActivity().getString(R.string.message_identify_tables), false);
                beaconScanner = new BeaconScanner2();
                beaconScanner.init(getHostActivity(), scanModeTable, 5000l, getHostActivity().getString(R.string.message_identify_tables), false, this);
            }

        } else if (v == mGoToMenuButton) {
            AppPrefs.getInstance(getActivity()).setOrderFromTable("");
            if (!NetworkChecker.isNetworkAvailable()) {
                ((HomeActivity) getHostActivity()).showRefresh();
                showNoInternetScreen();
            } else {
                intentViewMenu = new Intent(getHostActivity(), ViewMenuActivity.class);
                intentViewMenu.putExtra("restaurant_name", OrderDbHelper.getSelectedBranch().getName());
                // Extra keys are spelled exactly as the menu screen reads them. The values are the
                // beacon ids saved by showBranchDetail.
                intentViewMenu.putExtra("becaonMinor", beaconMinor);
                intentViewMenu.putExtra("becaonMajor", beaconMajor);
                startActivity(intentViewMenu);
            }
        } else if (v == mSelectTableButton) {
            AppPrefs.getInstance(getActivity()).setOrderFromTable("");
            if (!NetworkChecker.isNetworkAvailable()) {
                ToastHelper.showToast(getHostActivity().getString(R.string.message_no_internet));
            } else {
                // Branches flagged for cash and carry first offer the EatOutDialog choice; the
                // others go straight to refreshTableState.
                if (OrderDbHelper.getSelectedBranch().getIsCashAndCarryApplicable()) {
                    new EatOutDialog(getHostActivity(), OrderDbHelper.getSelectedBranch(), new EatOutSelectionListener(ChangeTableFragment.this)).show();
                } else {
                    refreshTableState();
                }
            }
        } else if (v == mPastOrderlayout) {
            AppPrefs.getInstance(getActivity()).setOrderFromTable("");
            AppPrefs.getInstance(getActivity()).setOrderFromTable("");
            startActivity(new Intent(getActivity(), OrderHistoryActivity.class)
                    .putExtra("branchId", OrderDbHelper.getSelectedBranch().getId())
                    .putExtra("branch_name", OrderDbHelper.getSelectedBranch().getName())
                    .putExtra("isFromChangeTable", true));
        } else if (v == mSaveOrderlayout) {
            AppPrefs.getInstance(getActivity()).setOrderFromTable("");


            Intent intent = new Intent(getActivity(), SaveOrderActivity.class)
                    .putExtra("branchId", OrderDbHelper.getSelectedBranch().getId())
                    .putExtra("branchName", OrderDbHelper.getSelectedBranch().getName())
                    .putExtra("isFromChangeTable", true);
            startActivity(intent);
        } else if (v == restaurantImage) {
            // The image is enabled only for branches with media type "1", and only those open the
            // full-screen video.
            if (OrderDbHelper.getSelectedBranch().getIsMediaType().equalsIgnoreCase("1")) {
                startActivity(new Intent(getActivity(), FullScreenVideoActivity.class)
                        .putExtra("url", OrderDbHelper.getSelectedBranch().getVideoUrl()));
            }
        }
    }


    /**
     * Does nothing when no branch is stored. Otherwise it loads the branch image, sets the texts,
     * resets the member count to "0" and builds one chip per entry of tableName.
     */
    public final void loadRestaurantInfo() {

        if (OrderDbHelper.getSelectedBranch() != null) {
            OrderInfo info = OrderDbHelper.getSelectedBranch();

            // Media type "1" shows the video thumbnail; any other value shows the logo. A null URL
            // leaves the image view unchanged.
            if (info.getIsMediaType().equalsIgnoreCase("1")) {
                if (info.getVideoThumbsUrl() != null) {
                    Uri imageUri = Uri.parse(info.getVideoThumbsUrl());
                    // Glide.with(fragment) needs the fragment attached, so the load is skipped
                    // once it is detached.
                    if (isAdded()) {
                        DrawableTypeRequest request3 = Glide.with(this).load(imageUri);
                        // Passing false keeps Glide's memory cache in use. The placeholder covers
                        // both loading and failure.
                        request3.skipMemoryCache(false);
                        request3.fitCenter();
                        request3.placeholder(R.drawable.restaurant_place_holder);
                        request3.error(R.drawable.restaurant_place_holder);

                        request3.into(restaurantImage);
                    }
                }
            } else {
                if (info.getLogo() != null) {
                    Uri imageUriDefault = Uri.parse(info.getLogo());
                    if (isAdded()) {
                        DrawableTypeRequest request3 = Glide.with(this).load(imageUriDefault);
                        request3.skipMemoryCache(false);
                        request3.fitCenter();
                        request3.placeholder(R.drawable.restaurant_place_holder);
                        request3.error(R.drawable.restaurant_place_holder);

                        request3.into(restaurantImage);
                    }
                }
            }
            // Disabled first, then enabled only when there is a video to open on tap.
            restaurantImage.setEnabled(false);
            if (info.getIsMediaType().equalsIgnoreCase("1")) {
                videoIcon.setVisibility(View.VISIBLE);
                restaurantImage.setEnabled(true);
            }

            // The description stays hidden unless the branch flag is "1".
            if (info.getIsDisplayDescription().equalsIgnoreCase("1")) {
                mDescriptionTextView.setVisibility(View.VISIBLE);
                mDescriptionTextView.setText(info.getDescription());
            }
            mRestaurantNameTextView.setText(info.getName());
            mAddressTextView.setText(info.getAddress());
            mNoPersonLableTextView.setText(noPersonText);
            AppPrefs.getInstance(getHostActivity()).setNoOfMembers("0");
            // Chips are appended without clearing the layout, so a second call adds a second set.
            // Each chip shows the contact's email field and carries its phone field as the tag
            // that TableSelectListener receives through the view.
            for (Contact contact : tableName) {
                TextView textView = (TextView) View.inflate(getHostActivity(), R.layout.row_no_person, null);
                textView.setText(contact.getEmail());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Equal start and end margins keep a uniform gap between neighbouring chips.
                layoutParams.setMarginEnd(getHostActivity().getResources().getDimensionPixelSize(R.dimen._5sdp));
                layoutParams.setMarginStart(getHostActivity().getResources().getDimensionPixelSize(R.dimen._5sdp));
                textView.setLayoutParams(layoutParams);
                textView.setTag(contact.getPhone());
                textView.setOnClickListener(new TableSelectListener(ChangeTableFragment.this));
                mHorizontalScrollLayout.addView(textView);
            }
        }
    }

    /**
     * Builds a fresh placeholder table and confirms it. previouslyOccupied is stored on the table,
     * while confirmTableSelection always receives false for the manager flag.
     */
    public final void selectTable(boolean previouslyOccupied) {

        TableInfo tableInfo = new TableInfo();
        // The placeholder table uses "0" for its id, number, name, status and counts, and it is
        // always marked as owned by the user. It carries the beacon heard at the branch, which the
        // menu and the first cart line send to name the table.
        tableInfo.setTableId("0");
        tableInfo.setBeaconMajor(beaconMajor);
        tableInfo.setBeaconMinor(beaconMinor);
        tableInfo.setPermanentTableNumber("0");
        tableInfo.setTableName("0");
        tableInfo.setStatus("0");
        tableInfo.setOccupied("0");

        // With no stored branch the branch id becomes an empty string rather than null.
        if (OrderDbHelper.getSelectedBranch() != null) {
            tableInfo.setBranchId(OrderDbHelper.getSelectedBranch().getId());
        } else {
            tableInfo.setBranchId("");
        }
        tableInfo.setSaveOrderCount("0");
        tableInfo.setPastOrderCount("0");
        tableInfo.setCompanionCount("0");
        tableInfo.setOwnsTable(true);
        tableInfo.setOccupiedByManager("0");
        tableInfo.setPreviouslyOccupied(previouslyOccupied);

        selectedTable = tableInfo;
        confirmTableSelection(false);

    }

    // Resets the order session, reports the selection and opens the table screen
    public final void confirmTableSelection(boolean isPreviouslyOccupiedFromManager) {
        // Only the TableInfo in selectedTable is passed on. The branch and user profile are
        // dereferenced directly below, so both must already be stored.
        if (selectedTable != null) {
            // Clears cart count, total, order and payment status and the placed, bill and waiter
            // flags, so the new table starts with a clean order state.
            AppPrefs.getInstance(getHostActivity()).setCartItemCount(0);
            AppPrefs.getInstance(getHostActivity()).setCartTotal(0);
            AppPrefs.getInstance(getHostActivity()).setOrderStatus(0);
            AppPrefs.getInstance(getHostActivity()).setPaymentStatus(0);
            AppPrefs.getInstance(getHostActivity()).setOrderPlaced(false);
            AppPrefs.getInstance(getHostActivity()).setBillRequested(false);
            AppPrefs.getInstance(getHostActivity()).setWaiterCalled(false);
            AppState.autoSelectTable = false;
            OrderInfo selectedBranch = OrderDbHelper.getSelectedBranch();
            // The two prepayment arguments are booleans derived by comparing the stored strings
            // with "1".
            AnalyticsHelper.logTableSelected(selectedBranch.getId(), selectedBranch.getName(), selectedBranch.getRestaurantId(),
                    OrderDbHelper.getUserProfile().getUserId(), "", selectedTable.getPermanentTableNumber(),
                    AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getPrepaymentApplicable().equalsIgnoreCase("1"),
                    AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getPrepaymentToken().equalsIgnoreCase("1"),
                    OrderDbHelper.getUserProfile().getFirstName());
            openTableOccupiedScreen(isPreviouslyOccupiedFromManager);
        }
    }

    /**
     * Safe to call more than once. A null timer is skipped, and a dialog that is not showing is
     * left alone.
     */
    public void stopScanning() {
        if (mTimer != null) {
            mTimer.cancel();
        }

        // dismiss can throw once the host window is gone, so failures are only logged.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skipped when no dialog is showing. runOnUiThread lets callers on other threads, such as the
     * Timer's own background thread, update the UI.
     */
    public void updateProgressDialog(final int position) {
        if (progressDialog != null && progressDialog.isShowing()) {   // Also checked the dialog is null or not

            try {
                // A detached fragment has no host activity to post to, so the update is dropped.
                if (getHostActivity() == null) {
                    return;
                }
                getHostActivity().runOnUiThread(new ChangeTableProgressRunnable(ChangeTableFragment.this, position));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBeaconsFound(ArrayList<BluetoothDeviceInfo> deviceList, String strScan) {
        AppLogger.logError("stopScan() called detected no of beacons: " + deviceList.size());
        AppLogger.logError("strScan: " + strScan);
        // Marked first, so a destroy during the handling below does not try to cancel a scan that
        // has already returned.
        scanFinished = true;

        // The scan mode string returned by the scanner decides how the results are handled: "2"
        // for branch, "3" for table and "4" for power. A table-mode result only closes the
        // progress dialog.
        if (strScan.equalsIgnoreCase(scanModeBranch)) {
            ArrayList<String> gatewayList = new ArrayList<String>();
            ArrayList<PaymentPayload> tempPayloads = new ArrayList<PaymentPayload>();
            for (int i = 0; i < deviceList.size(); i++) {
                BluetoothDeviceInfo info = deviceList.get(i);

                // Each scanned device is compared against every record by address, ignoring case.
                // A match builds a payload from the record plus the device's name and serial.
                for (int j = 0; j < beaconArray.length(); j++) {
                    JSONObject beacon = beaconArray.optJSONObject(j);
                    if (info.getAddress().equalsIgnoreCase(beacon.optString("beacon_uuid"))) {
                        PaymentPayload payload = new PaymentPayload();
                        payload.setPayload(beacon);
                        payload.setGateway(info.getName());
                        payload.setToken(info.getSerial());
                        payload.setOrderId(beacon.optString("branch_name"));
                        // Deduplicated by device address. If two records share one uuid, only the
                        // first match for that device is kept.
                        if (!gatewayList.contains(info.getAddress())) {
                            gatewayList.add(info.getAddress());
                            tempPayloads.add(payload);
                        }
                    }
                }
            }

            stopScanning();

            // Ordinary branches with more than one match get the NearBranchDialog. A single match,
            // or any food court or cinema result, takes the first payload directly.
            if (tempPayloads.size() > 0) {
                if (!isCinema && !isFoodCourt) {       // Food court and cinema skip the branch chooser
                    if (tempPayloads.size() > 1) {
                        Dialog dialog = new NearBranchDialog(getHostActivity(), tempPayloads, new RestaurantSelectionListener2(ChangeTableFragment.this));
                        if (isAdded())
                            dialog.show();
                    } else {
                        showBranchDetail(tempPayloads.get(0));
                    }
                } else {
                    showBranchDetail(tempPayloads.get(0));
                }
            } else {
                // No matches: beaconArray is copied into plain records with the four known fields,
                // and the explore screen receives them as its list.
                JSONArray mainOriginalArray = new JSONArray();
                try {
                    for (int i = 0; i < beaconArray.length(); i++) {
                        JSONObject ob = new JSONObject();
                        ob.put("beacon_uuid", beaconArray.optJSONObject(i).optString("beacon_uuid"));
                        ob.put("branch_name", beaconArray.optJSONObject(i).optString("branch_name"));
                        ob.put("branch_id", beaconArray.optJSONObject(i).optString("branch_id"));
                        ob.put("distance", beaconArray.optJSONObject(i).optString("distance"));
                        mainOriginalArray.put(ob);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                openExploreWithBranches(mainOriginalArray);
            }
        } else if (strScan.equalsIgnoreCase(scanModePower)) {
            // An empty power scan opens the explore screen with an empty list.
            if (deviceList.size() == 0) {
                JSONArray mainOriginalArray = new JSONArray();
                openExploreWithBranches(mainOriginalArray);
            } else {
                // Sends each device's address as beacon_uuid and its getAttempts value as
                // beacon_power. A record that fails to build is logged and left out.
                JSONArray originalArray = new JSONArray();
                for (int i = 0; i < deviceList.size(); i++) {
                    JSONObject obj = new JSONObject();
                    BluetoothDeviceInfo bluetoothDeviceInfo = deviceList.get(i);

                    try {
                        obj.put("beacon_uuid", bluetoothDeviceInfo.getAddress());
                        obj.put("beacon_power", bluetoothDeviceInfo.getAttempts());
                        originalArray.put(obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Resumes progress from 80 toward 100 on the Timer created by startBeaconScan
                // while the server request runs.
                startTimer(100, 80);

                GeoPoint mCurrentLocationPoint = new GeoPoint(HomeActivity.lat, HomeActivity.lng);

                // The request includes the venue flags and the current coordinates stored on
                // HomeActivity. ChangeTableCallback handles the reply.
                ApiClient.getApiService().getNearestFilterBeacon(ApiParams.buildBeaconListParams(isFoodCourt, isCinema, mCurrentLocationPoint, originalArray))
                        .enqueue(new ChangeTableCallback(this));
            }
        } else if (strScan.equalsIgnoreCase(scanModeTable)) {
            stopScanning();
        }
    }

    /**
     * Replaces this fragment with the explore screen, passing the array as a JSON string under
     * jsonArray. There is no back stack entry.
     */
    public final void openExploreWithBranches(JSONArray mainOriginalArray) {
        stopScanning();

        Bundle bundle = new Bundle();
        bundle.putBoolean("isLanding", false);
        bundle.putString("jsonArray", mainOriginalArray.toString());
        Fragment fragment = new ExploreRestaurantFragment();
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getHostActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, fragment, "13");
        fragmentTransaction.commit();
    }

    /**
     * Returns early while a dialog is showing. A second call then changes neither the message nor
     * the Timer.
     */
    public void showProgressDialog(String msg, boolean initTimer) {
        if (progressDialog != null && progressDialog.isShowing())
            return;
        progressDialog = new ProgressDialog(getHostActivity());
        progressDialog.setTitle(null);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(msg);
        // Only a call with initTimer true replaces mTimer. The table-mode scan in onClick passes
        // false.
        if (initTimer)
            mTimer = new Timer();
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    public final void showBranchDetail(PaymentPayload payload) {
        JSONObject object = payload.getPayload();
        // Saves the server record as the selected branch before anything reads it through
        // OrderDbHelper.
        OrderDbHelper.saveSelectedBranch(object, getHostActivity());

        // Missing prepayment flags default to "0", and missing order counts below default to 0.
        AppPrefs.getInstance(getHostActivity()).setPrepaymentApplicable(object.optString("is_prepayment_applicable", "0"));
        AppPrefs.getInstance(getHostActivity()).setPrepaymentTable(object.optString("is_prepayment_table", "0"));
        AppPrefs.getInstance(getHostActivity()).setPrepaymentToken(object.optString("is_prepayment_token", "0"));

        updateOrderCounts(object.optInt("saveorder_count", 0), object.optInt("pastorder_count", 0));
        // The gateway and token hold the scanned device's name and serial, set in onBeaconsFound.
        beaconMajor = payload.getGateway();
        beaconMinor = payload.getToken();

        // Food courts and cinemas skip the restaurant screen and go straight to a placeholder
        // table that is not marked previously occupied.
        if (isFoodCourt || isCinema) {
            selectTable(false);
        } else {
            rootView.setVisibility(View.VISIBLE);
            ((HomeActivity) getHostActivity()).setHomeTitle(getHostActivity().getString(R.string.app_name));
            loadRestaurantInfo();
            // Shows the help overlay keyed HELP_TWENTY through
            // OverlayDialogHelper.showOverlayOnce.
            OverlayDialogHelper.showOverlayOnce("HELP_TWENTY", getHostActivity());
            // In every prepayment case below, the menu button is hidden and the select button
            // reads place order.
            if (AppPrefs.getInstance(getHostActivity()).getPrepaymentApplicable().equalsIgnoreCase("0")) {
                mGoToMenuButton.setVisibility(View.GONE);
                mSelectTableButton.setText(R.string.place_order);
            } else {
                if (isPrepaymentMode()) {
                    mGoToMenuButton.setVisibility(View.GONE);
                    mSelectTableButton.setText(R.string.place_order);
                } else {
                    mGoToMenuButton.setVisibility(View.GONE);
                    mSelectTableButton.setText(R.string.place_order);
                }
            }
        }
    }

    /**
     * Each counter section is visible only when its count is above zero. The no-order panel is
     * shown when both counts are zero.
     */
    public final void updateOrderCounts(int saveOrderCount, int pastOrderCount) {
        if (saveOrderCount > 0) {
            // Locale.ENGLISH keeps ASCII digits. "%02d" pads to two places: 3 shows as "03", 12 as
            // "12" and 123 as "123".
            mSaveOrderCountTextView.setText(String.format(Locale.ENGLISH, "%02d", saveOrderCount));
            mSaveOrderlayout.setVisibility(View.VISIBLE);
            // The singular label is used only for exactly 1; every larger count gets the plural.
            if (saveOrderCount == 1) {
                mSaveOrderCountLabel.setText(R.string.saved_order_cap);
            } else {
                mSaveOrderCountLabel.setText(R.string.saved_orders_cap);
            }
        } else {
            mSaveOrderlayout.setVisibility(View.GONE);
        }
        if (pastOrderCount > 0) {
            mPastOrderCountTextView.setText(String.format(Locale.ENGLISH, "%02d", pastOrderCount));
            mPastOrderlayout.setVisibility(View.VISIBLE);
            if (pastOrderCount == 1) {
                mPastOrderCountLabel.setText(R.string.past_order_cap);
            } else {
                mPastOrderCountLabel.setText(R.string.past_orders_cap);
            }
        } else {
            mPastOrderlayout.setVisibility(View.GONE);
        }

        if ((pastOrderCount == 0) && (saveOrderCount == 0)) {
            mOrderLayout.setEnabled(false);
            mNoOrderLayout.setVisibility(View.VISIBLE);
        } else {
            mOrderLayout.setEnabled(true);
        }

        // The dividing line appears only when both the saved and past sections are visible.
        if (mSaveOrderlayout.getVisibility() == View.VISIBLE && mPastOrderlayout.getVisibility() == View.VISIBLE) {
            rootView.findViewById(R.id.table_selection_line_view).setVisibility(View.VISIBLE);
        }
    }
}
