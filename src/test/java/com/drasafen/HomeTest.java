package com.drasafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;


import com.drasafen.fragment.CreditFragment;
import com.drasafen.fragment.ExploreRestaurantFragment;
import com.drasafen.fragment.FavoriteFragment;
import com.drasafen.fragment.FrgCurrentOrder;
import com.drasafen.fragment.FrgPrepaidOrders;
import com.drasafen.fragment.HelpFragment;
import com.drasafen.fragment.NewMenuFragment;
import com.drasafen.fragment.NoInternetFragment;
import com.drasafen.fragment.OffersFragment;
import com.drasafen.fragment.OrderHistoryFragment;
import com.drasafen.fragment.ProfileFragment;
import com.drasafen.fragment.ReferAndEarnFragment;
import com.drasafen.fragment.SavedOrderFragment;
import com.drasafen.fragment.ScanQRCodeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.session.SharedPrefs;

/** The home shell, its side menu, the no-internet screen, city and landmark choice, the update check. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    /** A user whose table session is still open lands on that branch's menu instead of the feed. */
    @Test
    public void signInWithAnOpenTableLandsOnItsMenu() throws Exception {
        AppDriver app = new AppDriver(false);
        app.signIn("9000000002");
        HomeActivity home = app.waitFor(HomeActivity.class);
        assertTrue(screen(home) instanceof NewMenuFragment);
        assertEquals("Spice Route CG Road", home.tvTitle.getText().toString());
    }

    /** Each row of the side menu and its orders sub menu opens its screen and closes the menu. */
    @Test
    public void sideMenuRowsOpenTheirScreens() throws Exception {
        AppDriver app = new AppDriver(false);
        app.signIn("9000000001");
        HomeActivity home = app.waitFor(HomeActivity.class);
        Object[][] rows = {{"Offers", OffersFragment.class}, {"Help", HelpFragment.class}, {"Credit", CreditFragment.class},
                {"Profile info", ProfileFragment.class}, {"Refer and Earn", ReferAndEarnFragment.class},
                {"Scan to pay", ScanQRCodeFragment.class}, {"Menu", ExploreRestaurantFragment.class}};
        for (Object[] row : rows) {
            menu(app).click((String) row[0]);
            assertTrue(row[0] + ": " + app.describe(), ((Class<?>) row[1]).isInstance(screen(home)));
            assertFalse(home.getSlidingMenu().isMenuShowing());
        }
        Object[][] orders = {{"Current Order", FrgCurrentOrder.class}, {"Order History", OrderHistoryFragment.class},
                {"Saved Orders", SavedOrderFragment.class}, {"Favourites", FavoriteFragment.class}, {"Prepaid Orders", FrgPrepaidOrders.class}};
        for (Object[] row : orders) {
            menu(app).click("My Orders");
            app.click((String) row[0]);
            assertTrue(row[0] + ": " + app.describe(), ((Class<?>) row[1]).isInstance(screen(home)));
        }
        menu(app).click("Rate app");
        Intent store = app.sentOut.get(app.sentOut.size() - 1);
        assertEquals("market://details?id=" + home.getPackageName(), store.getDataString());
    }

    /**
     * The city chosen from the stand-in's list (Location shows on the feed after another screen) is
     * stored and the feed is loaded for it; on the find screen a landmark of that city narrows the
     * list, and is offered first next time.
     */
    @Test
    public void chosenCityAndLandmarkAreStoredAndTheListsFollowThem() throws Exception {
        AppDriver app = new AppDriver(false);
        app.signIn("9000000001");
        HomeActivity home = app.waitFor(HomeActivity.class);
        // back on the feed from another screen, Location and How it works show again
        menu(app).click("Offers");
        menu(app).click("Menu");
        assertNotNull(app.describe(), app.find("How it works"));
        app.click("Location");
        app.waitFor(CityListActivity.class);
        assertTrue(app.describe(), app.describe().contains("Ahmedabad, M, Mumbai"));
        app.click("Ahmedabad");
        app.waitFor(HomeActivity.class);
        assertEquals("1", SharedPrefs.getString("PREF_CITY_ID", ""));
        assertEquals("Ahmedabad", home.tvTitle.getText().toString());
        assertNotNull(app.describe(), app.find("Offers"));

        app.click("Search");
        app.waitFor(PartnerRestaurantActivity.class);
        assertNotNull(app.describe(), app.find("City Food Court"));
        app.click("Location");
        app.waitFor(LandMarkListActivity.class);
        assertTrue(app.describe(), app.describe().contains("CG Road, SG Highway"));
        app.click("CG Road");
        app.waitFor(PartnerRestaurantActivity.class);
        assertEquals("1", SharedPrefs.getString("PREF_LANDMARK_ID", ""));
        assertNotNull(app.describe(), app.find("Spice Route CG Road"));
        assertNull(app.find("City Food Court"));
        app.click("CG Road");
        app.waitFor(LandMarkListActivity.class);
        assertTrue(app.describe(), app.describe().contains("CG Road, SG Highway"));
    }

    /** Offline, the home row shows the no-internet screen; Refresh with the network back returns to the feed. */
    @Test
    public void noInternetScreenShowsOfflineAndRefreshReturnsToTheFeed() throws Exception {
        AppDriver app = new AppDriver(false);
        app.signIn("9000000001");
        HomeActivity home = app.waitFor(HomeActivity.class);
        ConnectivityManager cm = (ConnectivityManager) AppDriver.context().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        menu(app).click("Menu");
        assertTrue(app.describe(), screen(home) instanceof NoInternetFragment);
        assertNotNull(app.find("No internet connection."));
        app.click("Refresh");
        assertTrue(screen(home) instanceof NoInternetFragment);

        shadowOf(cm).setActiveNetworkInfo(network);
        app.click("Refresh");
        assertTrue(app.describe(), screen(home) instanceof ExploreRestaurantFragment);
        assertNotNull(app.find("I'm in"));
    }

    /**
     * A backend answer naming a newer mandatory version shows the update dialog, whose button opens the
     * store and closes the app; an optional one is offered once.
     */
    @Test
    public void newerAppVersionShowsTheUpdateDialog() throws Exception {
        AppDriver app = new AppDriver(false);
        app.signIn("9000000001");
        HomeActivity home = app.waitFor(HomeActivity.class);
        AppDriver.admin("appVersion?version=2");
        menu(app).click("Menu");
        assertNotNull(app.describe(), app.find("You are using an old version of Tablemate app. Please update the app."));
        app.click("CANCEL");
        menu(app).click("Menu");
        assertNull(app.describe(), app.find("Version Update"));

        AppDriver.admin("appVersion?version=3&mandatory=1");
        menu(app).click("Menu");
        assertNotNull(app.describe(), app.find("You are using an old version of the app that is no longer supported. Please update the app to continue."));
        app.click("Update");
        assertTrue(app.sentOut.get(app.sentOut.size() - 1).getDataString().endsWith("details?id=com.drasafen"));
        assertTrue(home.isFinishing());
    }

    private static AppDriver menu(AppDriver app) {
        if (!((HomeActivity) app.current()).getSlidingMenu().isMenuShowing()) {
            app.clickId("llMenu");
        }
        return app;
    }

    static Fragment screen(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

}
