package com.drasafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.drasafen.custom.TouchImageView;
import com.drasafen.webview.FinestWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Help, about, FAQ, how it works, the video and image viewers, the app's web page screen. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    /** Help: about us opens the privacy and terms pages, FAQ its page, Contact us a mail to support. */
    @Test
    public void helpOpensAboutPagesFaqAndSupportMail() throws Exception {
        AppDriver app = help();
        app.click("About us");
        app.waitFor(AboutUsActivity.class);
        assertNotNull(app.find("Version 1.0"));
        app.click("Privacy");
        assertEquals("https://portal.example/privacy/", page(app, "Privacy Policy"));
        back(app);
        app.click("Terms of use");
        assertEquals("https://portal.example/terms/", page(app, "Terms and Conditions"));
        back(app);
        app.click("Back");
        app.waitFor(HomeActivity.class);

        app.click("FAQ");
        assertEquals("https://control.example/faq/", page(app, "FAQ"));
        back(app);

        app.click("Contact us");
        Intent chooser = app.sentOut.get(app.sentOut.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("support@helpdesk.example", mail.getData().getSchemeSpecificPart());
        assertEquals("Contact Us", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /** Offline, the FAQ and the about pages open nothing and say there is no internet. */
    @Test
    public void offlineHelpPagesOnlySayNoInternet() throws Exception {
        AppDriver app = help();
        ConnectivityManager cm = (ConnectivityManager) AppDriver.context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        app.click("FAQ");
        assertTrue(app.current() instanceof HomeActivity);
        assertEquals("No internet connection.", toast());
        app.click("About us");
        app.waitFor(AboutUsActivity.class);
        ShadowToast.reset();
        app.click("Terms of use");
        assertTrue(app.current() instanceof AboutUsActivity);
        assertEquals("No internet connection.", toast());
    }

    /** How it works: the walkthrough pages the home answer stored, paged with the indicator. */
    @Test
    public void howItWorksPagesTheWalkthroughWithTheIndicator() throws Exception {
        AppDriver app = help();
        app.click("How to use app");
        TableGalleryActivity gallery = app.waitFor(TableGalleryActivity.class);
        assertEquals(2, gallery.pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, gallery.mIndicator.getVisibility());
        assertEquals(0, gallery.mIndicator.currentPage);
        gallery.pager.setCurrentItem(1);
        app.settle();
        assertEquals(1, gallery.mIndicator.currentPage);
        app.click("Back");
        app.waitFor(HomeActivity.class);
    }

    /** A page opened through WebViewBuilder shows in FinestWebViewActivity with that builder's options. */
    @Test
    public void webPageScreenFollowsTheBuildersOptions() throws Exception {
        AppDriver app = help();
        app.click("FAQ");
        FinestWebViewActivity web = app.waitFor(FinestWebViewActivity.class);
        assertEquals("FAQ", web.titleView.getText().toString());
        assertEquals(web.getResources().getDimension(R.dimen.app_text_size_large), web.titleView.getTextSize(), 0.01);
        assertEquals(web.getResources().getColor(R.color.color_4d4d4d), web.titleView.getCurrentTextColor());
        for (View hidden : new View[]{web.closeView, web.backView, web.forwardView, web.urlView, web.progressBar}) {
            assertEquals(View.GONE, hidden.getVisibility());
        }
        assertEquals(View.VISIBLE, web.menuView.getVisibility());
        assertTrue(web.rootLayout.indexOfChild(web.progressBar) > web.rootLayout.indexOfChild(web.toolbarLayout));
        app.click("More");
        assertEquals(View.VISIBLE, web.menuLayout.getVisibility());
    }


    /** A branch's video plays in the full-screen player from the table screen; a tap shows its controls and Pause stops it. */
    @Test
    public void branchVideoPlaysFullScreen() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(90000, 0));
        AppDriver app = checkIn();
        app.clickId("frg_change_table_img_restaurant");
        FullScreenVideoActivity video = app.waitFor(FullScreenVideoActivity.class);
        assertEquals("video_11.mp4", video.player.source.toString());
        assertTrue(video.player.isPrepared);
        assertTrue(video.player.player.isPlaying());
        video.player.textureView.performClick();
        app.click("Pause");
        assertFalse(video.player.player.isPlaying());
        assertNotNull(app.find("Play"));
    }

    /** A menu item's image opens full screen from its detail screen, and a pinch zooms it. */
    @Test
    public void itemImageOpensFullScreenAndZooms() throws Exception {
        AppDriver app = checkIn();
        app.click("Place Order");
        app.click("Starters");
        app.click("Paneer Tikka");
        ItemDetailActivity detail = app.waitFor(ItemDetailActivity.class);
        // the picture is tappable once the stand-in's image has loaded
        for (int i = 0; i < 50 && !detail.imgItem.hasOnClickListeners(); i++) {
            app.settle(100);
        }
        app.clickId("itemdetail_img_item");
        ImageActivity image = app.waitFor(ImageActivity.class);
        for (int i = 0; i < 50 && image.progressBar.getVisibility() == View.VISIBLE; i++) {
            app.settle(100);
        }
        assertEquals(View.GONE, image.progressBar.getVisibility());
        TouchImageView view = image.findViewById(R.id.itemdeatil_iv_large);
        assertEquals(1f, view.zoom, 0.001);
        pinch(view);
        assertTrue(view.zoom > 1f);
        app.clickId("itemdeatil_iv_close");
        app.waitFor(ItemDetailActivity.class);
    }

    /** Two fingers touch the view's centre and move apart. */
    private static void pinch(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(touch(t, MotionEvent.ACTION_DOWN, v, 0, 1));
        v.dispatchTouchEvent(touch(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), v, 20, 2));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(touch(t + i * 20, MotionEvent.ACTION_MOVE, v, 20 + i * 10, 2));
        }
        v.dispatchTouchEvent(touch(t + 220, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), v, 120, 2));
        v.dispatchTouchEvent(touch(t + 240, MotionEvent.ACTION_UP, v, 0, 1));
    }

    /** A touch of the given fingers, each the given distance left and right of the view's centre. */
    private static MotionEvent touch(long time, int action, View v, float apart, int fingers) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = v.getWidth() / 2f + (i == 0 ? -apart : apart);
            coords[i].y = v.getHeight() / 2f;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        return MotionEvent.obtain(time, time, action, fingers, props, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    /** Asha checks in at Spice Route CG Road: I'm in, a restaurant, the branch's beacon heard; the table screen shows the branch. */
    private static AppDriver checkIn() throws Exception {
        AppDriver app = new AppDriver(false);
        app.signIn("9000000001");
        app.waitFor(HomeActivity.class);
        app.click("Location");
        app.click("Ahmedabad");
        app.clickId("frg_explore_restaurant_btn_im_in");
        View restaurant = app.find("Restaurant");
        while (!restaurant.hasOnClickListeners()) restaurant = (View) restaurant.getParent();
        restaurant.performClick();
        hear(app, "B9407F30-F5F8-466E-AFF9-25556B57FE6D", 100, 1);
        waitText(app, "1-2");
        assertNotNull(app.describe(), app.find("12 CG Road"));
        return app;
    }

    /** Lets the app run until a view shows the text. */
    private static void waitText(AppDriver app, String text) {
        for (long end = System.currentTimeMillis() + 10000; app.find(text) == null && System.currentTimeMillis() < end; ) {
            app.settle(200);
        }
    }

    /** The phone hears the branch's iBeacon: the advertisement reaches each running Bluetooth LE scan. */
    private static void hear(AppDriver app, String uuid, int major, int minor) {
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        for (int i = 0; i < 100 && (adapter.getBluetoothLeScanner() == null || shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty()); i++) {
            app.settle(100);
        }
        byte[] r = new byte[62];
        byte[] head = {2, 1, 6, 0x1A, (byte) 0xFF, 0x4C, 0, 2, 0x15};
        System.arraycopy(head, 0, r, 0, head.length);
        String hex = uuid.replace("-", "");
        for (int i = 0; i < 16; i++) r[9 + i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        r[25] = (byte) (major >> 8); r[26] = (byte) major; r[27] = (byte) (minor >> 8); r[28] = (byte) minor; r[29] = (byte) -59;
        android.bluetooth.le.ScanResult result = new android.bluetooth.le.ScanResult(adapter.getRemoteDevice("00:11:22:33:44:55"), android.bluetooth.le.ScanRecord.parseFromBytes(r), -60, 0);
        for (android.bluetooth.le.ScanCallback c : new java.util.ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
            c.onScanResult(1, result);
        }
    }

    /** Signs Asha in and opens Help from the side menu. */
    private static AppDriver help() throws Exception {
        AppDriver app = new AppDriver(false);
        app.signIn("9000000001");
        app.waitFor(HomeActivity.class);
        app.clickId("llMenu");
        app.click("Help");
        assertNotNull(app.describe(), app.find("Contact us"));
        return app;
    }

    /** The address the web page screen loaded, once its title shows the given text. */
    private static String page(AppDriver app, String title) {
        FinestWebViewActivity web = app.waitFor(FinestWebViewActivity.class);
        assertEquals(title, web.titleView.getText().toString());
        return shadowOf(web.webView).getLastLoadedUrl();
    }

    private static void back(AppDriver app) {
        app.current().onBackPressed();
        app.settle();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvToast)).getText().toString();
    }
}
