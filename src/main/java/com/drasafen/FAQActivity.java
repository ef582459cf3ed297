/*
 * Shows an FAQ page in a web view, picking the general or the order FAQ by the boolean
 * "isFromFAQOrder" intent extra, which sets both the title and the page loaded. Loading happens
 * only when a network is available; offline, a toast is shown and the web view stays empty. The
 * class keeps its own progress dialog in pDialog through overridden show and dismiss methods, and
 * onDestroy closes it.
 */
package com.drasafen;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callbacks.FaqWebViewClient;
import app.session.NetworkChecker;
import app.util.ToastHelper;

/**
 * Faq activity
 */
public class FAQActivity extends MasterActivity implements View.OnClickListener {

    // Instance Declaration
    public TextView tvTitle;
    public LinearLayout llBack;
    public ProgressDialog pDialog;
    public WebView webView;

    /**
     * Initialize view
     */
    private void initViews() {
        llBack = (LinearLayout) findViewById(R.id.llBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        webView = (WebView) findViewById(R.id.faq_webview);
    }

    /**
     * Prepare views before performing any action.
     */
    private void prepareViews() {

        if (getIntent().getBooleanExtra("isFromFAQOrder", false)) {
            tvTitle.setText(getString(R.string.frg_help_faq_order));
        } else {
            tvTitle.setText(getString(R.string.frg_help_faq));
        }
        llBack.setVisibility(View.VISIBLE);

        webView.getSettings().setJavaScriptEnabled(true);

        // Disable Chaching of web view
        webView.getSettings().setAppCacheEnabled(false);
        // LOAD_NO_CACHE makes every load go to the network, so changed FAQ content shows on the
        // next visit instead of a stored copy.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (NetworkChecker.isNetworkAvailable()) {
            // The client is set before loadUrl so it receives the events of the first page load;
            // it is handed this activity.
            webView.setWebViewClient(new FaqWebViewClient(this));

            // Get Url or Redirection page
            if (getIntent().getBooleanExtra("isFromFAQOrder", false)) {
                webView.loadUrl("https://control.portal.example/public/faq_order/");
            } else {
                webView.loadUrl("https://control.portal.example/faq/");
            }
        } else
            ToastHelper.showToastIfText(R.string.message_no_internet);
    }

    /**
     * Handles click event on components.
     */
    private void setActionListener() {
        llBack.setOnClickListener(this);
    }

    /**
     * Dismiss progress dialog
     */
    @Override
    public void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Overrides methods
     */
    // Set Layout XML & Initialize all components
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        setClassName(getLocalClassName());
        initViews();
        prepareViews();
        setActionListener();
    }

    // Button click manage
    @Override
    public void onClick(View view) {
        if (view == llBack) {
            finish();
        }
    }

    // Method to manage progress dialog
    @Override
    public void showProgressDialog(String progressTxt) {
        // A new dialog replaces the reference on each call, so dismissProgressDialog only reaches
        // the most recent one.
        pDialog = new ProgressDialog(this);
        pDialog.setTitle(null);
        pDialog.setCancelable(false);
        pDialog.setMessage(progressTxt);
        pDialog.show();
    }

    // Destroy method
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing the dialog here keeps a dialog that is still showing from outliving the
        // destroyed activity's window.
        dismissProgressDialog();
    }

}
