/*
 * Drives the phone-number verification screen: it shows the number the one-time password was sent
 * to, starts the SMS Retriever and a delayed countdown runnable, and sends the typed PIN to the
 * verify endpoint through the shared API client. Network replies come back through callback
 * objects that are handed this activity and call its public methods, such as otpResponse,
 * dismissProgressDialog and parseChangeMobileNo. isFromProfileInfo chooses between the stored
 * phone and the new one passed in the intent for every request. otpResponse stores referral and
 * feature settings, then either restores the user's open table session and opens home, or marks
 * the OTP verified and opens registration.
 */
package com.drasafen;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasafen.custom.PinEntryView;
import com.drasafen.service.SMSBroadcastReceiver;

import com.google.android.gms.tasks.Task;
import app.callbacks.SmsRetrieverSuccessListener;
import app.callbacks.OtpFailureListener;
import app.callbacks.OtpCountdownRunnable;
import app.callbacks.OtpRequestCallback;
import app.callbacks.OtpCallback;
import app.callbacks.ChangeMobileRequestCallback;
import app.callbacks.OtpHideKeyboardRunnable;
import app.api.ApiClient;
import app.api.ApiParams;
import app.repository.OrderDbHelper;
import app.model.TableInfo;
import app.model.ReferralInfo;
import app.session.AnalyticsHelper;
import app.session.AppLogger;
import app.session.SharedPrefs;
import app.session.AppPrefs;
import app.session.AppsFlyerEvents;
import app.util.ToastHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;
import android.support.v4.content.ContextCompat;
import com.google.android.gms.auth.api.phone.SmsRetriever;

public class OTPActivity extends Activity implements View.OnClickListener {

    public Button btnVerify;
    public Button btnResendOTP;

    public TextView tvMobileNumberDescription;
    public TextView tvSubTitle;
    public TextView tvTitle;
    public TextView tvOTPTimeOut;
    public LinearLayout llBack;


    /**
     * Number being switched to in the profile flow, read from the intent; getStringExtra leaves it
     * null when the extra is absent.
     */
    public String strNewPhoneNo = "";

    public ProgressDialog pDialog;
    /**
     * Countdown length in milliseconds, set from the expiredTime extra and then reduced by the
     * KEY_TIMESTAMP offset in onCreate.
     */
    public long otpTextTime;
    public boolean isFromProfileInfo;
    /**
     * The runnable currently posted on handler; stopTimer can only remove this exact instance, so
     * it must be the one startTimer last posted.
     */
    public Runnable myRunnable;
    public Handler handler = new Handler();

    public PinEntryView pinEntryView;
    public String strCountryCode = "";
    public String strPhoneNumber = "";
    public boolean flag = false;
    /**
     * Created in initViews and released in onDestroy, which tolerates it never having been
     * registered.
     */
    public SMSBroadcastReceiver broadcastReceiver;

    /**
     * {@inheritDoc}
     */

