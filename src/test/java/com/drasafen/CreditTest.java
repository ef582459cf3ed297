package com.drasafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Credits, cover charge, refer and earn, for signed-in users. */
@RunWith(RobolectricTestRunner.class)
public class CreditTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    private static boolean shows(AppDriver app, String text) {
        return app.find(text) != null;
    }

    private static AppDriver signedIn(String mobile) throws Exception {
        AppDriver app = new AppDriver(false);
        app.signIn(mobile);
        app.waitFor(HomeActivity.class);
        return app;
    }

    private static void openCreditsFromMenu(AppDriver app) {
        app.clickId("llMenu");
        app.click("Credit");
    }

    /**
     * Asha: the home feed's credit (redeem) opens her credits: total, restaurant and app credit and the
     * transaction history (her credit used on an order); the app credit's history lists the credits given, the
     * restaurant credit's history the restaurants' credits.
     */
    @Test
    public void appAndRestaurantCreditsWithTheirHistories() throws Exception {
        AppDriver app = signedIn("9000000001");
        app.click("\u20b9 75.00");
        app.waitFor(CreditActivity.class);
        app.settle();
        assertTrue(app.describe(), shows(app, "\u20b9 125.00") && shows(app, "\u20b9 50.00") && shows(app, "Transaction History")
                && shows(app, "- \u20b9 25.00") && shows(app, "Used on order 5001"));
        app.clickId("frg_credit_ll_drasafen");
        app.waitFor(DrasafenCreditActivity.class);
        app.settle();
        assertTrue(app.describe(), shows(app, "\u20b9 75.00") && shows(app, "+ \u20b9 100.00") && shows(app, "Joining bonus"));
        assertFalse(app.describe(), shows(app, "Used on order 5001"));
        app.clickId("llBack");
        app.clickId("frg_credit_ll_restaurant");
        app.waitFor(RestaurantCreditActivity.class);
        app.settle();
        assertTrue(app.describe(), shows(app, "Spice Route CG Road") && shows(app, "Ex Dt: 30 Jun 2030"));
    }

    /** A second user (Ravi, seated at a table): the side menu's credit shows his own credits. */
    @Test
    public void secondUsersCreditsFromTheSideMenu() throws Exception {
        AppDriver app = signedIn("9000000002");
        openCreditsFromMenu(app);
        assertTrue(app.describe(), shows(app, "\u20b9 70.00") && shows(app, "\u20b9 30.00") && shows(app, "\u20b9 40.00"));
        assertFalse(app.describe(), shows(app, "Spice Route CG Road"));
        app.clickId("frg_credit_ll_restaurant");
        app.waitFor(RestaurantCreditActivity.class);
        app.settle();
        assertTrue(app.describe(), shows(app, "Cafe Verde"));
    }

    /** Asha's cover-charge deal at branch 11 (500 bought, 200 used) opens its history. */
    @Test
    public void coverChargeDealAndHistory() throws Exception {
        AppDriver app = signedIn("9000000001");
        openCreditsFromMenu(app);
        assertTrue(app.describe(), shows(app, "\u20b9 300.00"));
        app.click("Spice Route CG Road");
        app.waitFor(CoverChargeActivity.class);
        app.settle();
        assertTrue(app.describe(), shows(app, "Cover Charges") && shows(app, "500.00") && shows(app, "Cover charge bought")
                && shows(app, "200.00") && shows(app, "Used on order 5001"));
    }

    /** The home feed's refer (buy) opens refer and earn: the code, shared through the share sheet and copied. */
    @Test
    public void referAndEarnSharesAndCopiesTheCode() throws Exception {
        AppDriver app = signedIn("9000000001");
        app.click("REFER");
        app.waitFor(ReferAndEarnActivity.class);
        app.settle();
        assertTrue(app.describe(), shows(app, "ASHA50") && shows(app, "Invite friends and earn credit"));
        app.click("SHARE");
        Intent chooser = app.sentOut.get(app.sentOut.size() - 1);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("Code: ASHA50"));
        ClipboardManager clipboard = (ClipboardManager) app.current().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText("");
        app.click("ASHA50");
        assertTrue(String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()).endsWith("Code: ASHA50"));
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tvToast);
        assertEquals("Copied", toast.getText().toString());
    }

    /** Refer and earn for a user whose email is not verified: no code, and the button sends the verification mail. */
    @Test
    public void unverifiedUserIsAskedToVerifyEmailBeforeReferring() throws Exception {
        AppDriver app = signedIn("9000000002");
        app.clickId("llMenu");
        app.click("Refer and Earn");
        assertTrue(app.describe(), shows(app, "Verify your email to refer friends") && shows(app, "VERIFY NOW"));
        assertFalse(app.describe(), shows(app, "RAVI50"));
        app.click("VERIFY NOW");
        assertTrue(app.describe(), shows(app, "A verification mail has been sent to ravi@example.com"));
    }

    /** A new user has no credit: the credit screen and the app credit's history show their empty state. */
    @Test
    public void newUserSeesTheEmptyCreditState() throws Exception {
        AppDriver app = new AppDriver(false);
        app.signIn("9000000055");
        app.type("etFirstName", "Neha");
        app.type("etLastName", "Rao");
        app.type("etEmailAddress", "neha@example.com");
        app.clickId("tvDob");
        app.click("OK");
        app.click("Enjoy");
        app.waitFor(HomeActivity.class);
        openCreditsFromMenu(app);
        assertTrue(app.describe(), shows(app, "You have no credit yet."));
        app.clickId("frg_credit_ll_drasafen");
        app.waitFor(DrasafenCreditActivity.class);
        app.settle();
        assertTrue(app.describe(), shows(app, "You have no credit yet."));
    }
}
