package com.drasafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.daimajia.swipe.SwipeLayout;

import stub.backend.BackendServer;

/**
 * The table's menu by category, veg filter and search; item detail with sizes, add-ons,
 * count and favourite; cart lines changed from the menu; upsell to review; the add-on checks.
 * Ravi (9000000002) sits at table 103 of Spice Route CG Road with a confirmed order (2 Chicken
 * Kebab, 2 Butter Naan: 650).
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    /** A user at a table sees the branch's menu by category; the veg filter and the search narrow it. */
    @Test
    public void menuByCategoryVegFilterAndSearch() throws Exception {
        AppDriver app = atTable();
        assertNotNull(app.describe(), app.find("Main Course"));
        app.click("Starters");
        assertNotNull(app.describe(), app.find("Paneer Tikka"));
        assertNotNull(app.find("Chicken Kebab"));
        app.click("Veg");
        assertNotNull(app.describe(), app.find("Paneer Tikka"));
        assertNull(app.describe(), app.find("Chicken Kebab"));

        app.click("Search");
        app.type("header_searchview", "naan");
        app.settle();
        assertNotNull(app.describe(), app.find("Butter Naan"));
        assertNull(app.describe(), app.find("Paneer Tikka"));
    }

    /**
     * Item detail: a size and a count, then single, multi (one free) and dependent add-ons; each
     * line reaches the cart, the badge counts the new lines and the review shows the stand-in's
     * total. A favourite reaches the stand-in.
     */
    @Test
    public void itemDetailWithSizeAddonsAndCountFillsTheCart() throws Exception {
        AppDriver app = atTable();
        app.click("Starters");
        app.click("Paneer Tikka");
        ItemDetailActivity detail = app.waitFor(ItemDetailActivity.class);
        app.clickId("itemdetail_img_favourite");
        assertTrue(detail.imgFavourite.isSelected());
        assertTrue(BackendServer.api().user("2").get("favourites").toString().contains("1001"));
        app.clickId("itemdetail_img_back");

        openItem(app, "Main Course", "Dal Makhani");
        detail = (ItemDetailActivity) app.current();
        app.click("Half");
        app.click("Full");
        app.click("Done");
        detail.countView.plusButton.performClick();
        assertEquals("₹ 600.00", detail.tvTotal.getText().toString());
        app.click("Add to cart");
        app.waitFor(HomeActivity.class);
        assertEquals("1", badge(app));

        openItem(app, "Combos", "Veg Thali");
        app.click("Choose bread");
        app.click("Garlic naan");
        app.click("Addon add to cart");
        app.click("Add sides");
        app.click("Raita");
        app.click("Salad");
        app.click("Papad");
        app.click("Addon add to cart");
        app.click("Garlic naan butter");
        // 250 + garlic naan 30 + raita 40 + salad 30 (papad, the cheapest, free) + butter 15
        assertEquals("₹ 365.00", ((ItemDetailActivity) app.current()).tvTotal.getText().toString());
        app.click("Add to cart");
        app.waitFor(HomeActivity.class);
        assertEquals("2", badge(app));

        app.clickId("menu_footer_rl_order_count");
        app.waitFor(ReviewOrderActivity.class);
        String review = rows(app) + app.describe();
        assertTrue(review, review.contains("Dal Makhani(Full), 2, ₹ 300.00, ₹ 600.00"));
        assertTrue(review, review.contains("Choose bread : Garlic naan"));
        // the stand-in's bill: 650 + 600 + 365, 5% online discount, 2 x 2.5% tax
        assertTrue(review, review.contains("₹ 1610.97"));
    }

    /** The menu row's stepper adds and removes a line; the stand-in's bill follows the cart. */
    @Test
    public void cartLineChangedFromTheMenuRow() throws Exception {
        AppDriver app = atTable();
        app.click("Starters");
        tap(app, inRow(app, "Paneer Tikka", "Addtocart"));
        tap(app, inRow(app, "Paneer Tikka", "+"));
        assertEquals("1", badge(app));
        assertEquals("2", inRow(app, "Paneer Tikka", "2").getText().toString());

        app.clickId("menu_footer_rl_order_count");
        app.waitFor(ReviewOrderActivity.class);
        assertTrue(app.describe(), app.describe().contains("Paneer Tikka, 2, ₹ 220.00, ₹ 440.00"));
        assertTrue(app.describe(), app.describe().contains("₹ 1087.28"));
        app.click("Back");
        app.waitFor(HomeActivity.class);

        tap(app, inRow(app, "Paneer Tikka", "-"));
        tap(app, inRow(app, "Paneer Tikka", "-"));
        assertEquals(View.INVISIBLE, app.current().findViewById(R.id.menu_footer_rl_order_count).getVisibility());
    }

    /** A pre-order's cart gets the branch's upsell suggestions, each opening its item; Done leads to the review with them. */
    @Test
    public void upsellLeadsToTheReview() throws Exception {
        AppDriver app = preOrder();
        app.click("Starters");
        app.click("Paneer Tikka");
        app.click("Add to cart");
        app.waitFor(PrepareMenuActivity.class);
        app.clickId("menu_footer_rl_order_count");
        assertTrue(app.describe(), app.describe().contains("dialog: [Butter Naan, Add, Done]"));
        app.click("Butter Naan");
        ItemDetailActivity detail = app.waitFor(ItemDetailActivity.class);
        assertEquals("Butter Naan", ((TextView) detail.findViewById(R.id.itemdetail_tv_name)).getText().toString());
        app.clickId("itemdetail_img_back");
        app.waitFor(PrepareMenuActivity.class);
        app.click("Add");
        app.click("Done");
        app.waitFor(ReviewOrderActivity.class);
        String review = app.describe();
        assertTrue(review, review.contains("Butter Naan") && review.contains("Paneer Tikka"));
        assertTrue(review, review.contains("₹ 265.00"));
    }

    /**
     * The item screen's add-on rules: a required step left empty stops the line, a multi-select
     * step refuses more than its maximum, and a dependent step opens only for its parent choice.
     */
    @Test
    public void addonStepChecks() throws Exception {
        AppDriver app = atTable();
        openItem(app, "Combos", "Veg Thali");
        app.click("Add to cart");
        assertTrue(app.describe(), app.describe().contains("dialog: [Add item, Please select Choose bread"));
        app.click("OK");
        assertTrue(app.current() instanceof ItemDetailActivity);

        View butter = (View) app.find("Garlic naan butter").getParent();
        assertFalse(butter.isEnabled());
        app.click("Choose bread");
        app.click("Roti");
        app.click("Addon add to cart");
        assertFalse(butter.isEnabled());
        app.click("Choose bread");
        app.click("Garlic naan");
        app.click("Addon add to cart");
        assertTrue(butter.isEnabled());

        app.click("Add sides");
        for (String side : new String[]{"Raita", "Salad", "Papad", "Pickle"}) {
            app.click(side);
        }
        app.click("Addon add to cart");
        assertEquals("You can select maximum 3 items", toast());
        assertTrue(app.describe(), app.describe().contains("Up to three, one free"));
    }

    // ---- helpers (OrderTest and SavedOrderTest use them too) ----

    /** Ravi signed in: the app opens his table's menu. */
    static AppDriver atTable() throws Exception {
        AppDriver app = new AppDriver(false);
        app.signIn("9000000002");
        app.waitFor(HomeActivity.class);
        app.settle(2000);
        return app;
    }

    /** Asha signed in, from the home feed to Spice Route CG Road's info and its Prepare order menu. */
    static AppDriver preOrder() throws Exception {
        AppDriver app = new AppDriver(false);
        app.signIn("9000000001");
        app.waitFor(HomeActivity.class);
        app.click("Location");
        app.click("Ahmedabad");
        app.click("Spice Route");
        app.click("Spice Route CG Road");
        app.click("Prepare order");
        app.waitFor(PrepareMenuActivity.class);
        return app;
    }

    /** Opens a category further down the menu and an item in it. */
    static void openItem(AppDriver app, String category, String item) {
        scrollTo(app, category);
        app.click(category);
        scrollTo(app, item);
        app.click(item);
        app.waitFor(ItemDetailActivity.class);
    }

    /** Scrolls the screen's lists until the text shows. */
    static void scrollTo(AppDriver app, String text) {
        for (RecyclerView list : lists(app.current().getWindow().getDecorView(), new java.util.ArrayList<>())) {
            for (int i = 0; app.find(text) == null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                app.settle(200);
            }
        }
    }

    private static java.util.List<RecyclerView> lists(View v, java.util.List<RecyclerView> out) {
        if (v instanceof RecyclerView && v.isShown()) {
            out.add((RecyclerView) v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            lists(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** The texts of every row of the screen's lists, row by row, scrolled through from the top. */
    static String rows(AppDriver app) {
        StringBuilder out = new StringBuilder();
        for (RecyclerView list : lists(app.current().getWindow().getDecorView(), new java.util.ArrayList<>())) {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                app.settle(100);
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
                out.append(row == null ? "" : String.join(", ", AppDriver.texts(row.itemView))).append(", ");
            }
        }
        return out.toString();
    }

    /** The texts of every dialog the app has shown, in order. */
    static String dialogs() {
        StringBuilder out = new StringBuilder();
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            out.append(AppDriver.texts(d.getWindow().getDecorView())).append(' ');
        }
        return out.toString();
    }

    /** The view showing the text in the same list row as the item's name. */
    static TextView inRow(AppDriver app, String item, String text) {
        View row = app.find(item);
        TextView found = null;
        while (found == null && row.getParent() instanceof View) {
            row = (View) row.getParent();
            found = shown(row, text);
        }
        assertNotNull(app.describe(), found);
        return found;
    }

    private static TextView shown(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString().trim())) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = shown(((ViewGroup) v).getChildAt(i), text);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** Taps the view as a finger does: the nearest view that handles the click. */
    static void tap(AppDriver app, View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        app.settle();
    }

    /** Swipes open the review row of the line (its Delete shows). */
    static void swipeOpen(AppDriver app, String line) {
        View v = app.find(line);
        while (!(v instanceof SwipeLayout)) {
            v = (View) v.getParent();
        }
        ((SwipeLayout) v).open();
        app.settle(300);
    }

    /** The text of the app's latest toast (its own toast layout). */
    static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.tvToast)).getText().toString();
    }

    /** Taps away the one-time help overlay a screen may show over its dialogs. */
    static void closeHelp(AppDriver app) {
        if (AppDriver.dialog() instanceof app.util.HelpOverlayDialog) {
            AppDriver.dialog().findViewById(R.id.showoverlay_img).performClick();
            app.settle();
        }
    }

    /** The menu footer's count of new cart lines. */
    static String badge(AppDriver app) {
        return ((TextView) app.current().findViewById(R.id.menu_footer_tv_order_count)).getText().toString();
    }
}