    @Override
    public void onClick(View view) {
        // A request is sent only when validation passes, which needs a trimmed PIN of six or more
        // characters.
        if (view == btnVerify) {
            if (validation()) {
                verifyOTP(pinEntryView.getText().toString());
            }
        } else if (view == btnResendOTP) {
            // Resend cancels the pending countdown before asking for a new code, greys out and
            // disables the resend button, and re-enables Verify.
            flag = false;
            stopTimer();
            callOtp();
            btnResendOTP.setEnabled(false);
            btnResendOTP.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            btnVerify.setEnabled(true);
        } else if (view == llBack) {
            finish();
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        AppPrefs.clearOverlay(OTPActivity.this);
        isFromProfileInfo = getIntent().getBooleanExtra("KEY_ISFROMPROFILEINFO", false);
        strNewPhoneNo = getIntent().getStringExtra("KEY_NEW_PHONE_NUMBER");
        String timeStamp = getIntent().getStringExtra("KEY_TIMESTAMP");
        strCountryCode = AppPrefs.getInstance(this).getCountryCode();
        strPhoneNumber = AppPrefs.getInstance(this).getPhoneNo();

        // otpTextTime must be initialised before the timestamp offset below is subtracted from it.
        initOTPTextTime();

        // KEY_TIMESTAMP is a decimal string of milliseconds, and Long.parseLong throws
        // NumberFormatException on other text. Example: expiredTime 30 gives 30000 ms, and a
        // timestamp of "5000" leaves 25000; "0" leaves it unchanged.
        if (timeStamp != null) {
            String prefixTimeStamp = timeStamp;
            long prefixTimeDiff = Long.parseLong(prefixTimeStamp);
            if (prefixTimeDiff != 0) {
                // The field's handler is replaced before startTimer posts anything, so the
                // countdown runs on this new instance.
                handler = new Handler();
                otpTextTime -= prefixTimeDiff;
            }
        }

        // initViews must run first because prepareViews and setActionListener use the views it
        // assigns.
        initViews();
        initSMSReciver();
        prepareViews();
        setActionListener();
    }

    private void initSMSReciver() {
        // Starts the Play services SMS Retriever; success and failure are reported to listener
        // objects that each receive this activity.
        Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();
        task.addOnSuccessListener(new SmsRetrieverSuccessListener(this));
        task.addOnFailureListener(new OtpFailureListener(this));
    }

    private void registerSMSReceiver() {

    }

    /**
     * <p>Initialize OTP text times</p>
     */
    public final void initOTPTextTime() {
        // The int extra is scaled by 1000 in int arithmetic before widening, so values above
        // 2147483 overflow; when the extra is absent, the default 3 gives 3000.
        otpTextTime = getIntent().getIntExtra("expiredTime", 3) * 1000;
    }

    /**
     * <p>Initialize views</p>
     */
    private void initViews() {
        broadcastReceiver = new SMSBroadcastReceiver();
        tvTitle = findViewById(R.id.tvTitle);
        tvSubTitle = findViewById(R.id.tvSubTitle);
        tvOTPTimeOut = findViewById(R.id.activity_otp_tv_time_out);
        btnVerify = findViewById(R.id.activity_otp_btn_verify);
        btnResendOTP = findViewById(R.id.activity_otp_btn_resend_otp);
        llBack = findViewById(R.id.llBack);
        pinEntryView =  findViewById(R.id.activity_otp_pin_entry_view);
        tvMobileNumberDescription = findViewById(R.id.activity_otp_tv_mobile_no_desc);
        registerSMSReceiver();
    }

    /**
     * <p>Prepare views</p>
     */
    private void prepareViews() {
        tvTitle.setText(getString(R.string.act_otp_verify));
        tvSubTitle.setText(R.string.step_2_2);
        tvSubTitle.setVisibility(View.VISIBLE);
        // Builds the description in two colour runs: the localized prompt in color_4d4d4d, then
        // "+code number" in color_positive, with firstWordLength marking the boundary. Example: a
        // 40-character prompt followed by a 12-character number colours indices 0 to 40 with the
        // first colour and 40 to 52 with the second.
        SpannableStringBuilder otpDetail = new SpannableStringBuilder();
        otpDetail.append(getString(R.string.please_enter_the_one_time_password_OTP_sent_to));
        otpDetail.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_4d4d4d)), 0, otpDetail.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int firstWordLength = otpDetail.length();
        if (isFromProfileInfo){
            // In the profile flow the strCountryCode field is overwritten with the new code from
            // the intent, so later verifyOTP, callOtp and callChangeMobileNo calls send that code.
            strCountryCode = getIntent().getStringExtra("KEY_NEW_COUNTRY_CODE");
            otpDetail.append(String.format("+%s" + " " + "%s", strCountryCode, strNewPhoneNo));
        }else {
            otpDetail.append(String.format("+%s" + " " + "%s", strCountryCode, strPhoneNumber));
        }

