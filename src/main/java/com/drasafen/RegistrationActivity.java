/*
 * Drives a sign-up screen that collects name, email, gender, birth date, an optional promo code
 * and a profile picture, then submits them as one multipart request together with location, device
 * and app details. Some fields can be pre-filled from launch extras in prepareViews or from
 * setFbData. onCreate registers a location receiver, asks for location permission and builds a
 * Google API location client, and only then finds and wires the views. onStart and onStop connect
 * and disconnect that client, and onDestroy unregisters the receiver. Picture choices pass through
 * permission requests, camera or gallery intents and cropping, ending in selectedFilePath, which
 * decides which upload call onClick makes.
 */
package com.drasafen;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Location;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.soundcloud.android.crop.Crop;
import com.drasafen.fragment.DatePickerFragment;
import com.drasafen.utils.GpsLocationReceiver;
import com.drasafen.utils.SmartApplication;

import app.callbacks.CameraPermissionDismissListener3;
import app.callbacks.CameraSettingsDismissListener;
import app.callbacks.DobDateSetListener;
import app.callbacks.FacebookLoginCallback;
import app.callbacks.LocationBroadcastReceiver2;
import app.callbacks.LocationResultListener;
import app.callbacks.LocationSettingsDialogListener2;
import app.callbacks.ProfilePicDialogListener;
import app.callbacks.RegistrationCallback;
import app.callbacks.RegistrationRetrofitCallback;
import app.callbacks.RegistrationRunnable;
import app.callbacks.RegistrationTimerTask;
import app.callbacks.ScrollToViewRunnable;
import app.api.ApiClient;
import app.api.ApiService;
import app.dialog.MessageDialog;
import app.model.DateRange;
import app.repository.OrderDbHelper;
import app.session.AnalyticsHelper;
import app.session.AppConfig;
import app.session.AppLogger;
import app.session.AppPrefs;
import app.session.AppsFlyerEvents;
import app.session.CropCircleTransformation;
import app.session.ImageUtils;
import app.session.InputValidator;
import app.session.LocationTracker;
import app.session.NetworkChecker;
import app.util.ToastHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Acts as its own click, checked-change, editor-action, Google API connection and location
 * listener, so a single instance receives every event from the form and from the fused location
 * client.
 */
public class RegistrationActivity extends FragmentActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, TextView.OnEditorActionListener {

    /**
     * Request code for the coarse-location prompt; it must stay distinct from the camera and
     * storage codes 50, 51 and 55 that onRequestPermissionsResult also tells apart.
     */
    public static final int PERMISSION_REQUEST_COARSE_LOCATION = 1;
    public EditText etFirstName, etLastName, etEmailAddress, etPromoCode;
    public Button btnEnjoy, btnFbLogin;
    public ImageView ivProfilePic;
    /**
     * Path of the chosen or downloaded profile picture. While it is null, tapping the picture
     * offers two options instead of three. onClick uploads the file only when the path is set and
     * the file exists.
     */
    public String selectedFilePath = null;
    public TextView tvFemale, tvMale, tvDob, tvAllFields, tvTitle;
    public RadioButton rbMale, rbFemale;
    /**
     * Birth date as the date picker uses it: mm is zero-based, as in Calendar, and dd == 0 means
     * no date has been parsed yet, so showDatePicker falls back to its default.
     */
    public int yyyy = 0, mm = 0, dd = 0;
    /**
     * Null for an email sign-up. When set, it is sent with the form, chooses "Facebook" as the
     * registration type in parseRegisterUser and builds the profile picture address in setFbData.
     */
    public String fb_id = null;
    public ProgressDialog pDialog;
    /**
     * Largest width or height, in pixels, that getBitmap aims to decode; larger images are
     * subsampled by a power of two.
     */
    public final int IMAGE_MAX_SIZE = 1024;
    public ContentResolver mContentResolver;
    public LocationTracker locationApi;
    public MessageDialog locationDialog;
    /**
     * isFromCamera is set once the camera intent is launched. isTrueCallerApplicable comes from
     * the launch extras and is sent as "1" or "0".
     */
    public boolean isFromCamera, isTrueCallerApplicable;

    public CallbackManager callbackManager;
    public ScrollView scrollview;
    /**
     * Registered in onCreate for GpsLocationReceiver.ACTION and unregistered in onDestroy; these
     * two calls must stay paired, because unregistering a receiver that was never registered
     * throws.
     */
    public BroadcastReceiver receiver = new LocationBroadcastReceiver2(this);
    /**
     * Passed to every DatePickerFragment that showDatePicker opens, so picked dates come back
     * through one listener.
     */
    public DatePickerDialog.OnDateSetListener ondate = new DobDateSetListener(this);

    /**
     * Request code passed to the Play services error dialog in checkPlayServices.
     */
    public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;
    public GoogleApiClient mGoogleApiClient;
    public Location mLastLocation;
    /**
     * Stays false unless togglePeriodicLocationUpdates flips it. onConnected and onResume start
     * periodic updates only while it is true.
     */
    public boolean mRequestingLocationUpdates = false;
    public LocationRequest mLocationRequest;

    // Location updates intervals
    public static int UPDATE_INTERVAL = 10000; // 10 sec
    /**
     * These static, non-final values are read only when createLocationRequest runs, so changing
     * them later does not alter a request already built.
     */
    public static int FATEST_INTERVAL = 5000; // 5 sec
    public static int DISPLACEMENT = 10; // 10 meters
    /**
     * Text forms of the last latitude and longitude, written by displayLocation. While still null,
     * they are sent as empty strings.
     */
    public String lat = null, lng = null;
    public boolean flagBroadcastReceiver;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with the Calligraphy wrapper before the activity uses it, so that
        // library's font handling applies to views inflated here.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        // permitAll switches off every StrictMode check for this thread, so disk or network work
        // done on the UI thread from here on is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Registers the location broadcast receiver first, so its broadcasts can arrive even while
        // the permission prompt started on the next line is open.
        registerAppReceivers();
        // Runs before the views exist. Any dialog it raises is built from resource strings alone
        // and does not touch the form fields.
        requestLocationPermission();

