package com.drasafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.sellerix.sdk.FailureActivity;
import com.sellerix.sdk.MobikwikSDK;
import com.sellerix.sdk.PGWebView;
import com.sellerix.sdk.PaymentOptions;
import com.sellerix.sdk.lib.model.SavedCardResponse;
import com.sellerix.sdk.lib.wallet.WalletAPIs;
import com.sellerix.sdk.ui.util.views.MBKIconSpinner;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

/** The wallet SDK's screens, reached as the app reaches them: the wallet chosen on MakeAPaymentActivity. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private static final String RAVI = "9000000002";

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
        WalletAPIs.reset();
        PGWebView.setApproved(false);
    }

    /** Ravi, seated at table 103 with a confirmed order (5006, 648.00 to pay online), chooses the wallet: its login screen. */
    private static AppDriver openWallet() throws Exception {
        AppDriver app = new AppDriver(false);
        app.signIn(RAVI);
        app.waitFor(HomeActivity.class);
        app.clickId("llMenu");
        app.click("My Orders");
        app.click("Current Order");
        app.click("Pay");
        app.waitFor(MakeAPaymentActivity.class);
        app.settle();
        app.click("Mobikwik Wallet");
        app.click("Make Payment");
        app.waitFor(MobikwikSDK.class);
        return app;
    }

    /** Login with the prefilled mobile number and the OTP the wallet sent. */
    private static void logIn(AppDriver app) {
        app.clickId("btnGetDetailsOk");
        app.type("editOTP", WalletAPIs.lastOtp());
        app.clickId("btnSubmit");
    }

    private static void choose(AppDriver app, String idName, int position) {
        android.app.Activity a = app.current();
        ((MBKIconSpinner) a.findViewById(a.getResources().getIdentifier(idName, "id", a.getPackageName()))).getSpinner().setSelection(position);
        app.settle();
    }

    private static void payByCard(AppDriver app, String number) {
        app.type("card_number", number);
        choose(app, "expMonth", 12);
        choose(app, "expYear", 3);
        app.type("editText_cvv", "123");
        app.clickId("cardPay");
    }

    private static boolean shows(AppDriver app, String text) {
        return app.find(text) != null;
    }

    private static Map<String, Object> order5006() {
        return BackendServer.api().orders().stream().filter(o -> "5006".equals(o.get("order_id"))).findFirst().get();
    }

    /** The login screen takes the mobile number, the OTP screen the code, and the add-money screen shows the balance. */
    @Test
    public void walletLoginWithMobileAndOtpShowsBalance() throws Exception {
        WalletAPIs.registerUser(null, RAVI, 100);
        AppDriver app = openWallet();
        assertTrue(app.describe(), shows(app, "Login") && shows(app, RAVI));
        app.clickId("btnGetDetailsOk");
        assertTrue(app.describe(), shows(app, "An OTP has been sent to " + RAVI));
        app.type("editOTP", WalletAPIs.lastOtp());
        app.clickId("btnSubmit");
        app.waitFor(PaymentOptions.class);
        app.click("View Details");
        assertTrue(app.describe(), shows(app, "5006") && shows(app, "\u20b9 648.00") && shows(app, "\u20b9 100.0"));
    }

    /** No wallet for the number; sign-up (email, mobile, password, terms) and its OTP create one with no money. */
    @Test
    public void newUserSignsUpForWallet() throws Exception {
        AppDriver app = openWallet();
        app.clickId("btnGetDetailsOk");
        assertTrue(app.describe(), shows(app, "No wallet is registered with these details"));
        app.click("Create a new wallet");
        app.type("editEmail", "ravi@example.com");
        app.type("editPassword", "secret12");
        app.clickId("btnSignup");
        assertTrue(app.describe(), shows(app, "Minimum 8 characters, with 1 Number & 1 Capital letter"));
        app.type("editPassword", "Secret123");
        app.clickId("btnSignup");
        assertTrue(app.describe(), shows(app, "An OTP has been sent to " + RAVI));
        app.type("editOTP", WalletAPIs.lastOtp());
        app.clickId("btnSubmit");
        app.waitFor(PaymentOptions.class);
        app.click("View Details");
        assertTrue(app.describe(), shows(app, "\u20b9 0.0"));
    }

    /** The add-money options: a saved card removed through its menu, then the net banking banks. */
    @Test
    public void addMoneyOptionsRemoveSavedCardAndListBanks() throws Exception {
        WalletAPIs.registerUser(null, RAVI, 100);
        SavedCardResponse.CardDetails card = new SavedCardResponse.CardDetails();
        card.cardId = "C1";
        card.cardType = "visa";
        card.first4 = "4111";
        card.last4 = "1111";
        WalletAPIs.addSavedCard(RAVI, card);
        AppDriver app = openWallet();
        logIn(app);
        app.waitFor(PaymentOptions.class);
        assertTrue(app.describe(), shows(app, "Saved Cards") && shows(app, "4111-XXXX-XXXX-1111"));
        View row = app.find("4111-XXXX-XXXX-1111");
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        app.settle();
        app.click("Delete Card");
        app.click("Delete");
        assertTrue(app.describe(), shows(app, "Your card has been deleted Successfully"));
        app.click("OK");
        assertFalse(app.describe(), shows(app, "4111-XXXX-XXXX-1111"));

        app.click("Netbanking");
        assertTrue(app.describe(), shows(app, "State Bank of India"));
        choose(app, "spinner_netBanking", 1);
        assertTrue(app.describe(), shows(app, "HDFC Bank"));
    }

    /**
     * The gateway's unpaid answer is shown on FailureActivity; Retry returns its status to the app, which takes its
     * failed branch (the order's failure is reported with the gateway's message, and the payment status dialog's retry
     * opens the wallet again, where the saved token skips the OTP). Back to merchant returns the user's cancellation the same way.
     */
    @Test
    public void declinedPaymentReachesFailureScreenAndTheAppsFailedBranch() throws Exception {
        WalletAPIs.registerUser(null, RAVI, 100);
        AppDriver app = openWallet();
        logIn(app);
        app.waitFor(PaymentOptions.class);
        payByCard(app, "4111111111111111");
        app.waitFor(FailureActivity.class);
        assertTrue(app.describe(), shows(app, "The payment was declined by the gateway"));
        app.click("Retry");
        app.waitFor(MakeAPaymentActivity.class);
        app.settle();
        assertTrue(app.describe(), shows(app, "Your payment could not be completed. Please try again."));
        assertEquals("failed", order5006().get("payment_state"));
        assertEquals("The payment was declined by the gateway", order5006().get("payment_fail_reason"));

        app.click("RETRY");
        app.waitFor(MobikwikSDK.class);
        app.clickId("btnGetDetailsOk");
        app.waitFor(PaymentOptions.class);
        payByCard(app, "4111111111111111");
        app.waitFor(FailureActivity.class);
        app.click("Back to merchant");
        app.waitFor(MakeAPaymentActivity.class);
        app.settle();
        assertEquals("User cancelled the transaction", order5006().get("payment_fail_reason"));
    }

    /** A balance that covers the bill is debited at once, and the app confirms the paid order and moves on to rating. */
    @Test
    public void enoughBalanceIsDebitedAndTheOrderPaid() throws Exception {
        WalletAPIs.registerUser(null, RAVI, 1000);
        BackendServer.api().markGatewayPaid("5006");
        AppDriver app = openWallet();
        logIn(app);
        app.waitFor(RatingActivity.class);
        app.settle();
        assertEquals("paid", order5006().get("status"));
    }

    /** The SDK's own checks: an empty or short OTP, a wrong OTP, a card number that fails the card check. */
    @Test
    public void sdkChecksRejectEmptyOrWrongOtpAndInvalidCardNumber() throws Exception {
        WalletAPIs.registerUser(null, RAVI, 100);
        AppDriver app = openWallet();
        app.clickId("btnGetDetailsOk");
        app.clickId("btnSubmit");
        assertTrue(app.describe(), shows(app, "Please enter correct OTP"));
        app.type("editOTP", "123");
        app.clickId("btnSubmit");
        assertTrue(app.describe(), shows(app, "Please enter correct OTP"));
        String sent = WalletAPIs.lastOtp();
        app.type("editOTP", sent.equals("111111") ? "222222" : "111111");
        app.clickId("btnSubmit");
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        assertTrue(app.current() instanceof MobikwikSDK);

        app.type("editOTP", sent);
        app.clickId("btnSubmit");
        app.waitFor(PaymentOptions.class);
        payByCard(app, "4111111111111112");
        assertTrue(app.describe(), shows(app, "Invalid card number"));
        assertTrue(app.current() instanceof PaymentOptions);
    }
}
