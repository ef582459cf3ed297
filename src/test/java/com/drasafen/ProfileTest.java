package com.drasafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.soundcloud.android.crop.CropImageActivity;

import app.model.ReferralInfo;
import app.repository.OrderDbHelper;
import app.session.AppPrefs;
import stub.backend.BackendServer;

/** The profile from the side menu, the verify-email request, the mobile number change, the complete-profile step. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    /** Two edits, each saved on the stand-in and locally: names, email, date of birth, gender; then a gallery photo and the gender. */
    @Test
    public void profileEditsReachTheStandInAndLocalStorage() throws Exception {
        AppDriver app = openProfile("9000000001", "asha@example.com");
        app.type("profinfo_etFirstName", "Ashwini");
        app.type("profinfo_etLastName", "Mehta");
        app.type("profinfo_etEmail", "ashwini@example.com");
        app.click("01/05/1990");
        pickDate(app, 1989, 10, 23);
        app.click("Male");
        app.click("Update");
        assertEquals("Profile info has been updated successfully", SignInTest.toast());
        Map<String, Object> user = BackendServer.api().user("1");
        ReferralInfo saved = OrderDbHelper.getUserProfile();
        assertEquals("Ashwini Mehta ashwini@example.com 23/11/1989 1", user.get("first_name") + " " + user.get("last_name") + " "
                + user.get("email_address") + " " + user.get("date_of_birth") + " " + user.get("gender"));
        assertEquals("Ashwini Mehta ashwini@example.com 23/11/1989 1", saved.getFirstName() + " " + saved.getLastName() + " "
                + saved.getEmail() + " " + saved.getDateOfBirth() + " " + saved.getGender());

        app.clickId("profinfo_ivPic");
        app.click("Choose from Gallery");
        Intent pick = app.sentOut.get(app.sentOut.size() - 1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = File.createTempFile("gallery", ".png");
        try (OutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(app.current()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        app.waitFor(CropImageActivity.class);
        app.click("Done");
        app.click("Female");
        app.click("Update");
        assertEquals("2", BackendServer.api().user("1").get("gender"));
        assertTrue(String.valueOf(BackendServer.api().user("1").get("profile_picture")).endsWith(".jpg"));
        assertEquals(BackendServer.api().user("1").get("profile_picture"), OrderDbHelper.getUserProfile().getProfilePicture());
        assertEquals("2", OrderDbHelper.getUserProfile().getGender());
    }

    /** "verify now" sends the verify-email request for the address in the field; the stand-in's answer is shown. */
    @Test
    public void verifyEmailRequestIsSent() throws Exception {
        AppDriver app = openProfile("9000000002", "verify now");
        app.type("profinfo_etEmail", "ravi.shah@example.com");
        app.click("verify now");
        assertTrue(app.describe(), app.describe().contains("A verification mail has been sent to ravi.shah@example.com"));
        assertEquals("ravi.shah@example.com", BackendServer.api().user("2").get("email_address"));
    }

    /** The number changes to one of another country: description, new number with its code, its OTP; stand-in and local storage follow. */
    @Test
    public void mobileNumberChangesWithItsCountryCode() throws Exception {
        AppDriver app = openProfile("9000000001", "asha@example.com");
        app.click("Change mobile no");
        app.waitFor(ChangePhoneNoDescActivity.class);
        app.click("Next");
        app.waitFor(ChangePhoneNoActivity.class);
        app.type("act_chgno_etCurentPhNo", "9000000001");
        app.click("India");
        app.waitFor(CountryCodeActivity.class);
        app.click("United Arab Emirates");
        app.waitFor(ChangePhoneNoActivity.class);
        app.type("act_chgno_etNewPhNo", "501234567");
        app.click("Done");
        app.waitFor(OTPActivity.class);
        assertTrue(app.describe(), app.describe().contains("sent to +971 501234567"));
        app.type("activity_otp_pin_entry_view", BackendServer.api().lastOtp("971", "501234567"));
        app.click("Verify");
        assertEquals("Your mobile number has been changed.", SignInTest.toast());
        app.waitFor(HomeActivity.class);
        shows(app, "+971 501234567");
        assertEquals("+971 501234567", "+" + BackendServer.api().user("1").get("country_code") + " " + BackendServer.api().user("1").get("mobile_number"));
        assertEquals("501234567", OrderDbHelper.getUserProfile().getMobileNumber());
        assertEquals("+971 501234567", "+" + AppPrefs.getInstance(app.current()).getCountryCode() + " " + AppPrefs.getInstance(app.current()).getPhoneNo());
    }

    /** A user whose profile the stand-in calls incomplete gets the complete-profile step from the feed; saved, home opens and stays. */
    @Test
    public void incompleteProfileIsCompletedFromTheFeed() throws Exception {
        AppDriver app = new AppDriver(false);
        app.signIn("9000000004");
        app.waitFor(ProfileUpdateActivity.class);
        shows(app, "Kiran");
        app.type("profinfo_etEmail", "kiran@example.com");
        app.click("Date of Birth");
        pickDate(app, 1985, 0, 20);
        app.click("Male");
        app.click("Update");
        app.waitFor(HomeActivity.class);
        app.settle();
        assertTrue(app.describe(), app.current() instanceof HomeActivity);
        Map<String, Object> user = BackendServer.api().user("4");
        assertEquals("kiran@example.com 20/01/1985 1", user.get("email_address") + " " + user.get("date_of_birth") + " " + user.get("gender"));
        assertEquals("kiran@example.com", OrderDbHelper.getUserProfile().getEmail());
    }

    /** The profile's checks: an invalid email and an empty name are not sent; a wrong OTP leaves the number as it was. */
    @Test
    public void badProfileInputIsRefused() throws Exception {
        AppDriver app = openProfile("9000000001", "asha@example.com");
        app.type("profinfo_etEmail", "asha@example");
        app.click("Update");
        assertEquals("Please enter a valid email address.", SignInTest.toast());
        app.type("profinfo_etEmail", "asha@example.com");
        app.type("profinfo_etFirstName", "");
        app.click("Update");
        assertEquals("Please enter your first name.", SignInTest.toast());
        assertEquals("Asha asha@example.com", BackendServer.api().user("1").get("first_name") + " " + BackendServer.api().user("1").get("email_address"));

        app.click("Change mobile no");
        app.click("Next");
        app.waitFor(ChangePhoneNoActivity.class);
        app.type("act_chgno_etCurentPhNo", "9000000001");
        app.type("act_chgno_etNewPhNo", "9000000021");
        app.click("Done");
        app.waitFor(OTPActivity.class);
        String otp = BackendServer.api().lastOtp("91", "9000000021");
        app.type("activity_otp_pin_entry_view", otp.equals("000000") ? "111111" : "000000");
        app.click("Verify");
        assertEquals("Invalid OTP.", SignInTest.toast());
        assertTrue(app.current() instanceof OTPActivity);
        assertEquals("9000000001", BackendServer.api().user("1").get("mobile_number"));
    }

    /** Signs in and opens the profile from the side menu, once it shows the given text. */
    private static AppDriver openProfile(String mobile, String loaded) throws Exception {
        AppDriver app = new AppDriver(false);
        app.signIn(mobile);
        app.waitFor(HomeActivity.class);
        app.clickId("llMenu");
        app.click("Profile info");
        shows(app, loaded);
        return app;
    }

    private static void shows(AppDriver app, String text) {
        for (int i = 0; i < 50 && app.find(text) == null; i++) {
            app.settle(200);
        }
        assertNotNull(text + " on " + app.describe(), app.find(text));
    }

    private static void pickDate(AppDriver app, int year, int month, int day) {
        ((DatePickerDialog) AppDriver.dialog()).updateDate(year, month, day);
        app.click("OK");
    }
}
