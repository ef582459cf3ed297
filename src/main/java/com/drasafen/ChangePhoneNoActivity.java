/*
 * Changes the user's phone number. On start it shows the saved country code and loads the country
 * master through ChangePhoneCallback, and country codes can be picked in CountryCodeActivity,
 * whose result lands in onActivityResult. Done runs validation, and only if every check passes
 * does it send an OTP request for the new number. parseResultOTP reads the OTP reply and opens
 * OTPActivity. When OTPActivity returns RESULT_OK under request 104, this screen also finishes
 * with RESULT_OK.
 */
package com.drasafen;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callbacks.ChangePhoneCallback;
import app.callbacks.EditorDoneListener;
import app.callbacks.EditorSearchListener;
import app.callbacks.LocationSettingsTask;
import app.callbacks.ChangePhoneOtpCallback;
import app.api.ApiClient;
import app.api.ApiParams;
import app.util.ToastHelper;
import app.repository.OrderDbHelper;
import app.model.PersonName;
import app.session.AppPrefs;

import org.json.JSONObject;

public class ChangePhoneNoActivity extends MasterActivity implements View.OnClickListener {

    public EditText etCurrentPhoneNo, etNewPhoneNo;
    public Button btnDone;
    public TextView tvCurrentCountryCode, tvNewCountryCode, tvCountryCodePicker, tvTitle;
    public LinearLayout llBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_mobile_no);
        setClassName(getLocalClassName());

        // Views must be found before prepareViews fills them and before setActionListener attaches
        // listeners to them.
        initViews();
        prepareViews();
        setActionListener();
    }

    private void initViews() {
        btnDone = (Button) findViewById(R.id.act_chgno_btnDone);
        etCurrentPhoneNo = (EditText) findViewById(R.id.act_chgno_etCurentPhNo);
        etNewPhoneNo = (EditText) findViewById(R.id.act_chgno_etNewPhNo);
        tvNewCountryCode = (TextView) findViewById(R.id.change_number_tvNewCountryCode);
        tvCurrentCountryCode = (TextView) findViewById(R.id.change_number_tvCurrentCountryCode);
        tvCountryCodePicker = (TextView) findViewById(R.id.change_number_tvCountryCode);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        llBack = (LinearLayout) findViewById(R.id.llBack);
    }

    private void prepareViews() {
        tvTitle.setText(getString(R.string.title_changenumber_activity));
        llBack.setVisibility(View.VISIBLE);
        String countryCode = AppPrefs.getInstance(this).getCountryCode();
        // The saved code is shown with a leading plus, so 91 becomes +91.
        tvCurrentCountryCode.setText(String.format("+%s", countryCode));
        tvCurrentCountryCode.setEnabled(false);
        // Starts the country master request with the progress dialog up.
        callForGetCountryMaster();
    }

    private void setActionListener() {
        llBack.setOnClickListener(this);
        btnDone.setOnClickListener(this);
        // The current-number and new-number fields get different editor action handlers, so the
        // keyboard action key acts differently in each.
        etCurrentPhoneNo.setOnEditorActionListener(new EditorSearchListener(this));
        etNewPhoneNo.setOnEditorActionListener(new EditorDoneListener(this));
        tvNewCountryCode.setOnClickListener(this);
        tvCountryCodePicker.setOnClickListener(this);
        tvCurrentCountryCode.setOnClickListener(this);

    }

    @SuppressLint("StringFormatMatches")
    private boolean validation() {
        String currentPhoneNo = etCurrentPhoneNo.getText().toString().trim();
        String newPhoneNo = etNewPhoneNo.getText().toString().trim();
        String SavedPhoneNo = AppPrefs.getInstance(this).getPhoneNo();
        // Drops the first character, the plus sign that onActivityResult puts in front. So "+91"
        // gives "91", and a bare "+" gives an empty code.
        String countrycode = (tvNewCountryCode.getText().toString().trim().substring(1, tvNewCountryCode.getText().length()));

        if (currentPhoneNo.length() == 0) {
            ToastHelper.showToastIfText(getString(R.string.error_empty_current_phno));
            etCurrentPhoneNo.requestFocus();
            return false;
        } else if (!SavedPhoneNo.equals(currentPhoneNo)) {
            ToastHelper.showToastIfText(getString(R.string.error_valid_current_phno));
            etCurrentPhoneNo.requestFocus();
            return false;
        } else if (countrycode.length() == 0) {
            ToastHelper.showToastIfText(getString(R.string.error_empty_countrycode));
            return false;
        } else if (!OrderDbHelper.isCountryCodeSaved(countrycode)) {
            ToastHelper.showToastIfText(getString(R.string.error_invalid_countrycode));
            return false;
        } else if (newPhoneNo.length() == 0) {
            ToastHelper.showToastIfText(getString(R.string.error_empty_new_phno));
            etNewPhoneNo.requestFocus();
            return false;
        } else {
            // Reached only when every earlier check has passed; the country record decides which
            // length rule applies.
            PersonName countryObject = OrderDbHelper.getCountryByCode(countrycode);

            // "0": the number must have an exact length
            if (countryObject.getNickname().equalsIgnoreCase("0")) {
                // The exact length is read from getPrefix; with "10", a number of 9 or 11
                // characters fails.
                int length = Integer.parseInt(countryObject.getPrefix());
                if (newPhoneNo.length() != length) {
                    ToastHelper.showToastIfText(String.format(getString(R.string.mobile_no_length), length));
                    etNewPhoneNo.requestFocus();
                    return false;
                }
            }

            // "1": the number length must lie within a range
            if (countryObject.getNickname().equalsIgnoreCase("1")) {
                // Bounds come from getMin and getFullName and are inclusive: with 8 and 12,
                // lengths 8 to 12 pass and 7 or 13 fail. A nickname other than "0" or "1" skips
                // the length check.
                int minLength = Integer.parseInt(countryObject.getMin());
                int maxLength = Integer.parseInt(countryObject.getFullName());
                if (newPhoneNo.length() < minLength || newPhoneNo.length() > maxLength) {
                    ToastHelper.showToastIfText(String.format(getString(R.string.mobile_no_min_max),
                            minLength, maxLength));
                    etNewPhoneNo.requestFocus();
                    return false;
                }
            }

            // Only the numbers are compared, so keeping the same number under a different country
            // code is still rejected.
            if (currentPhoneNo.equals(newPhoneNo)) {
                ToastHelper.showToastIfText(getString(R.string.error_same_numbers));
                return false;
            }
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the stored fields.
        if (view == btnDone) {
            if (validation()) {
                callOTP();
            }
        } else if (view == llBack) {
            finish();
        } else if (view == tvNewCountryCode || view == tvCountryCodePicker) {
            Intent intent = new Intent(this, CountryCodeActivity.class);
            // Request code 114 marks a pick for the new number and 113 a pick for the current one;
            // onActivityResult tells them apart.
            startActivityForResult(intent, 114);

        } else if (view == tvCurrentCountryCode) {
            Intent intent = new Intent(this, CountryCodeActivity.class);
            startActivityForResult(intent, 113);
        }
    }

    private void callOTP() {
        String newPhoneNo = etNewPhoneNo.getText().toString();
        // The OTP is sent with the code picked for the new number, as the OTP screen verifies it.
        String countryCode = tvNewCountryCode.getText().toString().trim().substring(1);

        showProgressDialog(getString(R.string.message_send_otp));
        ApiClient.getApiService()
                .getOtp(ApiParams.buildContactParams(newPhoneNo, countryCode, "1"))
                .enqueue(new ChangePhoneOtpCallback(this));
    }

    /**
     * Branches on the STATUS string: "1" and "2" open the OTP screen, "3" and "0" only show
     * MESSAGE as a toast, and any other value does nothing.
     */
    public final void parseResultOTP(JSONObject jsonObject) {
        String status = jsonObject.optString("STATUS");
        String message = jsonObject.optString("MESSAGE");

        switch (status) {
            case "1":
                // A fresh OTP passes a null timestamp. The expiry defaults to 300 when RESULT has
                // no otp_expired_time.
                goToOTPActivity(etNewPhoneNo.getText().toString().trim(), null, Integer.parseInt(jsonObject.optJSONObject("RESULT").optString("otp_expired_time", "300")));
                break;
            case "2":
                // Status "2" carries elapsed_time in seconds, which is turned into a millisecond
                // string: "45" gives "45000".
                String timeStamp1 = "" + (Long.parseLong(jsonObject.optJSONObject("RESULT").optString("elapsed_time")) * 1000);
                goToOTPActivity(etNewPhoneNo.getText().toString().trim(), timeStamp1, Integer.parseInt(jsonObject.optJSONObject("RESULT").optString("otp_expired_time", "300")));
                break;
            case "3":
                ToastHelper.showToastIfText(message);
                break;
            case "0":
                ToastHelper.showToastIfText(message);
                break;
            default:
                break;
        }
    }

    private void goToOTPActivity(String number, String timestamp, int expiredTime) {
        hideKeyboard();
        Intent intent = new Intent(this, OTPActivity.class);
        intent.putExtra("KEY_ISFROMPROFILEINFO", true);
        intent.putExtra("KEY_NEW_PHONE_NUMBER", number);
        // The new country code is passed without its plus sign, the same way validation reads it.
        intent.putExtra("KEY_NEW_COUNTRY_CODE", tvNewCountryCode.getText().toString().trim().substring(1, tvNewCountryCode.getText().length()));
        intent.putExtra("KEY_TIMESTAMP", timestamp);
        intent.putExtra("expiredTime", expiredTime);
        // Request code 104 is the one onActivityResult treats as a completed change.
        startActivityForResult(intent, 104);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, including after the country picker or OTP screen
        // closes.
        hideKeyboard();
    }

    public final void hideKeyboard() {
        // The no-argument Handler posts to the calling thread's looper; LocationSettingsTask runs
        // 300 ms later with this activity.
        Handler handler = new Handler();
        handler.postDelayed(new LocationSettingsTask(this), 300);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored, so the country code views keep their previous text.
        if (resultCode == RESULT_OK) {
            if (requestCode == 104) {
                // A verified number ends this screen as well and passes RESULT_OK on to whichever
                // activity started it.
                setResult(RESULT_OK);
                finish();
            } else if (requestCode == 113) {
                String countryCode = data.getStringExtra("countrycode");
                // The picker returns the code without a plus and it is shown with one, which is
                // the form validation strips back off.
                tvCurrentCountryCode.setText(String.format("+%s", countryCode));
            } else if (requestCode == 114) {
                String countryCode = data.getStringExtra("countrycode");
                // Only a pick for the new number also updates the country name label.
                String countryName = data.getStringExtra("countryName");
                tvNewCountryCode.setText(String.format("+%s", countryCode));
                tvCountryCodePicker.setText(countryName);
            }
        }
    }

    /**
     * Fetches the country master with default parameters; the reply goes to ChangePhoneCallback,
     * which holds this activity.
     */
    private void callForGetCountryMaster() {
        showProgressDialog(getString(R.string.message_progress));
        ApiClient.getApiService()
                .getCountryMaster(ApiParams.buildDefaultParams())
                .enqueue(new ChangePhoneCallback(this));
    }

}
