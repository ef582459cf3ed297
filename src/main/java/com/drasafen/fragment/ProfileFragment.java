/*
 * Shows and edits the signed-in user's profile: first and last name, email, date of birth, gender,
 * phone number and a round profile picture. After the view is built, fetchProfile asks the server
 * for the stored profile and handleProfileResponse copies the reply into the widgets and into the
 * locally stored user record inside one Realm transaction. A picture takes this path: permission
 * checks, then the camera or gallery, then a crop screen, and onActivityResult sets picPath and
 * picChanged from the result. The update button validates the form and then sends a multipart
 * request, with a file part only when a new picture was chosen. Static accessor methods let
 * callback objects read and change the fragment's fields.
 */
package com.drasafen.fragment;

import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drasafen.ChangePhoneNoDescActivity;
import com.drasafen.HomeActivity;
import com.drasafen.R;
import com.drasafen.utils.SmartApplication;

import app.api.ApiClient;
import app.api.AppState;
import app.api.ApiParams;
import app.repository.OrderDbHelper;
import app.callback.ScrollToViewRunnable;
import app.callback.ProfileVerifyCallback;
import app.callback.ProfileRunnable;
import app.callback.ProfileImageListener;
import app.callback.ProfileImageFallbackListener;
import app.callback.ProfileCallback;
import app.callback.ProfileImageLoadListener;
import app.callback.ProfileDialogRunnable;
import app.callback.ProfileUpdateCallback;
import app.callback.ProfileCallback2;
import app.callback.ProfileDialogClickListener;
import app.callback.ProfileDismissListener;
import app.callback.ProfileDateListener;
import app.core.callback.EmailTextWatcher;
import app.model.ReferralInfo;
import app.session.AnalyticsHelper;
import app.session.ImageUtils;
import app.session.AppLogger;
import app.session.NetworkChecker;
import app.session.AppPrefs;
import app.session.AppConfig;
import app.session.InputValidator;
import app.session.CropCircleTransformation;
import app.util.ToastHelper;


import java.io.File;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.soundcloud.android.crop.Crop;
import io.realm.BaseRealm;
import io.realm.Realm;

/**
 * The fragment is its own click, checked-change and editor-action listener, so every wired view
 * reports back here and onClick tells them apart by view id.
 */
public class ProfileFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, TextView.OnEditorActionListener {

    public TextView maleLabelView;
    public TextView femaleLabelView;
    public EditText firstNameField;
    public EditText lastNameField;
    public TextView dobView;
    public RadioButton maleRadio;
    public RadioButton femaleRadio;
    public EditText emailField;
    public TextView phoneNumberView;
    public Button changeMobileButton;
    public ImageView profilePicView;

    /**
     * Holds either a local file path from the crop or gallery result, or the picture URI string
     * taken from the server reply. Null means no picture, which limits the image dialog to camera
     * and gallery.
     */
    public String picPath = null;
    public View rootView;
    public Button updateButton;
    public TextView promoCodeView;
    /**
     * Stays empty until fetchProfile or sendVerificationEmail copies the id from the stored user.
     */
    public String userId = "";
    public final int maxImageSize = 1024;
    /**
     * The profile reply sets this to true when it carries the email-verification flag; callback
     * objects read and write it through the static accessors.
     */
    public boolean dataLoaded = true;
    public ScrollView scrollView;
    /**
     * Sent to the server as "1" or "0" on update; any newly picked or cropped picture resets it to
     * false.
     */
    public boolean profilePicRemoved;
    public TextView verifyEmailView;
    public RelativeLayout noInternetLayout;
    public TextWatcher emailWatcher = new EmailTextWatcher(this);
    public ContentResolver contentResolver;
    /**
     * Set to true when a crop or gallery result arrives. A file is attached on update only when
     * this is true and picPath is non-null, so a picture URI that only came from the server is
     * never uploaded back.
     */
    public boolean picChanged;
    /**
     * Set to true right after the camera intent is launched.
     */
    public boolean cameraPending;


    /**
     * Date of birth taken from the DOB text, with the month zero-based as in Calendar. pickedDay 0
     * means nothing has been parsed yet, and showDatePicker then starts the picker on today's
     * date.
     */
    public int pickedYear = 0;
    public int pickedMonth = 0;
    public int pickedDay = 0;


    /**
     * Given to the DatePickerFragment each time showDatePicker opens it.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener = new ProfileDateListener(this);

    /**
     * Leaves the fields unchanged when the text is still the DOB placeholder label. Otherwise it
     * reads day/month/year split on "/". A month part of 3 becomes pickedMonth 2. Text with fewer
     * than three numeric parts throws before any field is assigned.
     */
    public final void parseDob(String date) {
        if (!date.equalsIgnoreCase(getHostActivity().getString(R.string.act_regi_lbl_dob))) {
            String[] ob = date.split("/");
            pickedYear = Integer.parseInt(ob[2]);
            pickedMonth = Integer.parseInt(ob[1]) - 1;
            pickedDay = Integer.parseInt(ob[0]);
        }
    }

