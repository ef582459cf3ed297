/*
 * Runnable for the splash screen: if AppPrefs records that the terms were accepted, it opens
 * MobileNumberActivity and finishes the splash; otherwise it fades in the agreement layout.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import app.session.AppPrefs;

import com.drasafen.MobileNumberActivity;
import com.drasafen.SplashActivity;

public class SplashNavigationTask implements Runnable {
    public final SplashActivity activity;

    public SplashNavigationTask(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void run() {
        if (AppPrefs.getInstance(activity).isAgreeTnC()) {
            Intent intent = new Intent(activity, MobileNumberActivity.class);
            activity.startActivity(intent);
            // Finishing removes the splash from the back stack, so Back from the next screen does
            // not return to it.
            activity.finish();
        } else {
            // The layout is made visible before the fade-in starts so the animation can be seen.
            activity.llAgree.setVisibility(View.VISIBLE);
            activity.llAgree.startAnimation(activity.animFadeIn);
        }
    }
}
