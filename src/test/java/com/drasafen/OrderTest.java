package com.drasafen;

import static com.drasafen.MenuTest.atTable;
import static com.drasafen.MenuTest.closeHelp;
import static com.drasafen.MenuTest.dialogs;
import static com.drasafen.MenuTest.openItem;
import static com.drasafen.MenuTest.rows;
import static com.drasafen.MenuTest.scrollTo;
import static com.drasafen.MenuTest.swipeOpen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendServer;

/**
 * Review the cart, place the order, remind and withdraw (Pay: PaymentTest); an empty cart is not
 * placed. Ravi (9000000002) sits at table 103 with a confirmed order of 650 (order 5006). The
 * stand-in's bill: 5% online discount, then 2 x 2.5% tax, each rounded to the cent.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    /** The review lists the lines with note and quantity, the taxes and the stand-in's total; a line is edited and one removed. */
    @Test
    public void reviewListsTheCartAndEditsIt() throws Exception {
        AppDriver app = atTable();
        app.click("Starters");
        app.click("Paneer Tikka");
        ItemDetailActivity detail = app.waitFor(ItemDetailActivity.class);
        app.type("itemdetail_et_notes", "less spicy");
        detail.countView.plusButton.performClick();
        app.click("Add to cart");
        app.waitFor(HomeActivity.class);
        openItem(app, "Main Course", "Dal Makhani");
        app.click("Add to cart");
        app.waitFor(HomeActivity.class);

        app.clickId("menu_footer_rl_order_count");
        app.waitFor(ReviewOrderActivity.class);
        String review = rows(app) + app.describe();
        assertTrue(review, review.contains("Paneer Tikka, 2, ₹ 220.00, ₹ 440.00, Note : less spicy"));
        assertTrue(review, review.contains("Dal Makhani(Half), 1, ₹ 180.00, ₹ 180.00"));
        assertTrue(review, review.contains("Previous Order, ₹ 650.00"));
        assertTrue(review, review.contains("₹ 1266.82"));
        assertTrue(review, review.contains("CGST 2.5%, ₹ 30.16, SGST 2.5%, ₹ 30.16"));

        scrollTo(app, "Paneer Tikka");
        app.click("Paneer Tikka");
        detail = app.waitFor(ItemDetailActivity.class);
        assertNotNull(app.find("Remove"));
        detail.countView.minusButton.performClick();
        app.click("Add to cart");
        app.waitFor(ReviewOrderActivity.class);
        review = rows(app) + app.describe();
        assertTrue(review, review.contains("Paneer Tikka, 1, ₹ 220.00, ₹ 220.00"));
        assertTrue(review, review.contains("₹ 1047.38"));

        scrollTo(app, "Dal Makhani(Half)");
        swipeOpen(app, "Dal Makhani(Half)");
        app.click("Delete");
        app.click("Yes");
        assertTrue(app.describe(), !rows(app).contains("Dal Makhani(Half)"));
        assertTrue(app.describe(), app.describe().contains("₹ 867.82"));
    }

    /**
     * Placing the order sends it to the stand-in; the placed dialog shows and the current order
     * lists it beside the earlier one. While it waits for the manager, a reminder and a withdraw
     * reach the stand-in.
     */
    @Test
    public void placedOrderIsRemindedAndWithdrawn() throws Exception {
        AppDriver.admin("autoConfirm?on=0");
        AppDriver app = atTable();
        openItem(app, "Main Course", "Dal Makhani");
        app.click("Add to cart");
        app.waitFor(HomeActivity.class);
        app.clickId("menu_footer_rl_order_count");
        app.waitFor(ReviewOrderActivity.class);
        app.click("Place Order");
        assertTrue(dialogs(), dialogs().contains("[Order Placed, Your order has been sent to the restaurant., OK]"));
        closeHelp(app);
        if (app.find("OK") != null) {
            app.click("OK");
        }
        Map<String, Object> placed = newOrder();
        assertEquals("pending", placed.get("status"));
        assertTrue(placed.get("items").toString().contains("menu_item_id=1003"));
        assertNull(app.describe(), app.find("Place Order"));
        String current = rows(app);
        assertTrue(current, current.contains("Chicken Kebab") && current.contains("Dal Makhani(Half)"));

        app.click("Reminder");
        assertTrue(BackendServer.api().rows("requests").toString().contains("type=reminder"));
        app.click("Withdraw");
        app.click("Yes");
        assertEquals("withdrawn", newOrder().get("status"));
    }

    /** Removing the only new line leaves nothing to place: Place Order goes and no order reaches the stand-in. */
    @Test
    public void emptyCartIsNotPlaced() throws Exception {
        AppDriver app = atTable();
        app.click("Starters");
        app.click("Paneer Tikka");
        app.click("Add to cart");
        app.waitFor(HomeActivity.class);
        app.clickId("menu_footer_rl_order_count");
        app.waitFor(ReviewOrderActivity.class);
        assertNotNull(app.find("Place Order"));
        swipeOpen(app, "Paneer Tikka");
        app.click("Delete");
        app.click("Yes");
        assertNull(app.describe(), app.find("Place Order"));
        assertNotNull(app.describe(), app.find("Pay"));
        assertEquals(6, BackendServer.api().orders().size());
    }

    /** The order the user placed in this test (the seed has 5001-5006). */
    private static Map<String, Object> newOrder() {
        List<Map<String, Object>> orders = BackendServer.api().orders();
        assertEquals(7, orders.size());
        return orders.get(6);
    }

}
