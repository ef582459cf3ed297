/*
 * Animation listener that hides the activity's menu layout once the animation it is attached to
 * ends; start and repeat events do nothing.
 */
package app.webview;

import android.view.View;
import android.view.animation.Animation;

import com.drasafen.webview.FinestWebViewActivity;

public class MenuHideListener implements Animation.AnimationListener {
    public final FinestWebViewActivity activity;

    public MenuHideListener(FinestWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the menu no longer takes layout space or receives
        // touches.
        activity.menuLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) { }

    @Override
    public void onAnimationStart(Animation animation) { }
}
