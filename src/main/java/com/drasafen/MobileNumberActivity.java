/*
 * Runs the phone-number sign-in screen. On start it resumes a signed-in user's QR or table order,
 * sends them home, or asks a new user for a country code and mobile number. A valid number is
 * posted to the OTP API, and the reply leads to the OTP screen, a message, or an abuse dialog. The
 * Truecaller button is a second path: the returned profile's nonce is checked, its number is
 * parsed with libphonenumber and sent for verification, and otpResponse stores referral and table
 * data before routing to home or registration. State is shared through AppPrefs, SharedPrefs,
 * OrderDbHelper and the single pDialog field.
 */
package com.drasafen;

import android.support.v4.app.ActivityCompat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TrueButton;
import com.truecaller.android.sdk.TrueClient;
import com.truecaller.android.sdk.TrueError;
import com.truecaller.android.sdk.TrueProfile;
import com.drasafen.utils.SmartApplication;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;


import app.callbacks.MobileNumberCallback2;
import app.callbacks.MobileNumberCallback;
import app.callbacks.MobileNumberDialogListener;
import app.callbacks.MobileNumberDismissListener;
import app.callbacks.MobileNumberEditorActionListener;
import app.callbacks.MobileNumberOtpCallback;
import app.callbacks.ShowTrueButtonTask;
import app.callbacks.TrueProfileCallback;
import app.api.ApiClient;
import app.api.ApiParams;
import app.api.AppState;
import app.dialog.OkDialog;
import app.model.PersonName;
import app.model.TableInfo;
import app.repository.OrderDbHelper;
import app.session.AnalyticsHelper;
import app.session.AppLogger;
import app.session.AppPrefs;
import app.session.AppsFlyerEvents;
import app.session.BeaconScanner;
import app.session.SharedPrefs;
import app.session.SoftKeyboardWatcher;
import app.util.ToastHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;
import io.realm.Realm;

public class MobileNumberActivity extends Activity implements View.OnClickListener, BeaconScanner.CheckBeaconAvailable, ITrueCallback, SoftKeyboardWatcher.SoftKeyboardStateListener {
    /**
     * Holds the dialog most recently created by showProgressDialog; each call replaces the
     * reference, and dismissProgressDialog acts only on this one.
     */
    public ProgressDialog pDialog;

    public EditText etMobileNumber;
    public TextView tvCountryCode, tvCountryCodeLabel;
    public Button btnRequestOTP, btnTryAgain;
    public LinearLayout currentOrderLLCenter;
    public RelativeLayout rlCurrentOrderContainer;
    public ScrollView svMainContainer;

    /**
     * Request code for the batch asked in requestAllPermissions; onRequestPermissionsResult has no
     * case for it, so its results pass through the switch untouched.
     */
    public static final int PERMISSION_REQUEST_ALL = 6000;

    public TrueButton trueButton;
    /**
     * Created in initViews only when the Truecaller button is usable and nobody is signed in;
     * otherwise it stays null, which onActivityResult and onResume both check.
     */
    public TrueClient mTrueClient;
    /**
     * Filled in onResume from the client; onSuccesProfileShared drops any profile whose
     * requestNonce differs, and drops every profile while this is still null.
     */
    public String mTruecallerRequestNonce;
    public TextView tvTitle, tvSubTitle;

