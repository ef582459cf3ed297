package com.drasafen;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.soundcloud.android.crop.Crop;
import com.drasafen.fragment.DatePickerFragment;

import app.api.ApiClient;
import app.api.ApiParams;
import app.callbacks.CameraPermissionDismissListener;
import app.core.callback.EmailTextWatcher;
import app.callbacks.PhotoPickerDialogListener;
import app.callbacks.ProfileDateSetListener;
import app.callbacks.ProfileImageLoadListener;
import app.callbacks.ProfileImageRequestListener;
import app.callbacks.ProfileRefreshRunnable;
import app.callbacks.ProfileUpdateCallback;
import app.callbacks.ProfileUpdateCallback2;
import app.callbacks.ProfileUpdateCallback3;
import app.callbacks.ProfileUpdateRunnable;
import app.callbacks.ScrollToViewTask;
import app.callbacks.VerifyEmailCallback;
import app.model.ReferralInfo;
import app.repository.OrderDbHelper;
import app.session.AppConfig;
import app.session.AppLogger;
import app.session.AppPrefs;
import app.session.CropCircleTransformation;
import app.session.ImageUtils;
import app.session.InputValidator;
import app.session.NetworkChecker;
import app.util.ToastHelper;

import java.io.File;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Complete-profile step: loads the signed-in user's profile, lets the user fill in names, email,
 * date of birth, gender and picture, sends the update and then opens the home screen.
 */
