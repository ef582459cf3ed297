/*
 * Click listener that finishes WebViewActivity on any tap of its view. It acts exactly like
 * WebViewBackListener and keeps no state besides the activity.
 */
package app.callbacks;

import android.view.View;

import com.drasafen.WebViewActivity;

public class WebViewCloseListener implements View.OnClickListener {

    public final WebViewActivity activity;

    public WebViewCloseListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
