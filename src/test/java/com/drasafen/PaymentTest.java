package com.drasafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.drasafen.webview.FinestWebViewActivity;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.paytm.pgsdk.PaytmPGService;

import stub.backend.BackendServer;

/** Pay the bill (cash, online, promo code, cover-charge credit) and pay an amount by QR. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    @After
    public void tearDown() {
        PaytmPGService.setApprovedResponseCode(null);
    }

    /**
     * Ravi pays his table's bill in cash: Pay on his current order opens the payment with the order's amounts, the
     * options come from the stand-in, the cash request reaches it, then rating.
     */
    @Test
    public void cashPaymentIsRequestedFromTheManagerThenRating() throws Exception {
        AppDriver app = new AppDriver(false);
        app.signIn("9000000002");
        openPayment(app);
        String screen = app.describe();
        for (String option : new String[]{"Cash", "Paytm", "Mobikwik Wallet", "Credit / Debit Card", "Net Banking", "UPI", "Subtotal, ₹ 650.00, Taxes, ₹ 32.50, Round off, ₹ 0.50, Total, ₹ 683.00"}) {
            assertTrue(screen, screen.contains(option));
        }
        app.click("Cash");
        app.click("Make Payment");
        see(app, "Pay 648.00 by online");
        app.click("Pay now");
        app.waitFor(RatingActivity.class);
        assertEquals("cash_requested", order("5006").get("payment_state"));
    }

    /** An online payment makes the temporary order, the gateway declines it, and a retry the gateway approves pays it. */
    @Test
    public void onlinePaymentFailsAtTheGatewayThenRetryIsPaid() throws Exception {
        AppDriver app = new AppDriver(false);
        app.signIn("9000000002");
        openPayment(app);
        app.click("Paytm");
        assertTrue(app.describe(), app.describe().contains("Discount, ₹ 32.50") && app.describe().contains("Total, ₹ 648.00"));
        app.click("Make Payment");
        see(app, "RETRY");
        assertEquals("5006", order("5006").get("payment_id"));
        assertEquals("failed", order("5006").get("payment_state"));
        assertNotNull(app.find("Payment Status"));

        PaytmPGService.setApprovedResponseCode("01");
        BackendServer.api().markGatewayPaid("5006");
        app.click("RETRY");
        app.waitFor(RatingActivity.class);
        assertEquals("paid", order("5006").get("status"));
    }

    /** The promo code: empty and invalid ones are refused, a valid one is applied and the discount check shows it. */
    @Test
    public void promoCodeIsCheckedOnTheStandIn() throws Exception {
        AppDriver app = new AppDriver(false);
        app.signIn("9000000002");
        openPayment(app);
        app.clickId("ivApplyPromoCode");
        assertEquals("Enter promo code", toast());
        app.type("etPromoCode", "BOGUS");
        app.clickId("ivApplyPromoCode");
        assertEquals("Invalid promo code.", toast());
        app.type("etPromoCode", "FIRST10");
        app.clickId("ivApplyPromoCode");
        assertEquals("Promo code FIRST10 applied.", toast());

        app.click("Paytm");
        app.click("Discount");
        see(app, "₹ 614.00");
        assertTrue(app.describe(), app.describe().contains("Discount, ₹ 65.00"));
    }

    /** Asha joins Ravi's table by its invoice QR code; her cover-charge credit is offered, lowers the bill and goes with the cash request. */
    @Test
    public void coverChargeCreditLowersTheBill() throws Exception {
        AppDriver app = new AppDriver(false);
        app.signIn("9000000001");
        scan(app, "INV-S-11-103");
        see(app, "Pay");
        app.click("Pay");
        app.waitFor(MakeAPaymentActivity.class);
        assertTrue(app.describe(), app.describe().contains("Use cover charge credit, - ₹ 300.00") && app.describe().contains("Total, ₹ 383.00"));
        app.clickId("header_payment_rbPayment");
        assertTrue(app.describe(), app.describe().contains("Total, ₹ 683.00"));
        app.clickId("header_payment_rbPayment");
        app.click("Make Payment");
        app.waitFor(RatingActivity.class);
        assertEquals("cash_requested", order("5006").get("payment_state"));
        assertEquals("1", order("5006").get("with_cover"));
        assertEquals(300.0, ((Number) order("5006").get("cover_due")).doubleValue(), 0.001);
    }

    /**
     * Asha pays an amount at a branch by its QR code: the amount's checks, the stand-in's discount, a card payment
     * (its gateway's hash server is not here, so it fails), a declined and an approved payment, the invoice.
     */
    @Test
    public void payAnAmountByQrCode() throws Exception {
        AppDriver app = new AppDriver(false);
        app.signIn("9000000001");
        scan(app, "PAY-SR11");
        app.waitFor(QRCodePaymentActivity.class);
        assertTrue(app.describe(), app.describe().contains("Spice Route CG Road") && !app.describe().contains("Cash"));
        app.click("Make Payment");
        assertEquals("Please enter valid amount", toast());
        app.type("activity_qr_code_et_amount_to_pay", "1000");
        app.click("Make Payment");
        assertEquals("Please re-enter amount in the 'Amount to Pay' field.", toast());
        app.click("Discount");
        see(app, "Online discount (5.00%)");
        app.click("OK");
        assertTrue(app.describe(), app.describe().contains("Payable amount, ₹ 950.00"));

        app.click("Credit / Debit Card");
        app.click("Make Payment");
        long end = System.currentTimeMillis() + 10000;
        while (!"failed".equals(last().get("payment_state")) && System.currentTimeMillis() < end) {
            app.settle(200);
        }
        assertEquals("Credit / Debit Card", last().get("payment_mode"));
        assertEquals("failed", last().get("payment_state"));

        app.click("Paytm");
        app.click("Make Payment");
        see(app, "RETRY");
        assertEquals("failed", last().get("payment_state"));
        PaytmPGService.setApprovedResponseCode("01");
        tapThenGatewayPays(app, "RETRY");
        app.waitFor(InvoiceActivity.class);
        see(app, "Amount paid by QR");
        assertEquals("paid", last().get("status"));
        assertTrue(app.describe(), app.describe().contains("Total, ₹ 950.00"));
        app.click("Home");
        app.waitFor(HomeActivity.class);
    }

    /** The web pages behind Help on the credit and scan-to-pay screens open in the web view with their addresses. */
    @Test
    public void webPagesOpenWithTheirUrls() throws Exception {
        AppDriver app = new AppDriver(false);
        app.signIn("9000000001");
        app.settle();
        app.clickId("llMenu");
        app.click("Credit");
        see(app, "Help");
        app.click("Help");
        assertEquals("http://control.tablemate.example/public/credits/", page(app, "Credit Terms"));
        app.current().onBackPressed();
        scan(app, null);
        app.click("Help");
        assertEquals("https://control.tablemate.example/how_to_use_scan_qr/", page(app, "How to Scan"));
    }

    private static void openPayment(AppDriver app) {
        app.clickId("llMenu");
        app.click("My Orders");
        app.click("Current Order");
        see(app, "Pay");
        app.click("Pay");
        app.waitFor(MakeAPaymentActivity.class);
    }

    private static void scan(AppDriver app, String code) {
        app.settle();
        app.clickId("llMenu");
        app.click("Scan to pay");
        see(app, "Scan QR Code");
        if (code != null) {
            BarcodeDetector.feed(code);
            app.settle();
        }
    }

    /**
     * Taps a control that starts a new online payment; once the stand-in has made its order, and before the app
     * hears back, the test's own gateway call marks that order paid.
     */
    private static void tapThenGatewayPays(AppDriver app, String text) {
        int before = BackendServer.api().orders().size();
        View view = app.find(text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        long end = System.currentTimeMillis() + 10000;
        while (BackendServer.api().orders().size() == before && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        BackendServer.api().markGatewayPaid(String.valueOf(last().get("order_id")));
        app.settle();
    }

    /** The address the web page screen loaded, once its title shows the given text. */
    private static String page(AppDriver app, String title) {
        FinestWebViewActivity web = app.waitFor(FinestWebViewActivity.class);
        assertEquals(title, web.titleView.getText().toString());
        return shadowOf(web.webView).getLastLoadedUrl();
    }

    private static Map<String, Object> order(String id) {
        for (Map<String, Object> o : BackendServer.api().orders()) {
            if (id.equals(o.get("order_id"))) {
                return o;
            }
        }
        return null;
    }

    private static Map<String, Object> last() {
        List<Map<String, Object>> all = BackendServer.api().orders();
        return all.get(all.size() - 1);
    }

    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : String.valueOf(((TextView) t.getView().findViewById(R.id.tvToast)).getText());
    }

    /** Waits until the screen (or its dialog) shows the text. */
    private static void see(AppDriver app, String text) {
        long end = System.currentTimeMillis() + 10000;
        while (app.find(text) == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no '" + text + "' on " + app.describe());
            }
            app.settle(200);
        }
    }
}
