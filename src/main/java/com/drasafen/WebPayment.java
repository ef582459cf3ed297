/*
 * Shows a layout holding a WebView and keeps a reference to it in mWebView, but this code loads no
 * page.
 */
package com.drasafen;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class WebPayment extends Activity{
    public WebView mWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_payment);

        mWebView = (WebView) findViewById(R.id.webview);
    }
}