    // verify email
    public final void sendVerificationEmail() {
        // Returns without a request when no user is stored locally, and then no progress dialog
        // appears.
        ReferralInfo loggedInUser = OrderDbHelper.getUserProfile();
        if (loggedInUser == null) {
            return;
        }
        userId = loggedInUser.getUserId();
        ((HomeActivity) getHostActivity()).showProgressDialog(getHostActivity().getResources().getString(R.string.message_progress));
        // Sends the text currently in the email field, not the stored email, so unsaved edits are
        // what get verified. The reply is handled by ProfileVerifyCallback, which holds this
        // fragment.
        ApiClient.getApiService().sendVerifyEmailTemplate(ApiParams.buildEmailParams(emailField.getText().toString())).enqueue(new ProfileVerifyCallback(this));

    }

    // Profile info
    public final void fetchProfile() {
        // With no stored user it returns at once, so neither the widgets nor userId change.
        ReferralInfo loggedInUser = OrderDbHelper.getUserProfile();
        if (loggedInUser == null) {
            return;
        }
        userId = loggedInUser.getUserId();
        ((HomeActivity) getHostActivity()).showProgressDialog(getHostActivity().getResources().getString(R.string.message_progress));
        // The reply is handled asynchronously by ProfileCallback, which holds this fragment; the
        // progress dialog is shown before the call is queued.
        ApiClient.getApiService().getUserProfile(ApiParams.buildUserIdParams(userId)).enqueue(new ProfileCallback(this));
    }