        try {
            // The client and its request are built only when Play services are usable; otherwise
            // mGoogleApiClient stays null and the lifecycle methods below skip it.
            if (checkPlayServices()) {
                buildGoogleApiClient();
                createLocationRequest();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The order matters: initViews must run before prepareViews and setActionListener, which
        // both dereference the view fields.
        initViews();
        initFacebook();
        prepareViews();
        setActionListener();
    }

    /**
     * Copies an image from imageUrl to filePath on a background thread, then shows the file in the
     * profile picture view. A progress dialog stays up from onPreExecute until onPostExecute.
     */
    class DownloadImageFromURL extends AsyncTask<String, String, String> {
        public String imageUrl = "";
        public String filePath = "";

        public DownloadImageFromURL(String imageUrl, String filePath) {
            this.imageUrl = imageUrl;
            this.filePath = filePath;
        }

        /**
         * Before starting background thread Show Progress Bar Dialog
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            showProgressDialog(getString(R.string.message_progress));
        }

        /**
         * Downloading file in background thread
         */
        @Override
        public String doInBackground(String... f_url) {
            int count;
            try {
                URL url = new URL(imageUrl);

                // download the file
                InputStream input = new BufferedInputStream(url.openStream(), 8192);

                // Output stream
                FileOutputStream output = new FileOutputStream(filePath);

                byte data[] = new byte[1024];

                while ((count = input.read(data)) != -1) {
                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
            } catch (Exception e) {
                // Any failure here, whether a bad URL, a network error or an unwritable path, is
                // only logged. onPostExecute still runs and loads whatever is at filePath, so the
                // placeholder shows if no file exists.
                AppLogger.logError("Error: " + e.getMessage());
            }

            return null;
        }

        /**
         * After completing background task
         **/
        @Override
        public void onPostExecute(String file_url) {
            // dismiss the dialog after the file was downloaded
            dismissProgressDialog();

            // Uses the application context, so the load is not tied to this activity's Glide
            // lifecycle.
            DrawableTypeRequest<File> imageRequest = Glide.with(SmartApplication.getInstance().getApplicationContext())
                    .load(new File(filePath));
            imageRequest.placeholder(R.drawable.default_profile_pic);
            imageRequest.bitmapTransform(new Transformation[]{new CropCircleTransformation(RegistrationActivity.this)});
            // Both caches are skipped because the same fb_user_pic.png path is reused for every
            // download, and a cached copy would show the previous image.
            imageRequest.skipMemoryCache(true);
            imageRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
            imageRequest.into(ivProfilePic);
        }
    }

    /**
     * Open camera to take photo
     */
    public final void capturePhoto() {
        // Launches the system camera with EXTRA_OUTPUT pointing at the file from
        // ImageUtils.getCameraPicFile, so the full-size photo is written there. Request code 201
        // later routes the result to ImageUtils.cropCapturedImage.
        Intent dialogIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = ImageUtils.getCameraPicFile(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri sharedFile =
                    FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
            dialogIntent.putExtra(MediaStore.EXTRA_OUTPUT, sharedFile);
            startActivityForResult(dialogIntent, 201);

        } else {
            dialogIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            startActivityForResult(dialogIntent, 201);
        }
        // Set after the intent is started, so it records that a camera capture was launched, not
        // that a photo was taken.
        isFromCamera = true;
    }

    private boolean checkPlayServices() {
        // Returns true only on SUCCESS. For a user-recoverable error it shows Google's resolution
        // dialog with request code 1000; any other error is only logged. Both cases return false.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                AppLogger.logVerbose("This device is not supported.");
            }
            return false;
        }
        return true;
    }

    /**
     * Dismisses location service dialog
     */
    public final void dismissLocationServiceDialog() {
        // Dismissal is guarded, so calling this with no dialog, or one already hidden, does
        // nothing.
        if (locationDialog != null && locationDialog.isShowing()) {
            locationDialog.dismiss();
        }
    }

