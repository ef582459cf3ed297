package com.drasafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.session.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    /** First launch: the terms panel; Agree opens the mobile number screen; a later launch skips the panel. */
    @Test
    public void firstLaunchAgreesToTermsThenLaterLaunchSkipsThem() throws Exception {
        AppDriver app = new AppDriver(false);
        app.launch();
        assertTrue(app.describe(), app.find("Agree") != null);
        app.click("Agree");
        app.waitFor(MobileNumberActivity.class);

        AppDriver again = new AppDriver(false);
        again.launch();
        again.waitFor(MobileNumberActivity.class);
        assertFalse(again.describe().contains("Agree"));
    }

    /** Location turned off and on again while the terms show: the splash fetches the location once it is back on. */
    @Test
    public void locationTurnedBackOnIsFetched() throws Exception {
        AppDriver app = new AppDriver(false);
        app.launch();
        app.locationOffThenOn(23.03, 72.58);
        assertEquals(23.03, AppPrefs.getInstance(app.current()).getLatLng().getLatitude(), 0.0001);
    }

    /** A later launch of a signed-in user skips the terms and the sign-in; the profile keeps the country code signed in with. */
    @Test
    public void laterLaunchOfASignedInUserGoesHome() throws Exception {
        new AppDriver(false).signIn("9000000001");
        AppDriver again = new AppDriver(false);
        again.launch();
        again.waitFor(HomeActivity.class);
        again.clickId("llMenu");
        again.click("Profile info");
        for (int i = 0; i < 50 && again.find("+91 9000000001") == null; i++) {
            again.settle(200);
        }
        assertTrue(again.describe(), again.find("+91 9000000001") != null);
    }
}
