/*
 * Base activity for the app's screens: it applies Calligraphy fonts, holds a dim-screen wake lock,
 * and pairs its registrations with the lifecycle (EventBus in onStart/onStop, a "dialog" broadcast
 * receiver in onResume/onPause). When the app comes back from the background on the screen named
 * by className, it refetches the current order detail and restarts beacon scanning. The beacon
 * scanner's answer may log the user out and return home, or ask the API to remove the user from
 * the branch. Subclasses must call setClassName in onCreate, because onStart and onResume compare
 * against it. isScannigSkipped is static, so skipping scanning on one screen applies to every
 * screen until it is reset.
 */
package com.drasafen;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.FragmentActivity;

import com.drasafen.utils.SmartApplication;

import app.callbacks.MasterActivityCallback;
import app.callbacks.MasterBroadcastReceiver;
import app.callbacks.MasterCallback;
import app.callbacks.MasterDialogRunnable;
import app.callbacks.ShowMasterDialogRunnable;
import app.api.ApiClient;
import app.api.ApiParams;
import app.api.AppState;
import app.model.TableInfo;
import app.repository.OrderDbHelper;
import app.session.AppConfig;
import app.session.AppLifecycle;
import app.session.AppLogger;
import app.session.AppPrefs;
import app.session.BeaconScanner;
import app.session.PromotionEvent;
import app.core.session.RemoveOrderEvent;
import app.session.ServiceLauncher;
import app.session.SharedPrefs;
import app.session.SocketNotificationHandler;
import app.util.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * BeaconScanner reports its result through onBeaconAvailable.
 */
public class MasterActivity extends FragmentActivity implements BeaconScanner.CheckBeaconAvailable {

  public ProgressDialog pDialog;
  /**
   * Short class name set by subclasses; it is matched against the full manifest name in onStart
   * and against fixed names in checkForUserData.
   */
  public String className;
  /**
   * Receives table status changes; setTableDetail notifies it when it is set.
   */
  public IMaster listener;
  public BroadcastReceiver receiver;
  public PowerManager.WakeLock mWakeLock;
  public BeaconScanner beaconAvailable;
  public Context classContext;
  /**
   * Static, so the flag is shared by every instance.
   */
  public static boolean isScannigSkipped = false;


  @Override
  public void attachBaseContext(Context newBase) {
    super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Created here so that onResume can register it and onPause can unregister it.
    receiver = new MasterBroadcastReceiver(this);
    // The wake lock is created only here, so onStart, onStop and onDestroy all rely on onCreate
    // having run.
    keepDeviceOn();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Closes any open dialog so its window is not left attached to a destroyed activity.
    dismissProgressDialog();
    // Assumes onCreate ran keepDeviceOn. The lock is held while the screen is started and released here.
    if (mWakeLock.isHeld())
      mWakeLock.release();
    // Null unless startBeaconScanning got as far as creating a scanner.
    if (beaconAvailable != null)
      beaconAvailable.cancelTimeout();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Pairing with onStop keeps registration single; EventBus rejects registering the same
    // subscriber twice.
    EventBus.getDefault().register(this);
    if (!mWakeLock.isHeld())
      mWakeLock.acquire();

    // The full manifest name contains the short class name, for example
    // "com.drasafen.MoreRestaurantActivity" contains "MoreRestaurantActivity", so only the
    // subclass that set its own name does the refresh.
    if (AppLifecycle.getInstance().wasInBackground() && getCurrentActivityName().contains(getClassName())) {
      AppLogger.logError("back");
      if (AppPrefs.getInstance(this).getTable() != null) {
        // Screens started to generate an invoice skip the order refetch but still restart
        // scanning.
        if (!getIntent().getBooleanExtra("isGenerateInvoice", false)) {
          if (!AppPrefs.getInstance(this).getSessionId().equalsIgnoreCase("")) {
            showProgressDialog(getString(R.string.message_table_processing));

            // The flag is set before the request is enqueued so it is already true when the
            // callback runs.
            AppState.isFetchingOrderDetail = true;
            callForGetCurrentOrderDetail();
          }
        }

        startBeaconScanning();
      }
    } else {
      AppLogger.logError("for");
    }
  }

  @Override
  public void onStop() {
    EventBus.getDefault().unregister(this);
    if (mWakeLock.isHeld())
      mWakeLock.release();
    super.onStop();
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Keeps getIntent current, so onStart reads extras such as isGenerateInvoice from the newest
    // intent.
    setIntent(intent);
  }

