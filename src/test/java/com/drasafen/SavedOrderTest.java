package com.drasafen;

import static com.drasafen.MenuTest.atTable;
import static com.drasafen.MenuTest.openItem;
import static com.drasafen.MenuTest.toast;
import static com.drasafen.MenuTest.preOrder;
import static com.drasafen.MenuTest.swipeOpen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.repository.OrderDbHelper;
import stub.backend.BackendServer;

/**
 * Pre-order from a restaurant's info, saved orders
 * (list, detail, delete, added to the table's cart), prepaid orders. Asha (9000000001) has saved
 * order 8001 (Friday dinner) and prepaid order 5003; Ravi (9000000002), at table 103, has saved
 * order 8002 (Sunday lunch).
 */
@RunWith(RobolectricTestRunner.class)
public class SavedOrderTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    /** A pre-order is saved under a name (none is refused) and the saved orders list shows it beside the earlier one. */
    @Test
    public void preOrderIsSavedAndListed() throws Exception {
        AppDriver app = preOrder();
        openItem(app, "Main Course", "Dal Makhani");
        app.click("Add to cart");
        app.waitFor(PrepareMenuActivity.class);
        app.clickId("menu_footer_rl_order_count");
        app.waitFor(ReviewOrderActivity.class);
        app.click("Save Order");
        app.click("OK");
        assertEquals("Please enter name", toast());
        app.type("dialog_save_order_etName", "Lunch");
        app.click("OK");
        app.waitFor(PrepareMenuActivity.class);
        Map<String, Object> saved = BackendServer.api().rows("saved_orders").get(2);
        assertEquals("Lunch", saved.get("name"));
        assertTrue(saved.get("items").toString().contains("menu_item_id=1003"));

        app.current().onBackPressed();
        app.settle();
        app.current().onBackPressed();
        app.waitFor(HomeActivity.class);
        savedOrders(app);
        assertNotNull(app.describe(), app.find("Friday dinner"));
        assertNotNull(app.describe(), app.find("Lunch"));
    }

    /** A saved order's detail lists its lines and total; deleting it empties the list here and on the stand-in. */
    @Test
    public void savedOrderDetailAndDelete() throws Exception {
        AppDriver app = new AppDriver(false);
        app.signIn("9000000001");
        app.waitFor(HomeActivity.class);
        savedOrders(app);
        assertTrue(app.describe(), app.describe().contains("Friday dinner, ₹ 314.00, 15 Feb 2024"));
        app.click("Friday dinner");
        app.waitFor(PrepareOrderDetailActivity.class);
        String detail = app.describe();
        assertTrue(detail, detail.contains("₹ 315.00, Dal Makhani, 1, ₹ 180.00, ₹ 180.00, Butter Naan, 3, ₹ 45.00, ₹ 135.00"));
        app.click("Delete");
        app.click("Yes");
        app.waitFor(HomeActivity.class);
        assertNull(app.describe(), app.find("Friday dinner"));
        assertEquals(1, BackendServer.api().rows("saved_orders").size());
    }

    /** At the table, a saved order of the branch goes whole into the cart and on to the review. */
    @Test
    public void savedOrderGoesIntoTheTablesCart() throws Exception {
        AppDriver app = atTable();
        app.clickId("menu_footer_btn_more");
        app.click("SAVED ORDER");
        app.waitFor(SaveOrderActivity.class);
        app.click("Sunday lunch");
        app.waitFor(PrepareOrderDetailActivity.class);
        app.click("Place order");
        app.click("YES");
        app.waitFor(ReviewOrderActivity.class);
        String review = MenuTest.rows(app) + app.describe();
        assertTrue(review, review.contains("Paneer Tikka, 1, ₹ 220.00, ₹ 220.00, Dal Makhani(Full), 2, ₹ 300.00, ₹ 600.00"));
        assertNotNull(app.find("Place Order"));
    }

    /** A saved order deleted meanwhile (on another phone) opens without its lines, and Place order then does nothing. */
    @Test
    public void savedOrderDeletedMeanwhileIsNotPlaced() throws Exception {
        AppDriver app = atTable();
        app.clickId("menu_footer_btn_more");
        app.click("SAVED ORDER");
        app.waitFor(SaveOrderActivity.class);
        RealtimeTest.otherDevice("deleteSaveOrder", "user_id=2&access_token=" + OrderDbHelper.getUserProfile().getAccessToken() + "&order_id=8002");
        app.click("Sunday lunch");
        app.waitFor(PrepareOrderDetailActivity.class);
        app.settle();
        app.click("Place order");
        assertTrue(app.describe(), app.current() instanceof PrepareOrderDetailActivity);
    }

    /** The side menu's My Orders lists the user's prepaid orders. */
    @Test
    public void prepaidOrdersAreListed() throws Exception {
        AppDriver app = new AppDriver(false);
        app.signIn("9000000001");
        app.waitFor(HomeActivity.class);
        app.clickId("llMenu");
        app.click("My Orders");
        app.click("Prepaid Orders");
        assertTrue(app.describe(), app.describe().contains("Toppings : Olives, Mushroom, Margherita, 1, Served"));
    }

    /** Removing the pre-order's last line closes its review: nothing is left to save. */
    @Test
    public void emptyPreOrderIsNotSaved() throws Exception {
        AppDriver app = preOrder();
        openItem(app, "Main Course", "Dal Makhani");
        app.click("Add to cart");
        app.waitFor(PrepareMenuActivity.class);
        app.clickId("menu_footer_rl_order_count");
        app.waitFor(ReviewOrderActivity.class);
        swipeOpen(app, "Dal Makhani(Half)");
        app.click("Delete");
        app.click("Yes");
        app.waitFor(PrepareMenuActivity.class);
        assertEquals(2, BackendServer.api().rows("saved_orders").size());
    }

    /** Side menu, My Orders, Saved Orders. */
    private static void savedOrders(AppDriver app) {
        app.clickId("llMenu");
        app.click("My Orders");
        app.click("Saved Orders");
        app.settle(2000);
    }
}