public class ProfileUpdateActivity extends FragmentActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    public EditText etFirstName, etLastName, etEmail;
    public TextView tvDob, tvMale, tvFemale, tvPhoneNumber, tvVerifyEmail, tvTitle;
    public RadioButton rbMale, rbFemale;
    public ImageView ivPic;
    public Button btnUpdate;
    public ScrollView scrollview;
    public RelativeLayout rlNoInternet;
    public ProgressDialog pDialog;

    public String userId = "";
    public String selectedFilePath = null;
    public boolean isImgDelete;
    public boolean isImgSelected;
    public boolean isFirstTime;
    public int yyyy = 0, mm = 0, dd = 0;
    public DatePickerDialog.OnDateSetListener ondate = new ProfileDateSetListener(this);

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frg_profile_info);
        initViews();
        prepareViews();
        setActionListener();
        // The profile is asked for once the screen has been laid out.
        new Handler().postDelayed(new ProfileRefreshRunnable(this), 300);
    }

    private void initViews() {
        tvTitle = findViewById(R.id.tvTitle);
        btnUpdate = findViewById(R.id.profinfo_btnUpdate);
        tvPhoneNumber = findViewById(R.id.profinfo_tvPhoneNumber);
        tvDob = findViewById(R.id.profinfo_tvDob);
        tvFemale = findViewById(R.id.profinfo_tvFemale);
        tvMale = findViewById(R.id.profinfo_tvMale);
        etFirstName = findViewById(R.id.profinfo_etFirstName);
        etLastName = findViewById(R.id.profinfo_etLastName);
        etEmail = findViewById(R.id.profinfo_etEmail);
        scrollview = findViewById(R.id.profile_info_scrollview);
        rbMale = findViewById(R.id.profinfo_rbMale);
        rbFemale = findViewById(R.id.profinfo_rbFemale);
        ivPic = findViewById(R.id.profinfo_ivPic);
        rlNoInternet = findViewById(R.id.rlNoInternet);
        tvVerifyEmail = findViewById(R.id.profinfo_tvVerifyEmail);
    }

    private void prepareViews() {
        tvTitle.setText(getString(R.string.title_regi_update_profile));
        // Changing the number belongs to the profile screen inside the app, not to this step.
        findViewById(R.id.profinfo_btnChangeMobileNo).setVisibility(View.GONE);
        setHintText(etFirstName, getString(R.string.act_regi_lbl_firstname));
        setHintText(etLastName, getString(R.string.act_regi_lbl_lastname));
        setHintText(etEmail, getString(R.string.act_regi_lbl_emailaddress));
        // The form shows once the profile has loaded.
        scrollview.setVisibility(View.GONE);
    }

    private void setActionListener() {
        btnUpdate.setOnClickListener(this);
        tvDob.setOnClickListener(this);
        tvMale.setOnClickListener(this);
        tvFemale.setOnClickListener(this);
        ivPic.setOnClickListener(this);
        tvVerifyEmail.setOnClickListener(this);
        rbMale.setOnCheckedChangeListener(this);
        rbFemale.setOnCheckedChangeListener(this);
    }

    /**
     * Colours the last character of the hint (the required-field mark).
     */
    private void setHintText(EditText field, String hint) {
        Spannable spanText = new SpannableString(hint);
        spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.txt_hint)),
                hint.length() - 1, hint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        field.setHint(spanText);
    }

    public final void callGetUserProfile() {
        ReferralInfo loggedInUser = OrderDbHelper.getUserProfile();
        if (loggedInUser == null) {
            return;
        }
        userId = loggedInUser.getUserId();
        showProgressDialog(getString(R.string.message_progress));
        ApiClient.getApiService().getUserProfile(ApiParams.buildUserIdParams(userId))
                .enqueue(new ProfileUpdateCallback(this));
    }

    /**
     * Fills the form from RESULT.user_detail and keeps the user stored locally in step.
     */
    public final void parseGetUserProfile(JSONObject response, boolean isUpdate) throws JSONException {
        JSONArray userDetails = response.optJSONObject("RESULT").optJSONArray("user_detail");
        for (int index = 0; index < userDetails.length(); index++) {
            JSONObject user = userDetails.optJSONObject(index);
            saveUser(user);

            if (user.has("is_verify_email_address")) {
                AppPrefs.getInstance(this).setVerifyEmailAddress(user.optString("is_verify_email_address", "0"));
                EmailTextWatcher.showVerifyEmailState(tvVerifyEmail, user.optString("is_verify_email_address").equalsIgnoreCase("1"));
            }
            if (user.optString("first_name").length() > 0) {
                etFirstName.setText(user.optString("first_name"));
            }
            if (user.optString("last_name").length() > 0) {
                etLastName.setText(user.optString("last_name"));
            }
            if (user.optString("email_address").length() > 0) {
                etEmail.setText(user.optString("email_address"));
            }
            String dob = user.optString("date_of_birth");
            if (dob.length() > 0) {
                tvDob.setText(dob);
                tvDob.setTextColor(ContextCompat.getColor(this, R.color.txt_color));
                setDobValue(dob);
            }
            String gender = user.optString("gender");
            if (gender.equalsIgnoreCase("1")) {
                rbMale.setChecked(true);
            } else if (gender.length() > 0) {
                rbFemale.setChecked(true);
            }
            String mobileNumber = user.optString("mobile_number");
            if (mobileNumber.length() > 0) {
                tvPhoneNumber.setText("+" + AppPrefs.getInstance(this).getCountryCode() + " " + mobileNumber);
            }
            String picture = user.optString("profile_picture");
            if (picture.length() > 0) {
                DrawableTypeRequest<Uri> imageRequest = Glide.with(this).load(Uri.parse(picture));
                imageRequest.transform(new Transformation[]{new CropCircleTransformation(this)});
                imageRequest.placeholder(R.drawable.default_profile_pic);
                imageRequest.listener(new ProfileImageLoadListener(this));
                imageRequest.into(ivPic);
                selectedFilePath = picture;
            }
        }
    }

    /**
     * Stores the updated user; the access token is kept when the response leaves it out.
     */
    public final void parseUpdateUserProfile(JSONObject response) {
        JSONObject result = response.optJSONObject("RESULT");
        JSONArray userDetails = result == null ? null : result.optJSONArray("user_detail");
        if (userDetails == null) {
            return;
        }
        try {
            for (int index = 0; index < userDetails.length(); index++) {
                JSONObject user = userDetails.optJSONObject(index);
                saveUser(user);
                if (user.has("is_verify_email_address")) {
                    AppPrefs.getInstance(this).setVerifyEmailAddress(user.optString("is_verify_email_address", "0"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppPrefs.getInstance(this).setProfileCompleted(true);
    }

    private void saveUser(JSONObject user) throws JSONException {
        ReferralInfo loggedInUser = OrderDbHelper.getUserProfile();
        if (!user.has("access_token") && loggedInUser != null) {
            user.put("access_token", loggedInUser.getAccessToken());
        }
        OrderDbHelper.saveUserProfile(user);
    }

    /**
     * @param dob date of birth as day/month/year
     */
    private void setDobValue(String dob) {
        if (!dob.equalsIgnoreCase(getString(R.string.act_regi_lbl_dob))) {
            String[] arrDob = dob.split("/");
            yyyy = Integer.parseInt(arrDob[2]);
            mm = Integer.parseInt(arrDob[1]) - 1;
            dd = Integer.parseInt(arrDob[0]);
        }
    }

    public final void goToHomeActivity() {
        hideKeyboard();
        AppPrefs.getInstance(this).setSignedIn(true);
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void hideKeyboard() {
        new Handler().postDelayed(new ProfileUpdateRunnable(this), 300);
    }

    private void focusOnView(View view) {
        new Handler().post(new ScrollToViewTask(this, view));
    }

    private boolean validation() {
        if (InputValidator.isEmpty(etFirstName)) {
            return invalid(etFirstName, R.string.error_empty_first_name);
        } else if (!InputValidator.isValidName(etFirstName)) {
            return invalid(etFirstName, R.string.error_invalid_first_name);
        } else if (InputValidator.isEmpty(etLastName)) {
            return invalid(etLastName, R.string.error_empty_last_name);
        } else if (!InputValidator.isValidName(etLastName)) {
            return invalid(etLastName, R.string.error_invalid_last_name);
        } else if (!validateEmail()) {
            return false;
        } else if (tvDob.getText().toString().trim().equals(getString(R.string.act_regi_lbl_dob))) {
            ToastHelper.showToastIfText(getString(R.string.error_empty_dob));
            return false;
        }
        try {
            Date dob = AppConfig.dateFormat.parse(tvDob.getText().toString());
            if (ImageUtils.yearsBetween(dob, new Date()) < 18) {
                ToastHelper.showToastIfText(getString(R.string.error_invalid_dob));
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return true;
    }

    private boolean validateEmail() {
        if (InputValidator.isEmpty(etEmail)) {
            return invalid(etEmail, R.string.error_empty_emailid);
        } else if (!InputValidator.isValidEmail(etEmail)) {
            return invalid(etEmail, R.string.error_invalid_emailid);
        }
        return true;
    }

    private boolean invalid(EditText field, int message) {
        ToastHelper.showToastIfText(getString(message));
        focusOnView(field);
        field.requestFocus();
        return false;
    }

    private void callUpdateUserProfile() {
        showProgressDialog(getString(R.string.message_progress_updating));
        MediaType type = MediaType.parse("multipart/form-data");
        RequestBody user = RequestBody.create(type, userId);
        RequestBody firstName = RequestBody.create(type, etFirstName.getText().toString().trim());
        RequestBody lastName = RequestBody.create(type, etLastName.getText().toString().trim());
        RequestBody email = RequestBody.create(type, etEmail.getText().toString().trim());
        RequestBody dob = RequestBody.create(type, tvDob.getText().toString());
        RequestBody gender = RequestBody.create(type, rbMale.isChecked() ? "1" : "2");
        RequestBody imageDelete = RequestBody.create(type, isImgDelete ? "1" : "0");

        // Only a newly chosen local picture is uploaded.
        if (isImgSelected && selectedFilePath != null && new File(selectedFilePath).exists()) {
            File file = new File(selectedFilePath);
            RequestBody requestFile = RequestBody.create(MediaType.parse(ImageUtils.getMimeType(selectedFilePath)), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("profile_picture", file.getName(), requestFile);
            ApiClient.getApiService().updateUserProfile(user, firstName, lastName, email, dob, gender, imageDelete, body)
                    .enqueue(new ProfileUpdateCallback3(this));
        } else {
            ApiClient.getApiService().updateUserProfileWithPicture(user, firstName, lastName, email, dob, gender, imageDelete,
                    RequestBody.create(type, "")).enqueue(new ProfileUpdateCallback2(this));
        }
    }

    private void callVerifyEmail() {
        showProgressDialog(getString(R.string.message_progress));
        ApiClient.getApiService().sendVerifyEmailTemplate(ApiParams.buildEmailParams(etEmail.getText().toString().trim()))
                .enqueue(new VerifyEmailCallback(this));
    }

    @Override
    public void onClick(View view) {
        if (view == btnUpdate) {
            if (!NetworkChecker.isNetworkAvailable()) {
                ToastHelper.showToastIfText(getString(R.string.message_no_internet));
            } else if (validation()) {
                callUpdateUserProfile();
            }
        } else if (view == tvDob) {
            hideKeyboard();
            showDatePicker();
        } else if (view == tvMale) {
            rbMale.setChecked(true);
        } else if (view == tvFemale) {
            rbFemale.setChecked(true);
        } else if (view == ivPic) {
            selectImageDialog(selectedFilePath != null);
        } else if (view == tvVerifyEmail) {
            hideKeyboard();
            if (!NetworkChecker.isNetworkAvailable()) {
                ToastHelper.showToastIfText(getString(R.string.message_no_internet));
            } else if (validateEmail()) {
                callVerifyEmail();
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            return;
        }
        if (buttonView == rbMale) {
            rbFemale.setChecked(false);
            tvMale.setTextColor(ContextCompat.getColor(this, R.color.txt_color));
            tvFemale.setTextColor(ContextCompat.getColor(this, R.color.txt_color_default));
        } else if (buttonView == rbFemale) {
            rbMale.setChecked(false);
            tvMale.setTextColor(ContextCompat.getColor(this, R.color.txt_color_default));
            tvFemale.setTextColor(ContextCompat.getColor(this, R.color.txt_color));
        }
    }

    private void showDatePicker() {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        Calendar c = Calendar.getInstance();
        c.set(1990, Calendar.JANUARY, 1);
        Bundle args = new Bundle();
        // dd is 0 until a date is known; the picker then opens on 1 January 1990.
        args.putInt("year", dd == 0 ? c.get(Calendar.YEAR) : yyyy);
        args.putInt("month", dd == 0 ? c.get(Calendar.MONTH) : mm);
        args.putInt("day", dd == 0 ? c.get(Calendar.DAY_OF_MONTH) : dd);
        datePickerFragment.setArguments(args);
        datePickerFragment.setDateSetListener(ondate);
        datePickerFragment.show(getSupportFragmentManager(), "Date Picker");
    }

    private void selectImageDialog(boolean hasImage) {
        CharSequence[] items;
        // Camera, gallery and remove keep positions 0, 1 and 2 for PhotoPickerDialogListener.
        if (hasImage) {
            items = new CharSequence[]{getString(R.string.dialog_image_option_camera),
                    getString(R.string.dialog_image_option_gallery),
                    getString(R.string.dialog_image_option_remove)};
        } else {
            items = new CharSequence[]{getString(R.string.dialog_image_option_camera),
                    getString(R.string.dialog_image_option_gallery)};
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_image_option_title));
        builder.setItems(items, new PhotoPickerDialogListener(this));
        builder.show();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean isPermissionGranted(String permission) {
        return checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public final void requestCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!isPermissionGranted(Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 50);
            } else if (!isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 51);
            } else {
                capturePhoto();
            }
        } else {
            capturePhoto();
        }
    }

    public final void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 55);
        } else {
            selectPhoto();
        }
    }

    public final void capturePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = ImageUtils.getCameraPicFile(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        startActivityForResult(intent, 201);
    }

    public final void selectPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 202);
    }

    public final void goToSettingsToGetCameraPermission() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    private void showDescForPermission(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(null);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setOnDismissListener(new CameraPermissionDismissListener(this));
        builder.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == 50) {
            if (granted) {
                requestCameraPermission();
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                showDescForPermission(getString(R.string.message_desc_camera_access));
            }
        } else if (requestCode == 51 || requestCode == 55) {
            if (granted) {
                if (requestCode == 51) {
                    capturePhoto();
                } else {
                    selectPhoto();
                }
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                showDescForPermission(getString(R.string.message_desc_storage_access));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 201) {
            ImageUtils.cropCapturedImage(this, this);
        } else if (requestCode == 202) {
            ImageUtils.cropImage(this, data, this);
        } else if (requestCode == 203 && data != null) {
            showPickedImage(ImageUtils.getImagePath(this, data));
        } else if (requestCode == 6709) {
            showPickedImage(Crop.getOutput(data).getPath());
        }
    }

    private void showPickedImage(String imagePath) {
        if (imagePath == null || imagePath.length() == 0) {
            return;
        }
        AppLogger.logVerbose("path: " + imagePath);
        ivPic.setImageURI(null);
        selectedFilePath = imagePath;
        isImgSelected = true;
        isImgDelete = false;
        DrawableTypeRequest<Uri> imageRequest = Glide.with(this).load(Uri.fromFile(new File(imagePath)));
        imageRequest.transform(new Transformation[]{new CropCircleTransformation(this)});
        imageRequest.placeholder(R.drawable.default_profile_pic);
        // The crop output reuses one file path, so a cached copy would show the old picture.
        imageRequest.skipMemoryCache(true);
        imageRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
        imageRequest.listener(new ProfileImageRequestListener(this));
        imageRequest.into(ivPic);
    }

    public final void showProgressDialog(String message) {
        if (!isFinishing()) {
            pDialog = new ProgressDialog(this);
            pDialog.setTitle(null);
            pDialog.setCancelable(false);
            pDialog.setMessage(message);
            pDialog.show();
        }
    }

    public final void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
    }
}
