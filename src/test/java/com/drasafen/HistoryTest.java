package com.drasafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    /** Asha's past orders, newest first, three a page; the next page loads once the end of the list is in view; tabs filter by status. */
    @Test
    public void pastOrdersByTabPagedAndFiltered() throws Exception {
        AppDriver app = openHistory("9000000001");
        ListView list = app.current().findViewById(R.id.orderhistory_listview);
        assertTrue(app.describe(), app.find("INV5004") != null && app.find("Cafe Verde") != null && app.find("₹ 599.00") != null);
        // the first page's three rows fit the screen, so its end is in view: the second page follows
        scrollToEnd(app, list);
        assertEquals(4, list.getAdapter().getCount());
        scrollToEnd(app, list);
        assertTrue(app.describe(), app.find("INV5001") != null);

        app.click("Successful");
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(app.describe(), app.find("INV5004") != null && app.find("INV5002") == null);
        app.click("Failed");
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(app.describe(), app.find("INV5002") != null && app.find("Payment failed") != null);
    }

    /** From the side menu's history a tap on an order opens its invoice. */
    @Test
    public void orderOpensItsInvoice() throws Exception {
        AppDriver app = openHistory("9000000001");
        app.click("INV5004");
        app.waitFor(InvoiceActivity.class);
        app.settle();
        for (String shown : new String[]{"INV5004", "Cafe Verde", "Cappuccino", "Croissant", "₹ 599.00"}) {
            assertTrue(shown + " on " + app.describe(), app.find(shown) != null);
        }
    }

    /**
     * Ravi at table 103: the menu's more options show its number, and its past orders list this branch's orders;
     * Reorder puts the order's items in the cart and opens the review, whose Back returns to the menu.
     */
    @Test
    public void reorderAtTableFillsCartForReview() throws Exception {
        AppDriver app = new AppDriver(false);
        app.signIn("9000000002");
        app.waitFor(HomeActivity.class);
        app.clickId("menu_footer_btn_more");
        assertEquals("3", ((TextView) AppDriver.dialog().findViewById(R.id.dialog_more_option_tv_table_no)).getText().toString());
        app.click("PAST ORDER");
        app.waitFor(OrderHistoryActivity.class);
        app.settle();
        assertTrue(app.describe(), app.find("INV5006") != null);
        assertNull(app.describe(), app.find("INV5005"));
        app.click("INV5006");
        app.click("Reorder");
        app.click("YES");
        app.waitFor(ReviewOrderActivity.class);
        app.settle();
        // the order's 648.38 twice: the lines already ordered at the table and the same lines again in the cart
        assertTrue(app.describe(), app.find("₹ 1296.76") != null);
        // the review opens on its parent, Home, so Back returns to the menu
        ExploreTest.back(app);
        app.waitFor(HomeActivity.class);
        assertTrue(app.describe(), app.find("Starters") != null);
    }

    /** Asha checks in at Spice Route CG Road; before a table is chosen, Past order lists this branch's orders and Reorder puts one's items in the cart for review. */
    @Test
    public void reorderAtCheckInFillsCartForReview() throws Exception {
        AppDriver app = ExploreTest.home("Ahmedabad");
        app.click("I'm in");
        app.click("Restaurant");
        RatingTest.hear(app, "B9407F30F5F8466EAFF925556B57FE6D", 100, 1);
        RatingTest.see(app, "Past order");
        app.click("Past order");
        app.waitFor(OrderHistoryActivity.class);
        app.settle();
        assertTrue(app.describe(), app.find("INV5002") != null && app.find("INV5001") != null);
        assertNull(app.describe(), app.find("INV5004"));
        app.click("INV5001");
        app.click("Reorder");
        app.waitFor(ReviewOrderActivity.class);
        RatingTest.see(app, "Paneer Tikka");
        assertTrue(app.describe(), app.describe().contains("Paneer Tikka, 2") && app.describe().contains("Butter Naan, 4"));
    }

    /** A new user's history shows the empty state. */
    @Test
    public void newUserSeesEmptyHistory() throws Exception {
        AppDriver app = new AppDriver(false);
        app.signIn("9000000077");
        app.type("etFirstName", "Neha");
        app.type("etLastName", "Rao");
        app.type("etEmailAddress", "neha@example.com");
        app.clickId("tvDob");
        app.click("OK");
        app.click("Enjoy");
        app.waitFor(HomeActivity.class);
        app.clickId("llMenu");
        app.click("My Orders");
        app.click("Order History");
        assertTrue(app.describe(), app.find("You have no order history.") != null);
        assertEquals(0, ((ListView) app.current().findViewById(R.id.orderhistory_listview)).getAdapter().getCount());
    }

    private static AppDriver openHistory(String mobile) throws Exception {
        AppDriver app = new AppDriver(false);
        app.signIn(mobile);
        app.waitFor(HomeActivity.class);
        app.clickId("llMenu");
        app.click("My Orders");
        app.click("Order History");
        return app;
    }

    /** The user swipes the list to its last row. */
    private static void scrollToEnd(AppDriver app, ListView list) {
        list.setSelection(list.getAdapter().getCount() - 1);
        app.settle();
    }
}
