package com.drasafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.Status;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.drasafen.fragment.ExploreRestaurantFragment;
import com.soundcloud.android.crop.CropImageActivity;

import app.model.ReferralInfo;
import app.repository.OrderDbHelper;
import app.session.AppPrefs;
import stub.backend.BackendServer;

/** Sign-in by mobile number and OTP, the country code list, registration of a new number, and their checks. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    /**
     * A registered number signs in with the OTP typed in; the user is saved locally and home opens: with no table,
     * on the restaurant feed of the city the stand-in places them in.
     */
    @Test
    public void registeredNumberSignsInAndIsSavedLocally() throws Exception {
        AppDriver app = new AppDriver(false);
        app.signIn("9000000001");
        HomeActivity home = app.waitFor(HomeActivity.class);
        assertTrue(HomeTest.screen(home) instanceof ExploreRestaurantFragment);
        assertEquals("Mumbai", home.tvTitle.getText().toString());
        assertNotNull(app.describe(), app.find("I'm in"));
        assertNotNull(app.find("Find restaurant"));
        ReferralInfo user = OrderDbHelper.getUserProfile();
        assertEquals("1", user.getUserId());
        assertEquals("Asha", user.getFirstName());
        assertEquals("9000000001", user.getMobileNumber());
        assertEquals(BackendServer.api().user("1").get("access_token"), user.getAccessToken());
        assertTrue(AppPrefs.getInstance(app.current()).isSignedIn());
    }

    /**
     * A new number with a country code picked from the list: the OTP is read from the SMS, and the
     * number goes on to registration, which registers it with that country code.
     */
    @Test
    public void newNumberFromTheCountryListReadsTheSmsAndRegisters() throws Exception {
        AppDriver app = new AppDriver(false);
        app.launch();
        app.click("Agree");
        app.waitFor(MobileNumberActivity.class);
        app.click("India");
        app.waitFor(CountryCodeActivity.class);
        assertTrue(app.describe(), app.describe().contains("I, +91, India, U, +971, United Arab Emirates"));
        app.click("United Arab Emirates");
        app.waitFor(MobileNumberActivity.class);
        assertNotNull(app.find("+971"));
        app.type("activity_mobile_number_et_mobile_number", "501234567");
        app.click("Request OTP");
        app.waitFor(OTPActivity.class);
        assertTrue(app.describe(), app.describe().contains("sent to +971 501234567"));
        app.current().sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_STATUS, new Status(0))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> " + BackendServer.api().lastOtp("971", "501234567") + " is your code."));
        app.waitFor(RegistrationActivity.class);
        fillRegistration(app, "Omar", "Haddad", "omar@example.com", 1991, 3, 9);
        app.click("Male");
        app.click("Enjoy");
        app.waitFor(HomeActivity.class);
        Map<String, Object> user = BackendServer.api().user(OrderDbHelper.getUserProfile().getUserId());
        assertEquals("+971 501234567 Omar 1", "+" + user.get("country_code") + " " + user.get("mobile_number") + " " + user.get("first_name") + " " + user.get("gender"));
    }

    /** Registration of a new number with a photo taken by the camera: registered on the stand-in, saved locally, home opens. */
    @Test
    public void newNumberRegistersWithAPhoto() throws Exception {
        AppDriver app = new AppDriver(false);
        app.signIn("9000000005");
        app.waitFor(RegistrationActivity.class);
        fillRegistration(app, "Meera", "Joshi", "meera@example.com", 1992, 7, 15);
        app.click("Female");
        app.clickId("ivProfilePic");
        app.click("Take Photo");
        Intent camera = app.sentOut.get(app.sentOut.size() - 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera app writes the file the provider's URI grants (its stream can't be closed here without --add-opens java.io)
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content://com.drasafen.provider/pictures/profile_pic.jpg", photo.toString());
        try (OutputStream out = new FileOutputStream(new File(app.current().getExternalFilesDir(null), photo.getPath()))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(app.current()).receiveResult(camera, Activity.RESULT_OK, null);
        app.waitFor(CropImageActivity.class);
        app.click("Done");
        app.click("Enjoy");
        app.waitFor(HomeActivity.class);
        ReferralInfo saved = OrderDbHelper.getUserProfile();
        Map<String, Object> user = BackendServer.api().user(saved.getUserId());
        assertEquals("9000000005", user.get("mobile_number"));
        assertEquals("Meera Joshi meera@example.com 15/08/1992 2", user.get("first_name") + " " + user.get("last_name") + " "
                + user.get("email_address") + " " + user.get("date_of_birth") + " " + user.get("gender"));
        assertTrue(String.valueOf(user.get("profile_picture")).endsWith(".jpg"));
        assertEquals("Meera", saved.getFirstName());
        assertEquals(user.get("access_token"), saved.getAccessToken());
    }

    /** Resend stays off while the OTP's time runs; after it, a new OTP is sent, and that one signs in. */
    @Test
    public void otpIsResentAfterTheCountdown() throws Exception {
        AppDriver app = new AppDriver(false);
        app.launch();
        app.click("Agree");
        app.waitFor(MobileNumberActivity.class);
        app.type("activity_mobile_number_et_mobile_number", "9000000002");
        app.click("Request OTP");
        OTPActivity otp = app.waitFor(OTPActivity.class);
        String first = BackendServer.api().lastOtp("91", "9000000002");
        assertFalse(otp.btnResendOTP.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300));
        assertTrue(otp.btnResendOTP.isEnabled());
        AppDriver.admin("otpExpired?mobile_number=9000000002");
        app.click("Resend otp");
        String second = BackendServer.api().lastOtp("91", "9000000002");
        assertNotEquals(first, second);
        assertFalse(otp.btnResendOTP.isEnabled());
        app.type("activity_otp_pin_entry_view", second);
        app.click("Verify");
        app.waitFor(HomeActivity.class);
        assertEquals("Ravi", OrderDbHelper.getUserProfile().getFirstName());
    }

    /** The number and OTP checks: empty and short numbers, a blocked number, an empty, short or wrong OTP. */
    @Test
    public void badNumbersAndOtpsAreRefused() throws Exception {
        AppDriver app = new AppDriver(false);
        app.launch();
        app.click("Agree");
        app.waitFor(MobileNumberActivity.class);
        app.click("Request OTP");
        assertEquals("Please enter your mobile number.", toast());
        app.type("activity_mobile_number_et_mobile_number", "90000");
        app.click("Request OTP");
        assertEquals("The mobile number must have 10 digits.", toast());
        assertNull(BackendServer.api().lastOtp("91", "90000"));
        app.type("activity_mobile_number_et_mobile_number", "9000000009");
        app.click("Request OTP");
        assertTrue(app.describe(), app.describe().contains("dialog: [Account Blocked"));
        app.click("OK");
        assertTrue(app.current() instanceof MobileNumberActivity);

        app.type("activity_mobile_number_et_mobile_number", "9000000006");
        app.click("Request OTP");
        app.waitFor(OTPActivity.class);
        app.click("Verify");
        assertEquals("Please enter the OTP.", toast());
        app.type("activity_otp_pin_entry_view", "123");
        app.click("Verify");
        assertEquals("The OTP must have 6 digits.", toast());
        String otp = BackendServer.api().lastOtp("91", "9000000006");
        app.type("activity_otp_pin_entry_view", otp.equals("000000") ? "111111" : "000000");
        app.click("Verify");
        assertEquals("Invalid OTP.", toast());
        assertTrue(app.current() instanceof OTPActivity);
    }

    /**
     * Registration's checks: an empty first name, an invalid email, no date of birth, an age under 18. Location
     * turned off and on again meanwhile is fetched once it is back on.
     */
    @Test
    public void registrationRefusesMissingOrBadFields() throws Exception {
        AppDriver app = new AppDriver(false);
        app.signIn("9000000007");
        app.waitFor(RegistrationActivity.class);
        app.locationOffThenOn(23.03, 72.58);
        assertEquals(72.58, AppPrefs.getInstance(app.current()).getLatLng().getLongitude(), 0.0001);
        app.click("Enjoy");
        assertEquals("Please enter your first name.", toast());
        app.type("etFirstName", "Tara");
        app.type("etLastName", "Nair");
        app.type("etEmailAddress", "tara@example");
        app.click("Enjoy");
        assertEquals("Please enter a valid email address.", toast());
        app.type("etEmailAddress", "tara@example.com");
        app.click("Enjoy");
        assertEquals("Please enter your date of birth.", toast());
        app.click("Date of Birth");
        ((DatePickerDialog) AppDriver.dialog()).updateDate(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 10, 0, 1);
        app.click("OK");
        app.click("Enjoy");
        assertEquals("Please enter a valid date of birth.", toast());
        assertTrue(app.current() instanceof RegistrationActivity);
        assertNull(OrderDbHelper.getUserProfile());
    }

    private static void fillRegistration(AppDriver app, String first, String last, String email, int year, int month, int day) {
        app.type("etFirstName", first);
        app.type("etLastName", last);
        app.type("etEmailAddress", email);
        app.click("Date of Birth");
        ((DatePickerDialog) AppDriver.dialog()).updateDate(year, month, day);
        app.click("OK");
    }

    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tvToast)).getText().toString();
    }

}