    public final void openCamera() {
        // Sets the shared AppState flag before leaving for the camera app; every RESULT_OK branch
        // for the image request codes sets it again.
        AppState.imagePickerActive = true;
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full photo into this file, which cropCapturedImage later reads
        // after request 201 returns.
        File photoFile = ImageUtils.getCameraPicFile(getHostActivity());

        if (Build.VERSION.SDK_INT >= 24) {
            Uri photoURI = FileProvider.getUriForFile(getHostActivity(),
                    getHostActivity().getApplicationContext().getPackageName() + ".provider", photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(takePictureIntent, 201);
        } else {
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            startActivityForResult(takePictureIntent, 201);
        }
        // Set only after startActivityForResult, whichever SDK branch ran.
        cameraPending = true;
    }

    public final void openChangeMobile() {
        Intent intent = new Intent(getHostActivity(), ChangePhoneNoDescActivity.class);
        // Request code 105; a RESULT_OK return triggers fetchProfile, which reloads the profile
        // and with it the phone number.
        startActivityForResult(intent, 105);
    }

    public final void openAppSettings() {
        // The package: URI opens this app's own detail page in system settings, where permissions
        // refused with never-ask-again can still be turned on.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package",
                getHostActivity().getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    public final void hideKeyboardDelayed() {
        // new Handler() binds to the calling thread's looper, so ProfileDialogRunnable runs on
        // that thread 300 ms later.
        new Handler().postDelayed(new ProfileDialogRunnable(this), 300);
    }

    /**
     * bindViews must run first because setupFieldHints and setListeners use the view fields it
     * fills. ProfileRunnable is posted to run 300 ms after the view is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_profile_info,
                container, false);
        bindViews();
        setupFieldHints();
        setListeners();
        new Handler().postDelayed(new ProfileRunnable(this), 300);
        return rootView;
    }
    public final void bindViews() {
        // The profile header in this layout is always hidden for this screen.
        rootView.findViewById(R.id.profile_header).setVisibility(View.GONE);
        changeMobileButton = (Button) rootView.findViewById(R.id.profinfo_btnChangeMobileNo);
        updateButton = (Button) rootView.findViewById(R.id.profinfo_btnUpdate);
        phoneNumberView = (TextView) rootView.findViewById(R.id.profinfo_tvPhoneNumber);
        dobView = (TextView) rootView.findViewById(R.id.profinfo_tvDob);
        femaleLabelView = (TextView) rootView.findViewById(R.id.profinfo_tvFemale);
        maleLabelView = (TextView) rootView.findViewById(R.id.profinfo_tvMale);
        promoCodeView = (TextView) rootView.findViewById(R.id.profinfo_tvPromoCode);
        firstNameField = (EditText) rootView.findViewById(R.id.profinfo_etFirstName);
        lastNameField = (EditText) rootView.findViewById(R.id.profinfo_etLastName);
        emailField = (EditText) rootView.findViewById(R.id.profinfo_etEmail);
        // The email watcher is attached at bind time, so it also sees the text set from the server
        // reply.
        emailField.addTextChangedListener(emailWatcher);
        scrollView = (ScrollView) rootView.findViewById(R.id.profile_info_scrollview);
        maleRadio = (RadioButton) rootView.findViewById(R.id.profinfo_rbMale);
        femaleRadio = (RadioButton) rootView.findViewById(R.id.profinfo_rbFemale);
        profilePicView = (ImageView) rootView.findViewById(R.id.profinfo_ivPic);
        noInternetLayout = (RelativeLayout) rootView.findViewById(R.id.rlNoInternet);
        verifyEmailView = (TextView) rootView.findViewById(R.id.profinfo_tvVerifyEmail);
    }
    public final void setupFieldHints() {

        // An analytics event is logged each time the view is created.
        AnalyticsHelper.trackFeedback();
        setHintText(firstNameField, getHostActivity().getString(R.string.act_regi_lbl_firstname));
        setHintText(lastNameField, getHostActivity().getString(R.string.act_regi_lbl_lastname));
        setHintText(emailField, getHostActivity().getString(R.string.act_regi_lbl_emailaddress));
        // The DOB text view shows the layout's own text until a reply replaces it, and that text
        // gets the same last-character styling.
        String value = dobView.getText().toString();
        setStyledText(dobView, value);

        // The form stays hidden here and is shown again by other code through getScrollViewOf.
        scrollView.setVisibility(View.GONE);
        ((HomeActivity) getHostActivity()).hideSearch();
    }
    /**
     * Colors only the last character of the hint with txt_hint, so a label of "Name*" gets only
     * its "*" colored. An empty hint would give a span start of -1, and setSpan throws on that.
     */
    public final void setHintText(EditText field, String hintString) {
        Spannable wordToSpan = new SpannableString(hintString);
        wordToSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getHostActivity(), R.color.txt_hint)),
                hintString.length() - 1, hintString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        field.setHint(wordToSpan);
    }
    /**
     * Same last-character coloring as setHintText, but with txt_color and set as the view's text
     * rather than its hint.
     */
    public final void setStyledText(TextView field, String hintString) {
        Spannable wordToSpan = new SpannableString(hintString);
        wordToSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getHostActivity(), R.color.txt_color)),
                hintString.length() - 1, hintString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        field.setText(wordToSpan);
    }

    public final void requestFocusDelayed(final View scrollToView) {
        // post with no delay runs ScrollToViewRunnable after the current event finishes. The
        // callers also request focus right away, so focus moves at once and the scroll follows.
        new Handler().post(new ScrollToViewRunnable(this, scrollToView));
    }

    /**
     * Checks run in a fixed order: first name, last name, email, date of birth. The first failure
     * shows its toast, focuses the text field involved and returns false, so only one error is
     * reported per tap.
     */
    public final boolean validateProfileForm() {
        if (InputValidator.isEmpty(firstNameField)) {
            ToastHelper.showToastIfText(getHostActivity().getString(R.string.error_empty_first_name));
            requestFocusDelayed(firstNameField);
            firstNameField.requestFocus();
            return false;
        }
        if (!InputValidator.isValidName(firstNameField)) {
            ToastHelper.showToastIfText(getHostActivity().getString(R.string.error_invalid_first_name));
            requestFocusDelayed(firstNameField);
            firstNameField.requestFocus();
            return false;
        }

        if (InputValidator.isEmpty(lastNameField)) {
            ToastHelper.showToastIfText(getHostActivity().getString(R.string.error_empty_last_name));
            requestFocusDelayed(lastNameField);
            lastNameField.requestFocus();
            return false;
        }
        if (!InputValidator.isValidName(lastNameField)) {
            ToastHelper.showToastIfText(getHostActivity().getString(R.string.error_invalid_last_name));
            requestFocusDelayed(lastNameField);
            lastNameField.requestFocus();
            return false;
        }

        if (InputValidator.isEmpty(emailField)) {
            ToastHelper.showToastIfText(getHostActivity().getString(R.string.error_empty_emailid));
            requestFocusDelayed(emailField);
            emailField.requestFocus();
            return false;
        }
        if (!InputValidator.isValidEmail(emailField)) {
            ToastHelper.showToastIfText(getHostActivity().getString(R.string.error_invalid_emailid));
            requestFocusDelayed(emailField);
            emailField.requestFocus();
            return false;
        }

        // A DOB still equal to the placeholder label counts as empty. Because this is a TextView,
        // no field is focused.
        if (dobView.getText().toString().trim().equals(getHostActivity().getString(R.string.act_regi_lbl_dob))) {
            ToastHelper.showToastIfText(getHostActivity().getString(R.string.error_empty_dob));
            return false;
        } else {
            try {
                Date todayDate = new Date();
                // Parses with the shared AppConfig.dateFormat. ImageUtils.yearsBetween gives the
                // age in whole years, and a value below 18 fails.
                Date parsedDob = AppConfig.dateFormat.parse(dobView.getText().toString());
                int year = ImageUtils.yearsBetween(parsedDob, todayDate);
                AppLogger.logVerbose("year difference: " + year);
                if (year < 18) {
                    ToastHelper.showToastIfText(getHostActivity().getResources().getString(R.string.error_invalid_dob));
                    return false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Applies only the two email checks from validateProfileForm, with the same toasts and focus
     * handling, before a verification email is sent.
     */
    public final boolean validateEmail() {

        if (InputValidator.isEmpty(emailField)) {
            ToastHelper.showToastIfText(getHostActivity().getString(R.string.error_empty_emailid));
            requestFocusDelayed(emailField);
            emailField.requestFocus();
            return false;
        }
        if (!InputValidator.isValidEmail(emailField)) {
            ToastHelper.showToastIfText(getHostActivity().getString(R.string.error_invalid_emailid));
            requestFocusDelayed(emailField);
            emailField.requestFocus();
            return false;
        }
        return true;
    }

    public final void setListeners() {

        // The content resolver is cached here when the listeners are wired.
        contentResolver = getHostActivity().getContentResolver();
        maleRadio.setOnCheckedChangeListener(this);
        femaleRadio.setOnCheckedChangeListener(this);
        maleLabelView.setOnClickListener(this);
        femaleLabelView.setOnClickListener(this);
        profilePicView.setOnClickListener(this);
        changeMobileButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
        dobView.setOnClickListener(this);
        // On the email field, the keyboard's Done action goes to onEditorAction, which opens the
        // date picker.
        emailField.setOnEditorActionListener(this);
        verifyEmailView.setOnClickListener(this);
    }

    /**
     * Only RESULT_OK is handled, so a cancelled camera, gallery, crop or phone-change screen
     * leaves every field as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 201) {
                AppState.imagePickerActive = true;
                // Request 201 is the camera result; it starts the crop of the photo file that
                // openCamera supplied.
                ImageUtils.cropCapturedImage(getHostActivity(), getHostActivity());
            } else if (requestCode == 202) {
                AppState.imagePickerActive = true;
                try {
                    // Request 202 is the gallery pick. Any exception from starting the crop is
                    // only printed, so the picture stays unchanged.
                    ImageUtils.cropImage(getHostActivity(), intent, getHostActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 6709) {
                AppState.imagePickerActive = true;
                // The crop result; Crop.getOutput reads the cropped image URI from the returned
                // intent.
                Uri resultUri = Crop.getOutput(intent);
                String path = resultUri.getPath();
                // Clearing the image first drops the old bitmap before Glide loads the new file.
                profilePicView.setImageURI(null);
                profilePicRemoved = false;
                picChanged = true;
                // picChanged is already true, but with an empty path picPath becomes null, and the
                // update then attaches no file because both conditions are needed.
                if (path != null && !path.equalsIgnoreCase("")) {
                    picPath = path;
                    AppLogger.logVerbose("path: " + path);
                    File f = new File(path);
                    // Glide is bound to the application context here. Memory and disk caching are
                    // both off, so a path seen before still loads the file's current contents.
                    DrawableTypeRequest imageRequest = Glide.with(SmartApplication.getInstance().getApplicationContext()).load(Uri.fromFile(f));
                    imageRequest.bitmapTransform(new Transformation[]{new CropCircleTransformation(getHostActivity())});
                    imageRequest.skipMemoryCache(true);
                    imageRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
                    imageRequest.placeholder(R.drawable.default_profile_pic);
                    // ProfileImageListener receives Glide's success or failure for this load.
                    imageRequest.listener(new ProfileImageListener(this));
                    imageRequest.into(profilePicView);
                } else {
                    picPath = null;
                }

            } else if (requestCode == 203) {
                // Request 203 is ignored when no intent comes back. Otherwise it is handled like
                // the crop result, with the path from ImageUtils.getImagePath and
                // ProfileImageFallbackListener as the listener.
                if (intent != null) {
                    AppState.imagePickerActive = true;
                    String path = ImageUtils.getImagePath(getHostActivity(), intent);
                    profilePicView.setImageURI(null);
                    profilePicRemoved = false;
                    picChanged = true;
                    if (path != null && !path.equalsIgnoreCase("")) {
                        picPath = path;
                        AppLogger.logVerbose("path: " + path);
                        File f = new File(path);
                        DrawableTypeRequest imageRequest = Glide.with(SmartApplication.getInstance().getApplicationContext()).load(Uri.fromFile(f));
                        imageRequest.bitmapTransform(new Transformation[]{new CropCircleTransformation(getHostActivity())});
                        imageRequest.skipMemoryCache(true);
                        imageRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
                        imageRequest.placeholder(R.drawable.default_profile_pic);
                        imageRequest.listener(new ProfileImageFallbackListener(this));
                        imageRequest.into(profilePicView);
                    } else {
                        picPath = null;
                    }
                }
            } else if (requestCode == 105) {
                // Request 105 returns from the phone-number screen, and the whole profile is
                // fetched again.
                fetchProfile();
            }
        }
    }

    /**
     * Each radio unchecks the other when it becomes checked, so at most one stays selected. The
     * uncheck calls this method again with isChecked false, which does nothing. The selected label
     * gets txt_color and the other gets txt_color_default.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (buttonView.getId() == R.id.profinfo_rbMale) {
            if (isChecked) {
                femaleRadio.setChecked(false);
                maleLabelView.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.txt_color));
                femaleLabelView.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.txt_color_default));
            }
        } else if (buttonView.getId() == R.id.profinfo_rbFemale) {
            if (isChecked) {
                maleRadio.setChecked(false);
                maleLabelView.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.txt_color_default));
                femaleLabelView.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.txt_color));
            }
        }
    }

    /**
     * Code 50 is the camera request, 51 the storage request made on the way to the camera, and 55
     * the storage request made for the gallery. An empty result array, as after an interrupted
     * request, counts as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {

        if (requestCode == 50) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppLogger.logError("Camera permission granted");
                // After camera access is granted the check runs again, so it now reaches the
                // storage step or opens the camera.
                checkCameraPermission();
            } else {
                AppLogger.logError("Camera permission denied");
                // After a denial, false here means the system will no longer show the prompt, so
                // the dialog explains the need instead.
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(getHostActivity(),
                        Manifest.permission.CAMERA);
                if (!showRationale) {
                    // user also marked never ask again.
                    showErrorDialog(getHostActivity().getString(R.string.message_desc_camera_access));
                }
            }
        } else if (requestCode == 51) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppLogger.logError("Storage permission granted");
                // Storage granted under code 51 opens the camera directly, since camera access was
                // checked before this request was made.
                openCamera();
            } else {
                AppLogger.logError("Storage permission denied");
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(getHostActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (!showRationale) {
                    showErrorDialog(getHostActivity().getString(R.string.message_desc_storage_access));
                }
            }
        } else if (requestCode == 55) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppLogger.logError("Storage permission granted");
                // Storage granted under code 55 opens the gallery.
                openGallery();
            } else {
                AppLogger.logError("Storage permission denied");
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(getHostActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (!showRationale) {
                    showErrorDialog(getHostActivity().getString(R.string.message_desc_storage_access));
                }
            }
        }
    }

    public final void showErrorDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
        // The dialog has no title and one OK button with no click handler of its own.
        builder.setTitle(null);

        // Setting Dialog Message
        builder.setMessage(message);

        builder.setPositiveButton(android.R.string.ok, null);
        // Runs on any dismissal, by OK, back or touching outside.
        builder.setOnDismissListener(new ProfileDismissListener(this));
        // Showing Alert Message
        builder.show();
    }

    /**
     * Camera permission is checked first and storage second, and each request comes back through
     * onRequestPermissionsResult. Below API 23 the camera opens directly.
     */
    public final void checkCameraPermission() {

        // Runtime permissions apply from API 23. The camera opens only when both camera and
        // external-storage write access are held, and each missing one is requested separately.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasPermission(android.Manifest.permission.CAMERA)) {
                if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    openCamera();
                } else {
                    ActivityCompat.requestPermissions(getHostActivity(),
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            51);
                }
            } else {
                ActivityCompat.requestPermissions(getHostActivity(),
                        new String[]{Manifest.permission.CAMERA},
                        50);
            }
        } else {
            // Below API 23 permissions come with the install, so the camera opens without checks.
            openCamera();
        }
    }

    public final void checkStoragePermission() {
        // The short-circuit keeps hasPermission from running below API 23, where
        // checkSelfPermission on a Context does not exist.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            openGallery();
        } else {
            ActivityCompat.requestPermissions(getHostActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    55);
        }
    }

    /**
     * The annotation only silences the API-level lint check; both callers check the SDK version
     * first.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public final boolean hasPermission(String permission) {

        return getHostActivity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public final void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Narrows the pick to images. The result comes back as request 202.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The "return-data" extra is added to the pick intent.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 202);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.profinfo_btnChangeMobileNo:
                openChangeMobile();
                break;
            // An update sends nothing unless the whole form passes. Gender is "1" when the male
            // radio is checked and "2" otherwise, including when neither is checked.
            case R.id.profinfo_btnUpdate:
                if (validateProfileForm()) {
                    ReferralInfo loggedInUser = new ReferralInfo();
                    loggedInUser.setUserId(userId);
                    loggedInUser.setFirstName(firstNameField.getText().toString().trim());
                    loggedInUser.setLastName(lastNameField.getText().toString().trim());
                    loggedInUser.setEmail(emailField.getText().toString().trim());
                    if (maleRadio.isChecked()) {
                        loggedInUser.setGender("1");
                    } else {
                        loggedInUser.setGender("2");
                    }
                    loggedInUser.setDateOfBirth(dobView.getText().toString());
                    // The ReferralInfo built here gets the picture path only when a new picture
                    // was picked.
                    if (picPath != null && picChanged) {
                        loggedInUser.setProfilePicturePath(picPath);
                    }

                    // The file part is built only for a newly picked local file. Its MIME type
                    // comes from ImageUtils.getMimeType and it is sent as the "profile_picture"
                    // form field.
                    MultipartBody.Part body = null;
                    if (picPath != null && picChanged) {
                        File file = new File(picPath);
                        String mimeType = ImageUtils.getMimeType(picPath);
                        RequestBody requestFile = RequestBody.create(MediaType.parse(mimeType), file);
                        body = MultipartBody.Part.createFormData("profile_picture", file.getName(), requestFile);
                    }

                    ((HomeActivity) getHostActivity()).showProgressDialog(getHostActivity().getResources().getString(R.string.message_progress_updating));

                    // Every field goes as a text part, in this order: user id, first name, last
                    // name, email, DOB, gender, removed flag, then the picture. The user id is
                    // read again from the stored profile, which must exist here. With a file part
                    // the request goes to updateUserProfile and its reply to
                    // ProfileUpdateCallback.
                    if (body != null) {
                        ApiClient.getApiService().updateUserProfile(RequestBody.create(MediaType.parse("multipart/form-data"), OrderDbHelper.getUserProfile().getUserId()),
                                RequestBody.create(MediaType.parse("multipart/form-data"), firstNameField.getText().toString().trim()),
                                RequestBody.create(MediaType.parse("multipart/form-data"), lastNameField.getText().toString().trim()),
                                RequestBody.create(MediaType.parse("multipart/form-data"), emailField.getText().toString().trim()),
                                RequestBody.create(MediaType.parse("multipart/form-data"), dobView.getText().toString()),
                                RequestBody.create(MediaType.parse("multipart/form-data"), maleRadio.isChecked() ? "1" : "2"),
                                RequestBody.create(MediaType.parse("multipart/form-data"), profilePicRemoved ? "1" : "0"),
                                body).enqueue(new ProfileUpdateCallback(this));
                    } else {
                        // With no new picture, the same text parts go to
                        // updateUserProfileWithPicture with an empty text part in the picture
                        // slot, and ProfileCallback2 handles the reply.
                        ApiClient.getApiService().updateUserProfileWithPicture(RequestBody.create(MediaType.parse("multipart/form-data"), OrderDbHelper.getUserProfile().getUserId()),
                                RequestBody.create(MediaType.parse("multipart/form-data"), firstNameField.getText().toString().trim()),
                                RequestBody.create(MediaType.parse("multipart/form-data"), lastNameField.getText().toString().trim()),
                                RequestBody.create(MediaType.parse("multipart/form-data"), emailField.getText().toString().trim()),
                                RequestBody.create(MediaType.parse("multipart/form-data"), dobView.getText().toString()),
                                RequestBody.create(MediaType.parse("multipart/form-data"), maleRadio.isChecked() ? "1" : "2"),
                                RequestBody.create(MediaType.parse("multipart/form-data"), profilePicRemoved ? "1" : "0"),
                                RequestBody.create(MediaType.parse("multipart/form-data"), ""))
                                .enqueue(new ProfileCallback2(this));
                    }

                }
                break;
            case R.id.profinfo_ivPic:
                // A non-null picPath, local or from the server, adds the remove option to the
                // dialog.
                if (picPath == null) {
                    showImageOptions(false);
                } else {
                    showImageOptions(true);
                }
                break;
            case R.id.profinfo_tvDob:
                hideKeyboardDelayed();
                // The current DOB text is parsed first, so the picker opens on the date already
                // shown.
                parseDob(dobView.getText().toString());
                showDatePicker();
                break;
            case R.id.profinfo_tvFemale:
                // Tapping a gender label checks its radio, and onCheckedChanged then unchecks the
                // other radio and recolors both labels.
                femaleRadio.setChecked(true);
                break;
            case R.id.profinfo_tvMale:
                maleRadio.setChecked(true);
                break;
            case R.id.profinfo_tvVerifyEmail:
                hideKeyboardDelayed();
                // The network check comes before validation, so when offline only the no-internet
                // toast appears, even if the email is invalid.
                if (NetworkChecker.isNetworkAvailable()) {
                    if (validateEmail())
                        sendVerificationEmail();
                } else {
                    ToastHelper.showToastIfText(getResources().getString(R.string.message_no_internet));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Dialog for image options; the remove option is offered only when a picture is set.
     *
     * @param hasImage whether a profile picture is currently set
     */
    public final void showImageOptions(final boolean hasImage) {

        // Camera and gallery sit at the same positions in both arrays, so
        // ProfileDialogClickListener gets the same index for them whichever list is shown; remove
        // only exists as the third item.
        final CharSequence[] items_no_image = {
                getHostActivity().getString(R.string.dialog_image_option_camera),
                getHostActivity().getString(R.string.dialog_image_option_gallery)};
        final CharSequence[] items = {
                getHostActivity().getString(R.string.dialog_image_option_camera),
                getHostActivity().getString(R.string.dialog_image_option_gallery),
                getHostActivity().getString(R.string.dialog_image_option_remove)};
        CharSequence[] item = items_no_image;
        if (hasImage) {
            item = items;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
        builder.setTitle(getHostActivity().getString(R.string.dialog_image_option_title));
        builder.setItems(item,
                new ProfileDialogClickListener(this));
        builder.show();
    }

    /**
     * Hides the header's order count every time the fragment resumes, not only when it is first
     * created.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) getHostActivity()).hideHeaderItemOrderCount();
    }

    public final void showDatePicker() {

        DatePickerFragment date = new DatePickerFragment();
        /**
         * Set Up Current Date Into dialog
         */
        Calendar calender = Calendar.getInstance();
        Bundle args = new Bundle();
        // Until a DOB has been parsed, pickedDay is 0 and the picker opens on today's date. After
        // that it opens on the parsed date, with the month already zero-based to match
        // Calendar.MONTH.
        if (pickedDay == 0) {
            args.putInt("year", calender.get(Calendar.YEAR));
            args.putInt("month", calender.get(Calendar.MONTH));
            args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));
        } else {
            args.putInt("year", pickedYear);
            args.putInt("month", pickedMonth);
            args.putInt("day", pickedDay);
        }
        date.setArguments(args);
        /**
         * Set Call back to capture selected date
         */
        date.setDateSetListener(dateSetListener);
        // Shown on the host activity's support fragment manager under the tag "Date Picker".
        date.show(getHostActivity().getSupportFragmentManager(), "Date Picker");
    }

    /**
     * Only the Done action is consumed, by opening the date picker. Other actions return false and
     * get the editor's default handling.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideKeyboardDelayed();
            showDatePicker();
            handled = true;
        }
        return handled;
    }

    /**
     * Public entry point that just refetches the profile.
     */
    public void reloadProfile() {

        fetchProfile();
    }

    /**
     * All changes to the stored user run inside one Realm write transaction on the default
     * instance. The finally block cancels the transaction if the commit was never reached and
     * always closes the instance. The host's refreshProfileData runs only after an exception-free
     * pass, whatever STATUS was.
     */
    public final void handleProfileResponse(JSONObject response, boolean toastForUpdate) {

        ReferralInfo loggedInUser = OrderDbHelper.getUserProfile();
        BaseRealm appDatabase = Realm.getDefaultInstance();
        appDatabase.beginTransaction();
        try {
        String status = response.optString("STATUS");
        // STATUS "1" fills the screen, "0" shows the server MESSAGE, and any other value changes
        // nothing but still commits the empty transaction.
        if (status != null && status.equals("1")) {

            JSONObject resultArray = response.optJSONObject("RESULT");
            JSONArray userDetails = resultArray.optJSONArray("user_detail");
            String country_code, phone_number;
            // Each entry of user_detail is applied in turn, so with several entries the later
            // values overwrite the earlier ones.
            for (int j = 0; j < userDetails.length(); j++) {

                JSONObject object = userDetails.optJSONObject(j);
                // The verification flag is saved to AppPrefs. A value of "1" shows a disabled
                // "verified" label, and any other value shows an underlined, clickable "verify
                // now".
                if (object.has("is_verify_email_address")) {
                    AppPrefs.getInstance(getHostActivity()).setVerifyEmailAddress(object.optString("is_verify_email_address", "0"));
                    dataLoaded = true;
                    if (object.optString("is_verify_email_address").equalsIgnoreCase("1")) {
                        verifyEmailView.setVisibility(View.VISIBLE);
                        verifyEmailView.setText("verified");
                        verifyEmailView.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.color_positive));
                        verifyEmailView.setEnabled(false);
                    } else {
                        String content = "verify now";
                        SpannableString spanString = new SpannableString(content);
                        spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
                        verifyEmailView.setVisibility(View.VISIBLE);
                        verifyEmailView.setText(spanString);
                        verifyEmailView.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.color_ef5d5d));
                        verifyEmailView.setEnabled(true);
                    }
                }
                // optString returns "" for a missing key, and each field below is set only when
                // non-empty, so absent fields keep whatever the screen and the stored user already
                // had.
                String firstName = object.optString("first_name");
                if (firstName != null && firstName.length() > 0) {
                    firstNameField.setText(firstName);
                    loggedInUser.setFirstName(firstName);
                }
                String lastName = object.optString("last_name");
                if (lastName != null && lastName.length() > 0) {
                    lastNameField.setText(lastName);
                    loggedInUser.setLastName(lastName);
                }

                String dob = object.optString("date_of_birth");
                if (dob != null && dob.length() > 0) {
                    dobView.setText(dob);
                    dobView.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.txt_color));
                    loggedInUser.setDateOfBirth(dob);
                    // Parsing the server DOB here means the date picker later opens on the stored
                    // date.
                    parseDob(dob);
                }

                String emailId = object.optString("email_address");
                if (emailId != null && emailId.length() > 0) {
                    emailField.setText(emailId);
                    loggedInUser.setEmail(emailId);
                }

                String gender = object.optString("gender");
                if (gender != null && gender.length() > 0) {
                    // Only "1" selects male; any other non-empty gender value selects female.
                    if (gender.equalsIgnoreCase("1")) {
                        maleRadio.setChecked(true);
                        maleLabelView.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.txt_color));
                        femaleLabelView.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.txt_color_default));
                        loggedInUser.setGender("1");
                    } else {
                        femaleRadio.setChecked(true);
                        femaleLabelView.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.txt_color));
                        maleLabelView.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.txt_color_default));
                        loggedInUser.setGender("2");
                    }

                }

                phone_number = object.optString("mobile_number");
                if (phone_number != null && phone_number.length() > 0) {
                    country_code = AppPrefs.getInstance(getHostActivity()).getCountryCode();
                    // The country code comes from AppPrefs, not from the reply. A code of "44" and
                    // a number of "12345" display as "+44 12345".
                    phoneNumberView.setText("+"+country_code + " " + phone_number);
                    phoneNumberView.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.txt_color));
                    AppPrefs.getInstance(getHostActivity()).setPhoneNo(phone_number);
                    loggedInUser.setMobileNumber(phone_number);
                }
                // The same variable is reused to hold the profile_picture value, which is treated
                // as a URI string.
                phone_number = object.optString("profile_picture");
                if (phone_number != null && phone_number.length() > 0) {
                    // Here Glide is bound to this fragment, so the load follows the fragment's
                    // lifecycle. The picture URI goes into picPath while picChanged is left as it
                    // is, so an untouched server picture is not uploaded again.
                    DrawableTypeRequest imageRequest = Glide.with(this).load(Uri.parse(phone_number));
                    imageRequest.bitmapTransform(new Transformation[]{new CropCircleTransformation(getHostActivity())});
                    imageRequest.skipMemoryCache(true);
                    imageRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
                    imageRequest.placeholder(R.drawable.default_profile_pic);
                    imageRequest.listener(new ProfileImageLoadListener(this));
                    imageRequest.into(profilePicView);
                    picPath = phone_number;
                    loggedInUser.setProfilePicture(picPath);

                } else {
                    // When the reply has no picture, both the stored URI and the stored local path
                    // are cleared.
                    loggedInUser.setProfilePicture("");
                    loggedInUser.setProfilePicturePath("");
                }
            }
            // The success toast appears only on the update path, where handleUpdateResponse passes
            // true.
            if (toastForUpdate) {
                hideKeyboardDelayed();
                ToastHelper.showToast("Profile info has been updated successfully");
            }
        } else if (status != null && status.equalsIgnoreCase("0")) {
            ToastHelper.showToastIfText(response.optString("MESSAGE"));
        }
        appDatabase.commitTransaction();
        } finally {
            if (appDatabase.isInTransaction()) {
                appDatabase.cancelTransaction();
            }
            appDatabase.close();
        }
        ((HomeActivity) getHostActivity()).refreshProfileData();
    }

    public final void handleUpdateResponse(JSONObject response) {
        // Any exception while applying the update reply, for example a missing RESULT object, is
        // only printed, so the screen keeps its current values.
        try {
            handleProfileResponse(response, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Static access used by the callback classes
    public static void fetchProfileOf(ProfileFragment fragment) {
        // These static methods only forward to instance members. The setters among them return the
        // value they were given, so they can be used inside an expression.
        fragment.fetchProfile();
    }

    public static View getRootViewOf(ProfileFragment fragment) {
        return fragment.rootView;
    }

    public static void checkCameraPermissionOf(ProfileFragment fragment) {
        fragment.checkCameraPermission();
    }

    public static void openCameraOf(ProfileFragment fragment) {
        fragment.openCamera();
    }

    public static void checkStoragePermissionOf(ProfileFragment fragment) {
        fragment.checkStoragePermission();
    }

    public static void openGalleryOf(ProfileFragment fragment) {
        fragment.openGallery();
    }

    public static ImageView getProfilePicViewOf(ProfileFragment fragment) {
        return fragment.profilePicView;
    }

    public static void openAppSettingsOf(ProfileFragment fragment) {
        fragment.openAppSettings();
    }

    public static TextView getDobViewOf(ProfileFragment fragment) {
        return fragment.dobView;
    }

    public static boolean isDataLoadedOf(ProfileFragment fragment) {
        return fragment.dataLoaded;
    }

    public static TextView getVerifyEmailViewOf(ProfileFragment fragment) {
        return fragment.verifyEmailView;
    }

    public static RelativeLayout getNoInternetLayoutOf(ProfileFragment fragment) {
        return fragment.noInternetLayout;
    }

    public static ScrollView getScrollViewOf(ProfileFragment fragment) {
        return fragment.scrollView;
    }

    public static String getPicPathOf(ProfileFragment fragment) {
        return fragment.picPath;
    }

    public static boolean setProfilePicRemovedOf(ProfileFragment fragment, boolean removed) {
        // Returns the argument itself, not the field's previous value.
        fragment.profilePicRemoved = removed;
        return removed;
    }

    public static boolean setDataLoadedOf(ProfileFragment fragment, boolean loaded) {
        fragment.dataLoaded = loaded;
        return loaded;
    }

    public static boolean setPicChangedOf(ProfileFragment fragment, boolean changed) {
        fragment.picChanged = changed;
        return changed;
    }

    public static void handleProfileResponseOf(ProfileFragment fragment, JSONObject response, boolean toastForUpdate) {
        fragment.handleProfileResponse(response, toastForUpdate);
    }

    public static void handleUpdateResponseOf(ProfileFragment fragment, JSONObject response) {
        fragment.handleUpdateResponse(response);
    }

    public static String setPicPathOf(ProfileFragment fragment, String path) {
        // Changing picPath from outside also decides whether the image dialog offers remove, and
        // whether a file is attached on update when picChanged is true.
        fragment.picPath = path;
        return path;
    }

}