    /**
     * Dismisses the progress dialog
     */
    public final void dismissProgressDialog() {
        // Dismisses only the most recently created dialog, because showProgressDialog replaces
        // pDialog each time it runs.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Method to display the location on UI
     */
    private void displayLocation() {

        // Returns early unless at least one of the fine or coarse location permissions is granted,
        // so getLastLocation is never called without permission.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // getLastLocation may return null, for example when location is switched off or no fix
        // exists yet. In that case lat and lng keep their previous values.
        mLastLocation = LocationServices.FusedLocationApi
                .getLastLocation(mGoogleApiClient);

        if (mLastLocation != null) {
            double latitude = mLastLocation.getLatitude();
            double longitude = mLastLocation.getLongitude();
            // Concatenating with "" turns each double into its default decimal string form.
            lat = "" + latitude;
            lng = "" + longitude;
            AppLogger.logVerbose("LAT: " + latitude + ", LON: " + longitude);

        } else {

            AppLogger.logVerbose("(Couldn't get the location. Make sure location is enabled on the device)");
        }
    }

    /**
     * Facebook login request
     */
    private void fbLogin() {
        // The login result returns through onActivityResult, which forwards it to callbackManager
        // and from there to the FacebookLoginCallback registered in initFacebook.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "user_friends", "email", "user_birthday"));
    }

    /**
     * Method to show user focus on a view
     */
    private void focusOnView(final View view) {
        // Posting the scroll runnable defers it until the current message has finished, so it runs
        // after the toast and focus changes made in validation.
        new Handler().post(new ScrollToViewRunnable(this, view));
    }

    /**
     * Decodes the image at path in two passes. The first reads only its bounds; the second decodes
     * with a power-of-two inSampleSize chosen so the longer side ends up near IMAGE_MAX_SIZE. For
     * example, a 4000x3000 image gives log(1024/4000)/log(0.5) ≈ 1.97, which rounds to 2, so scale
     * = 4 and it decodes to about 1000x750. A 1500-pixel image gives ≈ 0.55, which rounds to 1, so
     * scale = 2 and the result is 750 pixels. Returns null on IOException.
     */
    private Bitmap getBitmap(String path) {

        Uri uri = Uri.fromFile(new File(path));
        InputStream in = null;
        try {
            in = mContentResolver.openInputStream(uri);

            // Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, o);
            // A stream consumed by the bounds-only decode cannot be rewound, so it is closed and
            // the Uri is opened again for the real decode.
            in.close();

            int scale = 1;
            // Images no larger than 1024 on both sides keep scale 1, so they decode at full size.
            if (o.outHeight > IMAGE_MAX_SIZE || o.outWidth > IMAGE_MAX_SIZE) {
                scale = (int) Math.pow(2, (int) Math.round(Math.log(IMAGE_MAX_SIZE / (double) Math.max(o.outHeight, o.outWidth)) / Math.log(0.5)));
            }

            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            in = mContentResolver.openInputStream(uri);
            Bitmap b = BitmapFactory.decodeStream(in, null, o2);
            in.close();

            return b;
        } catch (IOException e) {
            AppLogger.logError("file " + path + " not found");
        }
        return null;
    }

    /**
     * Resolves a content Uri to a file path through the DATA column of the first row. If the
     * resolver returns no cursor, the Uri's own path is used instead.
     */
    private String getRealPathFromURI(Uri contentUri, Activity activity) { // uri is the data that's returned from the intent
        Cursor cursor = activity.getContentResolver().query(contentUri, null, null, null, null);
        String res = null;
        if (cursor == null) {
            res = contentUri.getPath();
        } else {
            cursor.moveToFirst();
            res = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            cursor.close();
        }
        return res;
    }

    /**
     * Goto home activity
     */
    private void goToHomeActivity() {
        // Logs the sign-in and marks the user signed in before switching screens. finish() then
        // removes this screen, so Back from HomeActivity does not return to the form.
        AnalyticsHelper.logFacebookLogin(isTrueCallerApplicable, fb_id);
        AppPrefs.getInstance(this).setSignedIn(true);
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    /**
     * Opens the system settings page for this app's package, where the user can grant a permission
     * that was denied earlier.
     */
    public final void goToSettingsToGetCameraPermission() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Method to hide the keyboard
     */
    private void hideKeyboard() {
        // The keyboard runnable runs 300 ms later on the UI thread's looper, after the tap that
        // triggered it has been handled.
        new Handler().postDelayed(new RegistrationRunnable(this), 300);
    }

    /**
     * Initialize facebook
     */
    private void initFacebook() {
        // The SDK is initialised before the CallbackManager is created and before the login
        // callback is registered against it.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookLoginCallback(this));
    }

    private void initFusedLocationAPI() {
        // Each call creates and connects a new LocationTracker, independent of mGoogleApiClient.
        // Results go to LocationResultListener, not to this activity's onLocationChanged.
        locationApi = new LocationTracker(this, new LocationResultListener(this));
        locationApi.connect();
    }

    /**
     * This method initialize all component of RegistrationActivity
     */
    private void initViews() {
        // Every field looked up here must exist in activity_registration; a missing id leaves the
        // field null and fails later when prepareViews or setActionListener uses it.
        btnEnjoy = (Button) findViewById(R.id.btnEnjoy);
        etFirstName = (EditText) findViewById(R.id.etFirstName);
        etLastName = (EditText) findViewById(R.id.etLastName);
        etEmailAddress = (EditText) findViewById(R.id.etEmailAddress);
        etPromoCode = (EditText) findViewById(R.id.etPromoCode);
        btnFbLogin = (Button) findViewById(R.id.btnFbLogin);
        ivProfilePic = (ImageView) findViewById(R.id.ivProfilePic);
        tvDob = (TextView) findViewById(R.id.tvDob);
        tvAllFields = (TextView) findViewById(R.id.tvAllFields);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvFemale = (TextView) findViewById(R.id.tvFemale);
        tvMale = (TextView) findViewById(R.id.tvMale);
        rbMale = (RadioButton) findViewById(R.id.rbMale);
        rbFemale = (RadioButton) findViewById(R.id.rbFemale);
        scrollview = (ScrollView) findViewById(R.id.registration_scrollview);
    }

    /**
     * Method to check permission at runtime for API version above 22
     *
     * @param permission : Permission to be checked
     * @return status of permission
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean isPermissionGranted(String permission) {
        return checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Handles the registration reply. With STATUS "1", it stores user_detail from RESULT, clears
     * the OTP-verified flag, reports the registration as Facebook or Email depending on fb_id,
     * dismisses the progress dialog and opens HomeActivity. With STATUS "0", it shows MESSAGE as a
     * toast. Any other status does nothing, and exceptions are only printed.
     */
    public final void parseRegisterUser(JSONObject response) {

        try {

            String STATUS = response.optString("STATUS");
            if (STATUS != null && STATUS.equalsIgnoreCase("1")) {
                JSONObject ResultObj = response.optJSONObject("RESULT");
                JSONObject userObj = ResultObj.optJSONObject("user_detail");
                OrderDbHelper.saveUserProfile(userObj);
                AppPrefs.getInstance(this).setOtpVerified(false);
                AppsFlyerEvents.sendRegistrationEvent(OrderDbHelper.getUserProfile().getUserId(), fb_id == null ? "Email" : "Facebook", etPromoCode.getText().toString().trim());
                dismissProgressDialog();
                goToHomeActivity();
            } else if (STATUS != null && STATUS.equalsIgnoreCase("0")) {
                ToastHelper.showToastIfText(response.optString("MESSAGE"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Method to prepare views like setting hint colors
     */
    private void prepareViews() {
        // Cached here because getBitmap reads images through mContentResolver; it is null until
        // prepareViews has run.
        mContentResolver = getContentResolver();

        tvTitle.setText(getString(R.string.title_registration_activity));
        setEditTextColor(etFirstName, getString(R.string.act_regi_lbl_firstname));
        setEditTextColor(etLastName, getString(R.string.act_regi_lbl_lastname));
        setEditTextColor(etEmailAddress, getString(R.string.act_regi_lbl_emailaddress));

        // Colours only the last character of the birth-date label, which must therefore be
        // non-empty.
        String str = tvDob.getText().toString();
        setTextViewColor(tvDob, str);

        str = tvAllFields.getText().toString();
        Spannable spanText = new SpannableString(str);
        // Colours only the first character of the all-fields notice, from index 0 to 1, so the
        // text needs at least one character.
        spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.txt_color)), 0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAllFields.setText(spanText);

        // Truecaller set Values:::
        if (getIntent().getExtras() != null) {
            etFirstName.setText(getIntent().getExtras().getString("first_name", ""));
            etLastName.setText(getIntent().getExtras().getString("last_name", ""));
            etEmailAddress.setText(getIntent().getExtras().getString("email", ""));
            isTrueCallerApplicable = getIntent().getBooleanExtra("is_truecaller_applicable", false);

            if (getIntent().getExtras().getString("gender", "").equalsIgnoreCase("m")) {
                rbMale.setChecked(true);
            } else if (getIntent().getExtras().getString("gender", "").equalsIgnoreCase("f")) {
                rbFemale.setChecked(true);
            }
            // A picture is downloaded only for a non-empty picture_url.
            if (!getIntent().getExtras().getString("picture_url", "").equalsIgnoreCase("")) {
                // Start download your image in AsyncTask
                String fb_picture_url = getIntent().getExtras().getString("picture_url", "");
                // Any existing fb_user_pic.png in the app folder on external storage is deleted
                // first. selectedFilePath is set before the download finishes, so a submit made
                // meanwhile finds no file and sends the form without a picture.
                String filePath = Environment.getExternalStorageDirectory().getPath() + "/" + getString(R.string.app_folder_name) + "/fb_user_pic.png";
                if (new File(filePath).exists()) {
                    new File(filePath).delete();
                }
                selectedFilePath = filePath;
                new DownloadImageFromURL(fb_picture_url, filePath).execute();
            }
        }
    }

    /**
     * Register the receiver
     */
    private void registerAppReceivers() {
        // Only GpsLocationReceiver.ACTION broadcasts reach the receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction(GpsLocationReceiver.ACTION);
        registerReceiver(receiver, filter);
    }


    /**
     * Requests camera permission
     */
    public final void requestCameraPermission() {
        // Below M, permissions are granted at install, so the camera opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // Asks for one permission at a time: camera first (code 50), then storage (code 51).
            // The camera opens only once both are granted. onRequestPermissionsResult calls back
            // into this method after a camera grant, so the storage check then runs.
            if (!isPermissionGranted(Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(RegistrationActivity.this, new String[]{Manifest.permission.CAMERA},
                        50);
            } else if (!isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(RegistrationActivity.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        51);
            } else {
                capturePhoto();
            }
        } else {
            capturePhoto();
        }

    }

    /**
     * Method to request location permission for Andrid API version above 22
     */
    private boolean requestLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                ActivityCompat.requestPermissions(RegistrationActivity.this,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        PERMISSION_REQUEST_COARSE_LOCATION);
            } else {
                // On M and later this branch is reached only once the coarse-location permission
                // is held.
                if (!ImageUtils.isLocationEnabled(this)) {
                    showLocationServiceDialog();
                    return false;
                } else {
                    initFusedLocationAPI();
                    return true;
                }

            }
        } else {
            if (!ImageUtils.isLocationEnabled(this)) {
                showLocationServiceDialog();
                return false;
            } else {
                initFusedLocationAPI();
                return true;
            }
        }
        return false;
    }

    /**
     * Requests storage permission
     */
    public final void requestStoragePermission() {
        // isPermissionGranted relies on an API that exists only from M on, so it is only called
        // from M on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // Request code 55 tells this storage prompt apart from 51, so a later grant opens the
            // gallery rather than the camera.
            ActivityCompat.requestPermissions(RegistrationActivity.this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    55);
        } else {
            selectPhoto();
        }
    }

    /**
     * Shows camera and gallery choices, plus a remove choice when a picture already exists.
     * ProfilePicDialogListener receives the tapped index, so the order camera, gallery, remove is
     * part of its contract.
     */
    private void selectImageDialog(boolean isProfilePicExists) {
        CharSequence[] items = null;
        if (isProfilePicExists) {
            items = new CharSequence[]{getString(R.string.dialog_image_option_camera),
                    getString(R.string.dialog_image_option_gallery),
                    getString(R.string.dialog_image_option_remove)};

        } else {
            items = new CharSequence[]{getString(R.string.dialog_image_option_camera),
                    getString(R.string.dialog_image_option_gallery)};
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_image_option_title));
        builder.setItems(items, new ProfilePicDialogListener(this));
        builder.show();

    }

