package com.drasafen.webview;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drasafen.InvoiceActivity;
import com.drasafen.R;

import app.webview.DownloadStartListener;
import app.webview.MenuHideListener;
import app.webview.RefreshListener;
import app.webview.RefreshStopRunnable;
import app.webview.WebViewBuilder;
import app.webview.WebViewDestroyer;
import app.webview.enums.ToolbarPosition;
import app.webview.events.ItemsNotifier;

/**
 * The app's web page screen. It shows the page of the WebViewBuilder sent as the "builder" extra,
 * with that builder's options; an option left unset keeps the screen's default.
 */
public class FinestWebViewActivity extends Activity implements View.OnClickListener {

    public WebViewBuilder builder;
    // The builder's request id; events of this screen are sent under it.
    public int key;
    public WebView webView;
    public ProgressDialog pDialog;
    public SwipeRefreshLayout swipeRefreshLayout;
    public View menuLayout;
    public LinearLayout rootLayout;
    public LinearLayout toolbarLayout;
    public ProgressBar progressBar;
    public TextView closeView, backView, forwardView, titleView, urlView, menuView, menuRefreshView;
    public String loadUrl;
    public String secondaryUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        builder = (WebViewBuilder) getIntent().getSerializableExtra("builder");
        key = builder.requestId != null ? builder.requestId : 0;
        if (builder.enterAnim != null) {
            overridePendingTransition(builder.enterAnim, 0);
        }
        if (Boolean.TRUE.equals(builder.fullScreen)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_finest_web_view);
        rootLayout = findViewById(R.id.finest_web_view_ll_root);
        toolbarLayout = findViewById(R.id.finest_web_view_ll_toolbar);
        closeView = findViewById(R.id.finest_web_view_tv_close);
        backView = findViewById(R.id.finest_web_view_tv_back);
        forwardView = findViewById(R.id.finest_web_view_tv_forward);
        titleView = findViewById(R.id.finest_web_view_tv_title);
        urlView = findViewById(R.id.finest_web_view_tv_url);
        menuView = findViewById(R.id.finest_web_view_tv_menu);
        progressBar = findViewById(R.id.finest_web_view_progress);
        swipeRefreshLayout = findViewById(R.id.finest_web_view_swipe_refresh);
        webView = findViewById(R.id.finest_web_view_web_view);
        menuLayout = findViewById(R.id.finest_web_view_ll_menu);
        menuRefreshView = findViewById(R.id.finest_web_view_tv_menu_refresh);

        applyOptions();

        closeView.setOnClickListener(this);
        backView.setOnClickListener(this);
        forwardView.setOnClickListener(this);
        menuView.setOnClickListener(this);
        menuRefreshView.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));

        webView.getSettings().setJavaScriptEnabled(true);
        if (builder.customUserAgent != null) {
            webView.getSettings().setUserAgentString(builder.customUserAgent);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                urlView.setText(url);
                backView.setEnabled(view.canGoBack());
                forwardView.setEnabled(view.canGoForward());
            }
        });
        webView.setWebChromeClient(new MyWebChromeClient(this));
        webView.setDownloadListener(new DownloadStartListener(this));

        if (builder.url != null) {
            webView.loadUrl(builder.url);
        }
    }

    /**
     * Each show flag hides its view only when set to false.
     */
    public final void applyOptions() {
        // A page that may not be cancelled gets no close button either.
        closeView.setVisibility(Boolean.FALSE.equals(builder.showCloseButton) || Boolean.FALSE.equals(builder.cancelable) ? View.GONE : View.VISIBLE);
        backView.setVisibility(Boolean.FALSE.equals(builder.showBackButton) ? View.GONE : View.VISIBLE);
        forwardView.setVisibility(Boolean.FALSE.equals(builder.showForwardButton) ? View.GONE : View.VISIBLE);
        titleView.setVisibility(Boolean.FALSE.equals(builder.showPageTitle) ? View.GONE : View.VISIBLE);
        urlView.setVisibility(Boolean.FALSE.equals(builder.showUrlBar) ? View.GONE : View.VISIBLE);
        progressBar.setVisibility(Boolean.FALSE.equals(builder.showProgress) ? View.GONE : View.VISIBLE);
        menuView.setVisibility(Boolean.FALSE.equals(builder.showRefresh) ? View.GONE : View.VISIBLE);
        swipeRefreshLayout.setEnabled(!Boolean.FALSE.equals(builder.showRefresh));

        // The progress bar sits below the toolbar in the layout; without that position it moves
        // above the toolbar.
        if (builder.placement != ToolbarPosition.BOTTON_OF_TOOLBAR) {
            rootLayout.removeView(progressBar);
            rootLayout.addView(progressBar, 0);
        }

        if (builder.toolbarColor != null) {
            toolbarLayout.setBackgroundColor(builder.toolbarColor);
        }
        if (builder.toolbarHeight != null) {
            toolbarLayout.setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, builder.toolbarHeight, getResources().getDisplayMetrics()));
        }
        if (builder.menuWidth != null) {
            menuLayout.getLayoutParams().width = builder.menuWidth.intValue();
        }

        titleView.setText(builder.title != null ? builder.title : builder.titleText);
        urlView.setText(builder.url);
        if (builder.titleColor != null) {
            titleView.setTextColor(builder.titleColor);
        }
        if (builder.titleTextSize != null) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, builder.titleTextSize);
        }
        if (builder.titleFont != null) {
            try {
                titleView.setTypeface(Typeface.createFromAsset(getAssets(), builder.titleFont));
            } catch (RuntimeException e) {
                // A font missing from the assets leaves the default typeface.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == closeView) {
            finish();
        } else if (v == backView) {
            if (webView.canGoBack()) webView.goBack();
        } else if (v == forwardView) {
            if (webView.canGoForward()) webView.goForward();
        } else if (v == menuView) {
            if (menuLayout.getVisibility() == View.VISIBLE) hideMenu();
            else menuLayout.setVisibility(View.VISIBLE);
        } else if (v == menuRefreshView) {
            hideMenu();
            webView.reload();
        }
    }

    public void hideMenu() {
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(200);
        animation.setAnimationListener(new MenuHideListener(this));
        menuLayout.startAnimation(animation);
    }

    @Override
    public void onBackPressed() {
        if (menuLayout.getVisibility() == View.VISIBLE) {
            hideMenu();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public void dismissProgressDialogWebView() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Opens the invoice of the given order in place of this screen.
     */
    public void gotoInvoiceActivity(String orderId, boolean fromOrder) {
        startActivity(new Intent(this, InvoiceActivity.class)
                .putExtra("orderId", orderId)
                .putExtra("is_from_order", fromOrder));
        finish();
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialogWebView();
        ItemsNotifier.unregister(key);
        rootLayout.removeAllViews();
        // The web view is destroyed once it is out of the view tree.
        new Handler().post(new WebViewDestroyer(this));
        super.onDestroy();
    }

    public static class MyWebChromeClient extends WebChromeClient {
        public final FinestWebViewActivity activity;

        public MyWebChromeClient(FinestWebViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            activity.progressBar.setProgress(newProgress);
            if (newProgress == 100) {
                view.post(new RefreshStopRunnable(this));
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // A page title is shown only when the builder gave none.
            if (activity.builder.title == null && activity.builder.titleText == null) {
                activity.titleView.setText(title);
            }
        }
    }
}