        // just need to set text color
        otpDetail.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_positive)), firstWordLength, otpDetail.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMobileNumberDescription.setText(otpDetail);

        llBack.setVisibility(View.VISIBLE);

        // while time will execute don't press resend button
        btnResendOTP.setEnabled(false);
        btnResendOTP.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        // The countdown starts only after the resend button is disabled, so it cannot be pressed
        // while the timer runs.
        startTimer();
        pinEntryView.requestFocus();

    }

    /**
     * <p>Sets the action listeners for the views of this screen.</p>
     */
    private void setActionListener() {
        btnVerify.setOnClickListener(this);
        btnResendOTP.setOnClickListener(this);
        llBack.setOnClickListener(this);
    }


    /**
     * <p>Handle back press</p>
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroy() {
        // Cancels the pending countdown and closes any dialog so neither acts on a destroyed
        // activity; unregisterReceiver throws IllegalArgumentException for a receiver that was
        // never registered, and that case is only logged.
        super.onDestroy();
        stopTimer();
        dismissProgressDialog();
        if(broadcastReceiver != null){
            try {
                unregisterReceiver(broadcastReceiver);
            } catch (IllegalArgumentException e) {
                AppLogger.logVerbose("SMS receiver was not registered");
            }
        }
    }

    /**
     * <p>Verify OTP to server</p>
     * <p>Enter required params like otp, phone number</p>
     *
     * @param strOTP OTP entered by user
     */
    public final void verifyOTP(String strOTP) {

        // Same number choice as in callOtp for the profile flow; the country code is always
        // strCountryCode, which prepareViews may have replaced.
        String strPhoneNo;
        if (isFromProfileInfo) {
            strPhoneNo = strNewPhoneNo;
        } else {
            strPhoneNo = strPhoneNumber;
        }

        showProgressDialog(getString(R.string.message_verfiy_otp));
        // The request is enqueued asynchronously and OtpRequestCallback receives this activity, so
        // the progress dialog stays up until a callback calls dismissProgressDialog or
        // otpResponse.
        ApiClient.getApiService().verifyOtp(ApiParams.buildOtpVerifyParams(strPhoneNo, strCountryCode, strOTP, false)).enqueue(new OtpRequestCallback(this));
    }

    /**
     * <p>initialize counter to enable resend button after otp time expire</p>
     */
    public void startTimer() {
        // Each call builds a new runnable and overwrites myRunnable, so an earlier one still
        // posted can no longer be removed by stopTimer; the first run happens one second after
        // posting.
        myRunnable = new OtpCountdownRunnable(OTPActivity.this);
        handler.postDelayed(myRunnable, 1000);
    }

    /**
     * <p>Stop handler for OTP timer </p>
     */
    public void stopTimer() {
        // Removes only the instance stored in myRunnable from the field handler.
        if (handler != null) {
            AppLogger.logVerbose("--- timer stopped ---");
            handler.removeCallbacks(myRunnable);
        }
    }

    /**
     * <p>request for change mobile number</p>
     */
    public final void callChangeMobileNo() {
        // Sends the stored profile's user id with the new number and the current strCountryCode;
        // ChangeMobileRequestCallback receives this activity to handle the reply.
        ReferralInfo referralInfo = OrderDbHelper.getUserProfile();
        String countryCode = strCountryCode;
        ApiClient.getApiService().changeMobileNumber(ApiParams.buildPhoneChangeParams(referralInfo.getUserId(), strNewPhoneNo, countryCode)).enqueue(new ChangeMobileRequestCallback(this));
    }

    /**
     * <p>Manage response of change mobile number</p>
     */
    public final void parseChangeMobileNo() {
        // Only the country code is persisted here; the keyboard is hidden 300 ms later through a
        // posted runnable, and RESULT_OK tells the caller that the change went through.
        hideKeyboard();
        AppPrefs.getInstance(this).setCountryCode(strCountryCode);
        ToastHelper.showToast(getString(R.string.message_phone_no_changed));
        setResult(RESULT_OK);
        finish();
    }

    /**
     * <p>Request for OTP</p>
     */
    private void callOtp() {

        // The normal flow reads the number and code from preferences rather than from the fields,
        // while the profile flow uses the new number and the code taken from the intent.
        String strMobileNo;
        String strCode;
        if (isFromProfileInfo) {
            strMobileNo = strNewPhoneNo;
            strCode = strCountryCode;
        } else {
            strMobileNo = AppPrefs.getInstance(this).getPhoneNo();
            strCode = AppPrefs.getInstance(this).getCountryCode();
        }

        showProgressDialog(getString(R.string.message_send_otp));
        ApiClient.getApiService().getOtp(ApiParams.buildContactParams(strMobileNo, strCode, "0")).enqueue(new OtpCallback(this));
    }



    /**
     * <p>validation of OTP</p>
     */
    private boolean validation() {
        // The trimmed length decides: 0 shows the empty message, 1 to 5 shows the length message,
        // and 6 or more passes, so longer entries are accepted too.
        String strOtp = pinEntryView.getText().toString().trim();
        if (strOtp.length() == 0) {
            ToastHelper.showToastIfText(getString(R.string.error_empty_otp));
            return false;
        } else if (strOtp.length() < 6) {
            ToastHelper.showToastIfText(getString(R.string.error_length_otp));
            return false;
        }
        return true;
    }

    private void showProgressDialog(String message) {

        // Each call creates a new non-cancelable dialog and pDialog points only to the newest, so
        // dismissProgressDialog closes only the latest one.
        pDialog = new ProgressDialog(this);
        pDialog.setTitle(null);
        pDialog.setCancelable(false);
        pDialog.setMessage(message);
        pDialog.show();
    }

    public final void dismissProgressDialog() {
        // Does nothing when no dialog exists or it is already hidden, so onDestroy and callbacks
        // can call it in any state.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    public final void otpResponse(JSONObject response) {
        // The dialog is closed first, so every path below leaves no dialog showing, including the
        // path that navigates nowhere.
        dismissProgressDialog();
        // code_desc marks that referral and feature settings are present; each optString default
        // is stored when its key is missing, which overwrites any earlier stored value.
        if (response.has("code_desc")) {
            AppPrefs.getInstance(this).setReferApplicable(response.optString("is_refer_applicable", ""));
            AppPrefs.getInstance(this).setCodeDesc(response.optString("code_desc", ""));
            AppPrefs.getInstance(this).setReferCode(response.optString("refer_code", ""));
            AppPrefs.getInstance(this).setReferDesc(response.optString("refer_desc", ""));
            AppPrefs.getInstance(this).setShareDesc(response.optString("share_desc", ""));

            AppPrefs.getInstance(this).setReferSubject(response.optString("refer_subject", "Share Mealio, Earn Rewards"));
            AppPrefs.getInstance(this).setReferShareWith(response.optString("refer_share_with", "Share with"));
            AppPrefs.getInstance(this).setShareCopyText(response.optString("share_copy_text", "Your share message is copied to clipboard"));
            AppPrefs.getInstance(this).setCanShareWithoutVerifyEmail(response.optString("can_share_without_verify_email", "0"));
            AppPrefs.getInstance(this).setVerifyEmailText(response.optString("email_text", "Want to refer and earn? Kindly verify your registered email ID"));

            // Flags arrive as strings, and only "1" in any letter case becomes true; any other
            // value or a missing key stores false.
            SharedPrefs.putBoolean("PREF_IS_SHOW_REFER", response.optString("is_show_refer_and_earn", "0").equalsIgnoreCase("1"));
            SharedPrefs.putString("PREF_REFER_HOME_TITEL", response.optString("refer_earn_home_page_title", "REFER"));
            SharedPrefs.putString("PREF_REFER_HOME_DESCRIPTION", response.optString("refer_earn_home_page_description", "TO EARN MORE!"));
            // Literal backslash-n sequences in the title are turned into the platform line
            // separator, so the menu title can span several lines.
            SharedPrefs.putString("PREF_REFER_MENU_TITEL", response.optString("refer_earn_title", getString(R.string.menu_bottom_refer_and_earn)).replace("\\n", System.getProperty("line.separator")));
            SharedPrefs.putString("PREF_REFER_SCREEN_TITEL", response.optString("refer_earn_screen_title", getString(R.string.title_refer_and_earn)));

            SharedPrefs.putBoolean("PREF_IS_SHOW_SCAN_TO_PAY", response.optString("is_show_scan_to_pay", "0").equalsIgnoreCase("1"));
            AppPrefs.getInstance(this).setScanQrCodeDescription(response.optString("scan_qr_code_description", getString(R.string.scan_qr_code_description)));

            SharedPrefs.putString("PREF_REFER_LOGO_TITEL", response.optString("refer_earn_logo_title", getString(R.string.share_drasafen_earn_rewards)));
            SharedPrefs.putString("PREF_QR_CODE_ENTER_TITLE", response.optString("scan_qr_enter_code_title", getString(R.string.cant_scan_qr)));
            SharedPrefs.putString("PREF_QR_CODE_ENTER_HINT", response.optString("scan_qr_enter_code_hint", getString(R.string.enter_code)));
        }
        // An empty or missing is_user_registered ends handling with no navigation; "1" means an
        // existing account, and any other value leads to registration.
        if (!response.optString("is_user_registered").equals("")) {
            if (response.optString("is_user_registered").equals("1")) {
                // The temporary table is cleared and resetAllSessionData runs before any profile
                // from this reply is saved.
                AppPrefs.getInstance(OTPActivity.this).setTempTable("");
                OrderDbHelper.resetAllSessionData();
                try {
                    JSONArray userDetail = response.optJSONArray("user_detail");
                    // Entries are saved in order, so the stored email-verification flag comes from
                    // the last entry.
                    for (int index = 0; index < userDetail.length(); index++) {
                        JSONObject selectedData = userDetail.optJSONObject(index);
                        OrderDbHelper.saveUserProfile(selectedData);
                        AppPrefs.getInstance(OTPActivity.this).setVerifyEmailAddress(selectedData.optString("is_verify_email_address", "0"));
                    }

                    AppsFlyerEvents.sendLoginEvent(OrderDbHelper.getUserProfile().getUserId());

                    // restore the table session that is still open, if any
                    if (response.has("table_and_order_detail")) {
                        AppLogger.logVerbose("Session id: " + AppPrefs.getInstance(OTPActivity.this).getSessionId());
                        // Only a non-null table_detail restores a session: its JSON is stored as a
                        // string, mapped into a TableInfo, and order_detail is stored alongside
                        // it.
                        if (response.optJSONObject("table_and_order_detail").optJSONObject("table_detail") != null) {
                            AppPrefs.getInstance(OTPActivity.this).setTempTable(response.optJSONObject("table_and_order_detail").optJSONObject("table_detail").toString());
                            setTableDetail(response.optJSONObject("table_and_order_detail").optJSONObject("table_detail"));
                            AppPrefs.getInstance(OTPActivity.this).setPreviousOrder(response.optJSONObject("table_and_order_detail").optJSONArray("order_detail").toString());

                            // clearSelectedBranch runs just before getSelectedBranch is checked;
                            // when no branch comes back, one is rebuilt from branch_detail with
                            // fixed defaults (distance "0", empty images, offer flag "0") and the
                            // beacon uuid from table_detail, otherwise only its uuid is updated.
                            OrderDbHelper.clearSelectedBranch();

                            if (OrderDbHelper.getSelectedBranch() == null) {
                                JSONObject object = response.optJSONObject("table_and_order_detail").optJSONObject("branch_detail");
                                JSONObject selectedBranch = new JSONObject();
                                selectedBranch.put("branch_id", object.optString("branch_id"));
                                selectedBranch.put("beacon_uuid", response.optJSONObject("table_and_order_detail").optJSONObject("table_detail").optString("beacon_uuid"));
                                selectedBranch.put("branch_name", object.optString("branch_name"));
                                selectedBranch.put("distance", "0");
                                selectedBranch.put("html_content", object.optString("html_content"));
                                selectedBranch.put("branch_logo", "");
                                selectedBranch.put("in_branch_prompt_image", "");
                                selectedBranch.put("is_offer_applicable", "0");
                                OrderDbHelper.saveSelectedBranch(selectedBranch, OTPActivity.this);
                            } else {
                                OrderDbHelper.getSelectedBranch().setUuid(response.optJSONObject("table_and_order_detail").optJSONObject("table_detail").optString("beacon_uuid"));
                            }

                            // An empty order_id skips storing the order and amount; a missing
                            // invoice_order_detail throws inside the broad catch, so the final
                            // amount is left unchanged.
                            String orderId = response.optJSONObject("table_and_order_detail").optString("order_id");
                            if (!orderId.equalsIgnoreCase("")) {
                                AppPrefs.getInstance(OTPActivity.this).setOrderId(orderId);
                                try {
                                    String roundOfBillAmount = response.optJSONObject("invoice_order_detail").optString("round_of_bill_amount");
                                    AppPrefs.getInstance(OTPActivity.this).setFinalAmount(roundOfBillAmount);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                            AppPrefs.getInstance(OTPActivity.this).setCarNumber(response.optJSONObject("table_and_order_detail").optString("car_details", ""));
                            AppPrefs.getInstance(OTPActivity.this).setDropDownValue(response.optJSONObject("table_and_order_detail").optString("drop_down_value", ""));
                            // details_time is parsed as HH:mm with no date, so the stored value is
                            // that clock time counted from the epoch day in the default time zone;
                            // for example, "01:30" gives 5400000 when that zone is UTC.
                            // Unparseable text is only logged.
                            String showTime = response.optJSONObject("table_and_order_detail").optString("details_time", "00:00");
                            if (!showTime.equalsIgnoreCase("")) {
                                SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
                                try {
                                    AppPrefs.getInstance(OTPActivity.this).setShowTime(format.parse(showTime).getTime());
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // Home opens after a successful parse even when there was no open table; a
                    // JSONException from the branch put calls skips navigation entirely.
                    goToHomeActivity();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // The OTP is recorded as verified before registration opens.
                AppPrefs.getInstance(OTPActivity.this).setOtpVerified(true);
                goToRegistrationActivity();
            }
        }
    }

    private void hideKeyboard() {
        // A fresh local handler posts the hide-keyboard runnable 300 ms later, so stopTimer, which
        // works on the field handler, never cancels it.
        Handler handler = new Handler();
        handler.postDelayed(new OtpHideKeyboardRunnable(OTPActivity.this), 300);
    }

    private void goToHomeActivity() {
        AnalyticsHelper.logLoginMethod(false);
        hideKeyboard();
        // Sets the signed-in flag, and the new-task and clear-task flags leave home as the only
        // screen in the task.
        AppPrefs.getInstance(this).setSignedIn(true);
        Intent intentSignIn = new Intent(this, HomeActivity.class);
        intentSignIn.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intentSignIn);
        finish();
    }

    private void goToProfileUpdateActivity() {
        hideKeyboard();
        AppPrefs.getInstance(this).setSignedIn(true);
        Intent intentSignIn = new Intent(this, ProfileUpdateActivity.class);
        intentSignIn.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intentSignIn);
        finish();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with the Calligraphy wrapper before the activity uses it.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * <p>goToRegistrationActivity.</p>
     */
    private void goToRegistrationActivity() {
        hideKeyboard();
        Intent intentSignIn = new Intent(this, RegistrationActivity.class);
        // Unlike the home path, registration does not set the signed-in flag; the same two flags
        // empty the task.
        intentSignIn.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intentSignIn.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intentSignIn);
        finish();
    }

    private void setTableDetail(JSONObject object) {
        // Every field is copied with optString, so missing keys become empty strings; the session
        // id is overwritten on every call.
        TableInfo selectedTable = new TableInfo();
        selectedTable.setTableId(object.optString("table_id"));
        selectedTable.setPermanentTableNumber(object.optString("permanent_table_number"));
        selectedTable.setBeaconUuid(object.optString("beacon_uuid"));
        selectedTable.setBeaconMajor(object.optString("beacon_major"));
        selectedTable.setBeaconMinor(object.optString("beacon_minor"));
        selectedTable.setOccupied(object.optString("is_table_occupied"));
        selectedTable.setOccupiedByManager(object.optString("is_table_occupied_by_manager"));

        AppPrefs.getInstance(this).setSessionId(object.optString("session_id"));

        // The reference number and its id are stored only when token_reference_no is neither empty
        // nor "0"; a missing key defaults to "0" and is skipped.
        String referenceNo = object.optString("token_reference_no", "0");
        if (!referenceNo.equalsIgnoreCase("") && !referenceNo.equalsIgnoreCase("0")) {
            AppPrefs.getInstance(this).setReferenceNumber(referenceNo);
            SharedPrefs.putString("request_reference_no_id", object.optString("request_reference_no_id", ""));
        }

        AppPrefs.getInstance(this).setTable(selectedTable);
    }

}
