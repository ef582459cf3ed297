package com.drasafen;

import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.drasafen.gcm.MyFirebaseInstanceIDService;
import com.drasafen.utils.GpsLocationReceiver;
import com.drasafen.utils.SmartApplication;

import com.appsflyer.AppsFlyerLib;

import app.callbacks.CameraPermissionDialogListener;
import app.callbacks.LocationBroadcastReceiver;
import app.callbacks.LocationSettingsDialogListener;
import app.callbacks.SplashListener;
import app.callbacks.SplashLocationListener;
import app.callbacks.SplashNavigationTask;
import app.callbacks.SplashResponseCallback;
import app.callbacks.WebViewClickableSpan;
import app.api.ApiClient;
import app.api.ApiParams;
import app.api.AppState;
import app.dialog.MessageDialog;
import app.dialog.OkDialog;
import app.model.GeoPoint;
import app.webview.WebViewBuilder;
import app.webview.enums.ToolbarPosition;
import app.repository.OrderDbHelper;
import app.core.security.SignatureHelper;
import app.session.AppLogger;
import app.session.AppPrefs;
import app.session.ImageUtils;
import app.session.LocationTracker;
import app.session.NetworkChecker;
import app.session.ServiceLauncher;
import app.session.SharedPrefs;
import app.util.ToastHelper;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Activity class for displaying splash screen at the app launch and handles
 * navigation logic of the application.
 */

public class SplashActivity extends Activity implements View.OnClickListener {

    /**
     * Loaded in prepareViews but never started anywhere in this class, so changing the fade-in
     * resource has no visible effect here.
     */
    public Animation animFadeIn;
    public LinearLayout llAgree;
    public TextView tvTnC;
    public Button btnAgree;
    /**
     * Set once by showBottomView and never cleared, so the delayed navigation task is posted at
     * most once per activity instance, however many times onResume runs.
     */
    public boolean flagBottom;

    public static final int PERMISSION_REQUEST_COARSE_LOCATION = 1;

    public ProgressDialog pDialog;

    public boolean flagBroadcastReceiver;

    // Location API related objects/variables.
    public LocationTracker locationApi;
    /**
     * Created with the field, before onCreate, so it is never null; registerAppReceivers and
     * unregisterAppReceivers both rely on that to stay paired.
     */
    public BroadcastReceiver receiver = new LocationBroadcastReceiver(this);

    public MessageDialog locationDialog;

    /**
     * Update device token on server to send the gcm notification
     */
    private void callForUpdateDeviceToken() {


        // With no network the token update is skipped without retry; it runs again only on a later
        // launch through prepareViews.
        if (NetworkChecker.isNetworkAvailable()) {

            GeoPoint lastKnownLoc;
            // The defaults stay "0" when the saved location is null, so the server receives zero
            // coordinates rather than missing ones.
            String strLat = "0", strLng = "0", strCurrentLat = "0", strCurrentLng = "0";

            // The device token is sent only for a signed-in user; a signed-out user sends nothing
            // even when online.
            if (AppPrefs.getInstance(SmartApplication.getInstance()).isSignedIn()) {
                lastKnownLoc = AppPrefs.getInstance(this).getLatLng();

                if (lastKnownLoc != null) {
                    strLat = lastKnownLoc.getLatitude() + "";
                    strLng = lastKnownLoc.getLongitude() + "";
                    // The current and last-known coordinates are sent with the same saved values,
                    // since only one stored point is read.
                    strCurrentLat = lastKnownLoc.getLatitude() + "";
                    strCurrentLng = lastKnownLoc.getLongitude() + "";
                }

                ApiClient.getApiService().updateDeviceToken(ApiParams.buildDeviceRegisterParams(FirebaseInstanceId.getInstance().getToken(), strLat, strLng, strCurrentLat, strCurrentLng))
                        .enqueue(new SplashResponseCallback(this));
            }
        }
    }

