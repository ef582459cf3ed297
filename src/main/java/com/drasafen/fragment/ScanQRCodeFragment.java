/*
 * Reads QR codes from the camera preview, or takes a typed code, and sends the code to the server.
 * initViews restores the flash and camera-facing preferences. It then builds a CameraSource around
 * a barcode detector if camera permission is held, or requests permission and builds the source in
 * onRequestPermissionsResult. Detected barcodes are posted to the UI thread through
 * BarcodeShowRunnable, and submitCode sends a code once per isSubmitting guard through
 * QrCodeCallback. checkPlayServices, called on resume and after a camera switch, posts
 * ScanQrCameraStarter 100 ms later when a source exists. onPause stops the preview and onDestroy
 * releases it.
 */
package com.drasafen.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.google.android.gms.vision.barcode.Barcode;
import com.drasafen.HomeActivity;
import com.drasafen.R;
import com.drasafen.camera.CameraSourcePreview;
import com.drasafen.camera.GraphicOverlay;

import android.support.v4.content.ContextCompat;

import app.api.ApiClient;
import app.api.ApiParams;
import app.barcode.BarcodeGraphic;
import app.barcode.BarcodeGraphicTracker;
import app.barcode.BarcodeTracker;
import app.barcode.CameraSource;
import app.callback.QrCodeCallback;
import app.callback.ScanQrCameraStarter;
import app.callback.ScanQrDismissListener;
import app.callback.ScanQrEditorListener;
import app.callback.ScanQrTouchListener;
import app.callback.BarcodeShowRunnable;
import app.dialog.OkDialog;
import app.session.AppLogger;
import app.session.AppPrefs;
import app.session.CameraUtils;
import app.session.SharedPrefs;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.barcode.BarcodeDetector;

public class ScanQRCodeFragment extends BaseFragment implements View.OnClickListener, BarcodeGraphicTracker.BarcodeUpdateListener {

    private static final String TAG = "Barcode-reader";
    // request code for the camera permission
    private static final int RC_HANDLE_CAMERA_PERM = 50;

    /**
     * Stays null until startCamera runs; the flash and switch handlers return early while it is
     * null.
     */
    public CameraSource cameraSource;
    public CameraSourcePreview cameraPreview;
    public GraphicOverlay<BarcodeGraphic> graphicOverlay;
    public ScaleGestureDetector scaleDetector;
    // helper objects for detecting taps and pinches.
    public GestureDetector gestureDetector;
    public View rootView;
    public ImageButton switchCameraButton;
    public ImageView flashButton;
    /**
     * Either 0 or 1, passed to CameraSource.Builder.setFacing; forced to 0 on devices reporting a
     * single camera.
     */
    public int cameraFacing;
    public boolean autoFocus;
    public boolean useFlash;

    public TextView descriptionText, cannotScanText;
    public EditText codeInput;

