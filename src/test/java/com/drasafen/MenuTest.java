package com.drasafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.drasafen.utils.SmartApplication;

import app.model.Post;
import io.realm.Realm;
import io.realm.RealmResults;

/** Issues 10, 11 and 12: the table's menu, item detail and the cart it fills, reviewed and edited; saved orders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MenuTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    /** A user at a table sees the branch's menu by category; the veg filter leaves only veg items. */
    @Test
    public void menuByCategoryWithVegFilter() throws Exception {
        AppDriver app = atTable();
        assertNotNull(app.describe(), app.find("Main Course"));
        app.click("Starters");
        assertNotNull(app.describe(), app.find("Paneer Tikka"));
        assertNotNull(app.find("Chicken Kebab"));
        app.click("Veg");
        app.settle();
        assertNotNull(app.describe(), app.find("Paneer Tikka"));
        assertNull(app.describe(), app.find("Chicken Kebab"));
    }

    /** An item opened from the menu goes to the cart with its count; the review screen edits that line. */
    @Test
    public void itemDetailFillsTheCartAndReviewEditsTheLine() throws Exception {
        AppDriver app = atTable();
        app.click("Starters");
        app.click("Paneer Tikka");
        ItemDetailActivity detail = app.waitFor(ItemDetailActivity.class);
        detail.countView.plusButton.performClick();
        app.click("Add to cart");
        app.waitFor(HomeActivity.class);
        Post line = line("1001");
        assertEquals(2, line.getOrderCount());
        assertEquals(440f, line.getTotalPrice(), 0.01f);

        app.clickId("menu_footer_rl_order_count");
        app.click("OK");
        app.waitFor(ReviewOrderActivity.class);
        app.click("Paneer Tikka");
        detail = app.waitFor(ItemDetailActivity.class);
        assertNotNull(app.find("Remove"));
        detail.countView.minusButton.performClick();
        app.click("Add to cart");
        app.waitFor(ReviewOrderActivity.class);
        line = line("1001");
        assertEquals(1, line.getOrderCount());
        assertEquals(220f, line.getTotalPrice(), 0.01f);
    }

    /** The saved orders list (side menu, My Orders) shows the user's saved order with its bill. */
    @Test
    public void savedOrdersAreListed() throws Exception {
        AppDriver app = new AppDriver(false);
        app.signIn("9000000001");
        HomeActivity home = app.waitFor(HomeActivity.class);
        if (!home.getSlidingMenu().isMenuShowing()) {
            app.clickId("llMenu");
        }
        app.click("My Orders");
        app.click("Saved Orders");
        app.settle(2000);
        assertNotNull(app.describe(), app.find("Friday dinner"));
        assertTrue(app.describe(), app.describe().contains("15 Feb 2024"));
    }

    /** The seeded user 9000000002 has an open table session at Spice Route CG Road: sign-in lands on its menu. */
    private static AppDriver atTable() throws Exception {
        AppDriver app = new AppDriver(false);
        app.signIn("9000000002");
        app.waitFor(HomeActivity.class);
        app.settle(2000);
        return app;
    }

    private static Post line(String itemId) {
        RealmResults<Post> lines = Realm.getInstance(SmartApplication.getInstance().cartRealmConfig).where(Post.class)
                .equalTo("id", itemId).equalTo("isOrdered", false).findAll();
        assertEquals(1, lines.size());
        return lines.first();
    }
}