    /**
     * Requests to OS for Location Permission
     */
    private void requestLocationPermission() {
        // Initialize Fused Location API for showing current location of the user.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // On API 23 and above an already granted permission skips the location-services check
            // here; onResume repeats that check on every resume.
            if (!isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                ActivityCompat.requestPermissions(SplashActivity.this,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        PERMISSION_REQUEST_COARSE_LOCATION);
            } else {
                initFusedLocationAPI();
            }
        } else {
            // Below API 23 the permission is granted at install, so only whether location services
            // are switched on matters.
            if (!ImageUtils.isLocationEnabled(this)) {
                showLocationServiceDialog();
            } else {
                initFusedLocationAPI();
            }
        }
    }

    /**
     * Register the broadcast receiver for the GPS location action
     */
    private void registerAppReceivers() {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(GpsLocationReceiver.ACTION);
        // Paired with unregisterAppReceivers in onDestroy; registering anywhere else would
        // register twice or leak the receiver.
        registerReceiver(receiver, intentFilter);
    }

    /**
     * Unregister the broadcast receiver for the GPS location action
     */
    private void unregisterAppReceivers() {

        if (receiver != null)
            unregisterReceiver(receiver);
    }

    /**
     * Hide the agree viewgroup if it exists
     */
    private void hideBottomView() {

        if (llAgree != null) {
            llAgree.setVisibility(View.GONE);

        }

    }

    /**
     * Show the viewgroups at screen and change the status flag
     * <p/>
     * {@link #flagBottom} This boolean variable holds either the view is displayed on the screen or not,
     * its true if it is shown.
     */
    public final void showBottomView() {
        // Guards against posting the navigation task again, since onResume calls this on every
        // resume with location on.
        if (!flagBottom) {
            flagBottom = true;

            Handler handler = new Handler();
            // Navigation starts TIME_OUT (1300 ms) after the first successful location check; it
            // is not cancelled if the activity finishes first.
            handler.postDelayed(new SplashNavigationTask(this), TIME_OUT);
        }

    }

    /**
     * On Create method to build the Splash Activity UI
     *
     * @param savedInstanceState {@link Bundle} Instance of the Bundle.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the content view.
        setContentView(R.layout.activity_agree);


        // The data URI and its host are checked for null first because a normal launcher start
        // carries no data.
        if (getIntent() != null && getIntent().getData() != null && getIntent().getData().getHost() != null) {
            String strHost = getIntent().getData().getHost();
            // A host containing ".app" marks a deep link; its banner, offer and source query
            // values are stored in AppState, and any missing one is stored as null.
            if (strHost.contains(".app")) {
                AppState.isDeepLink = true;
                AppState.bannerId = getIntent().getData().getQueryParameter("banner_id");
                AppState.offerId = getIntent().getData().getQueryParameter("offer_id");
                AppState.source = getIntent().getData().getQueryParameter("source");
            }
        }

        SignatureHelper signatureHelper = new SignatureHelper(SplashActivity.this);
        ArrayList<String> arrayList = signatureHelper.getSignatures();
        for (String signature : arrayList) {
            AppLogger.logError(" Signature :" + signature);
        }
        // The stored landmark and city are cleared on every launch, so they never carry over from
        // an earlier session.
        SharedPrefs.putString("PREF_LANDMARK_NAME", "");
        SharedPrefs.putString("PREF_LANDMARK_ID", "");
        SharedPrefs.putString("PREF_CITY_NAME", "");
        SharedPrefs.putString("PREF_CITY_ID", "");
        AppState.launchedFromSplash = true;
        OrderDbHelper.resetMenuFlags();
        AppsFlyerLib.getInstance().init(getString(R.string.appsflyer_id), new SplashListener(this), getApplicationContext());
        AppsFlyerLib.getInstance().startTracking(getApplication(), getString(R.string.appsflyer_id));
        AppsFlyerLib.getInstance().enableUninstallTracking(getString(R.string.gcm_sender_id));
        registerAppReceivers();

        // Reset first so a flag left in AppState by an earlier push launch is not reused on a
        // plain launch.
        AppState.isFromLocalPush = false;

        if (getIntent().getBooleanExtra("isFromLocalPush", false)) {
            AppState.isFromLocalPush = true;
            AppState.localPushTitle = getIntent().getStringExtra("LocalPushTitle");
            AppState.isCompanionUnreserved = getIntent().getBooleanExtra("isCompanionUnreserved", false);
            AppState.isRequestToManager = getIntent().getBooleanExtra("isRequestToManager", false);
            AppState.isNewUserLogin = getIntent().getBooleanExtra("isNewUserLogin", false);
            try {
                // A missing or malformed "data" extra is caught and only logged; localPushData
                // then keeps whatever value it held before.
                AppState.localPushData = new JSONObject(getIntent().getStringExtra("data"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // This requests the coarse location permission.
        requestLocationPermission();

        // A device id is created only when none is stored, so it stays the same across launches.
        if (AppPrefs.getInstance(this).getDeviceId().length() == 0) {
            AppPrefs.getInstance(this).setDeviceId();
        }

        // Init views for the view group
        initViews();
        // Must run after initViews, because prepareViews and setTermsAndConditionText use llAgree
        // and tvTnC.
        prepareViews();
        setActionListener();

    }

    /**
     * checkSelfPermission exists only from API 23, so callers must check SDK_INT before calling
     * this.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean isPermissionGranted(String permissionString) {
        if (checkSelfPermission(permissionString) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest one; onCreate does
        // not run again, so deep-link and push extras are not parsed again.
        setIntent(intent);
    }

    /**
     * show dialog if location service is not enabled, after click on the
     * settings button of the dialog it opens current location settings on the
     * phone.
     */
    private void showLocationServiceDialog() {

        // Hides the agree view so it does not show behind the blocking dialog.
        hideBottomView();

        // if the dialog already visible no need to show it again
        if (locationDialog != null && locationDialog.isShowing())
            return;

        locationDialog = new MessageDialog(this, new LocationSettingsDialogListener(this), getString(R.string.dialog_location_service_msg),
                getString(R.string.dialog_location_service_title), getString(R.string.lbl_settings));
        // Not cancelable, so the user can leave it only through the dialog's own actions; onResume
        // dismisses it and checks again.
        locationDialog.setCancelable(false);
        locationDialog.show();
    }

    /**
     * to check whether the location service dialog is already visible, if it
     * then it will dismiss it
     */
    public final void dismissLocationServiceDialog() {
        if (locationDialog != null && locationDialog.isShowing()) {
            locationDialog.dismiss();
        }
    }


    /**
     * On action on the view components Intent to next activity or leave the
     * activity
     *
     * @param view {@link View} Instance of the Widget that is clicked.
     */
    @Override
    public void onClick(View view) {

        if (view == btnAgree) {


            if (NetworkChecker.isNetworkAvailable()) {
                // Acceptance is saved only when online, the same condition under which the next
                // screen opens.
                AppPrefs.getInstance(this).setAgreeTnC(true);
                Intent intent = new Intent(this, MobileNumberActivity.class);
                startActivity(intent);
                // Finishing removes the splash from the back stack, so Back from the next screen
                // does not return here.
                finish();
            } else
                ToastHelper.showToastIfText(getResources().getString(R.string.message_no_internet));


        }

    }


    /**
     * Called to Destroy the activity.
     */
    public void onDestroy() {
        super.onDestroy();
        unregisterAppReceivers();
    }

    /**
     * Called to Pause the activity.
     */
    public void onPause() {
        super.onPause();

        // Remove the current location updates.
        if (locationApi != null) {
            locationApi.pauseUpdates();
        }
    }

    /**
     * Called to Start the activity.
     */
    public void onStart() {
        super.onStart();

        // Connect the Fused Location API.
        if (locationApi != null) {
            locationApi.connect();
        }
    }

    /**
     * Called to Stop the activity.
     */
    public void onStop() {
        super.onStop();

        // Disconnect Fused Location API.
        if (locationApi != null) {
            locationApi.disconnect();
        }
    }


    /**
     * Handles the result of the location permission request.
     *
     * @param requestCode  Code of the permission request.
     * @param permissions  Requested permissions.
     * @param grantResults Grant results of the requested permissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_COARSE_LOCATION) {

            // Initialize Fused Location API for showing current location of the user.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (!ImageUtils.isLocationEnabled(this)) {
                    showLocationServiceDialog();
                } else {
                    initFusedLocationAPI();
                }
            } else {
                showDescForPermission(getString(R.string.message_desc_location_access));
            }
        }
    }

    /**
     * Initialize Fused Location API for showing current location of the user.
     */
    private void initFusedLocationAPI() {

        // Connect the Fused Location API.
        locationApi = new LocationTracker(this, new SplashLocationListener(this));
        // Connects at once because onStart has already run by the time the permission result or
        // first check arrives.
        locationApi.connect();
    }

    /**
     * Called to Resume the activity.
     */
    public void onResume() {
        super.onResume();
        // will dismiss the dialog, if it already visible
        dismissLocationServiceDialog();

        // A missing permission on API 23 and above shows nothing here; the permission result
        // callback handles that path.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                if (!ImageUtils.isLocationEnabled(this)) {
                    showLocationServiceDialog();
                } else
                    showBottomView();
            }
        } else {
            if (!ImageUtils.isLocationEnabled(this)) {
                showLocationServiceDialog();
            } else
                showBottomView();
        }

        // Resume Fused Location API.
        if (locationApi != null) {
            locationApi.resumeUpdates();
        }

    }

    /**
     * Sets text view.
     */
    private void setTermsAndConditionText() {
        String strTermsAndConditionText = getString(R.string.activity_splash_temrs_and_condition);

        SpannableString spanString = new SpannableString(
                strTermsAndConditionText);
        // The link part starts at a fixed position of the text.
        int start = 53;
        int end = spanString.length();
        spanString.setSpan(new UnderlineSpan(),start, end, 0);
        // The click span works only together with LinkMovementMethod, which is set below.
        spanString.setSpan(new WebViewClickableSpan(this),start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, android.R.color.white)),  start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvTnC.setText(spanString);
        tvTnC.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops the linked text from showing a colored background when
        // pressed.
        tvTnC.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Init all the view components.
     */
    private void initViews() {

        llAgree = (LinearLayout) findViewById(R.id.activity_splash_ll_agree);
        tvTnC = (TextView) findViewById(R.id.activity_splash_tv_terms_and_conditions);
        btnAgree = (Button) findViewById(R.id.activity_splash_btn_agree);
    }

    /**
     * Hook action listeners to the view components.
     */
    private void setActionListener() {
        btnAgree.setOnClickListener(this);
    }

    /**
     * Prepare initial view like set animation etc.
     */
    private void prepareViews() {

        // A null token means none is issued yet, so the service is started instead of sending a
        // null token to the server.
        if (FirebaseInstanceId.getInstance().getToken() == null) {
            // if Token is not generated generate token by service
            MyFirebaseInstanceIDService instanceIDService = new MyFirebaseInstanceIDService();
            startService(new Intent(SplashActivity.this, MyFirebaseInstanceIDService.class));
        } else {
            AppLogger.logError("Token " + FirebaseInstanceId.getInstance().getToken());
            callForUpdateDeviceToken();
        }


        ServiceLauncher.getInstance().initialize(this);
        // The launch counter is reset on every splash start.
        AppState.launchCount = 0;


        llAgree.setVisibility(View.GONE);

        animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.fade_in_anim);

        setTermsAndConditionText();

        createDirectory();
    }

    /**
     * Displays the Dialog as permission forced
     */
    private void showDescForPermission(String strMessage) {

        // The listener is expected to lead to goToSettingsToGetCameraPermission, which opens this
        // app's settings screen so the user can grant access after denying it.
        OkDialog dialog = new OkDialog(SplashActivity.this, new CameraPermissionDialogListener(this), strMessage, "Mealio", true);
        dialog.show();
    }

    public final void goToSettingsToGetCameraPermission() {

        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" scheme with this package name opens this app's own details page.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Opens the terms of use page in the web view.
     */
    public final void goToWebViewActivity() {

        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", "https://portal.example/terms/");
        intent.putExtra("flag", "termsofuse");

        // The builder's settings are applied in order; the final a(url) call receives the same
        // terms URL as the intent extra.
        WebViewBuilder webViewBuilder = new WebViewBuilder(this);
        webViewBuilder.setMode(2);
        webViewBuilder.setShowBackButton(false);
        webViewBuilder.setShowForwardButton(false);
        webViewBuilder.setShowCloseButton(false);
        webViewBuilder.setToolbarHeight(4);
        webViewBuilder.setTitleColor(R.color.color_4d4d4d);
        webViewBuilder.setTitleSize(getResources().getDimension(R.dimen.app_text_size_large));
        webViewBuilder.setTitleFont(getResources().getString(R.string.font_bold));
        webViewBuilder.setPlacement(ToolbarPosition.BOTTON_OF_TOOLBAR);
        webViewBuilder.setShowUrlBar(false);
        webViewBuilder.setShowProgress(false);
        webViewBuilder.setTitleText(R.string.title_webview_activity);
        webViewBuilder.startUrl("https://portal.example/terms/");
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the context so Calligraphy fonts apply to this activity's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    private void createDirectory() {
        String directoryName = Environment.getExternalStorageDirectory()
                + "/" + getString(R.string.app_folder_name);
        File mFileDir = new File(directoryName);

        if (!mFileDir.exists()) {
            // mkdir creates only the last directory, and its result is ignored, so a failure does
            // not stop the launch.
            mFileDir.mkdir();
        }
    }

    // Progress Dialog
    public void showProgressDialog(String strMessage) {

        // A new dialog is made on every call, so a second call without dismissal leaves the
        // earlier one unreferenced.
        pDialog = new ProgressDialog(this);
        pDialog.setTitle(null);
        pDialog.setCancelable(false);
        // Set progressdialog message
        pDialog.setMessage(strMessage);
        // Show progressdialog
        pDialog.show();
    }

    // Progress Dialog
    public void dismissProgressDialog() {
        // Close the progressdialog
        if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Delay in milliseconds before the navigation task runs.
     */
    public static final long TIME_OUT = 1300;
    public int count = 1;

}