    /**
     * Opened in initViews and closed in onDestroy, so the two calls must stay paired over the
     * activity's life.
     */
    public Realm realm;
    /**
     * Only read in onDestroy, where its timeout is cancelled when the reference is non-null.
     */
    public BeaconScanner beaconAvailable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_number);


        // Asked before routing; the method itself skips the request for signed-in users.
        requestAllPermissions();
        // Must run before prepareViews and setActionListener, because both dereference the views
        // looked up here.
        initViews();
        prepareViews();
        setActionListener();
        // Routing depends on three pieces of stored state: the signed-in flag, the QR-order flag,
        // and whether a session id and a stored current order both exist.
        if (AppPrefs.getInstance(this).isSignedIn()) {
            // A pending QR-code order is checked first, so it wins even when a session id and
            // current order are also stored.
            if (SharedPrefs.getBoolean("PREF_IS_QR_CODE_ORDER", false)) {
                callResetQRCode();
            } else if (!AppPrefs.getInstance(this).getSessionId().equalsIgnoreCase("")
                    && OrderDbHelper.getCurrentOrderInfo() != null) {
                // Resuming a live table session hides the login form's subtitle and keeps the
                // keyboard down while the order detail loads.
                tvSubTitle.setVisibility(View.GONE);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                hideKeyboard();
                tvTitle.setText(getString(R.string.app_name));
                hideKeyboard();
                callForGetCurrentOrderDetail();
            } else {
                hideKeyboard();
                tvSubTitle.setVisibility(View.GONE);
                // Signed in but with no session id or no stored order, so the user goes straight
                // home with no transition animation.
                goToHomeActivity(true);
            }
        } else {
            // A new user sees the step label, and the country table is seeded so validation has at
            // least one code to accept.
            tvSubTitle.setText(R.string.step_1_2);
            tvSubTitle.setVisibility(View.VISIBLE);
            callForGetCountryMaster();
        }
    }


    private void initViews() {
        // Any Realm instance opened here must be closed in onDestroy, or it stays open after the
        // activity is gone.
        realm = Realm.getDefaultInstance();

        etMobileNumber = (EditText) findViewById(R.id.activity_mobile_number_et_mobile_number);
        tvCountryCode = (TextView) findViewById(R.id.activity_mobile_number_tv_country_code);
        tvCountryCodeLabel = (TextView) findViewById(R.id.activity_mobile_number_tv_country_code_label);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvSubTitle = (TextView) findViewById(R.id.tvSubTitle);


        rlCurrentOrderContainer = (RelativeLayout) findViewById(R.id.activity_mobile_number_rl_current_order_container);
        btnRequestOTP = (Button) findViewById(R.id.activity_mobile_number_btn_request_OTP);
        btnTryAgain = (Button) findViewById(R.id.current_order_btnTryAgain);
        currentOrderLLCenter = (LinearLayout) findViewById(R.id.current_order_llCenter);
        svMainContainer = (ScrollView) findViewById(R.id.activity_mobile_number_scrollview);

        trueButton = (TrueButton) findViewById(R.id.com_truecaller_android_sdk_truebutton);
        // The button is wired only when the SDK reports it usable and the user is not signed in;
        // the keyboard is forced hidden so the button is not pushed aside at start.
        if (trueButton.isUsable() && !AppPrefs.getInstance(this).isSignedIn()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            mTrueClient = new TrueClient(this, this);
            // A fixed nonce is set on the client here, but profiles are checked against
            // mTruecallerRequestNonce, which onResume fills from generateRequestNonce.
            mTrueClient.setReqNonce("12345678Min");
            trueButton.setTrueClient(mTrueClient);
            trueButton.setVisibility(View.VISIBLE);
            hideKeyboard();
        } else {
            trueButton.setVisibility(View.GONE);
        }
    }

    /**
     * Hides both header side areas and makes the retry panel INVISIBLE, which keeps its layout
     * space, until showCurrentOrderFail reveals it.
     */
    private void prepareViews() {
        tvTitle.setText(getString(R.string.act_otp_verify));
        findViewById(R.id.header_rlLeft).setVisibility(View.GONE);
        findViewById(R.id.header_llRight).setVisibility(View.GONE);

        currentOrderLLCenter.setVisibility(View.INVISIBLE);
        btnTryAgain.setVisibility(View.INVISIBLE);
    }

    /**
     * Runtime permission checks exist only from API 23, so nothing is asked on older devices. Only
     * missing permissions are collected; for example, with only the camera missing the request
     * array is {CAMERA}. An empty list sends no request at all.
     */
    private void requestAllPermissions() {
        if (!AppPrefs.getInstance(MobileNumberActivity.this).isSignedIn()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ArrayList<String> permissionsNeeded = new ArrayList<>();
                if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    permissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                }
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    permissionsNeeded.add(Manifest.permission.CAMERA);
                }
                if (permissionsNeeded.size() > 0) {
                    String[] permissions = permissionsNeeded.toArray(new String[permissionsNeeded.size()]);
                    ActivityCompat.requestPermissions(MobileNumberActivity.this, permissions, PERMISSION_REQUEST_ALL);
                }
            }
        }
    }

    private void setActionListener() {
        // The watcher observes the main layout and reports keyboard changes to
        // onSoftKeyboardOpened and onSoftKeyboardClosed below.
        new SoftKeyboardWatcher(findViewById(R.id.activity_mobile_number_ll_main)).addStateListener(this);
        btnRequestOTP.setOnClickListener(this);
        btnTryAgain.setOnClickListener(this);
        tvCountryCode.setOnClickListener(this);
        tvCountryCodeLabel.setOnClickListener(this);

        // The keyboard's editor action on the number field is handled by
        // MobileNumberEditorActionListener, which is given this activity.
        etMobileNumber.setOnEditorActionListener(new MobileNumberEditorActionListener(this));
    }



    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }



    @Override
    public void onClick(View view) {
        // Views are matched by identity against the fields set in initViews.
        if (view == btnTryAgain) {
            // The failure panel is hidden before retrying. The QR-order flag picks the same call
            // that onCreate would pick.
            hideCurrentOrderFail();
            if (SharedPrefs.getBoolean("PREF_IS_QR_CODE_ORDER", false)) {
                callResetQRCode();
            } else {
                callForGetCurrentOrderDetail();
            }
        } else if (view == btnRequestOTP) {
            // Both branches end in callRequestOTP, because requestSMSPermission only forwards to
            // it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestSMSPermission();
            } else {
                callRequestOTP();
            }
        } else if (view == tvCountryCode || view == tvCountryCodeLabel) {
            Intent intent = new Intent(MobileNumberActivity.this, CountryCodeActivity.class);
            // Request code 112 is matched in onActivityResult to read the picked country back.
            startActivityForResult(intent, 112);
        }
    }

    /**
     * To Send OTP Request Messages to the mobile number
     */
    private void callRequestOTP() {
        // Nothing is sent unless validation passes; validation already shows its own toast on
        // failure.
        if (validation()) {
            String strCodeWithSign = tvCountryCodeLabel.getText().toString().trim();
            // Strips the leading sign from the label, so "+91" becomes substring(1, 3), which is
            // "91".
            String strCountryCode = strCodeWithSign.substring(1, tvCountryCodeLabel.getText().length());

            final String strMobileNumber = etMobileNumber.getText().toString().trim();

            // The dialog is shown before enqueueing. MobileNumberOtpCallback receives this
            // activity to act on the reply.
            showProgressDialog(getString(R.string.message_send_otp));
            ApiClient.getApiService().getOtp(ApiParams.buildContactParams(strMobileNumber, strCountryCode, "0"))
                    .enqueue(new MobileNumberOtpCallback(this));
        }
    }



    /**
     * @param timeStamp   elapsed time in milliseconds, or null when the OTP was just requested
     * @param expiredTime time after which the OTP expires
     */

    private void goToOTPActivity(String timeStamp, int expiredTime) {
        String strCodeWithSign = tvCountryCodeLabel.getText().toString().trim();
        // The same sign stripping as in callRequestOTP: "+91" gives "91".
        String strCountryCode = strCodeWithSign.substring(1, strCodeWithSign.length());
        String strMobileNumber = etMobileNumber.getText().toString().trim();

        AppLogger.logVerbose("strMobileNumber: " + strMobileNumber);
        AppLogger.logVerbose("strCountryCode: " + strCountryCode);

        Intent intent = new Intent(this, OTPActivity.class);
        // The number and code are kept in AppPrefs in addition to being used for the launch; this
        // activity is not finished, so Back returns here.
        AppPrefs.getInstance(this).setPhoneNo(strMobileNumber);
        AppPrefs.getInstance(this).setCountryCode(strCountryCode);

        intent.putExtra("expiredTime", expiredTime);
        // A null timestamp is passed as is when the OTP was freshly issued; see parseResultOTP for
        // the status that sets it.
        intent.putExtra("KEY_TIMESTAMP", timeStamp);
        startActivity(intent);
    }



    /**
     * To call QR code reset API
     */
    private void callResetQRCode() {
        // The number form and the OTP button are swapped out for the current-order container while
        // the reset call runs; MobileNumberCallback handles the reply.
        rlCurrentOrderContainer.setVisibility(View.VISIBLE);
        svMainContainer.setVisibility(View.GONE);
        btnRequestOTP.setVisibility(View.GONE);

        showProgressDialog(getString(R.string.message_please_wait));
        ApiClient.getApiService().resetScanQrCodeOrder(ApiParams.buildQrCodeParams())
                .enqueue(new MobileNumberCallback(this));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The Truecaller client gets the result first; if it consumes it, the country-picker
        // handling below is skipped.
        if (mTrueClient != null && mTrueClient.onActivityResult(requestCode, resultCode, data)) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return with request code 112 updates the labels. For example,
        // countrycode "91" becomes "+91" in tvCountryCodeLabel, and countryName goes into
        // tvCountryCode.
        if (resultCode == RESULT_OK) {
            if (requestCode == 112) {
                tvCountryCodeLabel.setText(String.format("+%s", data.getStringExtra("countrycode")));
                tvCountryCode.setText(data.getStringExtra("countryName"));
            }

        }
    }

    /**
     * Makes sure at least one country is stored
     */

    private void callForGetCountryMaster() {
        // Seeds only when the count is zero, so an already populated country table is left as it
        // is.
        if (OrderDbHelper.countCountries() == 0) {
            insertIndiaInCountry();
        }
    }


    /**
     * if country list is not saved then save india to the country list
     */
    private void insertIndiaInCountry() {
        // Builds a one-element array in the same key layout that saveCountries receives, with
        // every value stored as a string.
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("country_id", "100");
            jsonObject.put("country_name", "India");
            jsonObject.put("country_code", "91");
            jsonObject.put("is_min_max_available", "0");
            jsonObject.put("min_max_length", "10");
            jsonObject.put("min", "0");
            jsonObject.put("max", "0");
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OrderDbHelper.saveCountries(jsonArray);
    }


    /**
     * To make validation for mobile number and country code
     *
     * @return true if valid data else returns false
     */

    @SuppressLint("StringFormatMatches")
    private boolean validation() {
        // Checks run in this order: code empty, code unknown, number empty, then length rules; the
        // first failure shows a toast and returns false.
        String strCodeWithSign = tvCountryCodeLabel.getText().toString().trim();
        // A label holding only "+" gives substring(1, 1), which is empty and fails the first
        // check.
        String strCountryCode = strCodeWithSign.substring(1, tvCountryCodeLabel.getText().length());

        if (strCountryCode.length() == 0) {
            ToastHelper.showToastIfText(getString(R.string.error_empty_countrycode));
            return false;
        }

        // The code must already exist in the stored countries, which is why onCreate seeds the
        // table for new users.
        if (!OrderDbHelper.isCountryCodeSaved(strCountryCode)) {
            ToastHelper.showToastIfText(getString(R.string.error_invalid_countrycode));
            return false;
        }

        final String strMobileNumber = etMobileNumber.getText().toString().trim();
        if (strMobileNumber.length() == 0) {
            ToastHelper.showToastIfText(getString(R.string.error_empty_phno));
            etMobileNumber.requestFocus();
            return false;
        }

        // The lookup follows a successful isCountryCodeSaved check, and its fields are
        // dereferenced without a null check.
        PersonName country = OrderDbHelper.getCountryByCode(strCountryCode);
        if (country.getNickname().equalsIgnoreCase("0")) { // if 0, the fixed length is there
            // Example: with prefix "10", the number "98765" has length 5, so the toast reads the
            // formatted length 10 and validation fails. A non-numeric prefix would make parseInt
            // throw NumberFormatException.
            int fixedLength = Integer.parseInt(country.getPrefix());

            if (strMobileNumber.length() != fixedLength) {
                String message = String.format(getString(R.string.mobile_no_length), fixedLength);

                ToastHelper.showToastIfText(message);
                etMobileNumber.requestFocus();
                return false;

            }
        }
        if (country.getNickname().equalsIgnoreCase("1")) { // if 1 then check min and max
            // Bounds are inclusive and come from getMin and getFullName; with min 8 and max 12, a
            // 13-digit number fails. A flag other than "0" or "1" skips all length checks.
            int min = Integer.parseInt(country.getMin());
            int max = Integer.parseInt(country.getFullName());

            if (strMobileNumber.length() < min || strMobileNumber.length() > max) {
                String message = String.format(getString(R.string.mobile_no_min_max), min, max);
                ToastHelper.showToastIfText(message);
                etMobileNumber.requestFocus();
                return false;

            }
        }

        return true;
    }


    /**
     * The dialog cannot be cancelled by the user, so it stays up until dismissProgressDialog is
     * called.
     */
    public void showProgressDialog(String message) {
        this.pDialog = new ProgressDialog(this);
        this.pDialog.setTitle(null);
        this.pDialog.setCancelable(false);
        this.pDialog.setMessage(message);
        this.pDialog.show();
    }

    /**
     * Reveals the retry panel whose button is handled in onClick.
     */
    public final void showCurrentOrderFail() {
        hideKeyboard();
        currentOrderLLCenter.setVisibility(View.VISIBLE);
        btnTryAgain.setVisibility(View.VISIBLE);
    }

    private void hideCurrentOrderFail() {
        currentOrderLLCenter.setVisibility(View.INVISIBLE);
        btnTryAgain.setVisibility(View.INVISIBLE);
    }

    /**
     * Parse result from the request OTP and make necessary action
     *
     * @param jsonObjectResponse response from the API call
     */

    public final void parseResultOTP(JSONObject jsonObjectResponse) {
        // STATUS is compared as a string for codes 0 to 3, and as an int for 509; a value of 509
        // reads as "509" and so matches none of the string checks.
        String strStatus = jsonObjectResponse.optString("STATUS");
        if (strStatus.equals("1")) {
            // The expiry defaults to "300" when RESULT lacks otp_expired_time; RESULT itself must
            // be present, or optJSONObject returns null and the chained call throws.
            int expiredTime = Integer.parseInt(jsonObjectResponse.optJSONObject("RESULT").optString("otp_expired_time", "300"));
            goToOTPActivity(null, expiredTime);
        } else if (strStatus.equals("2")) {
            // elapsed_time is taken as seconds and turned into milliseconds, then into a string;
            // for example, "45" becomes "45000".
            String timestamp = "" + (Long.parseLong(jsonObjectResponse.optJSONObject("RESULT").optString("elapsed_time")) * 1000);
            int expiredTime = Integer.parseInt(jsonObjectResponse.optJSONObject("RESULT").optString("otp_expired_time", "300"));
            goToOTPActivity(timestamp, expiredTime);
        } else if (strStatus.equals("3")) {
            ToastHelper.showToastIfText(jsonObjectResponse.optString("MESSAGE"));
        } else if (jsonObjectResponse.optInt("STATUS") == 509) {
            OkDialog okDialog = new OkDialog(this, new MobileNumberDialogListener(this), getString(R.string.dialog_report_abuse_msg), getString(R.string.dialog_report_abuse_title));
            okDialog.show();
        } else if (strStatus.equals("0")) {
            ToastHelper.showToastIfText(jsonObjectResponse.optString("MESSAGE"));
        }
    }

    /**
     * To call current order details to know the session is active or not
     */
    private void callForGetCurrentOrderDetail() {
        // The same view swap as callResetQRCode. MobileNumberCallback2 handles the order-detail
        // reply.
        rlCurrentOrderContainer.setVisibility(View.VISIBLE);
        svMainContainer.setVisibility(View.GONE);
        btnRequestOTP.setVisibility(View.GONE);

        showProgressDialog(getString(R.string.message_updating_your_order));
        ApiClient.getApiService().getCurrentOrderDetail(ApiParams.buildCartParams())
                .enqueue(new MobileNumberCallback2(this));
    }

    /**
     * Opens the home screen and finishes this activity
     *
     * @param isFinish true to skip the transition animation
     */
    public final void goToHomeActivity(boolean isFinish) {
        AppLogger.logError("goToHomeActivity(): sessionId: " + AppPrefs.getInstance(this).getSessionId());
        // The signed-in flag is set before leaving, so the next launch takes the signed-in branch
        // of onCreate.
        AppPrefs.getInstance(this).setSignedIn(true);

        Intent intent = new Intent(this, HomeActivity.class);
        // Clearing the task means Back from home cannot return to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The AppState flags are copied into extras at the time of the call.
        intent.putExtra("isScanQRCode", AppState.isScanQRCode);
        intent.putExtra("isOfferDeepLink", AppState.isDeepLink);
        startActivity(intent);

        if (isFinish) {
            overridePendingTransition(0, 0);
        }
        // finish runs whatever isFinish is; the flag only controls the transition.
        finish();
    }

    /**
     * Opens the registration screen prefilled with the Truecaller profile
     *
     * @param parseProfile profile shared by Truecaller
     */
    private void goToRegistrationActivity(TrueProfile parseProfile) {
        hideKeyboard();
        Intent intent = new Intent(this, RegistrationActivity.class);
        // Profile fields are copied as they are, and is_truecaller_applicable marks the
        // registration as coming from this path.
        intent.putExtra("first_name", parseProfile.firstName);
        intent.putExtra("last_name", parseProfile.lastName);
        intent.putExtra("email", parseProfile.email);
        intent.putExtra("gender", parseProfile.gender);
        intent.putExtra("picture_url", parseProfile.avatarUrl);
        intent.putExtra("is_truecaller_applicable", true);
        // The new task replaces this one, so Back from registration leaves the app instead of
        // returning here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }


    private void goToProfileUpdateActivity() {
        hideKeyboard();
        // Marks the user as signed in before opening profile update with a cleared task and the
        // isFromMobileNumber extra.
        AppPrefs.getInstance(this).setSignedIn(true);
        Intent intent = new Intent(MobileNumberActivity.this, ProfileUpdateActivity.class);
        intent.putExtra("isFromMobileNumber", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed so it does not outlive the activity's window; the Realm opened
        // in initViews is closed here.
        dismissProgressDialog();
        realm.close();

        if (beaconAvailable != null) {
            // Stops the scanner's pending timeout when a scanner is referenced.
            beaconAvailable.cancelTimeout();
        }
    }

    public void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    public void onBeaconAvailable(boolean isAvailable) {
        dismissProgressDialog();

        if (isAvailable) {
            goToHomeActivity(true);
        } else {
            if (OrderDbHelper.countOrderedByFlag(true) == 0) {
                OrderDbHelper.logout(true);
            }
            goToHomeActivity(true);
        }
    }


    /**
     * Activity.checkSelfPermission exists only from API 23, hence the lint suppression; callers
     * must check the version themselves.
     */
    @SuppressLint("NewApi")
    private boolean isPermissionGranted(String permission) {
        return checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the number field's window token, so etMobileNumber must already be assigned by
        // initViews.
        imm.hideSoftInputFromWindow(etMobileNumber.getWindowToken(), 0);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 53 is handled. Granted or denied, the OTP request proceeds the same way, so
        // the outcome only changes the log line.
        switch (requestCode) {
            case 53:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    AppLogger.logError("sms permission granted");
                    callRequestOTP();
                } else {
                    AppLogger.logError("sms permission denied");
                    callRequestOTP();
                }
                break;
        }
    }

    /**
     * No permission is requested here; it forwards straight to callRequestOTP.
     */
    private void requestSMSPermission() {
        callRequestOTP();
    }

    /**
     * The OK button has no listener and only closes the dialog; any dismissal, by button or
     * otherwise, runs MobileNumberDismissListener.
     */
    private void showDescForPermission(String desc) {
        AlertDialog.Builder builder = new AlertDialog.Builder(MobileNumberActivity.this);
        builder.setTitle(null);
        builder.setMessage(desc);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setOnDismissListener(new MobileNumberDismissListener(this));
        builder.show();
    }

    public final void goToSettingsToGetCameraPermission() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" scheme URI with this app's package name targets this app's own details
        // page in system settings.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }


    @Override
    public void onSuccesProfileShared(final TrueProfile parseProfile) {
        String s = "";
        String Name = parseProfile.firstName + " " + parseProfile.lastName;
        AppLogger.logError("Name : "+Name);
        s += parseProfile.phoneNumber;
        AppLogger.logError("phoneNumber : "+s);
        s = "";
        s += parseProfile.countryCode;
        AppLogger.logError("countryCode : "+s);
        s = "";
        s += parseProfile.email;
        AppLogger.logError("email : "+s);
        s = "";
        s += parseProfile.city;
        AppLogger.logError("city : "+s);

        final List<String> list = new ArrayList<>(2);
        if (!TextUtils.isEmpty(parseProfile.jobTitle)) {
            list.add(parseProfile.jobTitle);
        }
        if (!TextUtils.isEmpty(parseProfile.companyName)) {
            list.add(parseProfile.companyName);
        }
        // Joins the non-empty parts; a job title "Chef" with no company name gives just "Chef",
        // and both present give "Chef @ " followed by the company.
        String job = TextUtils.join(" @ ", list);
        AppLogger.logError("job : "+job);
        StringBuilder tv = new StringBuilder();
        if (null != parseProfile.verificationMode) {
            tv.append("Verification mode: " + parseProfile.verificationMode + "\n");
        }
        // A zero verification timestamp is treated as absent and left out of the log.
        if (0l != parseProfile.verificationTimestamp) {
            tv.append("Verification Time: " + parseProfile.verificationTimestamp + "\n");
        }
        tv.append("Sim changed: " + parseProfile.isSimChanged + "\n");
        tv.append("RequestNonce: " + parseProfile.requestNonce + "\n");

        AppLogger.logError("other data:"+tv.toString());

        // the profile must carry the nonce of the current request
        if (mTruecallerRequestNonce == null || !mTruecallerRequestNonce.equals(parseProfile.requestNonce)) {
            AppLogger.logError("RequestNonce mismatch");
            return;
        }

        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        Phonenumber.PhoneNumber phoneNumber = null;
        try {
            AppLogger.logError("==========================");
            // countryCode serves as libphonenumber's default region; for example, "9876543210"
            // with region "IN" parses to country code 91 and national number 9876543210.
            phoneNumber = phoneUtil.parse(parseProfile.phoneNumber, parseProfile.countryCode);
            AppLogger.logError("phoneNumber : "+ phoneNumber.getCountryCode());

            AppLogger.logError("countryCode : "+ phoneNumber.getNationalNumber());
        } catch (NumberParseException e) {
            System.err.println("NumberParseException was thrown: " + e.toString());
        }
        // A parse failure leaves phoneNumber null, so the method returns before any dialog or
        // request.
        if (phoneNumber == null) {
            return;
        }
        // Digits-only national number and numeric country code are stored, replacing whatever was
        // typed in the form.
        AppPrefs.getInstance(this).setPhoneNo(String.valueOf(phoneNumber.getNationalNumber()));
        AppPrefs.getInstance(this).setCountryCode(String.valueOf(phoneNumber.getCountryCode()));
        showProgressDialog(getString(R.string.message_please_wait));
        // The verify call is sent with an empty OTP and a true flag. TrueProfileCallback carries
        // the profile so otpResponse can hand it to registration.
        ApiClient.getApiService().verifyOtp(ApiParams.buildOtpVerifyParams(String.valueOf(phoneNumber.getNationalNumber()), String.valueOf(phoneNumber.getCountryCode()), "", true))
                .enqueue(new TrueProfileCallback(this, parseProfile));


    }


    public final void otpResponse(JSONObject jsonObjectResponse, TrueProfile parseProfile) {
        // Dismissed first, so the dialog closes even when no branch below navigates away.
        dismissProgressDialog();

        // Referral and QR-text settings are written only when code_desc is present; each key falls
        // back to its default when missing.
        if (jsonObjectResponse.has("code_desc")){
            AppPrefs.getInstance(MobileNumberActivity.this).setReferApplicable(jsonObjectResponse.optString("is_refer_applicable", ""));
            AppPrefs.getInstance(MobileNumberActivity.this).setCodeDesc(jsonObjectResponse.optString("code_desc", ""));
            AppPrefs.getInstance(MobileNumberActivity.this).setReferCode(jsonObjectResponse.optString("refer_code", ""));
            AppPrefs.getInstance(MobileNumberActivity.this).setReferDesc(jsonObjectResponse.optString("refer_desc", ""));
            AppPrefs.getInstance(MobileNumberActivity.this).setShareDesc(jsonObjectResponse.optString("share_desc", ""));
            AppPrefs.getInstance(MobileNumberActivity.this).setReferSubject(jsonObjectResponse.optString("refer_subject", "Share Quillo, Earn Rewards"));
            AppPrefs.getInstance(MobileNumberActivity.this).setReferShareWith(jsonObjectResponse.optString("refer_share_with", "Share with"));
            AppPrefs.getInstance(MobileNumberActivity.this).setShareCopyText(jsonObjectResponse.optString("share_copy_text", "Your share message is copied to clipboard"));
            AppPrefs.getInstance(MobileNumberActivity.this).setCanShareWithoutVerifyEmail(jsonObjectResponse.optString("can_share_without_verify_email", "0"));
            AppPrefs.getInstance(MobileNumberActivity.this).setVerifyEmailText(jsonObjectResponse.optString("email_text", "Want to refer and earn? Kindly verify your registered email ID"));

            SharedPrefs.putBoolean("PREF_IS_SHOW_REFER", jsonObjectResponse.optString("is_show_refer_and_earn", "0").equalsIgnoreCase("1"));
            SharedPrefs.putBoolean("PREF_IS_SHOW_SCAN_TO_PAY", jsonObjectResponse.optString("is_show_scan_to_pay", "0").equalsIgnoreCase("1"));
            SharedPrefs.putString("PREF_REFER_HOME_TITEL", jsonObjectResponse.optString("refer_earn_home_page_title", "REFER"));
            SharedPrefs.putString("PREF_REFER_HOME_DESCRIPTION", jsonObjectResponse.optString("refer_earn_home_page_description", "TO EARN MORE!"));
            SharedPrefs.putString("PREF_REFER_LOGO_TITEL", jsonObjectResponse.optString("refer_earn_logo_title", getString(R.string.share_drasafen_earn_rewards)));
            SharedPrefs.putString("PREF_REFER_SCREEN_TITEL", jsonObjectResponse.optString("refer_earn_screen_title", getString(R.string.title_refer_and_earn)));
            // Literal backslash-n pairs in the server text become real line breaks using the
            // system line separator.
            String optString = jsonObjectResponse.optString("refer_earn_title", getString(R.string.menu_bottom_refer_and_earn)).replace("\\n",System.getProperty("line.separator"));

            SharedPrefs.putString("PREF_REFER_MENU_TITEL", optString);

            AppPrefs.getInstance(MobileNumberActivity.this).setScanQrCodeDescription(jsonObjectResponse.optString("scan_qr_code_description", getString(R.string.scan_qr_code_description)));
            SharedPrefs.putString("PREF_QR_CODE_ENTER_TITLE", jsonObjectResponse.optString("scan_qr_enter_code_title", getString(R.string.cant_scan_qr)));
            SharedPrefs.putString("PREF_QR_CODE_ENTER_HINT", jsonObjectResponse.optString("scan_qr_enter_code_hint", getString(R.string.enter_code)));
        }
        
        // A missing or empty is_user_registered leaves the user on this screen with nothing stored
        // beyond the referral block.
        if (!jsonObjectResponse.optString("is_user_registered").equals("")) {
            if (jsonObjectResponse.optString("is_user_registered").equals("1")) {
                // Earlier session data is wiped before the new profile and table data are saved,
                // so nothing from a previous session survives.
                AppPrefs.getInstance(this).setTempTable("");
                OrderDbHelper.resetAllSessionData();

                try {
                    JSONArray userArray = jsonObjectResponse.optJSONArray("user_detail");

                    // Each user object is saved in turn; when there are several, the last one's
                    // email-verified flag is the one kept.
                    for (int i = 0; i < userArray.length(); i++) {
                        JSONObject userJson = userArray.optJSONObject(i);
                        OrderDbHelper.saveUserProfile(userJson);
                        AppPrefs.getInstance(MobileNumberActivity.this).setVerifyEmailAddress(userJson.optString("is_verify_email_address", "0"));
                    }
                    AppsFlyerEvents.sendLoginEvent(OrderDbHelper.getUserProfile().getUserId());
                    if (jsonObjectResponse.has("table_and_order_detail")) {
                        AppLogger.logVerbose("Session id: " + AppPrefs.getInstance(this).getSessionId());

                        // Table, previous order and branch data are stored only when table_detail
                        // exists inside table_and_order_detail.
                        if (jsonObjectResponse.optJSONObject("table_and_order_detail").optJSONObject("table_detail") != null) {
                            AppPrefs.getInstance(this).setTempTable(jsonObjectResponse.optJSONObject("table_and_order_detail").optJSONObject("table_detail").toString());
                            setTableDetail(jsonObjectResponse.optJSONObject("table_and_order_detail").optJSONObject("table_detail"));
                            AppPrefs.getInstance(this).setPreviousOrder(jsonObjectResponse.optJSONObject("table_and_order_detail").optJSONArray("order_detail").toString());
                            // The branch is cleared just before the null check, so the else branch
                            // runs only if clearSelectedBranch leaves a branch behind.
                            OrderDbHelper.clearSelectedBranch();

                            if (OrderDbHelper.getSelectedBranch() == null) {
                                JSONObject branchObject = jsonObjectResponse.optJSONObject("table_and_order_detail").optJSONObject("branch_detail");

                                // Builds a branch record from branch_detail with placeholder
                                // values for distance, logos and offer flag; the beacon uuid is
                                // taken from table_detail instead.
                                final JSONObject jsonBranchObject = new JSONObject();
                                jsonBranchObject.put("branch_id", branchObject.optString("branch_id"));
                                jsonBranchObject.put("beacon_uuid", jsonObjectResponse.optJSONObject("table_and_order_detail").optJSONObject("table_detail").optString("beacon_uuid"));
                                jsonBranchObject.put("branch_name", branchObject.optString("branch_name"));
                                jsonBranchObject.put("distance", "0");
                                jsonBranchObject.put("html_content", branchObject.optString("html_content"));
                                jsonBranchObject.put("branch_logo", "");
                                jsonBranchObject.put("in_branch_prompt_image", "");
                                jsonBranchObject.put("is_offer_applicable", "0");
                                OrderDbHelper.saveSelectedBranch(jsonBranchObject, this);
                            } else {
                                OrderDbHelper.getSelectedBranch().setUuid(jsonObjectResponse.optJSONObject("table_and_order_detail").optJSONObject("table_detail").optString("beacon_uuid"));
                            }

                            String orderId = jsonObjectResponse.optJSONObject("table_and_order_detail").optString("order_id");
                            // The order id is stored only when non-empty. The bill amount is read
                            // from a top-level invoice_order_detail, and the exception raised when
                            // that object is missing is caught and printed.
                            if (!orderId.equalsIgnoreCase("")) {
                                AppPrefs.getInstance(MobileNumberActivity.this).setOrderId(orderId);
                                try {
                                    String round_of_bill_amount = jsonObjectResponse.optJSONObject("invoice_order_detail").optString("round_of_bill_amount");
                                    AppPrefs.getInstance(MobileNumberActivity.this).setFinalAmount(round_of_bill_amount);
                                } catch (Exception e) {
                                  e.printStackTrace();
                                }
                            }
                            AppPrefs.getInstance(MobileNumberActivity.this).setCarNumber(jsonObjectResponse.optJSONObject("table_and_order_detail").optString("car_details", ""));
                            AppPrefs.getInstance(MobileNumberActivity.this).setDropDownValue(jsonObjectResponse.optJSONObject("table_and_order_detail").optString("drop_down_value", ""));

                            // Defaults to "00:00" when absent. Parsing gives that time on 1
                            // January 1970 in the default time zone, so "01:30" becomes 5,400,000
                            // ms only when the zone is UTC.
                            String detailsTime = jsonObjectResponse.optJSONObject("table_and_order_detail").optString("details_time", "00:00");
                            if (!detailsTime.equalsIgnoreCase("")) {
                                DateFormat displayFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);

                                try {
                                    Date parseDate = displayFormat.parse(detailsTime);
                                    long mills = parseDate.getTime();

                                    AppPrefs.getInstance(MobileNumberActivity.this).setShowTime(mills);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }

                    // Home is reached only if no JSONException was thrown above; one thrown skips
                    // navigation and leaves the user here.
                    AnalyticsHelper.logLoginMethod(true);
                    goToHomeActivity(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            else{
                // An unregistered user is marked OTP-verified and sent to registration prefilled
                // from the Truecaller profile.
                AppPrefs.getInstance(MobileNumberActivity.this).setOtpVerified(true);
                goToRegistrationActivity(parseProfile);
            }
        }
    }

    @Override
    public void onFailureProfileShared(TrueError trueError) {
        AppLogger.logError("Error" + trueError.getErrorType() + " \nContent" + trueError.describeContents());

    }

    /**
     * Copies table fields into a TableInfo and saves it together with the session id that onCreate
     * checks on later launches.
     */
    public final void setTableDetail(JSONObject tableDetail) {
        TableInfo table = new TableInfo();
        table.setOccupiedByManager(tableDetail.optString("is_table_occupied_by_manager"));
        table.setOccupied(tableDetail.optString("is_table_occupied"));
        table.setTableId(tableDetail.optString("table_id"));
        table.setPermanentTableNumber(tableDetail.optString("permanent_table_number"));
        table.setBeaconUuid(tableDetail.optString("beacon_uuid"));
        table.setBeaconMajor(tableDetail.optString("beacon_major"));
        table.setBeaconMinor(tableDetail.optString("beacon_minor"));
        AppPrefs.getInstance(MobileNumberActivity.this).setTable(table);
        AppPrefs.getInstance(MobileNumberActivity.this).setSessionId(tableDetail.optString("session_id"));

        String referenceNumber = tableDetail.optString("token_reference_no","0");
        // The default "0" means a missing key is skipped; only a non-empty, non-zero reference and
        // its id are stored.
        if (!referenceNumber.equalsIgnoreCase("") && !referenceNumber.equalsIgnoreCase("0")) {
            AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).setReferenceNumber(referenceNumber);
            SharedPrefs.putString("request_reference_no_id", tableDetail.optString("request_reference_no_id", ""));
        }

        AppLogger.logError("MobileNumberActivity: sessionId: " + AppPrefs.getInstance(this).getSessionId());
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        // Uses the same condition as initViews, so the button is hidden only in the case where it
        // was shown.
        if (trueButton.isUsable() && !AppPrefs.getInstance(this).isSignedIn()) {
            trueButton.setVisibility(View.GONE);

        }
    }

    @Override
    public void onSoftKeyboardClosed() {
        // Re-shows the button through ShowTrueButtonTask after 100 ms, posted on the looper of the
        // thread creating the Handler.
        new Handler().postDelayed(new ShowTrueButtonTask(this), 100);
    }

    @Override
    public void onResume() {
        super.onResume();
        // generateRequestNonce is called twice; the stored value comes from the second call. Since
        // this runs on every resume, the nonce is refreshed before any later button press.
        if (mTrueClient != null && mTrueClient.generateRequestNonce() != null) {
            mTruecallerRequestNonce = mTrueClient.generateRequestNonce();
        }
    }
}
