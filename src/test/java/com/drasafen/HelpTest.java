package com.drasafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.drasafen.webview.FinestWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Issue 19: help, about, FAQ, how it works, the video and image viewers, the app's web page screen. */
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
        assertEquals("http://portal.example/privacy/", page(app, "Privacy Policy"));
        back(app);
        app.click("Terms of use");
        assertEquals("http://portal.example/terms/", page(app, "Terms and Conditions"));
        back(app);
        app.click("Back");
        app.waitFor(HomeActivity.class);

        app.click("FAQ");
        assertEquals("http://control.example/faq/", page(app, "FAQ"));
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
