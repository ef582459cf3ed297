package com.drasafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import android.widget.Toast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

/** The invoice of an order from history, mailing it, its payment status, and on to rating. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    /** The invoices of a paid order (lines, taxes, cover-charge credit, total) and of a failed one (status, reason, mail us). */
    @Test
    public void invoicesOfAPaidAndAFailedOrder() throws Exception {
        AppDriver app = new AppDriver(false);
        app.signIn("9000000001");
        openInvoice(app, "INV5001");
        String paid = app.describe();
        for (String text : new String[]{"INV5001", "Spice Route CG Road", "Token 101", "Paneer Tikka, 2, ₹ 220.00, ₹ 500.00", "Butter Naan, 4",
                "Subtotal, ₹ 680.00", "CGST 2.5%, ₹ 17.00", "Cover charge credit, - ₹ 200.00", "Total, ₹ 514.00", "Payment mode, Cash", "Mail invoice"}) {
            assertTrue(paid, paid.contains(text));
        }
        assertFalse(paid, paid.contains("Check payment") || paid.contains("Rate order"));

        app.click("Back");
        openInvoice(app, "INV5002");
        String failed = app.describe();
        for (String text : new String[]{"INV5002", "Payment failed", "Veg Thali", "Dal Makhani", "The payment was not completed.", "Check payment"}) {
            assertTrue(failed, failed.contains(text));
        }
        assertFalse(failed, failed.contains("Mail invoice"));

        app.click("Mail us");
        see(app, "Mail us for further help");
        app.click("Mail us for further help");
        Intent mail = app.sentOut.get(app.sentOut.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@company.example", mail.getData().getSchemeSpecificPart());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT), mail.getStringExtra(Intent.EXTRA_TEXT).contains("Order ID: 5002"));
    }

    /** Mail the invoice: the stand-in makes the PDF, the app downloads it and hands it to a mail app. */
    @Test
    public void mailTheInvoice() throws Exception {
        AppDriver app = new AppDriver(false);
        app.signIn("9000000001");
        openInvoice(app, "INV5001");
        app.click("Mail invoice");
        long end = System.currentTimeMillis() + 10000;
        while (app.sentOut.isEmpty() && System.currentTimeMillis() < end) {
            app.settle(200);
        }
        Intent send = app.sentOut.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri pdf = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(pdf.getPath(), pdf.getPath().endsWith("INV5001.pdf"));
        assertTrue(new String(Files.readAllBytes(Paths.get(pdf.getPath())), "ISO-8859-1").startsWith("%PDF"));
    }

    /**
     * A failed payment's status: when the gateway took the money, the app offers a refund request (the stand-in
     * records it) or processing it to the order; when it did not, only processing, which the stand-in refuses.
     */
    @Test
    public void failedPaymentStatusOffersRefundOrProcessing() throws Exception {
        AppDriver app = new AppDriver(false);
        app.signIn("9000000001");
        openInvoice(app, "INV5002");
        app.click("Check payment");
        see(app, "Your payment has not been received.");
        assertNull(app.find("Request for refund"));
        app.click("Process my payment");
        assertEquals("Your payment has not been received yet.", toast());
        assertEquals("failed", order("5002").get("payment_state"));

        BackendServer.api().markGatewayPaid("5002");
        app.click("Check payment");
        see(app, "Request for refund");
        app.click("Request for refund");
        assertEquals("Your refund request has been mailed.", toast());
        assertNotNull(order("5002").get("refund_requested"));
        see(app, "Refund requested");
        assertNull(app.find("Check payment"));
    }

    /** Processing a payment the gateway took pays the order and goes on to rating it. */
    @Test
    public void processingTheReceivedPaymentPaysTheOrderThenRating() throws Exception {
        AppDriver app = new AppDriver(false);
        app.signIn("9000000001");
        BackendServer.api().markGatewayPaid("5002");
        openInvoice(app, "INV5002");
        app.click("Check payment");
        see(app, "Process my payment");
        app.click("Process my payment");
        app.waitFor(RatingActivity.class);
        assertEquals("paid", order("5002").get("status"));
    }

    private static void openInvoice(AppDriver app, String invoiceNo) {
        app.settle();
        app.clickId("llMenu");
        app.click("My Orders");
        app.click("Order History");
        see(app, invoiceNo);
        app.click(invoiceNo);
        app.waitFor(InvoiceActivity.class);
        see(app, "Need help with this order?");
    }

    private static Map<String, Object> order(String id) {
        for (Map<String, Object> o : BackendServer.api().orders()) {
            if (id.equals(o.get("order_id"))) {
                return o;
            }
        }
        return null;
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