    /**
     * Once true, submitCode returns without sending anything.
     */
    public boolean isSubmitting;
    public OkDialog okDialog;
    /**
     * Elapsed-realtime stamp of the last accepted click, used by onClick's 3-second debounce.
     */
    public long lastClickTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden when the screen opens and stops the window from resizing
        // when it appears.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        rootView = inflater.inflate(R.layout.frg_scan_qr_code, container, false);
        initViews();
        setupTexts();
        setListeners();
        return rootView;
    }

    public final void setupTexts() {
        AppPrefs appPrefs = AppPrefs.getInstance(getHostActivity());

        descriptionText.setText(appPrefs.getScanQrCodeDescription());
        // Label and hint text come from SharedPrefs and fall back to string resources when the
        // keys are absent.
        cannotScanText.setText(SharedPrefs.getString("PREF_QR_CODE_ENTER_TITLE", getHostActivity().getString(R.string.cant_scan_qr)));
        codeInput.setHint(SharedPrefs.getString("PREF_QR_CODE_ENTER_HINT", getHostActivity().getString(R.string.enter_code)));
        codeInput.clearFocus();
    }

    public final void initViews() {
        cameraPreview = (CameraSourcePreview) rootView.findViewById(R.id.preview);
        graphicOverlay = (GraphicOverlay<BarcodeGraphic>) rootView.findViewById(R.id.graphicOverlay);
        switchCameraButton = (ImageButton) rootView.findViewById(R.id.frg_qrscanner_btn_switch_camera);
        flashButton = (ImageView) rootView.findViewById(R.id.frg_qrscanner_btn_flash_setting);
        descriptionText = (TextView) rootView.findViewById(R.id.frg_qrscanner_tv_desc);
        cannotScanText = (TextView) rootView.findViewById(R.id.frg_qrscanner_tv_can_not_scan_qr_lbl);
        codeInput = (EditText) rootView.findViewById(R.id.frg_qrscanner_et_qr_code);
        // disable the flash button if this device has no flash
        if (!getHostActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            flashButton.setEnabled(false);
        }
        // Always true here, so the first camera source uses continuous focus.
        autoFocus = true;
        // One stored flash preference drives both the button icon and useFlash for the first
        // camera build.
        if (SharedPrefs.getBoolean("PREF_IS_FLASH_ON_OFF", false))
            flashButton.setImageDrawable(ContextCompat.getDrawable(getHostActivity(), R.drawable.ic_flash_on));
        else
            flashButton.setImageDrawable(ContextCompat.getDrawable(getHostActivity(), R.drawable.ic_flash_off));
        if (SharedPrefs.getBoolean("PREF_IS_FLASH_ON_OFF", false))
            useFlash = true;
        else
            useFlash = false;
        // With one camera the switch button is hidden but keeps its layout space, and facing is
        // fixed at 0 whatever the stored preference says.
        if (CameraUtils.getCameraCount(getHostActivity()) == 1) {
            switchCameraButton.setVisibility(View.INVISIBLE);
            cameraFacing = 0;
        } else {
            if (SharedPrefs.getBoolean("PREF_IS_FRONT_CAMERA", false)) {
                cameraFacing = 1;
            } else {
                cameraFacing = 0;
            }
        }
        // With permission the camera source is built now; without it the request goes out and
        // onRequestPermissionsResult builds the source once it is granted.
        int rc = ContextCompat.checkSelfPermission(getHostActivity(), Manifest.permission.CAMERA);
        if (rc == PackageManager.PERMISSION_GRANTED) {
            startCamera(autoFocus, useFlash);
        } else {
            requestCameraPermission();
        }
        gestureDetector = new GestureDetector(getHostActivity(), new CaptureGestureListener());
        scaleDetector = new ScaleGestureDetector(getHostActivity(), new ScaleListener());
    }

    public final void setListeners() {
        switchCameraButton.setOnClickListener(this);
        flashButton.setOnClickListener(this);
        rootView.setOnTouchListener(new ScanQrTouchListener(this));
        codeInput.setOnEditorActionListener(new ScanQrEditorListener(this));
    }

    @Override
    public void onClick(View v) {
        // Any click within 3000 ms of the last accepted one is ignored. Example: accepted at 10000
        // ms, a click at 12500 ms is dropped; one at 13000 ms passes because 3000 is not less than
        // 3000.
        if (SystemClock.elapsedRealtime() - lastClickTime < 3000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        if (v == switchCameraButton) {
            // Requests permission if it is missing, then gives up when no camera source has been
            // built yet.
            requestCameraPermission();
            if (cameraSource == null) {
                return;
            }
            // Toggles facing between 0 and 1 and releases the current preview. It then rebuilds
            // the source with the stored flash setting, and checkPlayServices restarts it 100 ms
            // later.
            if (cameraFacing == 0) {
                cameraFacing = 1;
                cameraPreview.release();
                startCamera(true, SharedPrefs.getBoolean("PREF_IS_FLASH_ON_OFF", false));
                checkPlayServices();
            } else if (cameraFacing == 1) {
                cameraFacing = 0;
                cameraPreview.release();
                startCamera(true, SharedPrefs.getBoolean("PREF_IS_FLASH_ON_OFF", false));
                checkPlayServices();
            }
        } else if (v == flashButton) {
            requestCameraPermission();
            if (cameraSource == null) {
                return;
            }
            // Flips the stored preference, applies it to the live source and swaps the icon; the
            // new state survives into the next screen visit through SharedPrefs.
            if (SharedPrefs.getBoolean("PREF_IS_FLASH_ON_OFF", false)) {
                SharedPrefs.putBoolean("PREF_IS_FLASH_ON_OFF", false);
                cameraSource.setFlashEnabled(false);
                flashButton.setImageDrawable(ContextCompat.getDrawable(getHostActivity(), R.drawable.ic_flash_off));
            } else {
                SharedPrefs.putBoolean("PREF_IS_FLASH_ON_OFF", true);
                cameraSource.setFlashEnabled(true);
                flashButton.setImageDrawable(ContextCompat.getDrawable(getHostActivity(), R.drawable.ic_flash_on));
            }
        }
    }

    public final void requestCameraPermission() {
        final String[] permissions = new String[]{Manifest.permission.CAMERA};
        // Runtime permission requests exist only from API 23; below that nothing is requested
        // here. The result comes back to onRequestPermissionsResult with code 50.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!hasCameraPermission(Manifest.permission.CAMERA)) {
                ScanQRCodeFragment.this.requestPermissions(permissions, RC_HANDLE_CAMERA_PERM);
                return;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only stops the preview; release happens in onDestroy, so onResume can start it again.
        if (cameraPreview != null) {
            cameraPreview.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the preview through the delayed ScanQrCameraStarter. The casts that follow
        // require the host to be a HomeActivity.
        checkPlayServices();
        ((HomeActivity) getHostActivity()).hideSearch();
        ((HomeActivity) getHostActivity()).hideHeaderItemOrderCount();
        ((HomeActivity) getHostActivity()).showHelp();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for any other request code go to the superclass untouched.
        if (requestCode != RC_HANDLE_CAMERA_PERM) {
            Log.d(TAG, "Got unexpected permission result: " + requestCode);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // An empty result array, as from an interrupted request, counts as a denial.
        if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "Camera permission granted - initialize the camera source");
            // we have permission, so create the camerasource
            startCamera(autoFocus, useFlash);
            return;
        }
        // On denial the explanation dialog is shown; what follows its dismissal is up to
        // ScanQrDismissListener.
        showMessageDialog(getHostActivity().getString(R.string.message_desc_camera_access));
        Log.e(TAG, "Permission not granted: results len = " + grantResults.length +
                " Result code = " + (grantResults.length > 0 ? grantResults[0] : "(empty)"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((HomeActivity) getHostActivity()).hideHelp();
        if (cameraPreview != null) {
            cameraPreview.release();
        }
    }

    public final void checkPlayServices() throws SecurityException {
        // Any result other than 0 (success) shows Play services' own error dialog; the camera
        // restart is still attempted afterwards.
        int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(FacebookSdk.getApplicationContext());
        if (result != 0) {
            GoogleApiAvailability.getInstance().getErrorDialog(getHostActivity(), result, 9001).show();
        }
        if (cameraSource != null) {
            // The 100 ms delay lets a release from the switch handler finish before the preview
            // restarts.
            new Handler().postDelayed(new ScanQrCameraStarter(this), 100);
        }
    }

   
    @SuppressLint("InlinedApi")
    public final void startCamera(boolean autoFocus, boolean flashOn) {

        // The detector and camera source are built on the application context, not the host
        // activity.
        Context context = FacebookSdk.getApplicationContext();
        BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(context)
                .build();

        // The tracker gets this fragment, which implements BarcodeUpdateListener and so receives
        // onBarcodeDetected.
        BarcodeTracker tracker = new BarcodeTracker(graphicOverlay, getHostActivity(), this);

        // MultiProcessor uses the tracker as its factory and creates a tracker for each barcode it
        // detects.
        MultiProcessor barcodeFactory = new MultiProcessor.Builder(tracker)
                .build();

        barcodeDetector.setProcessor(barcodeFactory);

        // The detector is not operational while its native dependencies are unavailable. A sticky
        // low-storage broadcast, read by registering a null receiver, means they cannot be
        // fetched, so the user is told. The camera source is still built either way.
        if (!barcodeDetector.isOperational()) {
            Log.w(TAG, "Detector dependencies are not yet available.");
            IntentFilter lowstorageFilter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
            boolean hasLowStorage = getHostActivity().registerReceiver(null, lowstorageFilter) != null;
            if (hasLowStorage) {
                Toast.makeText(getHostActivity(), R.string.low_storage_error, Toast.LENGTH_LONG).show();
                Log.w(TAG, getHostActivity().getString(R.string.low_storage_error));
            }
        }

        CameraSource.Builder builder = new CameraSource.Builder(FacebookSdk.getApplicationContext(), barcodeDetector);
        builder.setFacing(cameraFacing);
        // Requests a 1600x1024 preview at 15 fps.
        builder.setRequestedPreviewSize(1600, 1024);
        builder.setRequestedFps(15.0f);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Continuous-picture focus when autoFocus is set; otherwise null is passed.
            builder.setFocusMode(autoFocus ? Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE : null);
        }
        // Torch mode keeps the light on for the whole preview when flashOn is set; otherwise null
        // is passed.
        builder.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_TORCH : null);
        // Replaces any earlier source; callers that switch cameras release the preview before
        // calling this.
        cameraSource = builder.build();
    }

    @TargetApi(Build.VERSION_CODES.M)
    public final boolean hasCameraPermission(String permission) {
        if (getHostActivity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    public final void showMessageDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
        builder.setTitle(null)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(new ScanQrDismissListener(this));
        builder.show();
    }

    public final void openAppSettings() {
        // Opens the system detail screen for this app's package, where the user can grant the
        // camera permission by hand.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getHostActivity().getPackageName(), null));
        startActivity(intent);
    }

    public final void hideKeyboard() {
        ((InputMethodManager) getHostActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(codeInput.getWindowToken(), 0);
    }

    /**
     * Called when a barcode is detected.
     */
    @Override
    public void onBarcodeDetected(Barcode barcode) {
        // Detections are dropped while getSlidingMenu().isMenuShowing() is true.
        if (getHostActivity() instanceof HomeActivity && ((HomeActivity) getHostActivity()).getSlidingMenu().isMenuShowing()) {
            return;
        }
        // Null detections are skipped; others are logged and passed to the UI thread, because the
        // showing step touches views.
        if (barcode != null) {
            AppLogger.logError("BarCode " + barcode.rawValue);
            getHostActivity().runOnUiThread(new BarcodeShowRunnable(this, barcode));
        }
    }

    public final void submitCode(String code) {
        // Drops every call once a submission has started.
        if (isSubmitting) {
            return;
        }
        isSubmitting = true;
        ((HomeActivity) getHostActivity()).showProgressDialog(getHostActivity().getResources().getString(R.string.message_please_wait));
        // The raw code becomes the request parameters, and QrCodeCallback receives both this
        // fragment and the code to handle the reply.
        ApiClient.getApiService().getScanQrMTC(ApiParams.buildQrScanParams(code)).enqueue(new QrCodeCallback(this, code));
    }

   
    /**
     * Converts a raw screen tap to overlay coordinates: subtract the overlay's screen offset, then
     * divide by its scale factor. For example, a raw x of 540 with the overlay at 0 and a width
     * factor of 0.5 gives 1080. The first graphic whose bounding box contains the point wins; otherwise the
     * one with the nearest centre wins. Returns true whenever any graphic is shown.
     */
    public final boolean findBarcodeAt(float rawX, float rawY) {
        int[] loc = new int[2];
        graphicOverlay.getLocationOnScreen(loc);
        float lastX = (rawX - loc[0]) / graphicOverlay.getWidthScaleFactor();
        float lastY = (rawY - loc[1]) / graphicOverlay.getHeightScaleFactor();
        Barcode lastBarcode = null;
        float lastDistance = Float.MAX_VALUE;
        for (BarcodeGraphic graphic : graphicOverlay.getGraphics()) {
            Barcode barcode = graphic.getBarcode();
            // The point is truncated to ints before the hit test, so 1080.7 is tested as 1080.
            if (barcode.getBoundingBox().contains((int) lastX, (int) lastY)) {
                lastBarcode = barcode;
                break;
            }
            // At this point, it may actually be an overlapping graphic, so look for
            // the closest, as a fallback measure.
            float dx = lastX - barcode.getBoundingBox().centerX();
            float dy = lastY - barcode.getBoundingBox().centerY();
            float distance = (dx * dx) + (dy * dy);  // actually squared distance
            if (distance < lastDistance) {
                lastBarcode = barcode;
                lastDistance = distance;
            }
        }
        if (lastBarcode != null) {
            Intent featureIntent = new Intent();
            featureIntent.putExtra("Barcode", lastBarcode);
            return true;
        }
        return false;
    }

    /**
     * Routes confirmed single taps to findBarcodeAt and hands over to the default handling only
     * when no graphic is shown.
     */
    private class CaptureGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return findBarcodeAt(e.getRawX(), e.getRawY()) || super.onSingleTapConfirmed(e);
        }
    }

    private class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

        /**
         * Returning false tells the detector the event was not consumed, so the scale factor keeps
         * building up from the gesture's start rather than from the previous event.
         */
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            return false;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Returning true accepts the pinch so the detector goes on tracking it.
            return true;
        }

    
        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // Zoom is applied once, when the pinch ends, using the factor built up over the whole
            // gesture.
            cameraSource.zoom(detector.getScaleFactor());
        }
    }
}