    /**
     * Initiate to click image from gallery
     */
    public final void selectPhoto() {
        // ACTION_PICK over external images returns the chosen item to onActivityResult under
        // request code 202.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Offers every image type in the gallery picker.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 202);
    }

    private void setActionListener() {
        // Tapping either gender label also toggles its radio button (see onClick), and the
        // checked-change listener recolours both labels.
        tvFemale.setOnClickListener(this);
        tvMale.setOnClickListener(this);
        tvDob.setOnClickListener(this);
        btnEnjoy.setOnClickListener(this);
        btnFbLogin.setOnClickListener(this);
        ivProfilePic.setOnClickListener(this);
        rbMale.setOnCheckedChangeListener(this);
        rbFemale.setOnCheckedChangeListener(this);
        etEmailAddress.setOnEditorActionListener(this);
    }

    /**
     * @param dob : Date of Birth string
     */
    public final void setDobValue(String dob) {

        if (!dob.equalsIgnoreCase(getString(R.string.act_regi_lbl_dob))) {
            String[] arrDob = dob.split("/");
            yyyy = Integer.parseInt(arrDob[2]);
            mm = Integer.parseInt(arrDob[1]) - 1;
            dd = Integer.parseInt(arrDob[0]);
        }
    }

    /**
     * Method to set text and color of a EditText
     *
     * @param edittext -The object of EditText
     * @param str      -Text to be set on EditText
     */
    private void setEditTextColor(EditText edittext, String str) {
        // Colours the last character of the hint, from length-1 to length. An empty hint string
        // would give a start index of -1, which setSpan rejects.
        Spannable spanText = new SpannableString(str);
        spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.txt_hint)),
                str.length() - 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        edittext.setHint(spanText);
    }

    /**
     * Method to set profile details fetched from facebook's login api
     *
     * @param fbUserDetails : Facebook user details
     */
    public final void setFbData(DateRange fbUserDetails) {

        tvTitle.setText(getString(R.string.title_regi_update_profile));
        btnFbLogin.setVisibility(View.GONE);
        btnEnjoy.setText(getString(R.string.act_regi_lbl_lets_start));

        // Words beyond the second are dropped: "Ann Lee Smith" gives first name "Ann" and last
        // name "Lee". A single word fills only the first name, leaving the last name as it was.
        String[] nameArray = fbUserDetails.getStartDate().trim().split(" ");
        if (nameArray.length >= 2) {
            etFirstName.setText(nameArray[0]);
            etLastName.setText(nameArray[1]);
        } else {
            etFirstName.setText(nameArray[0]);
        }

        if (fbUserDetails.getStartTime() != null && fbUserDetails.getStartTime().length() > 0) {
            etEmailAddress.setText(fbUserDetails.getStartTime());
        }
        // Compared case-insensitively, so "Male" also matches. Any other value leaves the gender
        // controls untouched. This line throws if getEndDate is null.
        if (fbUserDetails.getEndDate().equalsIgnoreCase("male")) {
            rbMale.setChecked(true);
            tvMale.setTextColor(ContextCompat.getColor(this, R.color.txt_color));
            tvFemale.setTextColor(ContextCompat.getColor(this, R.color.txt_secondary_color));
        } else if (fbUserDetails.getEndDate().equalsIgnoreCase("female")) {
            rbFemale.setChecked(true);
            tvFemale.setTextColor(ContextCompat.getColor(this, R.color.txt_color));
            tvMale.setTextColor(ContextCompat.getColor(this, R.color.txt_secondary_color));
        }

        if (fbUserDetails.getEndTime() != null && fbUserDetails.getEndTime().length() > 0) {
            tvDob.setTextColor(ContextCompat.getColor(this, R.color.txt_color));
            tvDob.setText(fbUserDetails.getEndTime());
            tvDob.setEnabled(true);
        } else {
            // Without a birth date, the placeholder label is restored, and validation treats that
            // label as "not chosen".
            tvDob.setText(getString(R.string.act_regi_lbl_dob));
        }

        // Facebook profile picture
        String fb_picture_url = "https://graph.facebook.com/" + fb_id + "/picture?type=large";
        // Start download your image in AsyncTask
        String filePath = Environment.getExternalStorageDirectory().getPath() + "/" + getString(R.string.app_folder_name) + "/fb_user_pic.png";
        if (new File(filePath).exists()) {
            new File(filePath).delete();
        }
        selectedFilePath = filePath;

        new DownloadImageFromURL(fb_picture_url, filePath).execute();

    }

    /**
     * Method to set text color of a TextView
     *
     * @param tv  -The object of TextView
     * @param str -Text to be set on TextView
     */
    private void setTextViewColor(TextView tv, String str) {
        // Same last-character colouring as setEditTextColor, but applied as the view's text
        // instead of its hint.
        Spannable spanText = new SpannableString(str);
        spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.txt_color)),
                str.length() - 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spanText);
    }

    /**
     * Launch to show date dialog
     */
    private void showDatePicker() {

        // Opens the picker on the last parsed birth date, or on 1 January 1990 when dd is still 0.
        // Month is passed zero-based, as Calendar uses it.
        DatePickerFragment datePickerFragment = new DatePickerFragment();

        Calendar c = Calendar.getInstance();
        // Only the year, month and day fields of this Calendar are read, so the current time of
        // day stored in it does not matter.
        c.set(Calendar.YEAR, 1990);
        c.set(Calendar.MONTH, Calendar.JANUARY);
        c.set(Calendar.DAY_OF_MONTH, 1);

        Bundle args = new Bundle();
        if (dd == 0) {
            args.putInt("year", c.get(Calendar.YEAR));
            args.putInt("month", c.get(Calendar.MONTH));
            args.putInt("day", c.get(Calendar.DAY_OF_MONTH));

        } else {
            args.putInt("year", yyyy);
            args.putInt("month", mm);
            args.putInt("day", dd);
        }

        datePickerFragment.setArguments(args);

        datePickerFragment.setDateSetListener(ondate);
        datePickerFragment.show(getSupportFragmentManager(), "Date Picker");

    }

    /**
     * Shows message for camera permission
     *
     * @param message To be shown in the dialog
     */
    private void showDescForCameraPermission(String message) {
        // Shown after a camera or storage denial. CameraPermissionDismissListener3 runs when the
        // dialog closes for any reason, whether through OK, Back or an outside tap.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(null);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setOnDismissListener(new CameraPermissionDismissListener3(this));
        builder.show();
    }

    /**
     * Shows message for location permission
     *
     * @param message To be shown in the dialog
     */
    private void showDescForPermission(String message) {
        // Shown after the location permission is denied. CameraSettingsDismissListener runs when
        // the dialog closes.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(null);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setOnDismissListener(new CameraSettingsDismissListener(this));
        builder.show();
    }

    /**
     * Method to show location service dialog
     */
    private void showLocationServiceDialog() {
        // Returns early while a dialog is showing, so repeated calls from onCreate, onClick and
        // permission results never stack dialogs. A closed one is replaced by a new instance.
        if (locationDialog != null && locationDialog.isShowing()) {
            return;
        }
        locationDialog = new MessageDialog(this, new LocationSettingsDialogListener2(this),
                getString(R.string.dialog_location_service_msg), getString(R.string.dialog_location_service_title),
                getString(R.string.lbl_settings));
        // Not cancelable, so the user must use the dialog's settings button to dismiss it.
        locationDialog.setCancelable(false);
        locationDialog.show();
    }

    /**
     * Shows the progress dialog
     */
    public final void showProgressDialog(String msg) {
        // Skipped while the activity is finishing. Otherwise each call creates a new dialog and
        // overwrites pDialog, and a dialog still showing from an earlier call is no longer
        // reachable through dismissProgressDialog.
        if (!isFinishing()) {
            pDialog = new ProgressDialog(this);
            pDialog.setTitle(null);
            pDialog.setCancelable(false);
            pDialog.setMessage(msg);
            pDialog.show();
        }
    }

    /**
     * Method to toggle periodic location updates
     */
    private void togglePeriodicLocationUpdates() {
        // Flips mRequestingLocationUpdates and starts or stops fused updates to match, so the flag
        // always records which of the two happened last.
        if (!mRequestingLocationUpdates) {
            mRequestingLocationUpdates = true;

            // Starting the location updates
            startLocationUpdates();

            AppLogger.logDebug("Periodic location updates started!");

        } else {
            mRequestingLocationUpdates = false;

            // Stopping the location updates
            stopLocationUpdates();

            AppLogger.logDebug("Periodic location updates stopped!");
        }
    }

    private void unregisterAppReceivers() {
        // Throws IllegalArgumentException if the receiver is not registered, so it must be called
        // once for each registerAppReceivers call.
        unregisterReceiver(receiver);
    }


    /**
     * This method validates all field of RegistrationActivity
     *
     * @return is valid
     */
    private boolean validation() {

        if (InputValidator.isEmpty(etFirstName)) {
            ToastHelper.showToastIfText(getString(R.string.error_empty_first_name));
            focusOnView(etFirstName);
            etFirstName.requestFocus();
            return false;
        } else if (!InputValidator.isValidName(etFirstName)) {
            ToastHelper.showToastIfText(getString(R.string.error_invalid_first_name));
            focusOnView(etFirstName);
            etFirstName.requestFocus();
            return false;
        } else if (InputValidator.isEmpty(etLastName)) {
            ToastHelper.showToastIfText(getString(R.string.error_empty_last_name));
            focusOnView(etLastName);
            etLastName.requestFocus();
            return false;
        } else if (!InputValidator.isValidName(etLastName)) {
            ToastHelper.showToastIfText(getString(R.string.error_invalid_last_name));
            focusOnView(etLastName);
            etLastName.requestFocus();
            return false;
        } else if (InputValidator.isEmpty(etEmailAddress)) {
            ToastHelper.showToastIfText(getString(R.string.error_empty_emailid));
            etEmailAddress.requestFocus();
            return false;
        } else if (!InputValidator.isValidEmail(etEmailAddress)) {
            ToastHelper.showToastIfText(getString(R.string.error_invalid_emailid));
            focusOnView(etEmailAddress);
            etEmailAddress.requestFocus();
            return false;

        } else if (tvDob.getText().toString().trim().equals(getString(R.string.act_regi_lbl_dob))) {
            ToastHelper.showToastIfText(getString(R.string.error_empty_dob));
            return false;
        }

        try {
            Date currentDate = new Date();
            // Parses the displayed birth date with AppConfig.dateFormat. yearsBetween must return
            // at least 18 for the form to pass.
            Date dob = AppConfig.dateFormat.parse(tvDob.getText().toString());
            int yearDiff = ImageUtils.yearsBetween(dob, currentDate);
            AppLogger.logVerbose("year difference: " + yearDiff);

            if (yearDiff < 18) {
                ToastHelper.showToastIfText(getResources().getString(R.string.error_invalid_dob));
                return false;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Builds a client with only the LocationServices API and this activity as both callbacks. It
     * is not connected here; onStart connects it.
     */
    public synchronized void buildGoogleApiClient() {
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addConnectionCallbacks(this);
        builder.addOnConnectionFailedListener(this);
        builder.addApi(LocationServices.API);
        mGoogleApiClient = builder.build();
    }

    /**
     * Asks for high-accuracy fixes about every 10 s, at most every 5 s, and only after the device
     * moves at least 10 m. Used by startLocationUpdates.
     */
    public void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FATEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setSmallestDisplacement(DISPLACEMENT);
    }

    /**
     * Reads the first row's DATA column through managedQuery, whose cursor the activity manages.
     * It throws if that column is absent from the result.
     */
    public String getPath(Uri contentUri, Activity activity) {
        String[] projection = new String[]{MediaStore.Images.Media.DATA};
        Cursor cursor = activity.managedQuery(contentUri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Method for handling on activity result
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        // The Facebook callback manager sees every result first, whatever its code or outcome, so
        // a login result is not lost. Only RESULT_OK results are handled below.
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 201 is the camera capture and 202 the gallery pick; both are handed to ImageUtils
            // for cropping. 203 and 6709 carry a finished image path, which becomes
            // selectedFilePath and is shown as a circle-cropped image.
            if (requestCode == 201) {
                ImageUtils.cropCapturedImage(this, this);

            } else if (requestCode == 202) {
                ImageUtils.cropImage(this, data, this);


            } else if (requestCode == 203) {

                if (data != null) {
                    String imagePath = ImageUtils.getImagePath(this, data);
                    // Clearing the URI first forces the view to drop the old picture before Glide
                    // loads the new one.
                    ivProfilePic.setImageURI(null);
                    selectedFilePath = imagePath;

                    DrawableTypeRequest<Uri> imageRequest = Glide.with(this).load(Uri.fromFile(new File(imagePath)));
                    imageRequest.transform(new Transformation[]{new CropCircleTransformation(this)});
                    imageRequest.placeholder(R.drawable.default_profile_pic);
                    // Caching is skipped so a new crop written to a reused path is read fresh.
                    imageRequest.skipMemoryCache(true);
                    imageRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
                    imageRequest.into(ivProfilePic);
                }
            } else if (requestCode == 6709) {
                // The cropped image's Uri comes from Crop.getOutput; its file path becomes the
                // selected picture.
                Uri resultUri = Crop.getOutput(data);

                String imagePath = resultUri.getPath();
                ivProfilePic.setImageURI(null);
                selectedFilePath = imagePath;

                DrawableTypeRequest<Uri> imageRequest = Glide.with(this).load(Uri.fromFile(new File(imagePath)));
                imageRequest.transform(new Transformation[]{new CropCircleTransformation(this)});
                imageRequest.placeholder(R.drawable.default_profile_pic);
                imageRequest.skipMemoryCache(true);
                imageRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
                imageRequest.into(ivProfilePic);
            }
        }
    }

    /**
     * Method for handling the on checked change of radio button
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking one gender button unchecks the other, so at most one stays checked, and its
        // label takes the main text colour. Unchecking events change nothing.
        if (buttonView.getId() == R.id.rbMale) {
            if (isChecked) {
                rbFemale.setChecked(false);
                tvMale.setTextColor(ContextCompat.getColor(this, R.color.txt_color));
                tvFemale.setTextColor(ContextCompat.getColor(this, R.color.txt_color_default));
            }
        } else if (buttonView.getId() == R.id.rbFemale) {
            if (isChecked) {
                rbMale.setChecked(false);
                tvMale.setTextColor(ContextCompat.getColor(this, R.color.txt_color_default));
                tvFemale.setTextColor(ContextCompat.getColor(this, R.color.txt_color));
            }
        }

    }

    /**
     * Method for handling on click event of views
     */
    @Override
    public void onClick(View v) {
        // Submission requires, in this order: location switched on, a valid form, then
        // requestLocationPermission returning true. On success it shows a progress dialog and
        // enqueues one of two multipart calls.
        if (v == btnEnjoy) {

            if (!ImageUtils.isLocationEnabled(this)) {
                showLocationServiceDialog();
                return;
            }

            if (validation()) {

                if (requestLocationPermission()) {
                    AppLogger.logError("first name " + etFirstName.getText().toString().trim());
                    AppLogger.logError("last name " + etLastName.getText().toString().trim());
                    AppLogger.logError("birthdate " + tvDob.getText().toString().trim());
                    AppLogger.logError("email " + etEmailAddress.getText().toString().trim());

                    // The phone number and country code come from AppPrefs rather than from this
                    // form.
                    String countryCode = AppPrefs.getInstance(this).getCountryCode();
                    String phoneNo = AppPrefs.getInstance(this).getPhoneNo();

                    String promoCode = etPromoCode.getText().toString().trim();

                    String version = "";
                    String versionCode = "";
                    try {

                        // If the package lookup fails, version and versionCode are sent as empty
                        // strings.
                        PackageInfo packageInfo = SmartApplication.getContext().getPackageManager().getPackageInfo(SmartApplication.getContext().getPackageName(), 0);

                        version = packageInfo.versionName;
                        versionCode = packageInfo.versionCode + "";

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    showProgressDialog(getString(R.string.message_progress_registering));
                    // A picture is uploaded only when the path is set and the file still exists;
                    // otherwise the other call is used, with an empty final part.
                    if (selectedFilePath != null && new File(selectedFilePath).exists()) {
                        File file = new File(selectedFilePath);
                        String mimeType = ImageUtils.getMimeType(selectedFilePath);
                        RequestBody requestBody = RequestBody.create(MediaType.parse(mimeType), file);
                        // Sends the file under the form field "profile_picture", with a MIME type
                        // taken from its path.
                        MultipartBody.Part partImage = MultipartBody.Part.createFormData("profile_picture", file.getName(), requestBody);

                        ApiService service = ApiClient.getApiService();
                        // Parts are positional, so their order must match the parameter order of
                        // the ApiService method. Gender is sent as "2" only when female is
                        // checked, otherwise "1".
                        service.registerUser(
                                RequestBody.create(MediaType.parse("multipart/form-data"), etFirstName.getText().toString().trim()),
                                RequestBody.create(MediaType.parse("multipart/form-data"), etLastName.getText().toString().trim()),
                                RequestBody.create(MediaType.parse("multipart/form-data"), etEmailAddress.getText().toString().trim()),
                                RequestBody.create(MediaType.parse("multipart/form-data"), tvDob.getText().toString().trim()),
                                RequestBody.create(MediaType.parse("multipart/form-data"), !rbFemale.isChecked() ? "1" : "2"),
                                RequestBody.create(MediaType.parse("multipart/form-data"), phoneNo),
                                RequestBody.create(MediaType.parse("multipart/form-data"), countryCode),
                                RequestBody.create(MediaType.parse("multipart/form-data"), promoCode),
                                RequestBody.create(MediaType.parse("multipart/form-data"), lat == null ? "" : "" + lat),
                                RequestBody.create(MediaType.parse("multipart/form-data"), lng == null ? "" : "" + lng),
                                RequestBody.create(MediaType.parse("multipart/form-data"), fb_id == null ? "" : fb_id),
                                RequestBody.create(MediaType.parse("multipart/form-data"), AppConfig.deviceType),
                                RequestBody.create(MediaType.parse("multipart/form-data"), version),
                                RequestBody.create(MediaType.parse("multipart/form-data"), versionCode),
                                RequestBody.create(MediaType.parse("multipart/form-data"), Build.VERSION.SDK_INT + ""),
                                RequestBody.create(MediaType.parse("multipart/form-data"), AppPrefs.getInstance(this).getDeviceToken()),
                                RequestBody.create(MediaType.parse("multipart/form-data"), (isTrueCallerApplicable ? "1" : "0")),
                                partImage).enqueue(new RegistrationCallback(this));
                    } else {
                        ApiService service = ApiClient.getApiService();
                        // Same fields in the same order as above, but with an empty text body in
                        // place of the picture part and a different callback class.
                        service.registerUserWithPicture(
                                RequestBody.create(MediaType.parse("multipart/form-data"), etFirstName.getText().toString().trim()),
                                RequestBody.create(MediaType.parse("multipart/form-data"), etLastName.getText().toString().trim()),
                                RequestBody.create(MediaType.parse("multipart/form-data"), etEmailAddress.getText().toString().trim()),
                                RequestBody.create(MediaType.parse("multipart/form-data"), tvDob.getText().toString().trim()),
                                RequestBody.create(MediaType.parse("multipart/form-data"), !rbFemale.isChecked() ? "1" : "2"),
                                RequestBody.create(MediaType.parse("multipart/form-data"), phoneNo),
                                RequestBody.create(MediaType.parse("multipart/form-data"), countryCode),
                                RequestBody.create(MediaType.parse("multipart/form-data"), promoCode),
                                RequestBody.create(MediaType.parse("multipart/form-data"), lat == null ? "" : "" + lat),
                                RequestBody.create(MediaType.parse("multipart/form-data"), lng == null ? "" : "" + lng),
                                RequestBody.create(MediaType.parse("multipart/form-data"), fb_id == null ? "" : fb_id),
                                RequestBody.create(MediaType.parse("multipart/form-data"), AppConfig.deviceType),
                                RequestBody.create(MediaType.parse("multipart/form-data"), version),
                                RequestBody.create(MediaType.parse("multipart/form-data"), versionCode),
                                RequestBody.create(MediaType.parse("multipart/form-data"), Build.VERSION.SDK_INT + ""),
                                RequestBody.create(MediaType.parse("multipart/form-data"), AppPrefs.getInstance(this).getDeviceToken()),
                                RequestBody.create(MediaType.parse("multipart/form-data"), (isTrueCallerApplicable ? "1" : "0")),
                                RequestBody.create(MediaType.parse("multipart/form-data"), "")).enqueue(new RegistrationRetrofitCallback(this));
                    }
                }


            }
        } else if (v == btnFbLogin) {
            if (NetworkChecker.isNetworkAvailable()) {
                fbLogin();
                // To prevent the multiple click
                btnFbLogin.setEnabled(false);
                // java.util.Timer runs the task on its own background thread after 2000 ms, not on
                // the UI thread.
                final Timer t = new Timer();
                t.schedule(new RegistrationTimerTask(this), 2000);
            } else {
                ToastHelper.showToastIfText(getString(R.string.message_no_internet));
            }
        } else if (v == ivProfilePic) {
            // The remove option is offered only when a picture path is set.
            if (selectedFilePath == null) {
                selectImageDialog(false);
            } else {
                selectImageDialog(true);
            }
        } else if (v == tvDob) {
            hideKeyboard();
            showDatePicker();
        } else if (v == tvMale) {
            rbMale.setChecked(true);
        } else if (v == tvFemale) {
            rbFemale.setChecked(true);
        }

    }

    @Override
    public void onConnected(Bundle bundle) {
        // Once connected with google api, get the location
        displayLocation();

        if (mRequestingLocationUpdates) {
            startLocationUpdates();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Failure is only logged; lat and lng stay null and are sent as empty strings.
        AppLogger.logInfo("Connection failed: ConnectionResult.getErrorCode() = " + result.getErrorCode());
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Reconnects straight away. onConnected runs again on success and reads the last location.
        mGoogleApiClient.connect();
    }

    /**
     * Method for handling the on destroy event of activity
     */
    @Override
    public void onDestroy() {
        // The progress dialog is dismissed here as well, in case a download or registration was
        // still showing it when the activity was destroyed.
        super.onDestroy();
        dismissProgressDialog();
        unregisterAppReceivers();
    }

    /**
     * Handle the pressed Enter Key
     *
     * @param v        The view associated with this listener.
     * @param actionId The action id of the keyboard.
     * @param event    The key event.
     * @return true If the listener has consumed the event, false otherwise.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action is consumed. Other actions return false, so the editor applies its
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Hide Keyboard and show Date picker
            hideKeyboard();
            showDatePicker();
            return true;
        }
        return false;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Assign the new location
        mLastLocation = location;

        // Displaying the new location on UI
        displayLocation();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Updates are stopped only on a connected client, because the fused API needs a connected
        // client for removeLocationUpdates.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            stopLocationUpdates();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String permissions[], final int[] grantResults) {
        // Code 50 is the camera prompt; a grant re-enters requestCameraPermission so the storage
        // check runs next. 51 is storage before the camera, 55 is storage before the gallery, and
        // 1 is coarse location. An empty grantResults, as after an interrupted prompt, counts as a
        // denial.
        if (requestCode == 50) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission was granted
                AppLogger.logError("Camera permission granted");
                requestCameraPermission();
            } else {
                AppLogger.logError("Camera permission denied");
                // The explanation dialog is shown only when shouldShowRequestPermissionRationale
                // is false. After a first plain denial it is true, so nothing is shown.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(RegistrationActivity.this, Manifest.permission.CAMERA)) {
                    showDescForCameraPermission(RegistrationActivity.this.getString(R.string.message_desc_camera_access));
                }
            }
        } else if (requestCode == 51) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppLogger.logError("Storage permission granted");
                capturePhoto();
            } else {
                AppLogger.logError("Storage permission denied");
                if (!ActivityCompat.shouldShowRequestPermissionRationale(RegistrationActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    showDescForCameraPermission(RegistrationActivity.this.getString(R.string.message_desc_storage_access));
                }
            }
        } else if (requestCode == 55) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppLogger.logError("Storage permission granted");
                selectPhoto();
            } else {
                AppLogger.logError("Storage permission denied");
                if (!ActivityCompat.shouldShowRequestPermissionRationale(RegistrationActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    showDescForCameraPermission(RegistrationActivity.this.getString(R.string.message_desc_storage_access));
                }
            }
        } else if (requestCode == PERMISSION_REQUEST_COARSE_LOCATION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                if (!ImageUtils.isLocationEnabled(this)) {
                    showLocationServiceDialog();
                } else {
                    initFusedLocationAPI();
                }
            } else {
                // Any denial of location, including a first one, shows the explanation dialog.
                showDescForPermission(RegistrationActivity.this.getString(R.string.message_desc_location_access));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs again on every resume, so the Play services error dialog can reappear each time the
        // screen returns.
        checkPlayServices();

        // Resuming the periodic location updates
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected() && mRequestingLocationUpdates) {
            startLocationUpdates();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Null when Play services were unavailable in onCreate.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * Turns the bitmap according to an EXIF orientation value. Flips and rotations are built as a
     * matrix, and a transformed copy is made with filtering. NORMAL and unrecognised values return
     * the input unchanged. For the other cases the input is recycled, so callers must use only the
     * returned bitmap, which is null if memory runs out.
     */
    public Bitmap preventAutoRotate(Bitmap bitmap, final int mExifOrientation) {
        Bitmap rotatedBitmap = null;
        Matrix mtx = new Matrix();
        switch (mExifOrientation) {
            case ExifInterface.ORIENTATION_NORMAL: {
                return bitmap;
            }
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                mtx.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                mtx.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL: {
                // Rotating 180 and then mirroring horizontally equals a vertical flip.
                mtx.setRotate(180);
                mtx.postScale(-1, 1);
                break;
            }
            case ExifInterface.ORIENTATION_TRANSPOSE: {
                // A 90-degree rotation followed by a horizontal mirror, as the matrix for
                // TRANSPOSE.
                mtx.setRotate(90);
                mtx.postScale(-1, 1);
                break;
            }
            case ExifInterface.ORIENTATION_ROTATE_90:
                mtx.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE: {
                // A -90-degree rotation followed by a horizontal mirror, as the matrix for
                // TRANSVERSE.
                mtx.setRotate(-90);
                mtx.postScale(-1, 1);
                break;
            }
            case ExifInterface.ORIENTATION_ROTATE_270:
                mtx.setRotate(-90);
                break;
            default: {
                return bitmap;
            }
        }
        try {
            rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mtx, true);
            // Recycled only after createBitmap succeeds. If it throws OutOfMemoryError, the
            // original bitmap is left intact.
            bitmap.recycle();
            return rotatedBitmap;
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public void startLocationUpdates() {

        // Returns silently without fine or coarse location permission. Callers also need a
        // connected client, which onConnected and the isConnected check in onResume provide.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(
                mGoogleApiClient, mLocationRequest, this);
    }

    public void stopLocationUpdates() {
        // Removes this activity as the listener for fused updates. Called from onPause only when
        // the client is connected.
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
    }
}
