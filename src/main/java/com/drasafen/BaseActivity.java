/*
 * Base for screens that carry a sliding side menu: it wraps the context for Calligraphy fonts,
 * places a side-menu fragment behind the content, and on each resume turns one pending local push,
 * recorded in AppState flags, into a dialog. The activity is registered on the default EventBus
 * only while resumed, so PromotionEvent posts reach notificationEventPromotional only between
 * onResume and onPause. The dialog helpers hand their runnables to runOnUiThread, so they may be
 * called from background threads.
 */
package com.drasafen;

import android.support.v4.app.FragmentTransaction;

import android.content.Context;
import android.os.Bundle;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.drasafen.fragment.SideMenuFragment;

import app.callbacks.ShowBaseDialogRunnable;
import app.callbacks.ShowDialogRunnable;
import app.callbacks.ShowOkDialogRunnable;
import app.api.AppState;
import app.session.AppLogger;
import app.session.ImageUtils;
import app.session.PromotionEvent;
import app.session.SocketNotificationHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BaseActivity extends SlidingFragmentActivity {

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context here lets Calligraphy apply its fonts to every view this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The behind layout provides the menu_frame container, so it must be set before the
        // transaction below targets that container.
        setBehindContentView(R.layout.menu_frame);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        SideMenuFragment fragment = new SideMenuFragment();
        // replace rather than add, so a recreated activity swaps out any side-menu fragment
        // already in the container instead of stacking a second one.
        ft.replace(R.id.menu_frame, fragment, "20");
        ft.commit();

        // customize the SlidingMenu
        SlidingMenu sm = getSlidingMenu();
        sm.setShadowWidthRes(R.dimen._30sdp);
        sm.setShadowDrawable(R.drawable.shadow);
        sm.setBehindOffsetRes(R.dimen._40sdp);
        sm.setFadeDegree(0.5f);
        sm.setTouchModeAbove(2);
    }

    @Override
    public void onResume() {

        super.onResume();
        // Pairs with the unregister in onPause; EventBus rejects a second register of the same
        // subscriber, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
        if (AppState.isFromLocalPush) {
            // The flag is cleared before any dialog work, so a push is handled only once even if
            // showing it throws.
            AppState.isFromLocalPush = false;
            AppLogger.logError(AppState.localPushTitle);
            // The push kinds are tested in this order and the first true flag wins; a push with
            // none of these flags set takes the final branch.
            if (AppState.isCompanionUnreserved) {
                try {
                    AppState.isCompanionUnreserved = false;
                    SocketNotificationHandler.showCompanionDialog(this, AppState.localPushData, this, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (AppState.isPromotional) {
                // With suppressPromotional set, no dialog is shown for the promotional push.
                if (!AppState.suppressPromotional) {
                    showPromotionalDialog(null, AppState.localPushTitle);
                }
            } else if (AppState.isNewUserLogin) {
                AppState.isNewUserLogin = false;
                // Falls back to string resources when localPushData lacks "pushMsg" or "title".
                ImageUtils.showRestartDialog(this,
                        AppState.localPushData.optString("pushMsg", getString(R.string.message_session_expired)),
                        AppState.localPushData.optString("title", getString(R.string.session_expired)));
            } else {
                showPromotionalDialog(null, AppState.localPushTitle);
            }
        }

    }

    @Override
    public void onPause() {

        super.onPause();
        EventBus.getDefault().unregister(this);

    }

    @Subscribe
    public void notificationEventPromotional(PromotionEvent event) {
        showPromotionalDialogFromEvent(event.title, event.message, event.action);
    }

    /**
     * Shows nothing when the message is empty; otherwise the base dialog runnable receives the
     * message.
     */
    public void showPromotionalDialog(String title, String message) {
        if (!message.equalsIgnoreCase("")) {
            ShowBaseDialogRunnable runnable = new ShowBaseDialogRunnable(BaseActivity.this, message);
            runOnUiThread(runnable);
        }
    }

    /**
     * Passes id together with the message to the OK-dialog runnable; an empty message shows
     * nothing.
     */
    public void showPromotionalDialogFromEvent(String title, String message, String id) {
        if (!message.equalsIgnoreCase("")) {
            ShowOkDialogRunnable runnable = new ShowOkDialogRunnable(BaseActivity.this, id, message);
            runOnUiThread(runnable);
        }
    }

    /**
     * An empty address shows nothing; otherwise the redirect dialog runnable receives it.
     */
    public void showPromotionalDialogWebRedirect(String url) {
        if (!url.equalsIgnoreCase("")) {
            ShowDialogRunnable runnable = new ShowDialogRunnable(BaseActivity.this, url);
            runOnUiThread(runnable);
        }
    }

}
