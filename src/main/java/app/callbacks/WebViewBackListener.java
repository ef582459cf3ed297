/*
 * Click listener that finishes WebViewActivity whenever its view is tapped, closing the web view
 * screen.
 */
package app.callbacks;

import android.view.View;

import com.drasafen.WebViewActivity;

public class WebViewBackListener implements View.OnClickListener {

    public final WebViewActivity activity;

    public WebViewBackListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
