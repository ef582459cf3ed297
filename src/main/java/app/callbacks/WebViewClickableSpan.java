/*
 * Clickable text span for the splash screen; tapping the spanned text makes the splash activity
 * open its web view screen.
 */
package app.callbacks;

import android.text.style.ClickableSpan;
import android.view.View;

import com.drasafen.SplashActivity;

public class WebViewClickableSpan extends ClickableSpan {
    public final SplashActivity activity;

    public WebViewClickableSpan(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        this.activity.goToWebViewActivity();
    }
}