  @Override
  public void onResume() {
    super.onResume();
    ServiceLauncher.getInstance().initialize(this);
    // The receiver is registered in onResume and unregistered in onPause.
    registerReceiver();

    // Without a stored user profile, most screens relaunch the app's launch activity.
    checkForUserData();

    // While scanning is skipped, a dialog shown earlier stays on screen past onResume.
    if(!isScannigSkipped)
    dismissProgressDialog();

    if (AppState.isFromLocalPush) {
      // The push flags are cleared before use so each local push is handled only once.
      AppState.isFromLocalPush = false;
      AppLogger.logError(AppState.localPushTitle);
      if (AppState.isCompanionUnreserved) {
        try {
          AppState.isCompanionUnreserved = false;
          SocketNotificationHandler.showCompanionDialog(
              this, AppState.localPushData, this, listener
          );
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else
        showPromotionalDialog(null, AppState.localPushTitle);
    }

    AppLogger.logError("master onResume isScannigSkipped: " + isScannigSkipped);

  }

  @Override
  public void onPause() {
    super.onPause();
    if (receiver != null)
      unregisterReceiver(receiver);
    dismissProgressDialog();
  }

  private void checkForUserData() {
    if (!(OrderDbHelper.hasUserProfile())
        && (!getClassName().equalsIgnoreCase("CountryCodeActivity"))
        && (!getClassName().equalsIgnoreCase("WebViewActivity"))) {
      PackageManager pm = getBaseContext().getPackageManager();
      Intent intent = pm.getLaunchIntentForPackage(getBaseContext().getPackageName());
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(intent);
    }
  }

  public String getClassName() {
    return className;
  }

  public void setClassName(String className) {
    this.className = className;
  }

  public void setListener(IMaster listener) {
    this.listener = listener;
  }

  /**
   * Returns the manifest class name of this activity, or "" if lookup fails, and "" never contains
   * a non-empty className.
   */
  private String getCurrentActivityName() {

    PackageManager packageManager = getPackageManager();

    try {
      ActivityInfo activities = packageManager.getActivityInfo(getComponentName(), 0);
      AppLogger.logError(activities.name);
      return activities.name;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return "";
  }

  private void keepDeviceOn() {
    PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
    // SCREEN_DIM_WAKE_LOCK keeps the screen on, at least dimmed, while held.
    mWakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
    mWakeLock.acquire();
  }

  private void registerReceiver() {
    IntentFilter filter = new IntentFilter("dialog");
    registerReceiver(receiver, filter);
  }

  public void showProgressDialog(String message) {

    // An open dialog is kept as is, so a second message does not replace the first.
    if (pDialog != null && pDialog.isShowing()) return;

    pDialog = new ProgressDialog(this);
    pDialog.setTitle(null);
    pDialog.setCancelable(false);
    pDialog.setMessage(message);

    if (!pDialog.isShowing()) pDialog.show();
  }

  public void setClassContext(Context context) {
    this.classContext = context;
  }

  public void dismissProgressDialog() {
    // Dismiss errors, such as a window already gone, are printed instead of crashing the lifecycle
    // callbacks that call this.
    try {
      if (pDialog != null && pDialog.isShowing()) pDialog.dismiss();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Subscribe
  public void EventRemoveOrder(RemoveOrderEvent eventRemoveOrder) {
    OrderDbHelper.logout(true);
    finishActivity();
  }

  @Subscribe
  public void notificationEventPromotional(PromotionEvent eventNotificationPromotional) {
    showPromotionalDialogFromEvent(
        eventNotificationPromotional.title, eventNotificationPromotional.message, eventNotificationPromotional.action
    );
  }

  public final void finishActivity() {
    Intent i = new Intent(this, HomeActivity.class);
    // CLEAR_TASK together with NEW_TASK empties the back stack, leaving HomeActivity as the only
    // screen.
    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(i);
    finish();
  }

  public void showPromotionalDialog(String title, String eventMessage) {
    // An empty message shows nothing; the title is not passed on.
    if (!eventMessage.equalsIgnoreCase("")) {
      runOnUiThread(new ShowMasterDialogRunnable(this, eventMessage));
    }
  }

  public void showPromotionalDialogFromEvent(String title, String msg, String action) {
    // Skips posting a dialog to an activity that is already finishing.
    if (!isFinishing())
      runOnUiThread(new MasterDialogRunnable(this, action, msg));
  }

  public void callForGetCurrentOrderDetail() {
    AppLogger.logError("Foreground master callForGetCurrentOrderDetail()");
    ApiClient.getApiService().getCurrentOrderDetail(ApiParams.buildCartParams()).enqueue(new MasterCallback(this));
  }

  public final void setTableDetail(JSONObject response) {

    TableInfo table = new TableInfo();

    // optString yields "" for missing keys, so absent table fields are stored as empty strings.
    table.setOccupiedByManager(response.optString("is_table_occupied_by_manager"));
    table.setOccupied(response.optString("is_table_occupied"));
    table.setTableId(response.optString("table_id"));
    table.setPermanentTableNumber(response.optString("permanent_table_number"));
    table.setBeaconUuid(response.optString("beacon_uuid"));
    table.setBeaconMajor(response.optString("beacon_major"));
    table.setBeaconMinor(response.optString("beacon_minor"));

    // Defaults to "0"; both "" and "0" mean no reference, so only a real value such as "A12" is
    // saved together with its request id.
    String referenceNumber = response.optString("token_reference_no", "0");

    if (!referenceNumber.equalsIgnoreCase("") && !referenceNumber.equalsIgnoreCase("0")) {
      AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).setReferenceNumber(referenceNumber);
      SharedPrefs.putString("request_reference_no_id", response.optString("request_reference_no_id", ""));
    }

    AppPrefs.getInstance(this).setTable(table);
    AppPrefs.getInstance(this).setSessionId(response.optString("session_id"));

    // Status 3 is sent after the table and session are stored, so the listener can read them.
    if (listener != null)
      listener.onTableStatusChanged(3);
  }

  @Override
  public void onBeaconAvailable(boolean iBeaconAvailable) {
    if (iBeaconAvailable) {

      AppLogger.logError("session id: " + AppPrefs.getInstance(this).getSessionId());

      if(AppConfig.debugEnabled) {
        ToastHelper.showToastIfText("Master Indside");
      }

    } else {
      if(AppConfig.debugEnabled) {
        ToastHelper.showToastIfText("Master Outside");
      }

      // Outside the beacon range with no session and no ordered items, the user is logged out and
      // sent home. Example: 2 items with flag false and none with flag true triggers the removal
      // call; one item with flag true triggers nothing.
      if (AppPrefs.getInstance(this).getSessionId().equalsIgnoreCase("") && OrderDbHelper.countOrderedItems() == 0) {
        OrderDbHelper.logout(true);
        finishActivity();
      } else if (OrderDbHelper.countOrderedByFlag(false) > 0
          && OrderDbHelper.countOrderedByFlag(true) == 0) {
        ApiClient.getApiService().removeUserInBranch(ApiParams.buildMethodCallParams(false, "MasterActivity"))
            .enqueue(new MasterActivityCallback(this));
      }

    }
  }

  public void skipScanning(boolean skip)
  {
    isScannigSkipped = skip;
  }

  public void startBeaconScanning()
  {
    // Each guard below stops scanning for an order mode that does not use beacons; the debug toast
    // appears before the preference checks.
    if(isScannigSkipped)
      return;

    if (AppConfig.debugEnabled) {
      ToastHelper.showToastIfText("Master startBeaconScanning()");
    }

    if (SharedPrefs.getBoolean("PREF_IS_WITHOUT_BEACON_ORDER",false)) return;

    if(SharedPrefs.getBoolean("PREF_IS_QR_CODE_ORDER",false)) return;

    if (AppPrefs.getInstance(this).isFoodCourtWithoutBranch()) return;

    if (AppPrefs.getInstance(this).isCinemaWithoutBranch()) return;

    // Example: prepayment applicable "1" with prepayment table "0" returns here, while table "1"
    // continues to scanning.
    if (AppPrefs.getInstance(this).getPrepaymentApplicable().equalsIgnoreCase("1") && !AppPrefs.getInstance(this).getPrepaymentTable().equalsIgnoreCase("1")) return;

    if (OrderDbHelper.getSelectedBranch() == null) return;

    if(OrderDbHelper.getSelectedBranch().getUuid()!=null) {
      // A new scanner is created on each start and replaces the reference to the earlier one.
      beaconAvailable = new BeaconScanner();
      beaconAvailable.start(OrderDbHelper.getSelectedBranch().getUuid(), this, this);
    }
  }

  /**
   * Interface used to handle various states of application.
   */
  public interface IMaster {
    void onTableInfoUpdated(int status, String isOccupiedByManager, String isOccupied, String tableId, String permanentTableId, String beaconUuid,
                            String beaconMajor, String beaconMinor);

    /**
     * setTableDetail calls this with 3.
     */
    void onTableStatusChanged(int tableStatus);

    void onScanStateChanged(int enabled);
  }
}
