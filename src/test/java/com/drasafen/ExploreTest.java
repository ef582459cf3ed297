package com.drasafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.model.SpinnerItem;
import app.repository.OrderDbHelper;
import app.session.AppPrefs;

/** The explore feed, finding restaurants, their info actions, food courts and cinemas, favourites, offers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Beacons.class)
public class ExploreTest {

    private static final List<String> AHMEDABAD = Arrays.asList("City Food Court", "Cafe Verde", "Spice Route CG Road", "Starlight Cinema");

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
        Beacons.IN_RANGE.clear();
    }

    /** The feed shows the chosen city's offers, credit, chains and nearest places; More and a chain open their lists. */
    @Test
    public void feedShowsTheChosenCityAndOpensMoreAndAChain() throws Exception {
        AppDriver app = home("Ahmedabad");
        List<String> feed = allTexts(app);
        assertTrue(feed.toString(), feed.containsAll(Arrays.asList("Offers", "\u20b9 75.00", "Popular chains", "Spice Route", "Near you",
                "City Food Court", "Cafe Verde", "Spice Route CG Road", "More")));
        assertFalse(feed.contains("Starlight Cinema"));

        scrollTo(app, "More");
        app.click("More");
        app.waitFor(MoreRestaurantActivity.class);
        assertTrue(allTexts(app).containsAll(AHMEDABAD));
        assertTrue(app.describe(), app.find("Please wait\u2026") == null);
        app.clickId("img_back");

        scrollTo(app, "Spice Route");
        app.click("Spice Route");
        app.waitFor(ChainRestaurantActivity.class);
        List<String> outlets = allTexts(app);
        assertTrue(outlets.contains("Spice Route CG Road"));
        assertTrue(app.describe(), app.find("Please wait\u2026") == null);
        assertFalse(outlets.contains("Spice Route Bandra"));
    }

    /** The feed follows the city: Mumbai lists its own branch and chain outlet, none of Ahmedabad's. */
    @Test
    public void feedAndChainFollowTheCity() throws Exception {
        AppDriver app = home("Mumbai");
        List<String> feed = allTexts(app);
        assertTrue(feed.toString(), feed.contains("Spice Route Bandra"));
        assertFalse(feed.contains("Cafe Verde"));
        assertFalse(feed.contains("More"));
        scrollTo(app, "Spice Route");
        app.click("Spice Route");
        app.waitFor(ChainRestaurantActivity.class);
        assertEquals(Arrays.asList("Spice Route Bandra"), names(allTexts(app), "Spice Route Bandra", "Spice Route CG Road"));
    }

    /** Nearby restaurants searched by name, then filtered by a toggle and a cuisine; the food court found lists its restaurant's orders. */
    @Test
    public void searchNearbyByNameThenFilter() throws Exception {
        AppDriver app = home("Ahmedabad");
        app.click("Find restaurant");
        app.waitFor(PartnerRestaurantActivity.class);
        assertEquals(AHMEDABAD, names(allTexts(app), AHMEDABAD));
        app.type("activity_partner_restaurant_et_search", "verde");
        assertEquals(Arrays.asList("Cafe Verde"), names(allTexts(app), AHMEDABAD));
        app.type("activity_partner_restaurant_et_search", "");

        app.click("Filter");
        app.waitFor(RestaurantFilterActivity.class);
        app.click("Non veg");
        cuisine(app, "Italian");
        app.click("Apply");
        app.waitFor(PartnerRestaurantActivity.class);
        assertEquals(Arrays.asList("City Food Court"), names(allTexts(app), AHMEDABAD));

        pick(app, "City Food Court");
        app.click("Order history");
        assertEquals("2", app.waitFor(OrderHistoryActivity.class).getIntent().getStringExtra("restaurantId"));
    }

    /** The filter toggles each keep only the places that have them; Refresh drops the filter. */
    @Test
    public void filterTogglesKeepMatchingPlacesAndRefreshClearsThem() throws Exception {
        AppDriver app = home("Ahmedabad");
        app.click("Find restaurant");
        app.waitFor(PartnerRestaurantActivity.class);
        String[][] cases = {{"Bar", "Spice Route CG Road"}, {"Sheesha", "Cafe Verde"}, {"Jain", "Spice Route CG Road"}};
        for (String[] c : cases) {
            app.click("Filter");
            app.waitFor(RestaurantFilterActivity.class);
            app.click("Refresh");
            app.waitFor(PartnerRestaurantActivity.class);
            app.click("Filter");
            app.click(c[0]);
            app.click("Apply");
            app.waitFor(PartnerRestaurantActivity.class);
            assertEquals(c[0], Arrays.asList(c[1]), names(allTexts(app), AHMEDABAD));
        }
        app.click("Filter");
        app.click("Refresh");
        app.waitFor(PartnerRestaurantActivity.class);
        assertEquals(AHMEDABAD, names(allTexts(app), AHMEDABAD));
    }

    /** A restaurant's info dialog and its actions: past orders, saved orders, prepare order, I'm in. */
    @Test
    public void restaurantInfoActionsOpenTheirScreens() throws Exception {
        AppDriver app = home("Ahmedabad");
        pick(app, "Cafe Verde");
        assertTrue(app.describe().contains("88 SG Highway"));
        app.click("Order history");
        app.waitFor(OrderHistoryActivity.class);
        assertTrue(app.describe(), app.find("INV5004") != null);
        back(app);

        pick(app, "Cafe Verde");
        app.click("Save order");
        app.waitFor(SaveOrderActivity.class);
        back(app);

        pick(app, "Spice Route CG Road");
        app.click("Prepare order");
        assertTrue(app.waitFor(PrepareMenuActivity.class).getIntent().getStringExtra("restaurant_name").equals("Spice Route CG Road"));
        back(app);

        pick(app, "Spice Route CG Road");
        TableTest.press(app, "I am in");
        app.settle(300);
        assertTrue(app.describe(), app.describe().contains("Identifying your table"));
    }

    /** A food court picked from the list: its beacon is heard and its outlets' menu follows. */
    @Test
    public void foodCourtPickedFromTheListOpensItsOutlets() throws Exception {
        AppDriver app = home("Ahmedabad");
        app.click("I'm in");
        app.click("Food court");
        assertEquals(Arrays.asList("City Food Court"), names(allTexts(app), AHMEDABAD));
        Beacons.near("B9407F30-F5F8-466E-AFF9-25556B57FE70", 210, 1, -60);
        app.click("City Food Court");
        TableTest.waitText(app, "Pizza Corner");
        assertTrue(app.describe(), app.describe().contains("City Food Court") && app.describe().contains("Chaat Stop"));
    }

    /** A cinema: screen, row and seat are chosen, the seat is stored and the cinema's menu follows. */
    @Test
    public void cinemaSeatIsChosenAndTheMenuFollows() throws Exception {
        AppDriver app = home("Ahmedabad");
        scrollTo(app, "More");
        app.click("More");
        app.waitFor(MoreRestaurantActivity.class);
        scrollTo(app, "Starlight Cinema");
        app.click("Starlight Cinema");
        app.click("I'm in the Cinema");
        choose(app, "dialog_cinema_spinner_screen", "Audi 1");
        choose(app, "dialog_cinema_spinner_row", "B");
        choose(app, "dialog_cinema_spinner_number", "2");
        assertTrue(app.describe(), app.find("B2") != null);
        app.click("Show menu");
        app.waitFor(HomeActivity.class);
        TableTest.waitText(app, "Popcorn Bar");
        assertEquals("B2", AppPrefs.getInstance(app.current()).getCinemaSeat().getState());
    }

    /** A cinema picked from the partnered list: its seat is chosen and its menu follows. */
    @Test
    public void cinemaPickedFromTheListOpensItsMenu() throws Exception {
        AppDriver app = home("Ahmedabad");
        app.click("I'm in");
        app.click("Cinema");
        app.click("Starlight Cinema");
        choose(app, "dialog_cinema_spinner_screen", "Audi 1");
        choose(app, "dialog_cinema_spinner_row", "B");
        choose(app, "dialog_cinema_spinner_number", "3");
        app.click("Show menu");
        TableTest.waitText(app, "Popcorn Bar");
        assertEquals("3", OrderDbHelper.getSelectedBranch().getRestaurantId());
    }

    /** At a table, a favourite's add button puts it in the cart, and a second tap on it takes it out again. */
    @Test
    public void favouriteAddedAndRemovedByItsButton() throws Exception {
        AppDriver app = RatingTest.takeAwayAtCafeVerde();
        app.clickId("llMenu");
        app.click("My Orders");
        app.click("Favourites");
        app.settle();
        MenuTest.tap(app, MenuTest.inRow(app, "Cappuccino", "Addtocart"));
        assertEquals(1, OrderDbHelper.getUnorderedCount("4001"));
        MenuTest.tap(app, MenuTest.inRow(app, "Cappuccino", "Addtocart"));
        assertEquals(0, OrderDbHelper.getUnorderedCount("4001"));
    }

    /** The favourites and the offers (exclusive and other) the stand-in holds for the user. */
    @Test
    public void favouritesAndOffersListTheUsersData() throws Exception {
        AppDriver app = home("Ahmedabad");
        app.clickId("llMenu");
        app.click("My Orders");
        app.click("Favourites");
        assertTrue(allTexts(app).containsAll(Arrays.asList("Paneer Tikka", "Spice Route CG Road, Ahmedabad", "Cappuccino", "Cafe Verde, Ahmedabad")));

        app.clickId("llMenu");
        app.click("Offers");
        assertTrue(app.describe(), app.find("For app users") != null);
        app.click("Other Offers");
        assertTrue(allTexts(app).containsAll(Arrays.asList("FIRST10", "FLAT50")));
    }

    /** A user without favourites sees the empty state, not the no-internet panel. */
    @Test
    public void emptyFavouritesShowTheEmptyState() throws Exception {
        AppDriver app = new AppDriver(false);
        app.signIn("9000000002");
        app.waitFor(HomeActivity.class);
        app.clickId("llMenu");
        app.click("My Orders");
        app.click("Favourites");
        assertTrue(app.describe(), app.find("You have no favourites yet.") != null && app.find("No internet connection") == null);
    }

    /** A search that matches nothing shows the code's own empty-state message. */
    @Test
    public void emptySearchShowsNoResults() throws Exception {
        AppDriver app = home("Ahmedabad");
        app.click("Find restaurant");
        app.waitFor(PartnerRestaurantActivity.class);
        app.type("activity_partner_restaurant_et_search", "zzz");
        assertTrue(app.describe(), app.find("No results found.") != null);
        assertEquals(0, names(allTexts(app), AHMEDABAD).size());
    }

    // ---- helpers ----

    /** Asha signed in, with the city chosen on the home screen's Location. */
    static AppDriver home(String city) throws Exception {
        AppDriver app = new AppDriver(false);
        app.signIn("9000000001");
        app.waitFor(HomeActivity.class);
        app.click("Location");
        app.waitFor(CityListActivity.class);
        app.click(city);
        app.waitFor(HomeActivity.class);
        return app;
    }

    /** Taps a place on the home feed (its info dialog opens). */
    static void pick(AppDriver app, String name) {
        scrollTo(app, name);
        app.click(name);
    }

    static void back(AppDriver app) {
        app.current().onBackPressed();
        app.settle();
    }

    /** Types a cuisine into the filter's chips field, key by key as the keyboard does, and presses Enter. */
    static void cuisine(AppDriver app, String name) {
        EditText chips = app.current().findViewById(R.id.cuisineChipsView);
        chips.getText().append(name);
        chips.setSelection(chips.length());
        chips.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        chips.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        app.settle(300);
    }

    /** Picks the item with the label in the open dialog's spinner. */
    static void choose(AppDriver app, String spinnerId, String label) {
        Spinner spinner = AppDriver.dialog().findViewById(app.current().getResources().getIdentifier(spinnerId, "id", app.current().getPackageName()));
        for (int i = 0; i < spinner.getCount(); i++) {
            if (((SpinnerItem) spinner.getItemAtPosition(i)).getLabel().equals(label)) {
                spinner.setSelection(i);
            }
        }
        app.settle(300);
    }

    /** The given names in the order the texts show them. */
    static List<String> names(List<String> texts, String... names) {
        return names(texts, Arrays.asList(names));
    }

    static List<String> names(List<String> texts, List<String> names) {
        List<String> out = new ArrayList<>();
        for (String t : texts) {
            if (names.contains(t) && !out.contains(t)) {
                out.add(t);
            }
        }
        return out;
    }

    /** Scrolls the screen's lists (and the lists inside their rows) until a view shows the text. */
    static void scrollTo(AppDriver app, String text) {
        walk(app, text, null);
    }

    /** Every text the screen's lists show, scrolled through from the top. */
    static List<String> allTexts(AppDriver app) {
        List<String> out = new ArrayList<>();
        walk(app, null, out);
        return out;
    }

    private static void walk(AppDriver app, String text, List<String> out) {
        for (View list : lists(app.current().getWindow().getDecorView(), new ArrayList<>())) {
            for (int i = 0; i < count(list) && (text == null || app.find(text) == null); i++) {
                show(list, i);
                for (View inner : lists(list, new ArrayList<>())) {
                    for (int j = 0; inner != list && j < count(inner) && (text == null || app.find(text) == null); j++) {
                        show(inner, j);
                        if (out != null) {
                            out.addAll(AppDriver.texts(inner));
                        }
                    }
                }
                if (out != null) {
                    out.addAll(AppDriver.texts(list));
                }
            }
        }
    }

    private static int count(View v) {
        return v instanceof RecyclerView ? (((RecyclerView) v).getAdapter() == null ? 0 : ((RecyclerView) v).getAdapter().getItemCount())
                : ((AdapterView<?>) v).getCount();
    }

    private static void show(View v, int i) {
        if (v instanceof RecyclerView) {
            ((RecyclerView) v).scrollToPosition(i);
        } else {
            ((AdapterView<?>) v).setSelection(i);
        }
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    private static List<View> lists(View v, List<View> out) {
        if ((v instanceof RecyclerView || v instanceof AdapterView && !(v instanceof Spinner)) && v.isShown()) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                lists(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }
}
